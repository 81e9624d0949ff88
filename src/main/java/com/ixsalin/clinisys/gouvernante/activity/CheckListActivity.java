/*
 * Builds the check-list form for one room or one floor, saves it through GouvernanteWS and shows
 * the history of earlier check lists. onCreate reads the intent extras and fills the title and the
 * controller suggestions. It then calls chargerAccessoires and chargerHistorique, which fill the
 * two lists from web-service calls made on the main thread. The mode field decides which place is
 * checked: getNumCha sends either the room number or the floor code to both the history query and
 * the saved check list. setBtnEnregistrer keeps only the accessories given a state, checks the
 * input and saves. On success it calls both loaders again to reset the form and refresh the
 * history.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.CheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.HistoryCheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.KeyboardUtil;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.GVAccessoire;
import com.ixsalin.clinisys.gouvernante.model.GVCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVDetailCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVDetailChecklistePK;
import com.ixsalin.clinisys.gouvernante.model.GVEtatAccessoire;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Check list of a room (mode "0", the "Chambre" extra) or of a floor (mode "1", the "codeService"
 * and "nomService" extras): the accessories to check, the controller, a general observation, and
 * the history of the check lists already saved for that room or floor.
 */
public class CheckListActivity extends AppCompatActivity {
    /**
     * Read by HistoryCheckListeAdapter when it opens the details of a check list.
     */
    public String nomService = "";
    /**
     * onCreate replaces this with the "mode" extra, so that extra must be present for the
     * equalsIgnoreCase calls to work; "1" means a floor, any other value means a room.
     */
    public String mode = "0";

    /**
     * Read only when mode is not "1"; for a floor's check list it is never read.
     */
    GVListeChambres chambre;
    String userName = "";
    String codeService = "";
    Toolbar toolbar;
    TextView txt_titre;
    RecyclerView rvCheckList, rvHistorique;
    AutoCompleteTextView txtControleur;
    EditText txtObservationGenerale;
    CheckListeAdapter checkListeAdapter;
    HistoryCheckListeAdapter historyCheckListeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);

        // In room mode the "Chambre" extra must be set, because the title and getNumCha read its
        // number.
        chambre = (GVListeChambres) getIntent().getSerializableExtra("Chambre");
        userName = getIntent().getStringExtra("userName");
        codeService = getIntent().getStringExtra("codeService");
        nomService = getIntent().getStringExtra("nomService");
        mode = getIntent().getStringExtra("mode");

        toolbar = findViewById(R.id.toolbar);
        txt_titre = findViewById(R.id.txt_titre);
        rvCheckList = findViewById(R.id.rvCheckList);
        rvHistorique = findViewById(R.id.rvHistorique);
        txtControleur = findViewById(R.id.txtControleur);
        txtObservationGenerale = findViewById(R.id.txtObservationGenerale);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check liste");

        // Must run before the web-service calls below, which all run on the main thread.
        OtherFunction.strictMode();

        if (mode.equalsIgnoreCase("1")) {
            txt_titre.setText(OtherFunction.fromHtml("Service : <b>" + nomService + "</b>"));
        } else {
            txt_titre.setText(OtherFunction.fromHtml("Chambre : <b>" + chambre.getNumCha() + "</b>"));
        }

        // The suggestions are fetched once, here, with an empty argument; as the user types, the
        // AutoCompleteTextView filters them locally through the ArrayAdapter.
        ArrayAdapter<String> controleurAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, GouvernanteWS.getSuggestionUserControl(""));
        txtControleur.setAdapter(controleurAdapter);

        chargerAccessoires();
        chargerHistorique();
        KeyboardUtil.hideSoftKeyboard(CheckListActivity.this);
    }

    /**
     * The room number, or the floor code for a floor's check list.
     */
    private String getNumCha() {
        // For example, in mode "1" with codeService "E2" this returns "E2", whatever chambre
        // holds.
        return mode.equalsIgnoreCase("1") ? codeService : chambre.getNumCha();
    }

    /**
     * Each call builds a new adapter from a fresh accessory list, so any states entered before are
     * dropped; setBtnEnregistrer relies on this to clear the form after a save. The accessory list
     * depends on mode.
     */
    private void chargerAccessoires() {
        checkListeAdapter = new CheckListeAdapter(CheckListActivity.this,
                GouvernanteWS.findAccessoireByNatureEmplacement(mode), userName);
        rvCheckList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCheckList.setAdapter(checkListeAdapter);
    }

    private void chargerHistorique() {
        // The activity is passed twice: once as the Context and once as the CheckListActivity
        // whose fields the adapter reads.
        historyCheckListeAdapter = new HistoryCheckListeAdapter(CheckListActivity.this,
                GouvernanteWS.getListCheckListeByChambre(getNumCha()), userName, CheckListActivity.this);
        rvHistorique.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvHistorique.setAdapter(historyCheckListeAdapter);
    }

    /**
     * The controller is checked before the accessory states, so when both are missing only the
     * controller message appears. Nothing is sent to the server until both checks pass.
     */
    public void setBtnEnregistrer(View view) {
        String msgError = "";

        ArrayList<GVDetailCheckliste> details = new ArrayList<>();
        for (GVAccessoire accessoire : checkListeAdapter.getItems()) {
            // Only accessories given a state in the list are kept; for example, with 5 accessories
            // and 2 of them set, 2 details are sent. getCodeEtat must not return null here.
            if (!accessoire.getCodeEtat().equalsIgnoreCase("")) {
                // The key carries only the accessory code. The detail also holds the whole
                // accessory, and its state as a GVEtatAccessoire that holds just the code.
                GVDetailChecklistePK pk = new GVDetailChecklistePK();
                pk.setCodeAccessoire(accessoire.getCodeAccessoire());
                GVEtatAccessoire etat = new GVEtatAccessoire();
                etat.setCodeEtat(accessoire.getCodeEtat());

                GVDetailCheckliste detail = new GVDetailCheckliste();
                detail.setgVDetailChecklistePK(pk);
                detail.setgVAccessoire(accessoire);
                detail.setCodeEtat(etat);
                detail.setObservation(accessoire.getObservation());
                details.add(detail);
            }
        }

        if (txtControleur.getText().toString().trim().equalsIgnoreCase("")) {
            msgError = "Veuillez saisir le contrôleur";
            Alerte.getAlerte(CheckListActivity.this, false, msgError);
        } else if (details.isEmpty()) {
            msgError = "Veuillez renseigner l'état d'au moins un accessoire";
            Alerte.getAlerte(CheckListActivity.this, false, msgError);
        } else {
            GVCheckliste checkliste = new GVCheckliste();
            checkliste.setNumCha(getNumCha());
            // The date comes from the device clock, formatted as day/month/year and 24-hour
            // hours:minutes.
            checkliste.setDateControle(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(new Date()));
            checkliste.setUserControle(txtControleur.getText().toString().trim());
            checkliste.setUserSaisie(userName);
            // Unlike the controller, the observation is sent untrimmed and may be empty.
            checkliste.setObservation(txtObservationGenerale.getText().toString());

            // When the save fails, the form keeps what was entered so the user can retry.
            if (GouvernanteWS.addCheckListe(checkliste, details)) {
                msgError = "Enregistrement effectué avec succès";
                Alerte.getAlerte(CheckListActivity.this, true, msgError);
                // The form starts again empty, and the new check list shows in the history.
                txtControleur.setText("");
                txtObservationGenerale.setText("");
                chargerAccessoires();
                chargerHistorique();
                KeyboardUtil.hideSoftKeyboard(CheckListActivity.this);
            } else {
                msgError = "Une erreur s'est produite veuillez réessayer";
                Alerte.getAlerte(CheckListActivity.this, false, msgError);
            }
        }
    }
}
