/*
 * Records objects found in a room and lists the latest ones for it. onCreate reads the room and
 * user name from the Intent, fills the header, puts today's date in the date field and starts
 * BigAffiche, which fetches the room's last patient and its recent found objects, then binds the
 * list. Saving checks the patient, date and object fields, then sends them with the patient's file
 * number from that fetched client to GouvernanteWS on a worker thread; on success the list is
 * fetched and bound again. Two expandable sections, the list and the add form, are toggled by
 * click handlers that swap plus and minus icons.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.ObjetChambreAdapter;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.KeyboardUtil;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.Client;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ObjetsTrouvesActivity extends Activity {
    TextView iconAcc , iconBmr , descrip , txt_etatCh,txt_chambre;
    ImageView imgCha,imgListObjets,imgAjoutObj;
    Handler mainHandler ;
    EditText txtPatient ,  txtObjet ,   txt_Date , txtUserReclame ;
    Button btnValider;
    View btnDate;
    RecyclerView lvListObjets;
    /**
     * Static, so it is shared by every instance of this screen; it seeds the picker's opening day,
     * is replaced on each pick, and is reset to now in onCreate.
     */
    public  static Calendar calendar ;
    DatePickerDialog datePickerDialog ;
    /**
     * Set by BigAffiche and read by setBtnEnregistrer for the patient's file number sent with each
     * save.
     */
    Client client ;
    GVListeChambres chambre ;
    ObjetChambreAdapter objetChambreAdapter ;
    ArrayList<VGVObjetTrouve> vgvObjetTrouveList;
    ExpandableLayout expandableListeObj ;
    ExpandableLayout expandableAddObj ;
    String userName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objets_trouves);
        chambre =  (GVListeChambres) getIntent().getSerializableExtra( "Chambre");
        userName =  getIntent().getStringExtra( "userName");

        txtPatient = findViewById(R.id.txtPatient);
        txtObjet = findViewById(R.id.txtObjet);
        txt_Date = findViewById(R.id.txt_Date);
        txtUserReclame = findViewById(R.id.txtUserReclame);
        btnValider = findViewById(R.id.btnValider);
        btnDate = findViewById(R.id.btnDate);
        txt_chambre = findViewById(R.id.txt_chambre);
        iconAcc = findViewById(R.id.iconAcc);
        iconBmr = findViewById(R.id.iconBmr);
        // Today's date, written with getDateString as dd/MM/yyyy, so the date check in
        // setBtnEnregistrer passes unless the user clears the field.
        txt_Date.setText(getDateString(Calendar.getInstance()));
        imgCha = findViewById(R.id.imgCha);
        descrip = findViewById(R.id.descrip);
        txt_etatCh = findViewById(R.id.txt_etatCh);
        lvListObjets = findViewById(R.id.lvListObjets);
        expandableListeObj = findViewById(R.id.expandableListeObj);
         expandableAddObj = findViewById(R.id.expandableAddObj);
        imgListObjets= findViewById(R.id.imgListObjets);
        imgAjoutObj= findViewById(R.id.imgAjoutObj);
        mainHandler = new Handler(getBaseContext().getMainLooper());
        // Reset on each creation, so a day picked on an earlier visit does not carry over into the
        // picker's opening day.
        calendar = Calendar.getInstance();
        remplir_header();

        // The button and the date field both open the same picker.
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDate();
            }
        });
        txt_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDate();
            }
        });
        // Started last, once every view it fills has been found.
        new BigAffiche().execute();
    }

    /**
     * Must run on the UI thread. It reads vgvObjetTrouveList as last written by BigAffiche or by a
     * successful save.
     */
    private void chargerListeObjet()
    {

        // Builds a new adapter each time; the divider decoration is added by the first call only.
        // It is called both on the first load and after each save.
        objetChambreAdapter = new ObjetChambreAdapter(ObjetsTrouvesActivity.this, vgvObjetTrouveList, ObjetsTrouvesActivity.this,false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        lvListObjets.setLayoutManager(mLayoutManager);
        lvListObjets.setAdapter(objetChambreAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvListObjets.getContext(),
                DividerItemDecoration.VERTICAL);
        if (lvListObjets.getItemDecorationCount() == 0) lvListObjets.addItemDecoration(dividerItemDecoration);
        //aprés la recupération des données le recyclerlist  se charge .
        OtherFunction.setRecyclerViewHeight(lvListObjets,vgvObjetTrouveList.size());

    }

    /**
     * doInBackground runs off the UI thread. The patient name is posted through mainHandler as
     * soon as the client arrives, while the list fetch goes on; onPostExecute runs on the UI
     * thread only after doInBackground returns, so the list is bound only after its fetch.
     */
    private class BigAffiche extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            client=GouvernanteWS.getDernierPatientParChambre(chambre.getNumCha());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    txtPatient.setText(client.getNomCli().toString());

                }
            });

            // Written here and read in onPostExecute; AsyncTask makes values set in doInBackground
            // visible there.
            vgvObjetTrouveList=GouvernanteWS.getDerniersObjetTrouveByChambre(chambre.getNumCha());

            return null;
        }

        @Override
        protected void onPostExecute(Void res) {
            //aprés la recupération des données le recyclerlist  se charge .
            chargerListeObjet();
        }

    }



    /**
     * Same header rules as the message screen: 1 is "Propre", 2 is "Sale", any other state shows
     * an empty label, and each icon appears only when its flag matches, ignoring case.
     */
    private void remplir_header() {
        OtherFunction.setImageChambre(ListChambreActivity.etatChaList, imgCha, chambre.getCodEta(), ObjetsTrouvesActivity.this);

        int etatChambre = chambre.getEtatChambre();
        String etat="";


        switch (etatChambre) {
            case 1:
                etat = "Propre";
                break;

            case 2:
                etat =  "Sale";
                break;
        }


        if (chambre.getObservinfection().equalsIgnoreCase("infect")) {
            iconBmr.setVisibility(View.VISIBLE);
        } else {
            iconBmr.setVisibility(View.INVISIBLE);
        }
        if (chambre.getAccompagnant().equalsIgnoreCase("1")) {
            iconAcc.setVisibility(View.VISIBLE);
        } else {
            iconAcc.setVisibility(View.INVISIBLE);
        }
        descrip.setText(OtherFunction.fromHtml("Chambre : <b>" + chambre.getNumCha().toString() + "</b>"));
        txt_etatCh.setText(OtherFunction.fromHtml("Etat : <b>" + etat + "</b>"));

    }



    /**
     * Fields are checked in the order patient, date, object; only the first empty one is reported
     * and nothing is sent. None of the checks trim, so a single space passes, and txtUserReclame
     * may be left empty.
     */
    public void setBtnEnregistrer(View view)
    {

        String msgError = "";

        if (txtPatient.getText().toString().equalsIgnoreCase("")) {
            msgError = "Veuillez choisir le patient";
            Alerte.getAlerte(ObjetsTrouvesActivity.this, false, msgError);
        } else if (txt_Date.getText().toString().equalsIgnoreCase("")) {
            msgError = "Veuillez remplir la date";
            Alerte.getAlerte(ObjetsTrouvesActivity.this, false, msgError);
        } else if (txtObjet.getText().toString().equalsIgnoreCase("")) {
            msgError = "Veuillez remplir le champ objet";
            Alerte.getAlerte(ObjetsTrouvesActivity.this, false, msgError);
        } else {

            // The date goes to the service as the dd/MM/yyyy text shown in the field, not as the
            // Calendar. The web service is called on a worker thread, the button held until it
            // answers; the answer is shown on the main thread through mainHandler.
            final String date = txt_Date.getText().toString(), objet = txtObjet.getText().toString(),
                    userReclame = txtUserReclame.getText().toString();
            view.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // client is the patient fetched by BigAffiche, whose file number ties the
                    // found object to that patient.
                    final boolean enregistre = GouvernanteWS.addObjetTrouve(chambre.getNumCha(), date, client.getNumDoss().toString(), objet,
                            userReclame, userName);
                    // After a successful save the list is fetched again, then shown again.
                    if (enregistre) {
                        // Fetched on the worker thread, so chargerListeObjet on the UI thread only
                        // binds data already in hand.
                        vgvObjetTrouveList = GouvernanteWS.getDerniersObjetTrouveByChambre(chambre.getNumCha());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A screen left meanwhile shows nothing.
                            if (isDestroyed()) return;
                            view.setEnabled(true);
                            if (enregistre) {
                                Alerte.getAlerte(ObjetsTrouvesActivity.this, true, "Enregistrement effectué avec succès");
                                chargerListeObjet();

                                txtObjet.setText("");
                                txtUserReclame.setText("");
                                // The field goes back to today, but the static calendar keeps the
                                // last picked day, so the picker next opens on that day.
                                txt_Date.setText(getDateString(Calendar.getInstance()));
                                KeyboardUtil.hideSoftKeyboard(ObjetsTrouvesActivity.this);

                            } else {
                                Alerte.getAlerte(ObjetsTrouvesActivity.this, false, "Une erreur s'est produite veuillez réessayer");
                            }
                        }
                    });
                }
            }).start();


        }

    }

    /**
     * Disabled first so a second tap while the screen closes does nothing.
     */
    public void setBtnAnnuler(View view)
    {
        view.setEnabled(false);
        finish();

    }

    /**
     * Opens the picker on the static calendar's day, with today as the latest day allowed, so a
     * future day cannot be chosen.
     */
    public void setupDate(){
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();

                // monthOfYear is zero-based like Calendar.MONTH, so 0 is January; the time of day
                // stays that of the new instance.
                calendar.set(year, monthOfYear, dayOfMonth);

                // A fresh Calendar replaces the static one, so the next picker opens on this day.
                ObjetsTrouvesActivity.calendar = calendar;
                txt_Date.setText(getDateString(calendar));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //setting the max date
        datePickerDialog.setMaxDate(Calendar.getInstance());
        //setting the mode
        datePickerDialog.setThemeDark(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialog.setTitle("Choisir Date");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * DecimalFormat("00") pads to at least two digits: DAY_OF_MONTH 7 and MONTH 8 give "07" and
     * "09", since one is added to the zero-based month. A four-digit year is unchanged, as "00"
     * sets only a minimum. Any exception, such as a null c, is logged and "" is returned.
     */
    public static String getDateString(Calendar c) {
        String date = "";
        try {
            NumberFormat formatter = new DecimalFormat("00");
            String day = formatter.format(c.get(Calendar.DAY_OF_MONTH));
            String month = formatter.format(c.get(Calendar.MONTH) + 1);
            String year = formatter.format(c.get(Calendar.YEAR));
            date = day + "/" + month + "/" + year;
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }

        return date;
    }

    public void setRecyclerViewHeight(RecyclerView rv , int countItems) {
        int widthSpecs = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rv.measure(widthSpecs, heightSpecs);
        int totalHeight = rv.getMeasuredHeight();
    }

    /**
     * Collapsed shows icon_plus and expanded shows icon_minus; the icon is swapped together with
     * the state, so they stay in step.
     */
    public void getExpandableListObjet(View view)
    {

        if(expandableListeObj.isExpanded()) {
            expandableListeObj.collapse();
            imgListObjets.setImageResource(R.drawable.icon_plus);
        }
        else {
            expandableListeObj.expand();
            imgListObjets.setImageResource(R.drawable.icon_minus);
        }
    }
    /**
     * Same toggle as the list section, for the add form and its own icon.
     */
    public void getexpandableAdd(View view)
    {

        if(expandableAddObj.isExpanded()) {
            expandableAddObj.collapse();
            imgAjoutObj.setImageResource(R.drawable.icon_plus);
        }
        else {
            expandableAddObj.expand();
            imgAjoutObj.setImageResource(R.drawable.icon_minus);
        }
    }
}
