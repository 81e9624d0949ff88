/*
 * Lists found objects, each row showing the patient name and file number, the object, and the date
 * and person of the claim. When isListeChambre is true the row also shows the room number, colored
 * by room state through OtherFunction; otherwise the room block is shrunk to zero size. A Filter
 * narrows what is shown: vgvObjetTrouveList is the displayed list and is swapped by
 * publishResults, while vgvObjetTrouveListRecherche keeps the constructor's list and is the source
 * of every search. An empty query brings back the full list.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.activity.ListeObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.activity.ObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;

import java.util.ArrayList;
import java.util.Locale;

public class ObjetChambreAdapter extends RecyclerView.Adapter<ObjetChambreAdapter.MyViewHolder> {
  /**
   * Displayed list: starts as the constructor's list and is replaced with each filter result.
   */
  private ArrayList<VGVObjetTrouve> vgvObjetTrouveList;
  /**
   * Full list searched by the filter; both fields point to the same list at construction and this
   * one is not reassigned.
   */
  private ArrayList<VGVObjetTrouve> vgvObjetTrouveListRecherche;
  private Context context;
  private ObjetsTrouvesActivity objetsTrouvesActivity;
  /**
   * Created on the first getFilter call and reused afterwards.
   */
  ObjetFilter objetFilter;
  /**
   * Unboxed in onBindViewHolder, so a null value throws and the catch ends the bind.
   */
  Boolean isListeChambre;
  private ListeObjetsTrouvesActivity listeObjetsTrouvesActivity;

  public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView txtNom;
    public TextView txt_NumDoss;
    public TextView txt_Objet;
    public TextView text_reclam;
    public TextView txtNumCh;
    LinearLayout Lv_chambre;
    public View itemView;

    public MyViewHolder(View itemView) {
      super(itemView);
      this.txtNom = itemView.findViewById(R.id.txtNom);
      this.txt_Objet = itemView.findViewById(R.id.txt_Objet);
      this.text_reclam = itemView.findViewById(R.id.text_reclam);
      this.txtNumCh = itemView.findViewById(R.id.txtNumCh);
      this.Lv_chambre = itemView.findViewById(R.id.Lv_chambre);
      this.itemView = itemView;
    }
  }

  public ObjetChambreAdapter(Context context, ArrayList<VGVObjetTrouve> vgvObjetTrouveList, ObjetsTrouvesActivity objetsTrouvesActivity, Boolean isListeChambre) {
    this.vgvObjetTrouveList = vgvObjetTrouveList;
    this.vgvObjetTrouveListRecherche = vgvObjetTrouveList;
    this.context = context;
    this.objetsTrouvesActivity = objetsTrouvesActivity;
    this.isListeChambre = isListeChambre;
  }

  public ObjetChambreAdapter(Context context, ArrayList<VGVObjetTrouve> vgvObjetTrouveList, Boolean isListeChambre) {
    this.vgvObjetTrouveList = vgvObjetTrouveList;
    this.vgvObjetTrouveListRecherche = vgvObjetTrouveList;
    this.context = context;
    this.listeObjetsTrouvesActivity = listeObjetsTrouvesActivity;
    this.isListeChambre = isListeChambre;
  }

  /**
   * Returns the one ObjetFilter instance, so repeated calls share it.
   */
  public Filter getFilter() {
    if (objetFilter == null)
      objetFilter = new ObjetFilter();
    return objetFilter;
  }

  /**
   * Counts and items come from the displayed list, so positions refer to the list as filtered.
   */
  public int getCount() {
    return vgvObjetTrouveList.size();
  }

  public VGVObjetTrouve getItem(int i) {
    return vgvObjetTrouveList.get(i);
  }

  public ArrayList<VGVObjetTrouve> getItems() {
    return vgvObjetTrouveList;
  }
  @Override
  public int getItemCount() {
    return vgvObjetTrouveList.size();
  }
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_objet_chambre, parent, false);
    return new MyViewHolder(itemView);
  }
  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    try {
      if (isListeChambre) {
        holder.txtNumCh.setText(vgvObjetTrouveList.get(position).getNumCha().toString());
        OtherFunction.setImageColor(holder.txtNumCh, vgvObjetTrouveList.get(position).getEtaCha(), context);
      } else {
        // With the room block hidden, the room number and its color are not set for this row.
        hideIcon(holder.Lv_chambre);
      }
      // Name in bold and file number in parentheses; a null name or file number throws at toString
      // and the catch ends the bind.
      holder.txtNom.setText(OtherFunction.fromHtml(" Patient : " + "<b>" + vgvObjetTrouveList.get(position).getNomCli().toString() + "</b>" + " \t " + "(" + vgvObjetTrouveList.get(position).getNumDoss().toString() + ")"));
      holder.txt_Objet.setText(OtherFunction.fromHtml(" Objet : "+ "<b>" + vgvObjetTrouveList.get(position).getObjet() + " </b>"));
      // Only the day of getDatetrouve is shown, without the hour.
      holder.text_reclam.setText(OtherFunction.fromHtml(" Réclamer le " + "<b> " + DateFunction.getDate(vgvObjetTrouveList.get(position).getDatetrouve().toString()) +"  </b>" + "  par : " + "<b>" + vgvObjetTrouveList.get(position).getReclamerPar() + " </b>"));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Gives the view back a wrap_content size, vertical centering and a top margin of 5 pixels.
   */
  void showIcon(View view){
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
    );
    params.gravity = Gravity.CENTER_VERTICAL;
    params.topMargin = 5;
    view.setLayoutParams(params);
  }

  /**
   * Zero width and height make the view take no room while it stays VISIBLE.
   */
  void hideIcon(View view) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
    view.setLayoutParams(params);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  private class ObjetFilter extends Filter {
    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
      // Each of five fields is lowercased with the default locale and tested with contains against
      // the query as given; a record is kept when any field matches.
      String charString = charSequence.toString();
      Filter.FilterResults filterResults = new Filter.FilterResults();

      // Example: the query "12" keeps a record whose room is "12A" or whose file number is "3120".
      if (charString.length() > 0) {
        ArrayList<VGVObjetTrouve> vgvObjetTrouveListFiltered = new ArrayList<>();

        // always search the full list, not the previously filtered one
        for (int i = 0; i < vgvObjetTrouveListRecherche.size(); i++) {
          if (vgvObjetTrouveListRecherche.get(i).getNumCha().toLowerCase(Locale.getDefault()).contains(charString) ||
                  vgvObjetTrouveListRecherche.get(i).getObjet().toLowerCase(Locale.getDefault()).contains(charString) ||
                  vgvObjetTrouveListRecherche.get(i).getNumDoss().toLowerCase(Locale.getDefault()).contains(charString) ||
                  vgvObjetTrouveListRecherche.get(i).getNomCli().toLowerCase(Locale.getDefault()).contains(charString) ||
                  vgvObjetTrouveListRecherche.get(i).getReclamerPar().toLowerCase(Locale.getDefault()).contains(charString)) {
            vgvObjetTrouveListFiltered.add(vgvObjetTrouveListRecherche.get(i));
          }
        }
        filterResults.count = vgvObjetTrouveListFiltered.size();
        filterResults.values = vgvObjetTrouveListFiltered;
      } else {
        // An empty query returns the full list itself, so the displayed and full fields point to
        // the same list again.
        filterResults.count = vgvObjetTrouveListRecherche.size();
        filterResults.values = vgvObjetTrouveListRecherche;
      }
      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence s, Filter.FilterResults filterResults) {
      try {
        // Filter delivers results on the main thread; the displayed list is replaced and
        // notifyDataSetChanged rebinds every row. A failure here is logged through MessageLog and
        // the previous list stays displayed.
        vgvObjetTrouveList = (ArrayList<VGVObjetTrouve>) filterResults.values;
        notifyDataSetChanged();
      } catch (Exception ex) {
        MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
      }
    }
  }
}
