/*
 * Lists room unavailability records, one row per record. Each row shows the room number, the
 * counter, the delay converted by DateFunction.timeConvert and a state label. The label is
 * "Réparation" for state "4" and "Préparation" otherwise. A separator line is visible only on the
 * first row of each room, so records of one room must be adjacent in the list.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.model.IndisponibiliteChambre;

import java.util.ArrayList;

public class IndispoCumulAdapter extends RecyclerView.Adapter<IndispoCumulAdapter.MyViewHolder> {
    private ArrayList<IndisponibiliteChambre> indisponibiliteChambreList;
    private Context context;

    public IndispoCumulAdapter(Context context, ArrayList<IndisponibiliteChambre> indisponibiliteChambreList ) {
        this.indisponibiliteChambreList = indisponibiliteChambreList;
        this.context = context;
    }

    public int getCount() {
        return indisponibiliteChambreList.size();
    }

    public IndisponibiliteChambre getItem(int position) {
        return indisponibiliteChambreList.get(position);
    }

    public ArrayList<IndisponibiliteChambre> getItems() {
        return indisponibiliteChambreList;
    }


    @Override
    public int getItemCount() {
        return indisponibiliteChambreList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_indipo_cumule, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Read before the try, so an error fetching the element is not caught by the handler
        // below.
        IndisponibiliteChambre indisponibiliteChambre = indisponibiliteChambreList.get(position);
        try {
            // Previous row's room number, or "" for the first row so that row always gets its line
            // unless its room number is empty.
            String section = (position > 0) ? indisponibiliteChambreList.get(position - 1).getNumCha() : "";
            holder.txtNumcha.setText(indisponibiliteChambre.getNumCha());
            holder.txtCompteur.setText(indisponibiliteChambre.getCompteur());
            // The delay's text is parsed as an integer before conversion. Text that is not a whole
            // number throws NumberFormatException. It is caught below, so the state label and
            // separator keep their values from the holder's previous binding.
            holder.txtDelai.setText(DateFunction.timeConvert(Integer.parseInt(indisponibiliteChambre.getDelai().toString())));
            // Only the exact code "4", ignoring case, means repair. Any other value, including "",
            // shows "Préparation", while a null state throws and is caught.
            if (indisponibiliteChambre.getNewEtat().equalsIgnoreCase("4")){
                holder.txtEtat.setText("Réparation");
            } else {holder.txtEtat.setText("Préparation");

            }
            // Separator line only before the first row of each room
            if (section.equalsIgnoreCase(indisponibiliteChambre.getNumCha())) {
                // INVISIBLE keeps the line's space, so rows keep the same height whether or not
                // they start a room.
                holder.ligne.setVisibility(View.INVISIBLE);
            } else {
                holder.ligne.setVisibility(View.VISIBLE);
            }


        } catch (Exception exception) {
            // Failures are only printed, and the row stays partly bound.
            exception.printStackTrace();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView txtNumcha,txtDelai,txtEtat,txtCompteur;
        View ligne;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.txtNumcha = view.findViewById(R.id.txtNumcha);
            this.txtDelai = view.findViewById(R.id.txtDelai);
            this.txtEtat=view.findViewById(R.id.txtEtat);
            this.txtCompteur=view.findViewById(R.id.txtCompteur);
            this.ligne=view.findViewById(R.id.ligne);
            this.itemView = view;


        }
    }

    /**
     * Uses the position itself as the item id.
     */
    public long getItemId(int position) {
        return position;
    }


}
