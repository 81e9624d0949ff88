/*
 * Shows a saved checklist read-only, using the same row layout as the editable checklist. Each row
 * gets a location header only when its location differs from the previous row's. Its accessory
 * name and observation are shown as text. The stored state code checks at most one of the three
 * boxes. After the row is filled, every input is disabled, so nothing the user does can change the
 * list.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.model.VDetailsCheckList;

import java.util.ArrayList;

public class DetailsCheckListeAdapter extends RecyclerView.Adapter<DetailsCheckListeAdapter.MyViewHolder> {
    /**
     * Only read here; no binding step writes back into these elements.
     */
    private ArrayList<VDetailsCheckList> vDetailsCheckLists;
    private Context context;

    public DetailsCheckListeAdapter(Context context, ArrayList<VDetailsCheckList> vDetailsCheckLists) {
        this.vDetailsCheckLists = vDetailsCheckLists;
        this.context = context;
    }

    public int getCount() {
        return vDetailsCheckLists.size();
    }

    public VDetailsCheckList getItem(int position) {
        return vDetailsCheckLists.get(position);
    }

    public ArrayList<VDetailsCheckList> getItems() {
        return vDetailsCheckLists;
    }

    @Override
    public int getItemCount() {
        return vDetailsCheckLists.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the editable checklist's row layout, so the holder below looks up the same view
        // ids.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_liste_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            VDetailsCheckList vDetailsCheckList = vDetailsCheckLists.get(position);

            // Show the section header only when the location changes from the previous row
            String section = (position > 0) ? vDetailsCheckLists.get(position - 1).getDesignationEmplacement() : "";
            // Case-insensitive comparison with the previous row; the first row compares against ""
            // and shows its header unless its own location is empty.
            if (section.equalsIgnoreCase(vDetailsCheckList.getDesignationEmplacement())) {
                hideIcon(holder.txt_Section);
                hideIcon(holder.lin_Section);
                hideIcon(holder.ligne);

            } else {
                holder.txt_Section.setVisibility(View.VISIBLE);
                holder.lin_Section.setVisibility(View.VISIBLE);
                holder.ligne.setVisibility(View.VISIBLE);
                holder.txt_Section.setText(vDetailsCheckLists.get(position).getDesignationEmplacement());
            }
            holder.txt_accessoire.setText(vDetailsCheckLists.get(position).getDesignationAccessoire());
            // No text watcher is attached here, and the field is disabled below, so the
            // observation is display only.
            holder.txt_observ.setText(vDetailsCheckLists.get(position).getObservation());



            // A codeEtat other than "C", "NC" or "I" leaves the three boxes unchecked. A null
            // codeEtat throws here and is caught below, which leaves the row partly bound.
            switch (vDetailsCheckLists.get(position).getCodeEtat().toString()) {
                // Each branch sets all three boxes explicitly because a recycled holder may still
                // show the previous row's state.
                case "C":
                    holder.check_C.setChecked(true);
                    holder.check_NC.setChecked(false);
                    holder.check_I.setChecked(false);
                    break;
                case "NC":
                    holder.check_C.setChecked(false);
                    holder.check_NC.setChecked(true);
                    holder.check_I.setChecked(false);

                    break;
                case "I":
                    holder.check_C.setChecked(false);
                    holder.check_NC.setChecked(false);
                    holder.check_I.setChecked(true);
                    break;
                default:
                    holder.check_C.setChecked(false);
                    holder.check_NC.setChecked(false);
                    holder.check_I.setChecked(false);
            }
            // Disabling happens after the boxes are set; setChecked still works on a disabled box,
            // but taps and edits no longer reach it.
            holder.check_C.setEnabled(false);
            holder.check_NC.setEnabled(false);
            holder.check_I.setEnabled(false);
            holder.txt_observ.setEnabled(false);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Same view lookups as the editable checklist's holder, but with no watcher field, since
     * nothing is edited.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView txt_accessoire,txt_Section;
        EditText txt_observ;
        CheckBox check_C,check_NC,check_I;
        LinearLayout lin_Section;
        View ligne;
        View itemView;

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
    } void hideIcon(View view) {
        // GONE removes the hidden header parts from the layout entirely.
        view.setVisibility(View.GONE);
    }
    /**
     * Uses the position itself as the item id.
     */
    public long getItemId(int position) {
        return position;
    }
}
