/*
 * Shows the list of found objects for a clinic, fetched from GouvernanteWS and filtered by a
 * search text and two optional date strings, with a side drawer that leads to the other screens.
 * onCreate wires the views, builds the drawer and starts the first load through BigAffiche.
 * Choosing or clearing a date, pulling to refresh and the first load all end in chargerListeObjet,
 * which fetches on a worker thread and installs a new adapter on the UI thread. Typing in the
 * search box only filters the adapter already on screen. The date text fields, their string copies
 * and the static calendar are state shared by these paths.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.ObjetChambreAdapter;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.User;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ListeObjetsTrouvesActivity extends AppCompatActivity {

    /**
     * The drawer of this instance, built in onCreate.
     */
    public Drawer result;
    /**
     * Default instances are replaced in onCreate by the "Clinique" and "User" intent extras;
     * getMenuDrawer reads both for the drawer header, and clinique is forwarded to every screen
     * the drawer opens.
     */
    Clinique clinique = new Clinique();
    public User user = new User();

    /**
     * Set by the search listener: true when the box opens, false when it closes.
     */
    public Boolean searchIsOpened = false;
    /**
     * Search text sent to the web service on each reload; typing in the search box does not change
     * it, because typing filters locally instead.
     */
    public String textRecherche = "";
    /**
     * Copies of the two date fields as shown, in dd/MM/yyyy form, or empty when a date was
     * cleared. Every date callback refreshes both from the EditTexts before reloading, so each
     * reload sends both current dates even when only one changed.
     */
    public String text_dateDebut = "";
    public String text_dateFin = "";

    ObjetChambreAdapter objetChambreAdapter;

    SwipeRefreshLayout swipeRefreshLayout;

    SearchBox search;
    private Toolbar toolbar;
    RecyclerView rvObjet;

    EditText txt_DateDebut;
    EditText txt_DateFin;
    /**
     * Written by the worker thread in chargerListeObjet and read afterwards on the UI thread to
     * build the adapter and size the list.
     */
    ArrayList<VGVObjetTrouve> vgvObjetTrouveList;

    DatePickerDialog datePickerDialog;
    /**
     * Static and shared by both pickers, so each picker opens on the last date chosen in either
     * field; onCreate resets it to now, so the first picker opens on today.
     */
    public static Calendar calendar;

    UserDAO userDAO;

    View btnDateDebut;
    View btnDateFin;
    View btnMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste_objets_trouves);
        clinique = (Clinique) getIntent().getSerializableExtra("Clinique");
        user = (User) getIntent().getSerializableExtra("User");
        rvObjet = findViewById(R.id.rvObjet);
        search = findViewById(R.id.searchboxObj);
        toolbar = findViewById(R.id.toolbar);
        btnDateDebut = findViewById(R.id.btnDateDebut);
        btnDateFin = findViewById(R.id.btnDateFin);
        txt_DateDebut = findViewById(R.id.txt_DateDebut);
        txt_DateFin = findViewById(R.id.txt_DateFin);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        calendar = Calendar.getInstance();
        btnMenu = findViewById(R.id.btnMenu);
        userDAO = new UserDAO(getBaseContext());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                //noinspection SimplifiableIfStatement
                if (id == R.id.action_search1) {
                    openSearch();
                }
                return true;
            }
        });
        btnDateDebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDateDebut();
            }
        });

        btnDateFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDateFin();
            }
        });
        txt_DateDebut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only on ACTION_UP, so one tap opens one dialog rather than one
                // per motion event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setupDateDebut();
                }
                // Returning false leaves the touch for the EditText to handle as usual.
                return false;
            }
        });
        txt_DateFin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setupDateFin();
                }
                return false;
            }
        });
        // The user must pull 300 pixels before a refresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull reloads through the same task as the first load; the spinner is
                        // stopped at the end of chargerListeObjet.
                        new BigAffiche().execute();
                    }
                });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs result, which getMenuDrawer assigns below.
                result.openDrawer();
            }
        });

        // Must run before anything can tap btnMenu, because the click handler uses the result
        // field that this call assigns.
        getMenuDrawer(savedInstanceState);

        // First load, using the field values at the moment the task finishes.
        new BigAffiche().execute();
    }

    /**
     * Opens the start-date picker seeded from the shared calendar and capped at today. Choosing a
     * date writes it to txt_DateDebut, stores it in calendar, refreshes both date strings and
     * reloads. Cancelling the dialog clears the field and reloads with no start date.
     */
    public void setupDateDebut(){
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // cal keeps the current time of day; only year, month and day are replaced, with
                // month 0-based as the picker passes it.
                cal.set(year, month, dayOfMonth);
                calendar = cal;
                txt_DateDebut.setText(getDateString(cal));
                text_dateDebut = txt_DateDebut.getText().toString();
                text_dateFin = txt_DateFin.getText().toString();
                chargerListeObjet(textRecherche, text_dateDebut, text_dateFin);
            }
        },  calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH),  calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setOkText("Enregistrer");
        datePickerDialog.setCancelText("Supprimer");
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt_DateDebut.setText("");
                text_dateDebut = txt_DateDebut.getText().toString();
                text_dateFin = txt_DateFin.getText().toString();
                chargerListeObjet(textRecherche, text_dateDebut, text_dateFin);
            }
        });
        datePickerDialog.setThemeDark(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialog.setTitle("Choisir Date Début");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Same flow as setupDateDebut but writes txt_DateFin. Since both share calendar, the end
     * picker opens on whatever date was chosen last, possibly the start date.
     */
    public void setupDateFin(){
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, dayOfMonth);
                calendar = cal;
                txt_DateFin.setText(getDateString(cal));
                text_dateDebut = txt_DateDebut.getText().toString();
                text_dateFin = txt_DateFin.getText().toString();
                chargerListeObjet(textRecherche, text_dateDebut, text_dateFin);
            }
        },  calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH),  calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setOkText("Enregistrer");
        datePickerDialog.setCancelText("Supprimer");
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt_DateFin.setText("");
                text_dateDebut = txt_DateDebut.getText().toString();
                text_dateFin = txt_DateFin.getText().toString();
                chargerListeObjet(textRecherche, text_dateDebut, text_dateFin);
            }
        });
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#2770B0"));
        datePickerDialog.setTitle("Choisir Date Fin");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Formats day/month/year with two-digit day and month. Calendar.MONTH is 0-based, hence the
     * +1: day 7 with MONTH 0 gives "07/01/" followed by the year. "00" only sets a minimum width,
     * so a four-digit year prints whole. On any exception the error is logged and the empty string
     * is returned.
     */
    public static String getDateString(Calendar date){
        String dateString = "";
        try{
            NumberFormat formatter = new DecimalFormat("00");
            dateString =  formatter.format(date.get(Calendar.DAY_OF_MONTH)) + "/" + formatter.format(date.get(Calendar.MONTH) + 1) + "/" + formatter.format(date.get(Calendar.YEAR));
        }
        catch(Exception e){
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
        return dateString;
    }

    /**
     * doInBackground returns at once; onPostExecute then runs on the UI thread and calls
     * chargerListeObjet with the field values read at that moment, not when the task was created.
     */
    public class BigAffiche extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void result) {
            chargerListeObjet(textRecherche, text_dateDebut, text_dateFin);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_object, menu);
        return true;
    }

    /**
     * Builds the account header and the drawer and assigns result. It must run after user and
     * clinique are set from the intent, since the profile reads both.
     */
    public void getMenuDrawer(Bundle savedInstanceState){
        // The user name goes in the profile name and the clinic name in the email slot.
        final IProfile profile = new ProfileDrawerItem().withName(user.getUserName()).withIcon(getResources().getDrawable(R.drawable.circled_user_100_white)).withEmail(clinique.getNomCli());

        // Create the AccountHeader
        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header)
                .withTextColor(Color.parseColor("#FFFFFF"))
                .addProfiles(
                        profile
                )
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean currentProfile) {
                        return false;
                    }
                })
                .build();


        // withSavedInstance lets the drawer restore its state when the activity is recreated.
        result = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(headerResult)
                .withFullscreen(true)

                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Identifiers match the items added below. Identifier 2 is this screen, so
                        // it does nothing. Each other choice starts its target with only the
                        // Clinique extra and finishes this activity so it leaves the back stack.
                        switch ((int) drawerItem.getIdentifier()){
                            case 1:
                                Intent chambre = new Intent(ListeObjetsTrouvesActivity.this, ListChambreActivity.class);
                                chambre.putExtra("Clinique", clinique);
                                startActivity(chambre);
                                finish();
                                break;
                            case 2:

                                break;
                            case 3:
                                Intent indisponibilite = new Intent(ListeObjetsTrouvesActivity.this, ListIndisponibiliteActivity.class);
                                indisponibilite.putExtra("Clinique", clinique);
                                startActivity(indisponibilite);
                                finish();
                                break;
                            case 4:
                                Intent suiviCheckList = new Intent(ListeObjetsTrouvesActivity.this, ListSuiviCheckListActivity.class);
                                suiviCheckList.putExtra("Clinique", clinique);
                                startActivity(suiviCheckList);
                                finish();
                                break;
                            case 5:
                                // Removes the stored user for this clinic's code before returning
                                // to the login screen.
                                userDAO.deleteUserByCodeCli(clinique.getCodCli());
                                Intent connexion = new Intent(ListeObjetsTrouvesActivity.this, LoginActivity.class);
                                connexion.putExtra("Clinique", clinique);
                                startActivity(connexion);
                                finish();
                                break;
                        }
                        // Returning false leaves the click to the drawer library's default
                        // handling.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();

        // The order of addItem calls sets the display order; each identifier must stay in step
        // with its case in the switch above.
        result.addItem(
                new PrimaryDrawerItem().withName("Chambres").withIcon(FontAwesome.Icon.faw_bed).withIdentifier(1)
        );
        result.addItem(
                new PrimaryDrawerItem().withName("Objets trouvés").withIcon(FontAwesome.Icon.faw_suitcase).withIdentifier(2)
        );
        result.addItem(
                new PrimaryDrawerItem().withName("Liste d'indisponibilité").withIcon(FontAwesome.Icon.faw_list_ul).withIdentifier(3)
        );
        result.addItem(
                new PrimaryDrawerItem().withName("Liste suivi check liste").withIcon(FontAwesome.Icon.faw_list_ul).withIdentifier(4)
        );
        result.addItem(
                new PrimaryDrawerItem().withName("Déconnexion").withIcon(FontAwesome.Icon.faw_sign_out_alt).withIdentifier(5)
        );
    }

    /**
     * Reveals the search box from the toolbar search action and installs fresh listeners on every
     * call, replacing those set by an earlier opening.
     */
    public void openSearch() {
        search.revealFromMenuItem(R.id.action_search1, this);
        search.setMenuListener(new SearchBox.MenuListener() {

            @Override
            public void onMenuClick() {

            }

        });
        search.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
                searchIsOpened = true;

                // ArgbEvaluator blends each colour channel separately, so the toolbar fades from
                // colorPrimary to white over 500 ms. Plain int interpolation would pass through
                // unrelated colours instead.
                ArgbEvaluator evaluator = new ArgbEvaluator();

                final ValueAnimator animator = new ValueAnimator();
                animator.setIntValues(getResources().getColor(R.color.colorPrimary), Color.parseColor("#FFFFFF"));
                animator.setEvaluator(evaluator);
                animator.setDuration(500);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        toolbar.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });

                animator.start();
            }

            @Override
            public void onSearchClosed() {
                // Closing restores the toolbar colour at once, without animation, then hides the
                // box.
                searchIsOpened = false;
                // Use this to un-tint the screen
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                closeSearch();
            }

            // Each change lowercases the term with the device locale and filters the current list
            // locally, with no request to the service.
            @Override
            public void onSearchTermChanged(String term) {
                // React to the search term changing
                rechercheString(term.toLowerCase(Locale.getDefault()));
            }

            @Override
            public void onSearch(String searchTerm) {

            }

            @Override
            public void onResultClick(SearchResult result) {

            }

            @Override
            public void onSearchCleared() {

            }

        });
    }

    protected void closeSearch() {
        search.hideCircularly(this);
        // The toolbar title is cleared only when the box closes with no text in it.
        if(search.getSearchText().isEmpty()){
            toolbar.setTitle("");
        }
    }

    public void rechercheString(String term) {
        // Filters the adapter that currently holds the list, without a new request to the web
        // service. The next call to chargerListeObjet replaces the adapter, so the on-screen
        // filter ends there. textRecherche is what goes to the service, and it is not changed
        // here. Before the first load has answered there is no list to filter.
        if (objetChambreAdapter == null) return;
        // Filtering runs asynchronously; the listener ignores the resulting count.
        objetChambreAdapter.getFilter().filter(term, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
            }
        });
    }

    /**
     * Rebuilds the whole list from the web service using the current search text and the two date
     * strings, then makes a new adapter and swaps it into the RecyclerView. The web service is
     * called on a worker thread, and the views are set on the UI thread once it answers. Ends by
     * clearing the swipe spinner, so every refresh path stops the indicator here.
     */
    private void chargerListeObjet(final String textRecherche, final String dateDebut, final String dateFin){
        // Each call starts its own thread, so overlapping reloads can answer in any order, and the
        // adapter from the last one to reach the UI thread stays on screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                vgvObjetTrouveList = GouvernanteWS.getObjetsTrouveFiltrer(textRecherche, dateDebut, dateFin);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh adapter is built on every reload, which drops any local filter
                        // typed in the search box.
                        objetChambreAdapter = new ObjetChambreAdapter(ListeObjetsTrouvesActivity.this, vgvObjetTrouveList, true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        rvObjet.setLayoutManager(linearLayoutManager);
                        rvObjet.setAdapter(objetChambreAdapter);
                        // The decoration is built on every reload but added only when the list has
                        // none yet.
                        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(rvObjet.getContext(), LinearLayoutManager.VERTICAL);
                        // One divider for the list: only the first load adds it.
                        if (rvObjet.getItemDecorationCount() == 0) rvObjet.addItemDecoration(mDividerItemDecoration);
                        // Called with the new row count after the adapter is installed, so it sees
                        // the list that is now shown.
                        OtherFunction.setRecyclerViewHeight(rvObjet, vgvObjetTrouveList.size());
                        // Stops the refresh spinner after every reload, whether a pull, a date
                        // change or the first load started it.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }).start();
    }
}
