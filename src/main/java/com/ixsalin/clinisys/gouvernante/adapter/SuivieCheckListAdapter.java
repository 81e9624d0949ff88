/*
 * Binds a list of GVEtatSuiviCheckListe, supplied by the caller, to RecyclerView rows, one row per
 * entry. onCreateViewHolder inflates the row layout and MyViewHolder finds its text views once.
 * onBindViewHolder copies one entry's fields into those views. Date and time both come from the
 * same dateControle through DateFunction, which returns "" when the value is missing or
 * unreadable.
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
import com.ixsalin.clinisys.gouvernante.model.GVEtatSuiviCheckListe;

import java.util.ArrayList;

/**
 * Check-list follow-up of a floor, one row per room: its last check list's date, time, controller
 * and observation, and how many accessories were non-conforming or missing. A room without a check
 * list has those fields unset and shows them blank.
 */
public class SuivieCheckListAdapter extends RecyclerView.Adapter<SuivieCheckListAdapter.MyViewHolder> {
    /**
     * This is the caller's own list, not a copy; getItemCount reads its size on every call.
     */
    private ArrayList<GVEtatSuiviCheckListe> suiviCheckListeList;
    private Context context;

    public SuivieCheckListAdapter(Context context, ArrayList<GVEtatSuiviCheckListe> suiviCheckListeList) {
        this.suiviCheckListeList = suiviCheckListeList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return suiviCheckListeList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still gives the row its layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_suivi_check_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GVEtatSuiviCheckListe suivi = suiviCheckListeList.get(position);
        holder.txtNumCha.setText(suivi.getNumCha());
        // The date and the time are cut from the same server value; a room with no check list
        // shows both blank.
        holder.txtDate.setText(DateFunction.getDate(suivi.getDateControle()));
        holder.txtHeure.setText(DateFunction.getHeure(suivi.getDateControle()));
        holder.txtUserControle.setText(suivi.getUserControle());
        holder.txtObservation.setText(suivi.getObservationCheckListe());
        holder.txtNbrNonConforme.setText(suivi.getNbrAccessoireNonConforme());
        holder.txtNbrManquant.setText(suivi.getNbrAccessoireManquant());
    }

    /**
     * The views are looked up once per inflated row, so rebinding a recycled row needs no
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNumCha, txtDate, txtHeure, txtUserControle, txtObservation, txtNbrNonConforme, txtNbrManquant;

        MyViewHolder(View view) {
            super(view);
            this.txtNumCha = view.findViewById(R.id.txtNumCha);
            this.txtDate = view.findViewById(R.id.txtDate);
            this.txtHeure = view.findViewById(R.id.txtHeure);
            this.txtUserControle = view.findViewById(R.id.txtUserControle);
            this.txtObservation = view.findViewById(R.id.txtObservation);
            this.txtNbrNonConforme = view.findViewById(R.id.txtNbrNonConforme);
            this.txtNbrManquant = view.findViewById(R.id.txtNbrManquant);
        }
    }
}
