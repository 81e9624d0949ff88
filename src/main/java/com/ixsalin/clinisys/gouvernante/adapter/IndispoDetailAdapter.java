/*
 * Shows a list of room unavailability records in a RecyclerView, one row per
 * IndisponibiliteChambre, each inflated from list_indipo_detaille and filled in onBindViewHolder.
 * Binding formats both dates with DateFunction, converts the delay with timeConvert and maps the
 * new state to a label. It hides the separator when a row's room number equals the previous row's,
 * so consecutive entries of one room appear grouped. The adapter keeps the caller's list by
 * reference and reads it at each bind, so the list's order decides the grouping.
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

public class IndispoDetailAdapter extends RecyclerView.Adapter<IndispoDetailAdapter.MyViewHolder> {
    private ArrayList<IndisponibiliteChambre> indisponibiliteChambreList;
    private Context context;
    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNumcha;
        TextView txtdate_indis;
        TextView txtdate_reprise;
        TextView txtDelai;
        TextView txtEtat;
        TextView txtReprisePar;
        View ligne;
        View itemView;
        MyViewHolder(View itemView) {
            super(itemView);
            txtNumcha = itemView.findViewById(R.id.txtNumcha);
            txtdate_indis = itemView.findViewById(R.id.txtdate_indis);
            txtdate_reprise = itemView.findViewById(R.id.txtdate_reprise);
            txtDelai = itemView.findViewById(R.id.txtDelai);
            txtEtat = itemView.findViewById(R.id.txtEtat);
            txtReprisePar = itemView.findViewById(R.id.txtReprisePar);
            ligne = itemView.findViewById(R.id.ligne);
            this.itemView = itemView;
        }
    }
    public IndispoDetailAdapter(Context context, ArrayList<IndisponibiliteChambre> indisponibiliteChambreList) {
        this.indisponibiliteChambreList = indisponibiliteChambreList;
        this.context = context;
    }
    /**
     * Same value as getItemCount; this one is not an adapter override and is only reached by
     * direct calls.
     */
    public int getCount() {
        return indisponibiliteChambreList.size();
    }
    public IndisponibiliteChambre getItem(int position) {
        return indisponibiliteChambreList.get(position);
    }

    /**
     * Returns the list the adapter reads from, so changes made through it show at the next bind or
     * notify call.
     */
    public ArrayList<IndisponibiliteChambre> getItems() {
        return indisponibiliteChambreList;
    }
    @Override
    public int getItemCount() {
        return indisponibiliteChambreList.size();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_indipo_detaille, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An exception in any step below is caught and printed, and the bind stops there; views
        // not yet set keep the content of the row the holder showed before.
        final IndisponibiliteChambre indispoObj = indisponibiliteChambreList.get(position);
        try {
            // Position 0 has no previous row, so the empty string is compared and the separator
            // stays visible for any non-empty room number.
            String chambrePrec = "";
            if (position > 0) {
                chambrePrec = indisponibiliteChambreList.get(position-1).getNumCha();
            }
            holder.txtNumcha.setText(indispoObj.getNumCha());
            holder.txtdate_indis.setText(DateFunction.getDate(indispoObj.getDateIndispo()) + " " + DateFunction.getHeure(indispoObj.getDateIndispo()));
            holder.txtdate_reprise.setText(DateFunction.getDate(indispoObj.getDateReprise()) + " " + DateFunction.getHeure(indispoObj.getDateReprise()));
            // The delay is turned to text and parsed as an int before timeConvert; a value that is
            // not a whole number throws NumberFormatException, which the catch below handles.
            holder.txtDelai.setText(DateFunction.timeConvert(Integer.parseInt(indispoObj.getDelai().toString())));
            // Etat
            if (indispoObj.getNewEtat().equalsIgnoreCase("4")) {
                holder.txtEtat.setText("Réparation");
            } else {
                holder.txtEtat.setText("Préparation");
            }

            // Example: rooms 101, 101, 102 show the separator on rows 0 and 2 and hide it on row
            // 1, so it marks the first row of each run. INVISIBLE keeps the separator's space, so
            // row heights do not change.
            if (chambrePrec.equalsIgnoreCase(indispoObj.getNumCha())) {
                holder.ligne.setVisibility(View.INVISIBLE);
            } else {
                holder.ligne.setVisibility(View.VISIBLE);
            }

            holder.txtReprisePar.setText(indispoObj.getUserReprise());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ids are row positions, so a record's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
