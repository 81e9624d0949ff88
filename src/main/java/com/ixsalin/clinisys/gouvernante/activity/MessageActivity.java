/*
 * Shows the messages attached to one room and lets the user add one. onCreate reads the room and
 * the user name from the launching Intent, fills a header from the room data, then starts loading
 * the room's messages. Fetching and saving both call GouvernanteWS on a plain worker thread and
 * hand the result back to the views through mainHandler. A successful save clears the text field
 * and reloads the list through liste_message.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.MessageAdapter;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.KeyboardUtil;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.AccessControl;
import com.ixsalin.clinisys.gouvernante.model.Chambre;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import java.util.ArrayList;

public class MessageActivity extends Activity {
    TextView iconAcc , iconBmr , descrip , txt_etatCh;
    ImageView imgCha;
    Handler mainHandler ;
    RecyclerView lvListMessage;
    MessageAdapter messageAdapter ;
    /**
     * Read from the Intent extra "Chambre" in onCreate, before remplir_header and liste_message
     * run, since both read it.
     */
    GVListeChambres chambre ;
    ArrayList<Messagechambre> messagechambreList;
    EditText txtmsg ;
    String userName ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        chambre =  (GVListeChambres) getIntent().getSerializableExtra( "Chambre");
        userName =  getIntent().getStringExtra( "userName");
        lvListMessage = findViewById(R.id.lvListMessage);
        txtmsg= findViewById(R.id.txtmsg);

        iconAcc = findViewById(R.id.iconAcc);
        iconBmr = findViewById(R.id.iconBmr);
        imgCha = findViewById(R.id.imgCha);
        // Runnables posted here run on the main looper, the only thread allowed to touch views;
        // both worker threads in this class use it to show their results.
        mainHandler = new Handler(getBaseContext().getMainLooper());

        descrip = findViewById(R.id.descrip);
        txt_etatCh = findViewById(R.id.txt_etatCh);
        // remplir_header works from Intent data and finishes at once; liste_message only starts a
        // background fetch, so the list fills in later.
        remplir_header();
        liste_message();
        KeyboardUtil.hideSoftKeyboard(MessageActivity.this);


    }

    /**
     * The room image is chosen by OtherFunction.setImageChambre from the room's codEta, matched
     * against the static ListChambreActivity.etatChaList.
     */
    private void remplir_header() {
        OtherFunction.setImageChambre(ListChambreActivity.etatChaList, imgCha, chambre.getCodEta(), MessageActivity.this);

        int etatChambre = chambre.getEtatChambre();
        String etat="";


        // State 1 gives "Propre" and 2 gives "Sale"; any other value leaves etat empty, so the
        // header reads "Etat : " with nothing in bold.
        switch (etatChambre) {
            case 1:
                etat = "Propre";
                break;

            case 2:
                etat =  "Sale";
                break;
        }


        // INVISIBLE rather than GONE keeps the icon's space, so the header does not shift whether
        // or not the flag is set; the match ignores case, so "INFECT" also shows it.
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
        // Built as HTML so fromHtml renders the room number in bold.
        descrip.setText(OtherFunction.fromHtml("  Chambre : <b>" + chambre.getNumCha().toString() + "</b>"));
        txt_etatCh.setText(OtherFunction.fromHtml("Etat : <b>" + etat + "</b>"));

    }

    /**
     * Called from onCreate and again after each successful save. The worker thread writes
     * messagechambreList, then posts the adapter binding to the UI thread, which reads that same
     * field.
     */
    private void liste_message()
    {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                messagechambreList = GouvernanteWS.findobjetmessagebyroom(chambre.getNumCha());
                //mis un code après la recupération dans les Views de l'UI.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //aprés la recupération des données le recyclerlist  se charge .
                        messageAdapter = new MessageAdapter(MessageActivity.this, messagechambreList,userName);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        // Each reload installs a new adapter; the divider decoration is added by
                        // the first load only.
                        lvListMessage.setLayoutManager(mLayoutManager);
                        lvListMessage.setAdapter(messageAdapter);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvListMessage.getContext(),
                                DividerItemDecoration.VERTICAL);
                        if (lvListMessage.getItemDecorationCount() == 0) lvListMessage.addItemDecoration(dividerItemDecoration);
                        // Sized from the fetched count, so 3 messages give setRecyclerViewHeight a
                        // count of 3.
                        OtherFunction.setRecyclerViewHeight(lvListMessage,messagechambreList.size());

                    }
                });
            }
        });
        thread.start();


    }



    /**
     * Takes the pressed View so it can be bound as a click handler from the layout; that view is
     * the button disabled during the call.
     */
    public void setBtnEnregistrer(View view)
    {

        String msgError = "";

        // The check trims, so a message of only spaces is refused, but the text saved below is the
        // untrimmed field.
        if (txtmsg.getText().toString().trim().equalsIgnoreCase("")) {
            msgError = "Veuillez ajouter un message ";
            Alerte.getAlerte(MessageActivity.this, false, msgError);
        } else {

            // The room and the author are sent as bare objects holding only the room number and
            // only the user name.
            Messagechambre message = new Messagechambre();


            Chambre chambre2 = new Chambre();
            chambre2.setNumCha(chambre.getNumCha());
            message.setIdcha(chambre2);



            message.setObs(txtmsg.getText().toString());
            AccessControl accessControl = new AccessControl();
            accessControl.setUserName(userName);
            message.setLogin(accessControl);


            // The web-service call runs on a worker thread, the button held until it answers; the
            // answer is shown on the main thread through mainHandler.
            view.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The boolean answer alone picks the success or the error alert.
                    final boolean enregistre = GouvernanteWS.addmessagechambre(message);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A screen left meanwhile shows nothing.
                            if (isDestroyed()) return;
                            view.setEnabled(true);
                            if (enregistre) {
                                Alerte.getAlerte(MessageActivity.this, true, "Enregistrement effectué avec succès");
                                txtmsg.setText("");
                                liste_message();
                                KeyboardUtil.hideSoftKeyboard(MessageActivity.this);

                            } else {
                                Alerte.getAlerte(MessageActivity.this, false, "Une erreur s'est produite veuillez réessayer");
                            }
                        }
                    });
                }
            }).start();


        }
    }



}
