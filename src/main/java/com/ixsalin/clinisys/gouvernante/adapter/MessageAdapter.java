/*
 * Lists room messages with their author, date and text, and lets the user mark each one handled or
 * not with a switch. Binding sets the switch from getCode with no listener attached, then adds a
 * listener that sends the new state, 1 when checked and 2 when not, through
 * GouvernanteWS.updateetatmsg on a worker thread with the user name given to the constructor. The
 * list entry and icon change only when that call returns true; otherwise an alert is shown and the
 * switch reverts. Entries are changed in place in the caller's list through setCode.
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

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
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

    public MessageAdapter(Context context, ArrayList<Messagechambre> messagechambresList, String userName) {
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
                .inflate(R.layout.liste_message, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Each getter result goes through toString, so a null author, date or text throws and
            // the catch ends the bind.
            holder.titleCons.setText(OtherFunction.fromHtml("<b>"+ messagechambresList.get(position).getUserName().toString()+ "</b> "));
            // DateFunction splits the date string into day and hour, joined here with " à ".
            holder.txt_dateAdd.setText(OtherFunction.fromHtml(DateFunction.getDate(messagechambresList.get(position).getDateobs().toString())+" à "+DateFunction.getHeure(messagechambresList.get(position).getDateobs().toString())));
            holder.descpCons.setText(OtherFunction.fromHtml("<b>"+messagechambresList.get(position).getObs().toString()+"</b>"));
            // Any code other than 1 is shown as not handled. The listener of the row this holder
            // showed before is removed first, so setChecked sends nothing.
            holder.switch1.setOnCheckedChangeListener(null);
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
            // The listener is set after setChecked above, so binding the row sends nothing.
            holder.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // These are the same codes read back at bind, where only 1 shows as checked.
                    final int state = isChecked?1:2;
                    // Kept so the failure path can detach this listener, revert the switch and
                    // attach the same listener again.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    // The web service call runs on a worker thread, the switch held until it
                    // answers; the list entry is changed, on the main thread, only when the call
                    // returns true.
                    holder.switch1.setEnabled(false);
                    // The update is a blocking network call, so it runs off the main thread; its
                    // result reaches the views through post on the switch.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean fait = GouvernanteWS.updateetatmsg(messagechambresList.get(position).getId(), state, userName);
                            // post runs the runnable on the main thread, where the switch and icon
                            // may be changed.
                            holder.switch1.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.switch1.setEnabled(true);
                                    if (fait) {
                                        // update
                                        messagechambresList.get(position).setCode(state);
                                        // Same glyph and color choice as at bind, so the row looks
                                        // the same after a later rebind from the stored code.
                                        if (state == 1) {
                                            holder.iconConss.setText("\ue812");
                                            holder.iconConss.setTextColor(Color.parseColor("#4CAF50"));
                                        } else {
                                            holder.iconConss.setText("\uf10c");
                                            holder.iconConss.setTextColor(Color.parseColor("#327c9d"));
                                        }
                                    } else {
                                        // On failure the switch is put back to its previous
                                        // state, with this listener off so that no other update
                                        // call is made.
                                        Alerte.getAlerte(context, false, "Une erreur s'est produite veuillez réessayer");
                                        holder.switch1.setOnCheckedChangeListener(null);
                                        // Example: the user checked the switch, so state is 1 and
                                        // the switch is set back to unchecked.
                                        if (state == 1){
                                            holder.switch1.setChecked(false);
                                        } else {
                                            holder.switch1.setChecked(true);
                                        }
                                        holder.switch1.setOnCheckedChangeListener(listener);
                                    }
                                }
                            });
                        }
                    }).start();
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
