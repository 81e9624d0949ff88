/*
 * Shows one saved check list, read only. Its header comes entirely from the intent extras, and its
 * lines come from a single web-service call keyed on the check-list number. The mode extra picks a
 * floor title or a room title, and it must be present because equalsIgnoreCase is called on it.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.DetailsCheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.helper.DateFunction;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

/**
 * One saved check list, read only: its room (mode "0") or floor (mode "1"), date, controller,
 * observation and lines. Started by HistoryCheckListeAdapter with the extras numContol,
 * userControl, dateControle, numCha, observation, nomService and mode.
 */
public class DetailsCheckListeActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txt_titre, txt_date, txt_control, txt_Observation;
    RecyclerView rvDetails;
    DetailsCheckListeAdapter detailsCheckListeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_check_liste);

        // numContol serves twice: it goes in the toolbar title and it is the key used to fetch the
        // lines.
        String numContol = getIntent().getStringExtra("numContol");
        String userControl = getIntent().getStringExtra("userControl");
        String dateControle = getIntent().getStringExtra("dateControle");
        String numCha = getIntent().getStringExtra("numCha");
        String observation = getIntent().getStringExtra("observation");
        String nomService = getIntent().getStringExtra("nomService");
        String mode = getIntent().getStringExtra("mode");

        toolbar = findViewById(R.id.toolbar);
        txt_titre = findViewById(R.id.txt_titre);
        txt_date = findViewById(R.id.txt_date);
        txt_control = findViewById(R.id.txt_control);
        txt_Observation = findViewById(R.id.txt_Observation);
        rvDetails = findViewById(R.id.rvDetails);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check liste N° " + numContol);

        // Must run before the getDetailsCheckListe call below, which runs on the main thread.
        OtherFunction.strictMode();

        if (mode.equalsIgnoreCase("1")) {
            txt_titre.setText(OtherFunction.fromHtml("Service : <b>" + nomService + "</b>"));
        } else {
            txt_titre.setText(OtherFunction.fromHtml("Chambre : <b>" + numCha + "</b>"));
        }
        // A value in yyyy-MM-ddTHH:mm:ss form shows as dd/MM/yyyy à HH:mm. A null, empty or
        // unreadable value leaves both parts blank, so only " à " is shown.
        txt_date.setText(DateFunction.getDate(dateControle) + " à " + DateFunction.getHeure(dateControle));
        txt_control.setText(OtherFunction.fromHtml("Contrôlé par : <b>" + userControl + "</b>"));
        txt_Observation.setText(OtherFunction.fromHtml("Observation : <b>" + observation + "</b>"));

        // The lines are fetched once, when the activity is created.
        detailsCheckListeAdapter = new DetailsCheckListeAdapter(DetailsCheckListeActivity.this,
                GouvernanteWS.getDetailsCheckListe(numContol));
        rvDetails.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvDetails.setAdapter(detailsCheckListeAdapter);
    }
}
