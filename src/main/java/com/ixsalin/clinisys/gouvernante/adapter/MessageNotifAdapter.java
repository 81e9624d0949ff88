/*
 * Lists room messages for notifications, each row showing the room number, the author and date,
 * and the message text rendered as HTML, with a switch to mark the message handled. As in the
 * other message list, binding sets the switch from getCode before the listener is attached. Here
 * the listener calls GouvernanteWS.updateetatmsg directly and waits for its boolean result. A true
 * result stores the new code in the caller's list and updates the icon; a false one shows an alert
 * and reverts the switch.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import java.util.ArrayList;

public class MessageNotifAdapter extends RecyclerView.Adapter<MessageNotifAdapter.MyViewHolder> {
    private ArrayList<Messagechambre> messagechambresList;
    private Context context;
    /**
     * Sent with each update call as the user who changed the message state.
     */
    String userName;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleCons, txt_dateAdd, descpCons, iconConss;
        LinearLayout bubble_layout;
        SwitchCompat switch1;

        public MyViewHolder(View view) {
            super(view);
            titleCons = view.findViewById(R.id.titleCons);
            txt_dateAdd = view.findViewById(R.id.txt_dateAdd);
            descpCons = view.findViewById(R.id.descpCons);
            iconConss = view.findViewById(R.id.iconConss);
            bubble_layout = view.findViewById(R.id.bubble_layout);
            switch1 = view.findViewById(R.id.switch1);
        }
    }

    public MessageNotifAdapter(Context context, ArrayList<Messagechambre> messagechambresList, String userName) {
        this.messagechambresList = messagechambresList;
        this.context = context;
        this.userName = userName;
    }

    public int getCount() {
        return messagechambresList.size();
    }

    public Messagechambre getItem(int position) {
        return messagechambresList.get(position);
    }

    public ArrayList<Messagechambre> getItems() {
        return messagechambresList;
    }

    @Override
    public int getItemCount() {
        return messagechambresList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.liste_message_notif, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // The room number is joined by string concatenation without toString, so a null room
            // prints as "null" instead of throwing.
            holder.titleCons.setText(OtherFunction.fromHtml("<small>Chambre : </small><b>"+ messagechambresList.get(position).getNumCha()+ "</b> "));
            // Author in bold, then " le ", the day and " à " with the hour; a null date throws at
            // toString and the catch ends the bind.
            holder.txt_dateAdd.setText(OtherFunction.fromHtml("<b>" + messagechambresList.get(position).getUserName() + "</b> " + " le " + DateFunction.getDate(messagechambresList.get(position).getDateobs().toString())+" à "+DateFunction.getHeure(messagechambresList.get(position).getDateobs().toString())));
            // The message text itself goes to fromHtml, so markup in it is rendered rather than
            // shown as text.
            holder.descpCons.setText(OtherFunction.fromHtml(messagechambresList.get(position).getObs()));
            holder.switch1.setOnCheckedChangeListener(null);
            // Any code other than 1, 2 included, shows the row as not handled.
            if (messagechambresList.get(position).getCode() == 1) {
                holder.switch1.setChecked(true);
                holder.iconConss.setText("\ue812");
                holder.iconConss.setTextColor(Color.parseColor("#4CAF50"));
            } else {
                holder.switch1.setChecked(false);
                holder.iconConss.setText("\uf10c");
                holder.iconConss.setTextColor(Color.parseColor("#327c9d"));
            }
            holder.switch1.setId(position);
            // The listener is attached only after the checked state is restored (the previous one
            // removed above), so binding a recycled row does not call the web service.
            holder.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // 1 when checked and 2 when unchecked, the codes bind reads back from getCode.
                    int state = isChecked?1:2;
                    // The call runs inside the listener, so the check change waits for it to
                    // return; true means the server stored the state.
                    if (GouvernanteWS.updateetatmsg(messagechambresList.get(position).getId(), state, userName)) {
                        // update
                        messagechambresList.get(position).setCode(state);
                        // Same glyph and color choice as at bind, so a later rebind from the
                        // stored code looks the same.
                        if (state == 1) {
                            holder.iconConss.setText("\ue812");
                            holder.iconConss.setTextColor(Color.parseColor("#4CAF50"));
                        } else {
                            holder.iconConss.setText("\uf10c");
                            holder.iconConss.setTextColor(Color.parseColor("#327c9d"));
                        }
                    } else {
                        // Reverting the switch here does not call this listener again: a switch
                        // skips the listener for a change made from within it.
                        Alerte.getAlerte(context, false, "Une erreur s'est produite veuillez réessayer");
                        // Example: the user unchecked the switch, so state is 2 and the switch is
                        // set back to checked.
                        if (state == 1){
                            holder.switch1.setChecked(false);
                        } else {
                            holder.switch1.setChecked(true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
