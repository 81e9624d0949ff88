/*
 * Lets the user pick a start and end date and shows room unavailability records from GouvernanteWS
 * in one RecyclerView. The records appear either as a detailed list or as a cumulative list,
 * depending on which segment of the SegmentedButtonGroup is chosen. The chosen segment is kept in
 * indexTypeSelected, which getListIndisponibliteChambre reads after each date choice to decide
 * which fetch to run. Each fetch replaces the shared list, builds a fresh adapter and layout
 * manager, and collapses one header row while expanding the other. Both date fields hold the
 * dd/MM/yyyy text built by getDateString, and that text is passed unchanged to the web service
 * calls.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.IndispoCumulAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.IndispoDetailAdapter;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.SegmentedButtonGroup;
import com.ixsalin.clinisys.gouvernante.model.IndisponibiliteChambre;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ListIndisponibiliteActivity extends AppCompatActivity {

    RecyclerView rvIndisp;
    IndispoDetailAdapter indispoDetailAdapter;
    IndispoCumulAdapter indispoCumulAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Replaced by each fetch rather than updated in place; no adapter is attached until a fetch
     * runs, so this initial empty list is never bound to the RecyclerView.
     */
    ArrayList<IndisponibiliteChambre> indisponibiliteChambreList = new ArrayList<>();
    EditText txt_Date,txt_DateF;
    View btnDateDD,btnDateF;
    /**
     * calendarDD and calendarDF keep the last picked start and end dates and seed each new
     * dialog's initial day; calendar stays at the moment the activity was created and supplies the
     * default end date.
     */
    Calendar calendarDD,calendarDF,calendar;
    DatePickerDialog datePickerDialogDD,datePickerDialogDF;
    LinearLayout LHeaderCumul,LHeaderDetail;
    TextView txtTitle;
    SegmentedButtonGroup segmentedButtonGroup;
    /**
     * 0 selects the detailed list and 1 the cumulative one; any other value makes every switch on
     * it do nothing.
     */
    int indexTypeSelected=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_indisponibilite);
        rvIndisp=findViewById(R.id.rvIndisp);
        txt_Date =findViewById(R.id.txt_Date) ;
        txtTitle=findViewById(R.id.txtTitle);
        btnDateDD=findViewById(R.id.btnDate);
        btnDateF=findViewById(R.id.btnDateF);
        txt_DateF =findViewById(R.id.txt_DateF);
        LHeaderDetail=findViewById(R.id.LHeaderDetail);
        LHeaderCumul=findViewById(R.id.LHeaderCumul);
        segmentedButtonGroup=findViewById(R.id.segmentedButtonGroup);
        calendarDD = Calendar.getInstance();
        calendarDF = Calendar.getInstance();
        calendar  =Calendar.getInstance();
        // Starts with the detailed header expanded, matching the default indexTypeSelected of 0.
        hideLinearLayout(LHeaderCumul);
        showLinearLayout(LHeaderDetail);

        btnDateDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDateDebut();
            }
        });
        btnDateF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDateFin();
            }
        });
        segmentedButtonGroup.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
            @Override
            public void onClickedButtonPosition(int position) {
                switch (position) {
                    case 0:
                        hideLinearLayout(LHeaderCumul);
                        showLinearLayout(LHeaderDetail);
                        indexTypeSelected=position;
                        break;
                    case 1:
                        hideLinearLayout(LHeaderDetail);
                        showLinearLayout(LHeaderCumul);
                        indexTypeSelected=position;
                        break;
                }
                // Reloads only when a start date is present; the end field is not checked, so its
                // text is sent even if the user cleared it.
                if(txt_Date.getText().toString().length()>0) {
                    switch (indexTypeSelected) {
                        case 0:
                            getIndisponibliteChambreDetaillee();
                            break;
                        case 1:
                            getIndisponibliteChambreCumule();
                            break;
                    }
                }

            }
        });

        // Returning false lets the EditText still handle the touch itself; opening the picker only
        // on ACTION_UP means one tap opens one dialog instead of one per down or move event.
        txt_Date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setupDateDebut();
                }
                return false;
            }
        });

        txt_DateF.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setupDateFin();
                }
                return false;
            }
        });
    }
    /**
     * Builds a new dialog on every call, seeded from calendarDD so it reopens on the last chosen
     * start date.
     */
    public void setupDateDebut(){


        datePickerDialogDD= DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendarDD.set(year, monthOfYear, dayOfMonth);
                txt_Date.setText(getDateString(calendarDD));
                // With no end date yet, the end defaults to the activity's creation day, so both
                // service parameters are filled before the fetch below.
                if(txt_DateF.getText().length()==0){
                    txt_DateF.setText(getDateString(calendar));
                }
                getListIndisponibliteChambre();

            }
        }, calendarDD.get(Calendar.YEAR),  calendarDD.get(Calendar.MONTH),  calendarDD.get(Calendar.DAY_OF_MONTH));
        datePickerDialogDD.setOkText("Enregistrer");
        datePickerDialogDD.setCancelText("Supprimer");
        // Caps the picker at the current day, so a future start date cannot be chosen.
        datePickerDialogDD.setMaxDate(Calendar.getInstance());
        // Cancelling clears only the text: calendarDD keeps its previous value, so the next dialog
        // still opens on it, and the list is not reloaded.
        datePickerDialogDD.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt_Date.setText("");
            }
        });
        datePickerDialogDD.setThemeDark(false);
        datePickerDialogDD.showYearPickerFirst(false);
        datePickerDialogDD.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialogDD.setTitle("Choisir Date");
        datePickerDialogDD.show(getFragmentManager(), "DatePickerDialog");
    }
    /**
     * Mirrors setupDateDebut for the end date, but does not fill a missing start date, so the
     * fetch below can run with an empty start field.
     */
    public void setupDateFin(){


        datePickerDialogDF= DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendarDF.set(year, monthOfYear, dayOfMonth);
                txt_DateF.setText(getDateString(calendarDF));
                getListIndisponibliteChambre();

            }
        }, calendarDF.get(Calendar.YEAR),  calendarDF.get(Calendar.MONTH),  calendarDF.get(Calendar.DAY_OF_MONTH));
        datePickerDialogDF.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt_DateF.setText("");
            }
        });
        datePickerDialogDF.setOkText("Enregistrer");
        datePickerDialogDF.setCancelText("Supprimer");
        datePickerDialogDF.setMaxDate(Calendar.getInstance());
        datePickerDialogDF.setThemeDark(false);
        datePickerDialogDF.showYearPickerFirst(false);
        datePickerDialogDF.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialogDF.setTitle("Choisir Date");
        datePickerDialogDF.show(getFragmentManager(), "DatePickerDialog");
    }
    /**
     * Zero-pads each part with the "00" pattern and adds 1 because Calendar.MONTH counts from 0;
     * for example, day 5 with MONTH 2 gives "05/03/" followed by the four-digit year. On any
     * exception the error is logged and an empty string is returned.
     */
    public static String getDateString(Calendar cal) {
        String timeString = "";
        try {
            DecimalFormat dt = new DecimalFormat("00");

            timeString = dt.format(cal.get(Calendar.DAY_OF_MONTH)) + "/" + dt.format(cal.get(Calendar.MONTH)+1) + "/" + dt.format(cal.get(Calendar.YEAR));
        } catch (Exception ex) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
        }
        return timeString;
    }
    /**
     * Shows or hides a header by setting its height rather than its visibility: WRAP_CONTENT
     * expands it and 0 collapses it. The cast requires the header's parent to be a LinearLayout.
     */
    void showLinearLayout(LinearLayout linear){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linear.getLayoutParams();
        layoutParams.height =LinearLayout.LayoutParams.WRAP_CONTENT;
        linear.setLayoutParams(layoutParams);
    }
    void hideLinearLayout(LinearLayout linear){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linear.getLayoutParams();
        layoutParams.height =0;
        linear.setLayoutParams(layoutParams);
    }
    /**
     * Uses the returned list directly, then rebinds the RecyclerView and resets the headers and
     * title itself, so the screen matches the detailed mode whichever path called it.
     */
    void getIndisponibliteChambreDetaillee(){
        indisponibiliteChambreList=GouvernanteWS.getIndisponibliteChambreDetaillee(txt_Date.getText().toString(),txt_DateF.getText().toString());
        indispoDetailAdapter=new IndispoDetailAdapter(this,indisponibiliteChambreList);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvIndisp.setLayoutManager(mLayoutManager);
        rvIndisp.setItemAnimator(new DefaultItemAnimator());
        rvIndisp.setAdapter(indispoDetailAdapter);
        hideLinearLayout(LHeaderCumul);
        showLinearLayout(LHeaderDetail);
        txtTitle.setText("Liste d'indisponibilité Chambre detaillé");

    }
    /**
     * Cumulative counterpart of getIndisponibliteChambreDetaillee: same date parameters, a
     * different service call and adapter, and the opposite header expanded.
     */
    void getIndisponibliteChambreCumule(){
        indisponibiliteChambreList=GouvernanteWS.getIndisponibliteChambreCumule(txt_Date.getText().toString(),txt_DateF.getText().toString());
        indispoCumulAdapter=new IndispoCumulAdapter(this,indisponibiliteChambreList);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvIndisp.setLayoutManager(mLayoutManager);
        rvIndisp.setItemAnimator(new DefaultItemAnimator());
        rvIndisp.setAdapter(indispoCumulAdapter);
        hideLinearLayout(LHeaderDetail);
        showLinearLayout(LHeaderCumul);
        txtTitle.setText("Liste d'indisponibilité Chambre cumulé");

    }
    /**
     * Shared entry point for both date listeners; it runs the fetch that matches the segment
     * currently selected.
     */
    void getListIndisponibliteChambre(){
        switch (indexTypeSelected) {
            case 0:
                getIndisponibliteChambreDetaillee();
                break;
            case 1:
                getIndisponibliteChambreCumule();
                break;
        }
    }
}
