/*
 * Binds an editable accessory checklist into a RecyclerView and writes the user's input straight
 * back into the list given to the constructor. getItems returns that same list, so the caller
 * reads the filled-in states and observations from it. Each row shows a location header only when
 * its location differs from the previous row's, so rows of one location must be adjacent to share
 * a header. Three check boxes act as one exclusive choice stored as "C", "NC", "I" or "", and the
 * observation field writes its text back on every change.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.model.GVAccessoire;

import java.util.ArrayList;

public class CheckListeAdapter extends RecyclerView.Adapter<CheckListeAdapter.MyViewHolder> {
    /**
     * Shared with the caller: the check box listeners and the text watcher call setters on these
     * elements, so edits made in the list survive scrolling and rebinding.
     */
    private ArrayList<GVAccessoire> gvAccessoiresList;
    private Context context;
    String userName;

    public CheckListeAdapter(Context context, ArrayList<GVAccessoire> gvAccessoiresList,String userName ) {
        this.gvAccessoiresList = gvAccessoiresList;
        this.context = context;
        this.userName=userName;
    }

    public int getCount() {
        return gvAccessoiresList.size();
    }

    public GVAccessoire getItem(int position) {
        return gvAccessoiresList.get(position);
    }

    public ArrayList<GVAccessoire> getItems() {
        return gvAccessoiresList;
    }


    @Override
    public int getItemCount() {
        return gvAccessoiresList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_liste_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            GVAccessoire gvAccessoire = gvAccessoiresList.get(position);

            // Show the section header only when the location changes from the previous row
            String section = (position > 0) ? gvAccessoiresList.get(position - 1).getDesignationEmplacement() : "";
            // Rows with the same location as the previous row, case-insensitive, get a hidden
            // header. The first row compares against "" and so shows its header unless its
            // location is empty.
            if (section.equalsIgnoreCase(gvAccessoire.getDesignationEmplacement())) {
               // GONE rather than INVISIBLE, so a row without a header takes no space for it.
               hideIcon(holder.txt_Section);
               hideIcon(holder.lin_Section);
               hideIcon(holder.ligne);

            } else {
                holder.txt_Section.setVisibility(View.VISIBLE);
                holder.lin_Section.setVisibility(View.VISIBLE);
                holder.ligne.setVisibility(View.VISIBLE);
                // The header text is set only when it is shown; hidden headers keep whatever text
                // they had.
                holder.txt_Section.setText(gvAccessoiresList.get(position).getDesignationEmplacement());
            }
            holder.txt_accessoire.setText(gvAccessoiresList.get(position).getDesignation());
            // Drops the watcher of the row this holder showed before.
            holder.txt_observ.removeTextChangedListener(holder.watcher);
            // Runs after the old watcher is removed, so loading this row's observation is not
            // written into the accessory the holder showed before.
            holder.txt_observ.setText(gvAccessoiresList.get(position).getObservation());

            // The boxes show this accessory's state, not the one the recycled holder showed before.
            holder.check_C.setChecked(gvAccessoire.getCodeEtat().equalsIgnoreCase("C"));
            // At most one of the three comparisons can be true; an unknown code leaves all three
            // boxes unchecked. A null codeEtat throws here and is caught below.
            holder.check_NC.setChecked(gvAccessoire.getCodeEtat().equalsIgnoreCase("NC"));
            holder.check_I.setChecked(gvAccessoire.getCodeEtat().equalsIgnoreCase("I"));


            // setOnClickListener replaces the listener from the holder's previous binding.
            // Checking a box clears the other two and stores its code. Unchecking it stores ""
            // rather than falling back to another box. Example: with "NC" stored, a tap on C gives
            // "C" and clears NC.
            holder.check_C.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.check_C.isChecked()){
                        holder.check_I.setChecked(false);
                        holder.check_NC.setChecked(false);
                        gvAccessoiresList.get(position).setCodeEtat("C");

                    }else{
                        gvAccessoiresList.get(position).setCodeEtat("");
                    }
                }
            });
            holder.check_NC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.check_NC.isChecked()) {
                        holder.check_I.setChecked(false);
                        holder.check_C.setChecked(false);
                        gvAccessoiresList.get(position).setCodeEtat("NC");

                    }else {
                        gvAccessoiresList.get(position).setCodeEtat("");
                    }
                }
            });
            holder.check_I.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.check_I.isChecked()) {
                        holder.check_C.setChecked(false);
                        holder.check_NC.setChecked(false);
                        gvAccessoiresList.get(position).setCodeEtat("I");

                    }else {
                        gvAccessoiresList.get(position).setCodeEtat("");
                    }
                }
            });
            // One TextWatcher per holder, for the row bound last: it writes into that accessory only.
            holder.txt_observ.setTag(position);
            holder.watcher = new TextWatcher() {

                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence text, int start, int before, int count) {

                        // Stores the whole current text on every keystroke, not only when editing
                        // ends.
                        gvAccessoiresList.get(position).setObservation(text.toString());
                        }
            };
            // Added last, after setText, so only user edits from here on reach the accessory.
            holder.txt_observ.addTextChangedListener(holder.watcher);

        } catch (Exception exception) {
            // Any failure during binding is only printed, and the row keeps whatever was bound
            // before the exception.
            exception.printStackTrace();
        }
    }


    /**
     * Caches the row's views. watcher keeps the listener added at the last bind so the next bind
     * can remove it before reusing the EditText.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView txt_accessoire,txt_Section;
        EditText txt_observ;
        CheckBox check_C,check_NC,check_I;
        LinearLayout lin_Section;
        View ligne;
        View itemView;
        TextWatcher watcher;

        MyViewHolder(View view) {
            super(view);
            this.txt_accessoire = view.findViewById(R.id.txt_accessoire);
            this.txt_Section = view.findViewById(R.id.txt_Section);
            this.txt_observ=view.findViewById(R.id.txt_observ);
            this.check_C=view.findViewById(R.id.check_C);
            this.check_NC=view.findViewById(R.id.check_NC);
            this.check_I=view.findViewById(R.id.check_I);
            this.lin_Section=view.findViewById(R.id.lin_Section);
            this.ligne=view.findViewById(R.id.ligne);
            this.itemView = view;

        }
    }
    void hideIcon(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Uses the position itself as the item id.
     */
    public long getItemId(int position) {
        return position;
    }


}
