/*
 * Lists past checklist controls, one row per GVCheckliste, with the entering user, the date and
 * time of the control, and the controlling user. The observation line appears only when the
 * observation is not empty. Each row's details icon stores its position as a tag. On click, the
 * listener reads the row back from getItems and starts DetailsCheckListeActivity from the
 * CheckListActivity passed in. The control's fields are passed as extras, along with the
 * activity's service name and mode.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.activity.CheckListActivity;
import com.ixsalin.clinisys.gouvernante.activity.DetailsCheckListeActivity;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.GVCheckliste;

import java.util.ArrayList;

public class HistoryCheckListeAdapter extends RecyclerView.Adapter<HistoryCheckListeAdapter.MyViewHolder> {
    private ArrayList<GVCheckliste> gvChecklistesList;
    private Context context;
    String userName;
    CheckListActivity checkListActivity;

    public HistoryCheckListeAdapter(Context context, ArrayList<GVCheckliste> gvChecklistesList, String userName, CheckListActivity checkListActivity) {
        this.gvChecklistesList = gvChecklistesList;
        this.context = context;
        this.userName=userName;
        this.checkListActivity=checkListActivity;
    }

    public int getCount() {
        return gvChecklistesList.size();
    }

    public GVCheckliste getItem(int position) {
        return gvChecklistesList.get(position);
    }

    public ArrayList<GVCheckliste> getItems() {
        return gvChecklistesList;
    }


    @Override
    public int getItemCount() {
        return gvChecklistesList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_check_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // fromHtml renders the <b> tags, so the user name shows in bold. A null user makes
            // toString throw, and the exception is caught below.
            holder.txt_userSaisi.setText(OtherFunction.fromHtml("<b>"+gvChecklistesList.get(position).getUserSaisie().toString()+"</b> "));
            // Date and time come from the same dateControle string, split by the two DateFunction
            // calls and joined with " à ".
            holder.txt_date.setText(  OtherFunction.fromHtml(  DateFunction.getDate(gvChecklistesList.get(position).getDateControle().toString())+" à "+DateFunction.getHeure(gvChecklistesList.get(position).getDateControle().toString())));
            holder.txt_control.setText(OtherFunction.fromHtml(" Contrôler par : "+"<b>"+gvChecklistesList.get(position).getUserControle().toString()+"</b> "));
            // A recycled holder may have hidden the observation, so the non-empty branch sets it
            // VISIBLE again. A null observation throws here and leaves the rest of the row
            // unbound.
            if (gvChecklistesList.get(position).getObservation().equalsIgnoreCase("")){
                holder.txt_Observation.setText("");
                hideIcon(holder.txt_Observation);
            }else{
                holder.txt_Observation.setVisibility(View.VISIBLE);
                holder.txt_Observation.setText( OtherFunction.fromHtml(" Observation : <b>"+gvChecklistesList.get(position).getObservation()+" </b>"));
            }
            // The tag lets the click handler find its row at click time instead of relying only on
            // the captured position.
            holder.detailsIcon.setTag(position);
            holder.detailsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set from an int, so its string parses back to the same index,
                    // e.g. tag 3 gives i = 3.
                    int i=Integer.valueOf(v.getTag().toString());
                    Intent intent = new Intent(checkListActivity, DetailsCheckListeActivity.class);
                    // Every value goes through String.valueOf, so a null field arrives as the text
                    // "null" rather than a missing extra.
                    intent.putExtra("numContol", String.valueOf(getItems().get(i).getNumControle()));
                    intent.putExtra("userControl", String.valueOf(getItems().get(i).getUserControle()));
                    intent.putExtra("dateControle", String.valueOf(getItems().get(i).getDateControle()));
                    intent.putExtra("numCha", String.valueOf(getItems().get(i).getNumCha()));
                    intent.putExtra("observation", String.valueOf(getItems().get(i).getObservation()));
                    // nomService and mode are read from the activity fields when the icon is
                    // clicked, not when the row is bound.
                    intent.putExtra("nomService", checkListActivity.nomService);
                    intent.putExtra("mode", checkListActivity.mode);
                    checkListActivity.startActivity(intent);
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView txt_userSaisi,txt_control,txt_date,txt_Observation;
        LinearLayout lvObservation;
        ImageView detailsIcon;

        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.txt_userSaisi = view.findViewById(R.id.txt_userSaisi);
            this.txt_date = view.findViewById(R.id.txt_date);
            this.txt_control=view.findViewById(R.id.txt_control);
            this.txt_Observation=view.findViewById(R.id.txt_Observation);
            this.lvObservation=view.findViewById(R.id.lvObservation);
            this.detailsIcon=view.findViewById(R.id.detailsIcon);
            this.itemView = view;


        }
    }


    /**
     * GONE removes the empty observation line from the row's layout.
     */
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
