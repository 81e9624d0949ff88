/*
 * Loads every floor (Etage) from GouvernanteWS into a spinner when the activity is created. Each
 * time a floor is selected, its label is shown as small text in the title and a RecyclerView is
 * filled with that floor's checklist tracking rows. The listener is attached after the adapter,
 * and a Spinner normally reports its initial selection, so the first floor's list usually loads
 * without user action.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.EtageAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.SuivieCheckListAdapter;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.Etage;
import com.ixsalin.clinisys.gouvernante.model.GVEtatSuiviCheckListe;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import java.util.ArrayList;

public class ListSuiviCheckListActivity extends AppCompatActivity {
    Spinner serviceSpinner;
    EtageAdapter etageAdapter;
    ArrayList<Etage> etageList=new ArrayList<>();
    TextView txtTitleService;
    RecyclerView rvCheckList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_suivi_check_list);
        serviceSpinner = findViewById(R.id.serviceSpinner);
        txtTitleService = findViewById(R.id.txtTitleService);
        rvCheckList=findViewById(R.id.rvCheckList);
        getListEtage();
        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Takes the floor from the adapter, so the position must match the adapter's own
                // list.
                Etage etage = etageAdapter.getItem(position);
                // The label is placed inside the markup unescaped, so any HTML characters in it
                // are rendered as markup too.
                txtTitleService.setText(OtherFunction.fromHtml("<small>" + etage.getLibelle() + "</small>"));
                getListSuivicheckList(etage);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    public void getListEtage() {
        etageList = GouvernanteWS.getAllEtage();
        // The same built-in dropdown layout serves both the closed spinner view and its dropdown
        // rows.
        etageAdapter = new EtageAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, etageList);
        etageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner.setAdapter(etageAdapter);
    }
    /**
     * Queries by etage.getEtage(), not the label, and builds a new adapter and layout manager on
     * every selection.
     */
    public void getListSuivicheckList(Etage etage){
        ArrayList<GVEtatSuiviCheckListe>listSuivieCheck=GouvernanteWS.suiviCheckListe(etage.getEtage());
        SuivieCheckListAdapter checkListAdapter=new SuivieCheckListAdapter(this,listSuivieCheck);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
        rvCheckList.setLayoutManager(mLayoutManager);
        rvCheckList.setItemAnimator(new DefaultItemAnimator());
        rvCheckList.setAdapter(checkListAdapter);
    }
    /**
     * Its single View parameter matches the signature of an XML onClick handler; it opens the
     * floor spinner's dropdown programmatically.
     */
    public void getEtageDropDown(View view){
        serviceSpinner.performClick();
    }


}
