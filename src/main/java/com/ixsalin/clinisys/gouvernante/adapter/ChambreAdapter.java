/*
 * Shows the housekeeping room list in a RecyclerView and lets the user act on each room.
 * onBindViewHolder fills a row from a GVListeChambres. Depending on permission flags held by
 * ListChambreActivity, it wires buttons that open other activities, an info dialog fed by
 * GouvernanteWS.getInfoChambre, or a dialog that changes the room's state and clean flag. That
 * change is saved through GouvernanteWS.updateEtatPropreteChambre and then reloaded by the
 * activity. ChambreFilter narrows the displayed list by room number while the full list is kept
 * apart. The edit dialog, the date and time pickers and showView share dateNett, heureNett,
 * etatSalePropre and calendar, so each edit dialog relies on these being reset when it opens.
 */
package com.ixsalin.clinisys.gouvernante.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.activity.CheckListActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.activity.MessageActivity;
import com.ixsalin.clinisys.gouvernante.activity.ObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.helper.SegmentedButtonGroup;
import com.ixsalin.clinisys.gouvernante.model.EtatCha;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Row click handlers store the adapter position as a view tag and read it back on click, so every
 * handler indexes the list that is displayed when the click happens.
 */
public class ChambreAdapter extends RecyclerView.Adapter<ChambreAdapter.MyViewHolder> implements Filterable {
    private Context context;
    /**
     * List currently shown; getItemCount, onBindViewHolder and every click handler read it, and
     * ChambreFilter replaces it on each search.
     */
    private ArrayList<GVListeChambres> chambres;
    /**
     * Full list kept as the search base; it starts as the same list object as chambres, and the
     * filter reads it but never replaces it.
     */
    private ArrayList<GVListeChambres> chambreRecherche;
    private ChambreFilter chambreFilter;
    /**
     * Icon font for the message glyph; each MyViewHolder constructor assigns it from the
     * fontello.ttf asset.
     */
    private Typeface font;
    private ListChambreActivity listChambreActivity;
    /**
     * Seed for both pickers and for the default clean date that showView fills in. setupDate
     * replaces it with the picked day, keeping as its time of day the moment the day was picked,
     * or the adapter's creation time if no day was picked.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Info dialog from getAlerteInfoChambre, kept so the next call can cancel the one still open;
     * the edit dialog uses its own local variable instead.
     */
    private MaterialDialog dialog;

    /**
     * Clean date (dd/MM/yyyy) and time (HH:mm) that are joined with a space and sent on save; both
     * are reset to empty each time an edit dialog opens.
     */
    private String dateNett ="";
    private String heureNett="";

    /**
     * Clean toggle position, 0 for dirty and 1 for clean; it is saved as "2" for 0 and "1"
     * otherwise.
     */
    private int etatSalePropre = 0;

    /**
     * Both list fields get the same list object, so the search base is whatever the caller passed;
     * calendar starts at the current time.
     */
    public ChambreAdapter(ArrayList<GVListeChambres> chambres, Context context, ListChambreActivity listChambreActivity) {
        this.chambres = chambres;
        this.chambreRecherche = chambres;
        this.context = context;
        this.listChambreActivity = listChambreActivity;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Holds the row's views; the action buttons are RelativeLayouts whose layout params hideBtn
     * replaces to collapse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView numCha, iconProp,iconAcc, iconBmr,txtDate,txtHeure,imgMsg,txtMsg;
        ImageView imgCha;
        RelativeLayout btnObjets, btnModifier, btnMessage, btnCheckList, btnInfo;
        LinearLayout lv_numcha;
        private View itemView;

        private MyViewHolder(View view) {
            super(view);
            numCha = view.findViewById(R.id.txtNumcha);
            imgCha = view.findViewById(R.id.imgCha);
            iconProp = view.findViewById(R.id.iconProp);
            iconAcc = view.findViewById(R.id.iconAcc);
            iconBmr = view.findViewById(R.id.iconBmr);
            txtDate= view.findViewById(R.id.txtDate);
            txtHeure= view.findViewById(R.id.txtHeure);
            imgMsg = view.findViewById(R.id.imgMsg);
            txtMsg= view.findViewById(R.id.txtMsg);
            btnObjets = view.findViewById(R.id.btnObjets);
            btnModifier = view.findViewById(R.id.btnModifier);
            btnMessage = view.findViewById(R.id.btnMessage);
            btnCheckList = view.findViewById(R.id.btnCheckList);
            btnInfo = view.findViewById(R.id.btnInfo);
            lv_numcha = view.findViewById(R.id.lv_numcha);
            this.itemView = view;
            // Runs for every holder created and overwrites the adapter-wide font field with a
            // freshly loaded copy of the same asset.
            font = Typeface.createFromAsset(context.getAssets(), "fontello.ttf");
        }
    }

    @Override
    public ChambreAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_chambre, parent, false);
        return new ChambreAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ChambreAdapter.MyViewHolder holder, final int position) {
        // position indexes the displayed list, which may be a filtered subset.
        final GVListeChambres chambre = chambres.get(position);
        holder.imgMsg.setTypeface(font);
        OtherFunction.setImageChambre(listChambreActivity.etatChaList,holder.imgCha,chambre.getCodEta(),context);
        holder.numCha.setText(chambre.getNumCha());
        // Chambre Bmr
        if(chambre.getObservinfection().equalsIgnoreCase("infect")){
            // Only the text "infect", case ignored, shows the BMR marker; INVISIBLE keeps its
            // space so the row layout does not shift.
            holder.iconBmr.setVisibility(TextView.VISIBLE);
            holder.iconBmr.setTextColor(context.getResources().getColor(R.color.colorRed));
        }else{
            holder.iconBmr.setVisibility(TextView.INVISIBLE);
        }
        // Couleur chambre
        try {
            // The state color comes as a string from the state list; if parseColor throws, the
            // exception is printed and the number keeps the color the recycled view already had.
            holder.numCha.setTextColor(Color.parseColor(OtherFunction.getColorEtat(listChambreActivity.etatChaList,chambre.getCodEta())));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Etat Chambre
        if(String.valueOf(chambre.getEtatChambre()).equalsIgnoreCase("1")){
            // etatChambre 1 means clean; any other value, 2 or 0 included, is shown as dirty.
            holder.iconProp.setText("PROP");
            holder.iconProp.setTextColor(context.getResources().getColor(R.color.colorPropre));
        }else{
            holder.iconProp.setText("SALE");
            holder.iconProp.setTextColor(context.getResources().getColor(R.color.colorSale));
        }
        // Icon Hote
        if(chambre.getAccompagnant().equalsIgnoreCase("1")){
            // An accompanying-person flag of "1" shows the host icon; any other value hides it.
            holder.iconAcc.setVisibility(TextView.VISIBLE);
            holder.iconAcc.setTextColor(context.getResources().getColor(R.color.colorACC));
        }else {
            holder.iconAcc.setVisibility(TextView.INVISIBLE);
        }

        //Date Nettoyage
        if(chambre.getDateNettoyage().length()>0){
            // An empty clean date blanks both fields so a recycled row does not keep another
            // room's date.
            holder.txtDate.setText(DateFunction.getDate(chambre.getDateNettoyage()));
            holder.txtHeure.setText(DateFunction.getHeure(chambre.getDateNettoyage()));
        }else{
            holder.txtDate.setText("");
            holder.txtHeure.setText("");
        }

        // Messages
        if(chambre.getMessagechambre().length()>0){
            // The message icon depends on the status code: 0 keeps the glyph hidden, 1 shows it
            // green, and 2 shows another glyph in red. Any other code leaves the icon as the
            // recycled view last set it.
            holder.txtMsg.setText(chambre.getMessagechambre());
            switch ((chambre.getCodeEtatMessage())+""){
                case "0":
                    // These glyph codes are drawn with the fontello typeface set on imgMsg above.
                    holder.imgMsg.setText("\ue894");
                    holder.imgMsg.setVisibility(TextView.INVISIBLE);
                    break;
                case "1":
                    holder.imgMsg.setText("\ue894");
                    holder.imgMsg.setVisibility(TextView.VISIBLE);
                    holder.imgMsg.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    break;
                case "2":
                    holder.imgMsg.setText("\uf096");
                    holder.imgMsg.setVisibility(TextView.VISIBLE);
                    holder.imgMsg.setTextColor(context.getResources().getColor(R.color.colorRed));
                    break;
                default:
                    break;
            }
        }else{
            holder.txtMsg.setText("");
            holder.imgMsg.setVisibility(TextView.INVISIBLE);
        }
        // Each action button is wired only when the activity's matching permission flag is set;
        // otherwise hideBtn shrinks it to zero size.
        if (listChambreActivity.MODIF_ETAT_CHAMBRE) {
            showBtn(holder.btnModifier);
            holder.btnModifier.setTag(position);
            holder.btnModifier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The tag is always the Integer position set at bind time, so toString
                    // followed by valueOf gives it back.
                    final int pos = Integer.valueOf(view.getTag().toString());
                    // One-element array so the anonymous listeners below can replace the selected
                    // state; it starts as an empty EtatCha and is filled by selectEtat or by the
                    // initial selection further down.
                    final EtatCha[] etatChaSelected = {new EtatCha()};
                    // These fields are shared by every dialog this adapter opens. They are reset
                    // so a new dialog never saves a date, time or clean flag left over from a
                    // previous one: the clean flag starts from the room's own (1 clean, 0 dirty).
                    etatSalePropre = chambres.get(pos).getEtatChambre()==1?1:0;
                    dateNett = "";
                    heureNett = "";
                    // This local dialog shadows the field of the same name, so opening it leaves
                    // the info dialog field untouched.
                    final MaterialDialog dialog = new MaterialDialog.Builder(listChambreActivity)
                            .title("Modifier l'état de la chambre "+chambres.get(pos).getNumCha())
                            .positiveText("Enregistrer")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    try{
                                        String numCha = chambres.get(pos).getNumCha();
                                        // length-1 is index 0, the array's only slot.
                                        String etat = String.valueOf(etatChaSelected[etatChaSelected.length-1].getCodEta());
                                        // If both were picked, this gives the date, a space, then
                                        // a time such as 14:30. If neither was picked, it is a
                                        // single space.
                                        String date = dateNett +" "+heureNett;
                                        String userName = listChambreActivity.user.getUserName();
                                        // Toggle on clean (1) sends "1" and on dirty (0) sends
                                        // "2", matching the etatChambre values read at bind.
                                        String salePropre = etatSalePropre==0?"2":"1";
                                        // Saves only when the chosen state code or the clean flag
                                        // differs from the room's stored values. Example: a room
                                        // in state 1 and clean, where the user keeps state 1 but
                                        // flips the toggle to dirty, gives salePropre "2", which
                                        // differs from "1", so the update is sent.
                                        if(!chambres.get(pos).getCodEta().equalsIgnoreCase(etat)||!String.valueOf(chambres.get(pos).getEtatChambre()).equalsIgnoreCase(salePropre)){
                                            // update etat chambre
                                            if(GouvernanteWS.updateEtatPropreteChambre(numCha,etat,salePropre,date,userName)){
                                                MessageLog.MessageDebug(new Exception().getStackTrace(),"Succés de Changement");
                                                Alerte.getAlerte(context,true,"Succés de Changement");
                                                // After a successful save, the activity's BigAffiche
                                                // task reloads the data; this adapter's list is
                                                // never edited in place.
                                                listChambreActivity.new BigAffiche().execute();
                                            }else{
                                                Alerte.getAlerte(context,false,"Échec de Changement");
                                            }
                                        }else{
                                            Alerte.getAlerte(context,false,"Pas de Changement");
                                        }
                                    }catch (Exception e){
                                        // Any exception here, from the web service call or
                                        // otherwise, is only printed and no alert is shown.
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText("Annuler")
                            .customView(R.layout.alert_edit_etat, true)
                            .build();
                    // Initialize
                    Button btnSale = dialog.getView().findViewById(R.id.btnSale);
                    // These views belong to the alert_edit_etat custom view and exist only after
                    // build(), so they are looked up afterwards.
                    Button btnPropre = dialog.getView().findViewById(R.id.btnPropre);
                    TextView txtTitleDateNett = dialog.getView().findViewById(R.id.txtTitleDateNett);
                    View btnDate = dialog.getView().findViewById(R.id.btnDate);
                    final EditText txt_Date = dialog.getView().findViewById(R.id.txt_Date);
                    // Clickable off and TYPE_NULL keep the keyboard from opening; the button and
                    // touch listeners below open the pickers instead.
                    txt_Date.setClickable(false);
                    txt_Date.setInputType(InputType.TYPE_NULL);
                    View btnHeure = dialog.getView().findViewById(R.id.btnHeure);
                    final EditText txt_Heure = dialog.getView().findViewById(R.id.txt_Heure);
                    txt_Heure.setClickable(false);
                    txt_Heure.setInputType(InputType.TYPE_NULL);

                    SegmentedButtonGroup segmentedButtonGroup2 = dialog.getView().findViewById(R.id.segmentedButtonGroup2);
                    SegmentedButtonGroup segmentedButtonGroupEtat = dialog.getView().findViewById(R.id.segmentedButtonGroupAlerte);
                    LinearLayout segmentedButtonGroupLLayout = dialog.getView().findViewById(R.id.segmentedButtonGroupLLayout);

                    // Starts with the date fields and the clean toggle hidden; the state rules
                    // below reveal them where needed.
                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                    hideIcon(segmentedButtonGroup2);
                    // Emptied here; the state group is attached to it only after its buttons have
                    // been built.
                    segmentedButtonGroupLLayout.removeAllViews();

                    setUpSegmentedButtonGroup(segmentedButtonGroupEtat);

                    btnDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setupDate(txt_Date);
                        }
                    });

                    txt_Date.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_UP opens the picker, so one tap opens one dialog;
                            // returning false lets the EditText handle the touch as usual.
                            if (event.getAction()== MotionEvent.ACTION_UP) {
                                setupDate(txt_Date);
                            }
                            return false;
                        }

                    });
                    btnHeure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setupHeure(txt_Heure);
                        }
                    });
                    txt_Heure.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction()== MotionEvent.ACTION_UP) {
                                setupHeure(txt_Heure);
                            }
                            return false;
                        }

                    });

                    // etats holds the allowed states in the same order as the buttons added to
                    // segmentedButtonGroupEtat, so a button position indexes etats directly.
                    final ArrayList<EtatCha> etats = new ArrayList<>();
                    // Allowed targets depend on the room's current state code and follow
                    // etatChaList order. State 4 offers 3 and 4; state 1 offers 1, 5 and 4; state
                    // 2 offers only 2; state 3 offers 3, 4 and 5; state 5 offers 5, 1, 4 and 3.
                    // Any other code gives no buttons. The current state's button gets the checked
                    // drawable.
                    for (int i = 0; i < listChambreActivity.etatChaList.size(); i++) {
                        if (chambres.get(pos).getCodEta().equalsIgnoreCase("4") && (listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("3") || listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("4"))) {
                            try {
                                etats.add(listChambreActivity.etatChaList.get(i));
                                Button btn = new Button(listChambreActivity);
                                btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                btn.setText(listChambreActivity.etatChaList.get(i).getLibEta());
                                if(listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("4")){
                                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_28,0,0,0);
                                }
                                // This branch alone sets a text color before setButtonColor is
                                // applied.
                                btn.setTextColor(Color.parseColor("#FF0040"));
                                OtherFunction.setButtonColor(btn,listChambreActivity.etatChaList.get(i).getCodEta(),context);
                                segmentedButtonGroupEtat.addView(btn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (chambres.get(pos).getCodEta().equalsIgnoreCase("1") && (listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("1") || listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("5")|| listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("4"))) {
                            try {
                                etats.add(listChambreActivity.etatChaList.get(i));
                                Button btn = new Button(listChambreActivity);
                                btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                btn.setText(listChambreActivity.etatChaList.get(i).getLibEta());
                                if(listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("1")){
                                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_28,0,0,0);
                                }
                                OtherFunction.setButtonColor(btn,listChambreActivity.etatChaList.get(i).getCodEta(),context);
                                segmentedButtonGroupEtat.addView(btn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (chambres.get(pos).getCodEta().equalsIgnoreCase("2") && listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("2")) {
                            try {
                                etats.add(listChambreActivity.etatChaList.get(i));
                                Button btn = new Button(listChambreActivity);
                                btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                btn.setText(listChambreActivity.etatChaList.get(i).getLibEta());
                                if(listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("2")){
                                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_28,0,0,0);
                                }
                                OtherFunction.setButtonColor(btn,listChambreActivity.etatChaList.get(i).getCodEta(),context);
                                segmentedButtonGroupEtat.addView(btn);
                                // State 2 is the only branch that reveals the date fields and
                                // clean toggle while building, placing the toggle from etatChambre
                                // (1 to clean, 2 to dirty). The later setup steps hide the date
                                // fields again.
                                showView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                showIcon(segmentedButtonGroup2);
                                if(chambres.get(pos).getEtatChambre()==1){
                                    segmentedButtonGroup2.setPosition(1, true);
                                    showView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                }else if(chambres.get(pos).getEtatChambre()==2){
                                    segmentedButtonGroup2.setPosition(0, true);
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (chambres.get(pos).getCodEta().equalsIgnoreCase("3") && (listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("3") || listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("4")|| listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("5"))) {
                            try {
                                etats.add(listChambreActivity.etatChaList.get(i));
                                Button btn = new Button(listChambreActivity);
                                btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                btn.setText(listChambreActivity.etatChaList.get(i).getLibEta());
                                if(listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("3")){
                                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_28,0,0,0);
                                }
                                OtherFunction.setButtonColor(btn,listChambreActivity.etatChaList.get(i).getCodEta(),context);
                                segmentedButtonGroupEtat.addView(btn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (chambres.get(pos).getCodEta().equalsIgnoreCase("5") && (listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("5") || listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("1")|| listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("4")|| listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("3"))) {
                            try {
                                etats.add(listChambreActivity.etatChaList.get(i));
                                Button btn = new Button(listChambreActivity);
                                btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                btn.setText(listChambreActivity.etatChaList.get(i).getLibEta());
                                if(listChambreActivity.etatChaList.get(i).getCodEta().equalsIgnoreCase("5")){
                                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_28,0,0,0);
                                }
                                OtherFunction.setButtonColor(btn,listChambreActivity.etatChaList.get(i).getCodEta(),context);
                                segmentedButtonGroupEtat.addView(btn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Selects the current state's button and stores that state as the initial
                    // selection; if the current state has no button, nothing is selected here.
                    selectEtat(segmentedButtonGroupEtat,etats,chambres.get(pos).getCodEta(),etatChaSelected);

                    segmentedButtonGroupLLayout.addView(segmentedButtonGroupEtat);
                    // On each state pick, the clean toggle and check marks go back to the room's
                    // stored flag and the date fields are hidden. The picked code then decides
                    // what reappears: 1 and 2 show the clean toggle, 3 and 4 hide it. State 5
                    // hides it and shows the date fields unless the room is already in 5.
                    segmentedButtonGroupEtat.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
                        @Override
                        public void onClickedButtonPosition(int position) {
                            if(chambres.get(pos).getEtatChambre()==1){
                                setButtonPropreChecked(btnSale,btnPropre,R.drawable.checked_28);
                                segmentedButtonGroup2.setPosition(1, true);
                            }else{
                                setButtonSaleChecked(btnSale,btnPropre,R.drawable.checked_28);
                                segmentedButtonGroup2.setPosition(0, true);
                            }
                            hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                            switch (etats.get(position).getCodEta()){
                                case "1":
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    showIcon(segmentedButtonGroup2);
                                    break;
                                case "2":
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    showIcon(segmentedButtonGroup2);
                                    break;
                                case "3":
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    hideIcon(segmentedButtonGroup2);
                                    break;
                                case "4":
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    hideIcon(segmentedButtonGroup2);
                                    break;
                                case "5":
                                    if(chambres.get(pos).getCodEta().equalsIgnoreCase("5")){
                                        hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    }else{
                                        showView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    }
                                    hideIcon(segmentedButtonGroup2);
                                    break;
                            }
                            // Recorded after the view changes; the save handler reads this slot.
                            etatChaSelected[0] = etats.get(position);
                        }
                    });

                    // The initial toggle and check marks follow the stored flag: 1 gives clean,
                    // anything else gives dirty. The date fields are hidden in both cases, but
                    // dateNett and heureNett keep any values an earlier showView call wrote.
                    if(chambres.get(pos).getEtatChambre()==1){
                        segmentedButtonGroup2.setPosition(1, true);
                        setButtonPropreChecked(btnSale,btnPropre,R.drawable.checked_28);
                        hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                    }else{
                        setButtonSaleChecked(btnSale,btnPropre,R.drawable.checked_28);
                        segmentedButtonGroup2.setPosition(0, true);
                        hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                    }

                    // The toggle position is also the value saved. Switching to clean shows the
                    // date fields, filled from calendar by showView, only for a room not already
                    // clean. For example, a dirty room (etatChambre 2) toggled to 1 gets
                    // calendar's date and time ready to send.
                    segmentedButtonGroup2.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
                        @Override
                        public void onClickedButtonPosition(int position) {
                            etatSalePropre = position;
                            switch (position){
                                case 0:
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    break;
                                case 1:
                                    if(chambres.get(pos).getEtatChambre()!=1){
                                        showView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                    }
                                    break;
                            }
                        }
                    });

                    // getSelected falls back to index 0, so when the current state has no button,
                    // the first allowed state drives the initial layout and selection.
                    int selectEtat = getSelected(etats,chambres.get(pos).getCodEta());
                    // Applies the same rules as the state-click listener to the preselected state,
                    // so the dialog opens in the layout a click on that state would give.
                    if(etats.size()>0) {
                        // Only the date text is cleared here; any case that calls showView fills
                        // it again, and dateNett is left as it is.
                        txt_Date.setText("");
                        switch (etats.get(selectEtat).getCodEta()) {
                            case "1":
                                hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                showIcon(segmentedButtonGroup2);
                                break;
                            case "2":
                                hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                showIcon(segmentedButtonGroup2);
                                break;
                            case "3":
                                hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                hideIcon(segmentedButtonGroup2);
                                break;
                            case "4":
                                hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                hideIcon(segmentedButtonGroup2);
                                break;
                            case "5":
                                if(chambres.get(pos).getCodEta().equalsIgnoreCase("5")){
                                    hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                }else{
                                    showView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                                }
                                hideIcon(segmentedButtonGroup2);
                                break;
                        }
                        etatChaSelected[0] = etats.get(selectEtat);
                    }else{
                        // No allowed states: both the date fields and the clean toggle are hidden,
                        // and etatChaSelected keeps whatever selectEtat left, here the empty
                        // EtatCha.
                        hideView(txt_Date,btnDate,txt_Heure,btnHeure,txtTitleDateNett);
                        hideIcon(segmentedButtonGroup2);
                    }
                    dialog.show();
                }
            });
        } else {
            hideBtn(holder.btnModifier);
        }
        if (listChambreActivity.AJOUT_OBJET_TROUVE) {
            showBtn(holder.btnObjets);
            holder.btnObjets.setTag(position);
            holder.btnObjets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the found-objects screen for the tagged room, passing the room object
                    // and the user name; putExtra needs the model to be Serializable or
                    // Parcelable.
                    int pos = Integer.valueOf(view.getTag().toString());
                    Intent intent  = new Intent(listChambreActivity, ObjetsTrouvesActivity.class);
                    intent.putExtra("Chambre",getItems().get(pos));
                    intent.putExtra("userName",listChambreActivity.user.getUserName());
                    listChambreActivity.startActivity(intent);
                }
            });
        } else {
            hideBtn(holder.btnObjets);
        }
        if (listChambreActivity.AJOUT_MESSAGE) {
            showBtn(holder.btnMessage);
            holder.btnMessage.setTag(position);
            holder.btnMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as the found-objects button, aimed at the messages screen.
                    int pos = Integer.valueOf(view.getTag().toString());
                    Intent intent  = new Intent(listChambreActivity, MessageActivity.class);
                    intent.putExtra("Chambre",getItems().get(pos));
                    intent.putExtra("userName",listChambreActivity.user.getUserName());
                    listChambreActivity.startActivity(intent);
                }
            });
        } else {
            hideBtn(holder.btnMessage);
        }
        if (listChambreActivity.AJOUT_CHECK_LISTE) {
            showBtn(holder.btnCheckList);
            holder.btnCheckList.setTag(position);
            holder.btnCheckList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the check list in mode "0" with an empty service code and name, plus
                    // the activity's clinic.
                    int pos = Integer.valueOf(view.getTag().toString());
                    Intent intent  = new Intent(listChambreActivity, CheckListActivity.class);
                    intent.putExtra("Chambre",getItems().get(pos));
                    intent.putExtra("userName",listChambreActivity.user.getUserName());
                    intent.putExtra("Clinique",listChambreActivity.clinique);
                    intent.putExtra("codeService","");
                    intent.putExtra("nomService","");
                    intent.putExtra("mode","0");
                    listChambreActivity.startActivity(intent);
                }
            });
        } else {
            hideBtn(holder.btnCheckList);
        }
        // Tapping the room number and tapping the info button both open the same info dialog for
        // the tagged position.
        holder.lv_numcha.setTag(position);
        holder.lv_numcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAlerteInfoChambre(view);
            }
        });
        holder.btnInfo.setTag(position);
        holder.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAlerteInfoChambre(view);
            }
        });
    }

    @Override
    public Filter getFilter() {
        // One ChambreFilter is created on first use and reused for every later search.
        if (chambreFilter == null) {
            chambreFilter = new ChambreFilter();
        }
        return chambreFilter;
    }

    /**
     * Counts the displayed list, so the count shrinks while a search is active.
     */
    @Override
    public int getItemCount() {
        return chambres.size();
    }

    void showBtn(View view) { }

    /**
     * Collapses the button to 0 by 0 with right gravity; these are LinearLayout params, so the
     * button's parent must be a LinearLayout.
     */
    void hideBtn(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        params.gravity = Gravity.RIGHT;
        view.setLayoutParams(params);
    }

    /**
     * Scans every state. For each state whose code matches codEtat, ignoring case, it moves the
     * group's selection there and stores that state in etatChaSelected[0]. If several match, the
     * last one wins; if none match, both stay unchanged.
     */
    public void selectEtat(SegmentedButtonGroup segmentedButtonGroup,ArrayList<EtatCha> etats,String codEtat,EtatCha[] etatChaSelected){
        for(int i = 0 ; i < etats.size() ; i++){
            if(etats.get(i).getCodEta().equalsIgnoreCase(codEtat)){
                segmentedButtonGroup.setPosition(i, true);
                etatChaSelected[0] = etats.get(i);
            }
        }
    }

    /**
     * Returns the index of the first state whose code matches. It returns 0 when none matches,
     * when the list is empty or when an exception is caught, so callers must check that the list
     * is non-empty before using the index.
     */
    public int getSelected(ArrayList<EtatCha> etats,String codEtat){
        try{
            for(int i = 0 ; i < etats.size() ; i++){
                if(etats.get(i).getCodEta().equalsIgnoreCase(codEtat)){
                    return i;
                }
            }
        }catch (Exception e){

        }
        return 0;
    }


    // Event DatePickerDialog
    public  void setupDate(final TextView txt){
        // The picker opens on the shared calendar's day, which is the last picked day or the
        // adapter's creation date.
        Calendar calendar = this.calendar;
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // A new Calendar at the current moment with only year, month and day changed, so
                // its time of day is when the user picked. It replaces the shared calendar, so
                // later pickers and showView start from this day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                ChambreAdapter.this.calendar = calendar;
                // The field and dateNett both receive the dd/MM/yyyy text from getDateString.
                txt.setText(getDateString(calendar));
                dateNett = getDateString(calendar);
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialog.setTitle("Choisir Date");
        datePickerDialog.show(listChambreActivity.getFragmentManager(), "DatePickerDialog");
    }


    // Event TimePickerDialog
    public  void setupHeure(final TextView txt){
        // The time picker opens on the shared calendar's hour and minute in 24-hour mode; picking
        // a time updates heureNett but not calendar.
        Calendar calendar = this.calendar;
        timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // The "00" pattern pads to two digits: hour 9 and minute 5 give "09:05".
                NumberFormat formatter = new DecimalFormat("00");
                txt.setText(formatter.format(hourOfDay) + ":" + formatter.format(minute));
                heureNett = formatter.format(hourOfDay) + ":" + formatter.format(minute);
            }
        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setAccentColor(Color.parseColor("#2770B0"));
        timePickerDialog.setTitle("Choisir Heure");
        timePickerDialog.show(listChambreActivity.getFragmentManager(), "DatePickerDialog");
    }


    /**
     * Formats as dd/MM/yyyy with zero padding; MONTH is zero-based, hence the +1. Example: day 5
     * and MONTH 2 give "05/03/" followed by the year. On error it logs and returns an empty
     * string.
     */
    public static String getDateString(Calendar date) {
        String dateString = "";
        try{
            NumberFormat formatter = new DecimalFormat("00");
            dateString = formatter.format(date.get(Calendar.DAY_OF_MONTH)) + "/" + formatter.format(date.get(Calendar.MONTH)+1) + "/" + formatter.format(date.get(Calendar.YEAR));
        }catch (Exception e){
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
        return dateString;
    }


    /**
     * Formats HOUR_OF_DAY and MINUTE as HH:mm, e.g. 14 and 7 give "14:07"; returns an empty string
     * if formatting throws.
     */
    public static String getHeureString(Calendar date) {
        String heureString = "";
        try{
            NumberFormat formatter = new DecimalFormat("00");
            heureString = formatter.format(date.get(Calendar.HOUR_OF_DAY)) + ":" + formatter.format(date.get(Calendar.MINUTE));
        }catch (Exception e){
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
        return heureString;
    }

    /**
     * Builds and styles a new SegmentedButtonGroup with colors, shadow, radius 20 and the first
     * position selected; setElevation is guarded because that method exists only from Lollipop on.
     */
    public void setUpSegmentedButtonGroup(SegmentedButtonGroup seg){
        SegmentedButtonGroup bg = new SegmentedButtonGroup(context);
        bg.setRippleColor(context.getResources().getColor(R.color.colorAccent));
        bg.setSelectorColor(context.getResources().getColor(R.color.colorPrimary));
        bg.setTextColorOnSelection(context.getResources().getColor(R.color.white));
        bg.setDividerPadding(200);
        bg.setDividerRadius(200);
        bg.setShadow(true);
        bg.setShadowElevation(200);
        bg.setShadowMargin(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bg.setElevation(100);
        }
        bg.setPosition(0, true);
        bg.setBackgroundColor(Color.parseColor("#F1F1F1"));
        bg.setDividerColor(Color.parseColor("#9E9E9E"));
        bg.setRadius(20);
    }

    /**
     * Shows the five date views and also presets their text, dateNett and heureNett from calendar,
     * so showing the fields always prepares a default date and time for saving.
     */
    public void showView(TextView txt_Date,View btnDate,TextView txt_Heure,View btnHeure,TextView txtTitleDateNett){
        txt_Date.setVisibility(TextView.VISIBLE);
        btnDate.setVisibility(TextView.VISIBLE);
        txt_Heure.setVisibility(TextView.VISIBLE);
        btnHeure.setVisibility(TextView.VISIBLE);
        txtTitleDateNett.setVisibility(TextView.VISIBLE);
        txt_Date.setText(getDateString(calendar));
        dateNett = getDateString(calendar);
        txt_Heure.setText(getHeureString(calendar));
        heureNett = getHeureString(calendar);
    }

    /**
     * Only switches to INVISIBLE, which keeps the space; the field text, dateNett and heureNett
     * are not cleared.
     */
    public void hideView(View txt_Date,View btnDate,View txt_Heure,View btnHeure,TextView txtTitleDateNett){
        txt_Date.setVisibility(TextView.INVISIBLE);
        btnDate.setVisibility(TextView.INVISIBLE);
        txt_Heure.setVisibility(TextView.INVISIBLE);
        btnHeure.setVisibility(TextView.INVISIBLE);
        txtTitleDateNett.setVisibility(TextView.INVISIBLE);
    }

    /**
     * Restores a wrap-content size centered vertically; as LinearLayout params, these need a
     * LinearLayout parent.
     */
    void showIcon(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
    }

    /**
     * Height 0 collapses the view so it takes no vertical space, unlike INVISIBLE.
     */
    void hideIcon(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        view.setLayoutParams(params);
    }

    /**
     * Puts the given drawable on the dirty button and clears the clean one's;
     * setButtonPropreChecked does the opposite, so only one of the two shows the mark.
     */
    public void setButtonSaleChecked(Button btnSale,Button btnPropre,int id){
        btnSale.setCompoundDrawablesWithIntrinsicBounds(id,0,0,0);
        btnPropre.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }
    public void setButtonPropreChecked(Button btnSale,Button btnPropre,int id){
        btnPropre.setCompoundDrawablesWithIntrinsicBounds(id,0,0,0);
        btnSale.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    /**
     * Per the Filter contract, performFiltering runs on a worker thread and publishResults on the
     * UI thread; only publishResults touches chambres.
     */
    private class ChambreFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String newText = constraint.toString();
            FilterResults resultat = new FilterResults();
            if (newText.length() > 0) {
                ArrayList<GVListeChambres> tempList = new ArrayList<>();
                // always filter from the full list
                for (int i = 0; i < chambreRecherche.size(); i++) {
                    // Keeps rooms whose lower-cased number contains the typed text as a substring;
                    // for example "12" keeps "112" and "120".
                    if (chambreRecherche.get(i).getNumCha().toLowerCase(Locale.getDefault()).contains(newText)) {
                        tempList.add(chambreRecherche.get(i));
                    }
                }
                resultat.count = tempList.size();
                resultat.values = tempList;
            } else {
                // Empty text returns the full list object itself, so chambres and chambreRecherche
                // become the same list again.
                resultat.count = chambreRecherche.size();
                resultat.values = chambreRecherche;
            }
            return resultat;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults resultat) {
            try {
                // The cast is unchecked; values is always an ArrayList of GVListeChambres built by
                // performFiltering.
                chambres = (ArrayList<GVListeChambres>) resultat.values;
                // A full refresh rebinds every row, which also resets the position tags to the new
                // list.
                notifyDataSetChanged();
            }catch (Exception e){
                MessageLog.CatchMessage(new Exception().getStackTrace(), e);
            }
        }
    }

    /**
     * Cancels the previous info dialog first; before any info dialog exists the field is null, and
     * the resulting exception is caught and printed.
     */
    public void getAlerteInfoChambre(View view){
        try{
            dialog.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
        final int pos = Integer.valueOf(view.getTag().toString());
        // Fetches fresh details for the tagged room from the web service; the dialog is built and
        // shown only when the returned room has a non-empty number.
        GVListeChambres chambre = GouvernanteWS.getInfoChambre(chambres.get(pos).getNumCha());
        if(!chambre.getNumCha().equalsIgnoreCase("")){
            dialog = new MaterialDialog.Builder(listChambreActivity)
                    .title("Info chambre "+chambres.get(pos).getNumCha())
                    .iconRes(R.drawable.ic_info2)
                    .maxIconSize(40)
                    .negativeText("Fermer")
                    .customView(R.layout.alert_info_chambre, true)
                    .build();
            // Initialisation alert
            TextView txtEtage = dialog.getView().findViewById( R.id.txt_etage);
            TextView txtPatient = dialog.getView().findViewById( R.id.txt_patient);
            TextView txtMotif = dialog.getView().findViewById( R.id.txt_Motif);
            TextView txtMedTrait = dialog.getView().findViewById( R.id.txt_MedTrait);
            TextView txtDateArr = dialog.getView().findViewById( R.id.txt_DateArr);
            TextView txtChambreInf = dialog.getView().findViewById( R.id.txt_chambreInf);
            TextView iconBmr = dialog.getView().findViewById(R.id.iconBmr);
            LinearLayout iconInfect = dialog.getView().findViewById(R.id.lv_infect);
            ImageView imgCha = dialog.getView().findViewById(R.id.imgChaInfo);
            // Initialisation Value
            txtEtage.setText(chambre.getLibelle());
            // The text fields are filled from the fetched room's getters exactly as written here,
            // while the image and the clean label use the list's copy of the room.
            txtPatient.setText(chambre.getMessagechambre());
            txtMotif.setText(chambre.getDesEtatMessage());
            txtMedTrait.setText(chambre.getAccompagnant());
            txtDateArr.setText(DateFunction.getDate(chambre.getDateNettoyage()));
            OtherFunction.setImageChambre(listChambreActivity.etatChaList,imgCha,chambres.get(pos).getCodEta(),context);
            // Infected rooms show the infection text and both icons. Otherwise the label reads
            // clean for etatChambre 1 and dirty for any other value, colored by
            // setTextViewColorPrpSale.
            if(chambre.getObservinfection().equalsIgnoreCase("infect")){
                txtChambreInf.setText("Chambre infectée");
                iconBmr.setVisibility(TextView.VISIBLE);
                iconInfect.setVisibility(TextView.VISIBLE);
            }else{
                if(String.valueOf(chambres.get(pos).getEtatChambre()).equalsIgnoreCase("1")){
                    txtChambreInf.setText("Chambre PROPRE");
                    OtherFunction.setTextViewColorPrpSale(txtChambreInf,String.valueOf(chambres.get(pos).getEtatChambre()),context);
                }else{
                    OtherFunction.setTextViewColorPrpSale(txtChambreInf,String.valueOf(chambres.get(pos).getEtatChambre()),context);
                    txtChambreInf.setText("Chambre SALE");
                }
            }
            // affichage modal
            dialog.show();
        }
    }

    /**
     * Returns the displayed list itself, not a copy; the click handlers index into it by tag.
     */
    public ArrayList<GVListeChambres> getItems(){
        return  this.chambres;
    }

    /**
     * Ids equal positions, so the same room gets a different id whenever the list is filtered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
