/*
 * Drives a screen that lists chambres fetched from GouvernanteWS and filters them by the selected
 * etage, a search text, an etatCha code, an etatProperte code and an infection flag, all held in
 * fields. Those fields are shared state: the segmented buttons, the etage spinner, the filter
 * popup and the three badge icons each write them and then reload, either through BigAffiche or by
 * calling getListChambre directly, which rebuilds the adapter and layout manager. onCreate needs a
 * set order: it loads the active user and its clinique from local DAOs, points the web service at
 * the clinique's local URL, and builds the drawer. It then loads access flags, chambre states and
 * etages before it wires the listeners. After each BigAffiche reload, AllNbrNotification refreshes
 * the badge counters. getMessageAlerte opens a dialog whose messages AllMessage splits into
 * Réalisé (code 1) and Non Réalisé.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.adapter.ChambreAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.EtageAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.MessageNotifAdapter;
import com.ixsalin.clinisys.gouvernante.dao.CliniqueDAO;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.helper.MessageLog;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.AccessFormUser;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.Etage;
import com.ixsalin.clinisys.gouvernante.model.EtatCha;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.model.User;
import com.ixsalin.clinisys.gouvernante.param.Module;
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
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ListChambreActivity extends AppCompatActivity {

    /**
     * Navigation drawer built in getMenuDrawer; btnMenu opens it and onResume reselects its first
     * item.
     */
    public Drawer result;
    /**
     * Static, so the list that getListEtatChambre loads from findalletatchambre is shared by every
     * instance of this activity and can be read without one.
     */
    public static ArrayList<EtatCha> etatChaList = new ArrayList<>();
    /**
     * Replaced on every getListChambre call; the scroll listener and rechercheString act on
     * whichever instance is current at that moment.
     */
    ChambreAdapter chambreAdapter;
    UserDAO userDAO;
    /**
     * The user and clinique start as empty instances, and onCreate replaces both from the local
     * DAOs before any web-service call.
     */
    public User user = new User();
    public Clinique clinique = new Clinique();
    CliniqueDAO cliniqueDAO;
    View btnFilter;
    View btnMenu;
    RecyclerView rvChambre;
    ImageView iconChamLibr;
    ImageView iconChamOccSal;
    TextView txtTitleService;
    Spinner serviceSpinner;
    TextView txtTitleFilter;
    TextView txtNbrMessage;
    SegmentedGroup segmentedButtonGroup;
    RadioButton buttonTous;
    RadioButton buttonSale;
    RadioButton buttonPropre;
    /**
     * Built in onCreate but attached only in onResume and detached in onPause, so each resume
     * cycle adds it once.
     */
    RecyclerTouchListener onTouchListener;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Scroll bookkeeping, written only by the scroll listener on downward scrolls.
     */
    int visibleItemCount;
    int pastVisiblesItems;
    int totalItemCount;

    /**
     * Index 0 is always the "Tous les étages" placeholder with an empty code, added by
     * getListEtage; getCheckList removes index 0 on that basis.
     */
    ArrayList<Etage> etageList = new ArrayList<>();
    /**
     * The empty etage code means no specific etage; getCheckList checks for that empty code to
     * decide whether to ask which service to use.
     */
    public Etage etageSelected = new Etage("", "Tous les étages");

    /**
     * Result of the last getListChambresFilter call; ChambreAdapter is built on this list.
     */
    ArrayList<GVListeChambres> chambres = new ArrayList<>();
    EtageAdapter etageAdapter;

    /**
     * Passed as numCha to every web-service reload; the search box filters through the adapter
     * instead and does not change it.
     */
    public String textRecherche = "";
    /**
     * Codes set by setEtatChamber: "" all, "3" libre, "2" occupee, "1" reservee, "4" reparation,
     * "5" prete.
     */
    public String etatCha = "";
    /**
     * The segmented group sets "" for buttonTous, "2" for buttonSale and "1" for buttonPropre.
     */
    public String etatProperte = "";

    /**
     * Set to true only by the iconBmr badge; every branch of the segmented listener sets it back
     * to false.
     */
    public Boolean infection = false;
    public Boolean searchIsOpened = false;

    /**
     * Starts true and is cleared the first time a downward scroll reaches the last item; no shown
     * code sets it back, so that end-of-list refresh happens once per activity instance.
     */
    boolean loading = true;
    private Toolbar toolbar;
    SearchBox search;

    /**
     * Access flags start false, and only setupAccess changes them, only ever to true.
     */
    public Boolean AJOUT_MESSAGE = false;
    public Boolean AJOUT_OBJET_TROUVE = false;
    public Boolean MODIF_ETAT_CHAMBRE = false;
    public Boolean CONSULT_HIST_CHECK_LIST = false;
    public Boolean AJOUT_CHECK_LISTE = false;
    public Boolean AJOUT_DEC_PANNE = false;

    TextView txtNbrChamOccSal;
    TextView txtNbrChamLib;
    TextView txtNbrChamBmr;
    TextView iconBmr;

    /**
     * Badge counters written in AllNbrNotification.doInBackground on a worker thread and read in
     * its onPostExecute.
     */
    int nbrMessage = 0;
    int nbrChamOccSal = 0;
    int nbrChamLib = 0;
    int nbrChamBmr = 0;

    /**
     * Totals written by AllMessage.doInBackground and shown as tab titles in its onPostExecute.
     */
    int nbrRealise = 0;
    int nbrNonRealise = 0;

    /**
     * Makes the first onResume skip reloading; later resumes, such as coming back from another
     * screen, reload through BigAffiche.
     */
    Boolean isFirt = true;

    LinearLayoutManager mLayoutManager;

    /**
     * Starts at 0, which is no button id, so the first checked button always passes the segmented
     * listener's test.
     */
    int lastPosSegmented = 0;
    /**
     * Id of the badge icon tapped last. A second tap on the same icon is ignored until a 5000 ms
     * timer resets this to 0, while tapping a different icon works at once.
     */
    int idLastNotifButton = 0;

    /**
     * Filled by setupAccess; it stays null if both web-service lookups fail.
     */
    ArrayList<AccessFormUser> accessFormUserList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById below can find its views.
        setContentView(R.layout.activity_list_chambre);

        btnMenu = findViewById(R.id.btnMenu);
        search = findViewById(R.id.searchbox);
        btnFilter = findViewById(R.id.btnFilter);
        txtTitleFilter = findViewById(R.id.txtTitleFilter);
        txtNbrMessage = findViewById(R.id.nbrMessage);
        txtNbrChamOccSal = findViewById(R.id.nbrChamOccSal);
        txtNbrChamLib = findViewById(R.id.nbrChamLib);
        txtNbrChamBmr = findViewById(R.id.nbrChamBmr);
        iconBmr = findViewById(R.id.iconBmr);
        toolbar = findViewById(R.id.toolbar);
        serviceSpinner = findViewById(R.id.serviceSpinner);
        txtTitleService = findViewById(R.id.txtTitleService);
        iconChamOccSal = findViewById(R.id.iconChamOccSal);
        iconChamLibr = findViewById(R.id.iconChamLibr);
        rvChambre = findViewById(R.id.rvChambre);
        segmentedButtonGroup = findViewById(R.id.segmentedButtonGroup);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        buttonTous = findViewById(R.id.buttonTous);
        buttonSale = findViewById(R.id.buttonSale);
        buttonPropre = findViewById(R.id.buttonPropre);

        OtherFunction.strictMode();

        // The badges stay hidden until AllNbrNotification reports nonzero counts.
        txtNbrMessage.setVisibility(View.INVISIBLE);
        txtNbrChamOccSal.setVisibility(View.INVISIBLE);
        txtNbrChamLib.setVisibility(View.INVISIBLE);
        txtNbrChamBmr.setVisibility(View.INVISIBLE);

        cliniqueDAO = new CliniqueDAO(getBaseContext());
        userDAO = new UserDAO(getBaseContext());


        // The clinique is looked up by the active user's code, so the user must load first.
        user = userDAO.getUserActive();
        clinique = cliniqueDAO.getCliniqueByCodeCli(user.getCodeCli());

        // Called with the clinique's local URL before the web-service calls that follow;
        // getListEtatChambre, getListEtage and setupAccess repeat the same call themselves.
        GouvernanteWS.Connection(clinique.getUrlLocalCli());
        // Builds the drawer, which also installs the toolbar as the action bar, so
        // getSupportActionBar is non-null on the next line.
        getMenuDrawer(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Access flags, chambre states and etages are loaded here one after another, on the UI
        // thread, before the list listeners are wired.
        setupAccess();

        getListEtatChambre();

        getListEtage();

        // Only configured here; onResume attaches it to rvChambre.
        onTouchListener = new RecyclerTouchListener(this, rvChambre);

        // iconMeun is handled apart from row clicks: tapping it opens that row's swipe options and
        // it fades while the row is swiped.
        onTouchListener
                .setIndependentViews(R.id.iconMeun)
                .setViewsToFade(R.id.iconMeun)
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        // Convert the adapter position into an index among the visible rows
                        int firstShown = mLayoutManager.findFirstVisibleItemPosition();
                        int lastShown = mLayoutManager.findLastVisibleItemPosition();
                        int i = 0;
                        int position_refresh = 0;
                        // Counts through the visible range to find the tapped row's offset.
                        // Example: first visible 10, last visible 15, tapped position 12 gives
                        // position_refresh 2. A position outside the range leaves it at 0.
                        for (int shown = firstShown; shown <= lastShown; shown++) {
                            if (shown == position)
                                position_refresh = i;
                            i++;
                        }
                        onTouchListener.openSwipeOptions(position_refresh);
                    }
                })
                .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                    }
                })
                .setSwipeOptionViews(R.id.btnModifier, R.id.btnMessage, R.id.btnObjets)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                    }

                });

        rvChambre.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    // childCount is the number of rows laid out now and itemCount is the adapter's
                    // total.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: 8 rows shown, first visible at 42 and 50 in total gives 8 + 42
                        // = 50 >= 50, so the list is redrawn once and loading turns false.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            chambreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // The user has to pull 300 pixels before a refresh starts; getListChambre stops the
        // spinner when it finishes.
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new BigAffiche().execute();
            }
        });

        segmentedButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Runs when a different button is checked, or when infection is on, so checking a
                // segment after the BMR badge still clears infection and reloads.
                if (checkedId != lastPosSegmented || infection) {
                    if (checkedId == R.id.buttonTous) {
                        etatProperte = "";
                        infection = false;
                    } else if (checkedId == R.id.buttonSale) {
                        etatProperte = "2";
                        infection = false;
                    } else if (checkedId == R.id.buttonPropre) {
                        etatProperte = "1";
                        infection = false;
                    }

                    // etatCha is left as it is, so the segment combines with any etat chosen
                    // before; the id is recorded only after the reload has been queued.
                    new BigAffiche().execute();
                    lastPosSegmented = checkedId;
                }
            }
        });

        txtTitleService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text acts as the visible face of the spinner, and tapping it opens the
                // spinner's dropdown.
                serviceSpinner.performClick();
            }
        });

        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With two or fewer entries (the placeholder and at most one etage) every
                // selection is ignored, including the spinner's initial one.
                if(etageList.size() > 2) {
                    etageSelected = etageAdapter.getItem(position);

                    new BigAffiche().execute();

                    // The label is wrapped in <small> and turned into styled text; closeSearch
                    // sets the same label again.
                    txtTitleService.setText(OtherFunction.fromHtml("<small>" + etageSelected.getLibelle() + "</small>"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // setSupportActionBar runs again here after getMenuDrawer; the click listener is set after
        // it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only action_search is handled, but returning true marks every item click as
                // consumed.
                if (item.getItemId() == R.id.action_search) {
                    openSearch();
                }

                return true;
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.openDrawer();
            }
        });

        iconChamOccSal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce for the badge icon: the block runs only if this icon was not the last
                // one tapped within 5 seconds.
                if (idLastNotifButton != v.getId()){
                    vibrate();
                    // Checked before the filter is set: the segmented listener it may fire resets
                    // etatProperte and infection, which the lines below set again before its
                    // reload runs.
                    buttonSale.setChecked(true);
                    // etatCha "2" with etatProperte "2" is the same filter AllNbrNotification
                    // counts for nbrChamOccSal, so the list matches the number on this badge.
                    etatCha = "2";
                    etatProperte = "2";
                    infection = false;

                    // Loads directly instead of through BigAffiche, so the badge counters are not
                    // refetched for this click.
                    getListChambre(etageSelected.getEtage(), textRecherche, etatCha, etatProperte, infection);
                    // The filter title shows the label for the etat code that was just applied.
                    txtTitleFilter.setText(OtherFunction.getLibFromCodeEtat(etatCha));

                    idLastNotifButton = v.getId();
                    // A new Timer runs each accepted tap. Its task runs on the Timer's own thread,
                    // so the reset is posted back to the UI thread to change idLastNotifButton
                    // there.
                    new java.util.Timer().schedule(
                            new java.util.TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            idLastNotifButton = 0;
                                        }
                                    });
                                }
                            },
                            5000
                    );
                }
            }
        });

        iconChamLibr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idLastNotifButton != v.getId()){
                    vibrate();
                    buttonTous.setChecked(true);
                    // "3" with an empty etatProperte is the filter counted for nbrChamLib.
                    etatCha = "3";
                    etatProperte = "";
                    infection = false;

                    getListChambre(etageSelected.getEtage(), textRecherche, etatCha, etatProperte, infection);
                    txtTitleFilter.setText(OtherFunction.getLibFromCodeEtat(etatCha));

                    idLastNotifButton = v.getId();
                    new java.util.Timer().schedule(
                            new java.util.TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            idLastNotifButton = 0;
                                        }
                                    });
                                }
                            },
                            5000
                    );
                }
            }
        });

        iconBmr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idLastNotifButton != v.getId()) {
                    vibrate();
                    buttonTous.setChecked(true);
                    // Empty codes with infection true are the filter counted for nbrChamBmr; the
                    // segmented listener that buttonTous may fire runs before these lines set
                    // infection back to true.
                    etatCha = "";
                    etatProperte = "";
                    infection = true;

                    getListChambre(etageSelected.getEtage(), textRecherche, etatCha, etatProperte, infection);
                    txtTitleFilter.setText(OtherFunction.getLibFromCodeEtat(etatCha));

                    idLastNotifButton = v.getId();
                    new java.util.Timer().schedule(
                            new java.util.TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            idLastNotifButton = 0;
                                        }
                                    });
                                }
                            },
                            5000
                    );
                }
            }
        });

        txtTitleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the etat popup anchored on the title; a choice there updates both etatCha
                // and this title.
                getMenuFilter(v);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first resume is skipped because isFirt is still true; any later resume reloads
            // the list and the counters.
            if (!isFirt) {
                new BigAffiche().execute();
            }
            // Paired with the removal in onPause, so the listener is attached only while the
            // activity is in the foreground.
            rvChambre.addOnItemTouchListener(onTouchListener);
            result.setSelectionAtPosition(0);
        } catch (Exception e) {
            // If this block throws, the exception is printed and isFirt is still cleared below.
            e.printStackTrace();
        }
        isFirt = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        rvChambre.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_search item that the toolbar listener and openSearch refer
        // to.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    /**
     * Maps a filter_menu item id to its etat code and then reloads. An id not in the switch leaves
     * etatCha as it was but still reloads. Example: R.id.reparation sets "4".
     */
    public void setEtatChamber(int id) {
        switch (id) {
            case R.id.tous:
                etatCha = "";
                break;
            case R.id.libre:
                etatCha = "3";
                break;
            case R.id.occupee:
                etatCha = "2";
                break;
            case R.id.reservee:
                etatCha = "1";
                break;
            case R.id.reparation:
                etatCha = "4";
                break;
            case R.id.prete:
                etatCha = "5";
                break;
        }

        new BigAffiche().execute();
    }

    /**
     * Fetches the filtered chambres synchronously on the calling thread, then builds a new adapter
     * and a new LinearLayoutManager each time, so the list starts again at its top. It also
     * replaces mLayoutManager, which the scroll and touch listeners read. It prints the fetch time
     * and the adapter setup time in milliseconds.
     */
    public void getListChambre(String codEtg, String numCha, String EtatCha, String EtatProp, boolean infection) {
        long start = System.nanoTime();
        chambres = GouvernanteWS.getListChambresFilter(codEtg, numCha, EtatCha, EtatProp, infection);

        long nanos = System.nanoTime() - start;
        System.out.println("getListChambre WS time in milliseconds: " + (nanos / 1000000));

        start = System.nanoTime();

        // The activity is passed twice, once as a context and once as the activity itself.
        chambreAdapter = new ChambreAdapter(chambres, this, this);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvChambre.setLayoutManager(mLayoutManager);
        rvChambre.setItemAnimator(new DefaultItemAnimator());
        rvChambre.setAdapter(chambreAdapter);

        // Stops the pull-to-refresh spinner whichever way the reload was started.
        swipeRefreshLayout.setRefreshing(false);

        nanos = System.nanoTime() - start;
        System.out.println("getListChambre adaper time in milliseconds: " + (nanos / 1000000));
    }

    /**
     * Since onCreate runs on the UI thread, runOnUiThread runs the block at once instead of
     * queueing it, so etatChaList is filled before onCreate goes on.
     */
    public void getListEtatChambre() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GouvernanteWS.Connection(clinique.getUrlLocalCli());
                etatChaList = GouvernanteWS.findalletatchambre();
            }
        });

    }

    public void getListEtage() {
        GouvernanteWS.Connection(clinique.getUrlLocalCli());

        // Clearing first keeps the placeholder from being added twice if this runs again; setting
        // a new adapter resets the spinner to position 0.
        etageList.clear();
        etageList.add(new Etage("", "Tous les étages"));
        etageList.addAll(GouvernanteWS.getAllEtage());
        etageAdapter = new EtageAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, etageList);
        etageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner.setAdapter(etageAdapter);
    }

    /**
     * Builds a drawer whose header shows the user name and the clinique name, with one profile and
     * a profile listener that returns false. Item identifiers 1 to 5 choose the branch in the
     * click listener, and every branch returns false.
     */
    public void getMenuDrawer(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header)
                .withTextColor(Color.parseColor("#FFFFFF"))
                .addProfiles(
                        new ProfileDrawerItem().withName(user.getUserName()).withIcon(getResources().getDrawable(R.drawable.circled_user_100_white))
                        .withEmail(clinique.getNomCli())
                )
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean currentProfile) {
                        return false;
                    }
                })
                .build();

        result = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(headerResult)
                .withFullscreen(true)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        switch ((int) drawerItem.getIdentifier()) {
                            case 1:
                                // Identifier 1 is this screen, so no activity is started.
                                return false;
                            case 2:
                                Intent listeObjetTrouveActivity = new Intent(ListChambreActivity.this, ListeObjetsTrouvesActivity.class);
                                listeObjetTrouveActivity.putExtra("Clinique", clinique);
                                listeObjetTrouveActivity.putExtra("User", user);
                                startActivity(listeObjetTrouveActivity);
                                return false;
                            case 3:
                                Intent listeIndisponibiliteActivity = new Intent(ListChambreActivity.this, ListIndisponibiliteActivity.class);
                                listeIndisponibiliteActivity.putExtra("Clinique", clinique);
                                startActivity(listeIndisponibiliteActivity);
                                return false;
                            case 4:
                                Intent listSuiviCheckListActivity = new Intent(ListChambreActivity.this, ListSuiviCheckListActivity.class);
                                listSuiviCheckListActivity.putExtra("Clinique", clinique);
                                startActivity(listSuiviCheckListActivity);
                                return false;
                            case 5:
                                // Logout removes the stored user for this clinique, opens
                                // LoginActivity with the clinique, and finishes this activity so
                                // Back does not return to it.
                                userDAO.deleteUserByCodeCli(clinique.getCodCli());
                                Intent loginActivity = new Intent(ListChambreActivity.this, LoginActivity.class);
                                loginActivity.putExtra("Clinique", clinique);
                                startActivity(loginActivity);
                                finish();
                                return false;
                        }
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();

        // Items are added after build; their identifiers must match the cases in the click
        // listener above.
        result.addItem(new PrimaryDrawerItem().withName("Chambres").withIcon(FontAwesome.Icon.faw_bed).withIdentifier(1));
        result.addItem(new PrimaryDrawerItem().withName("Objets trouvés").withIcon(FontAwesome.Icon.faw_suitcase).withIdentifier(2));
        result.addItem(new PrimaryDrawerItem().withName("Liste d'indisponibilité").withIcon(FontAwesome.Icon.faw_list_ul).withIdentifier(3));
        result.addItem(new PrimaryDrawerItem().withName("Liste suivi check liste").withIcon(FontAwesome.Icon.faw_list_ul).withIdentifier(4));
        result.addItem(new PrimaryDrawerItem().withName("Déconnexion").withIcon(FontAwesome.Icon.faw_sign_out_alt).withIdentifier(5));

    }

    public void openSearch() {
        // The search box opens from the action_search item, and its listeners are set again on
        // every open.
        search.revealFromMenuItem(R.id.action_search, this);

        search.setMenuListener(new SearchBox.MenuListener() {

            @Override
            public void onMenuClick() {
            }

        });
        search.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
                searchIsOpened = true;

                // Fades the toolbar background from colorPrimary to white over 500 ms; the
                // evaluator gives Integer colours, hence the int cast.
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setIntValues(getResources().getColor(R.color.colorPrimary), Color.parseColor("#FFFFFF"));
                valueAnimator.setEvaluator(argbEvaluator);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        toolbar.setBackgroundColor(color);
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onSearchClosed() {
                searchIsOpened = false;
                // Puts the toolbar colour back at once, undoing the fade from onSearchOpened.
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                closeSearch();
            }

            @Override
            public void onSearchTermChanged(String s) {
                // React to the search term changing
                rechercheString(s.toLowerCase(Locale.getDefault()));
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
        // The toolbar title is cleared only when no search text is left.
        if (search.getSearchText().isEmpty()) toolbar.setTitle("");

        // Restores the etage label in the title with the same small styling the spinner uses.
        txtTitleService.setText(OtherFunction.fromHtml("<small>" + etageSelected.getLibelle() + "</small>"));
    }

    public void rechercheString(String textRecherche) {
        // Filtering runs asynchronously through the adapter's Filter; the completion callback does
        // nothing.
        chambreAdapter.getFilter().filter(textRecherche, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {

            }
        });
    }

    public void getMenuFilter(View v) {
        try {

            PopupMenu popupMenu = new PopupMenu(this, v);

            // filter_menu's item ids are the ones setEtatChamber maps to codes.
            popupMenu.getMenuInflater().inflate(R.menu.filter_menu, popupMenu.getMenu());

            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                Drawable icon = popupMenu.getMenu().getItem(i).getIcon();
                if (icon != null) {
                    // mutate gives each icon its own drawable state, so changes to it do not reach
                    // other users of the same drawable resource.
                    icon.mutate();
                }
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    // The background thread only posts back to the UI thread, so setEtatChamber
                    // and the title change run after this click handler has returned.
                    Thread background = new Thread(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setEtatChamber(item.getItemId());
                                    txtTitleFilter.setText(item.getTitle());
                                }
                            });
                        }
                    });

                    background.start();

                    return false;
                }
            });
            setForceShowIcon(popupMenu);
            popupMenu.show();

        } catch (Exception e) {
            // A new Exception is created only to pass this location's stack trace to MessageLog
            // next to the caught exception.
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
    }

    // Uses reflection on the internal popup helper so that menu icons are displayed
    public static void setForceShowIcon(PopupMenu popupMenu) {
        // Looks for the field named mPopup, makes it accessible and calls setForceShowIcon(true)
        // on its value. Any failure, such as the field or method not existing, is caught and
        // printed, and the menu is then shown without forced icons.
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setupAccess() {
        try {
            GouvernanteWS.Connection(clinique.getUrlLocalCli());
            // The parameter new_version_securite picks the lookup: "true" (any case) uses access
            // by user, any other value uses access by group, and both pass the user name and the
            // list-chambre form code.
            if (GouvernanteWS.findParamByCode("new_version_securite").getValeur().equalsIgnoreCase("true")) {
                accessFormUserList = GouvernanteWS.getAccessFormByModuleAndUserAnForm(Module.CODMODULE, user.getUserName(), Module.FORMLISTCHAMBRE);
            } else {
                accessFormUserList = GouvernanteWS.getAccessFormByModuleAndGrpAnForm(Module.CODMODULE, user.getUserName(), Module.FORMLISTCHAMBRE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the first block failed, accessFormUserList is still null, the loop's exception is
        // caught in turn, and every flag stays false.
        try {
            int i = 0;
            while (i < accessFormUserList.size()) {
                // Switches on the control name of each entry; unknown controls are skipped, and a
                // flag is raised only when the entry is visible.
                switch (accessFormUserList.get(i).getAccessFormUserPK().getControl()) {
                    case "bouton_ajout_message":
                        if (accessFormUserList.get(i).isVisible()) {
                            AJOUT_MESSAGE = true;
                        }
                        break;

                    case "bouton_ajout_objet_trouve":
                        if (accessFormUserList.get(i).isVisible()) {
                            AJOUT_OBJET_TROUVE = true;
                        }
                        break;

                    // This control grants both MODIF_ETAT_CHAMBRE and AJOUT_CHECK_LISTE.
                    case "bouton_modif_etat_chambre":
                        if (accessFormUserList.get(i).isVisible()) {
                            MODIF_ETAT_CHAMBRE = true;
                        }
                        if (accessFormUserList.get(i).isVisible()) {
                            AJOUT_CHECK_LISTE = true;
                        }
                        break;

                    // This control grants two flags: consulting the history, and the check-list
                    // screen that shows it.
                    case "bouton_consult_hist_check_list":
                        if (accessFormUserList.get(i).isVisible()) {
                            CONSULT_HIST_CHECK_LIST = true;
                            AJOUT_CHECK_LISTE = true;
                        }
                        break;

                    case "bouton_ajout_check_liste":
                        if (accessFormUserList.get(i).isVisible()) {
                            AJOUT_CHECK_LISTE = true;
                        }
                        break;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the tapped view for 3000 ms so repeated taps cannot open a stack of dialogs; the
     * re-enable is posted to the UI thread from the Timer's thread.
     */
    public void getMessageAlerte(final View v) {
        vibrate();

        v.setEnabled(false);

        new java.util.Timer().schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                v.setEnabled(true);
                            }
                        });
                    }
                },
                3000
        );

        MaterialDialog dialog = new MaterialDialog.Builder(ListChambreActivity.this)
                .title("Message")
                .customView(R.layout.alert_msg, false)
                .positiveText("OK")
                .build();


        // These lists are shared between the tab listener and the AllMessage task, which fills the
        // two split lists in place.
        final ArrayList<Messagechambre> messageAllList = new ArrayList<>();
        final ArrayList<Messagechambre> messageRealiseList = new ArrayList<>();
        final ArrayList<Messagechambre> messageNonRealiseList = new ArrayList<>();

        messageRealiseList.clear();
        messageNonRealiseList.clear();
        final TabHost host = dialog.getView().findViewById(R.id.tabHost);
        final RecyclerView rvRealise = dialog.getView().findViewById(R.id.rvRealise);
        final RecyclerView rvNonRealise = dialog.getView().findViewById(R.id.rvNonRealise);
        final ProgressBar progress = dialog.getView().findViewById(R.id.progress);

        // setup is required before addTab when the TabHost is not hosted by a TabActivity.
        host.setup();

        //Tab 1
        TabHost.TabSpec spec = host.newTabSpec("Tab One");
        spec.setContent(R.id.tab1);
        // Titles start at zero and AllMessage.onPostExecute replaces them with the real counts.
        spec.setIndicator("Réalisé (0)");
        host.addTab(spec);

        //Tab 2
        spec = host.newTabSpec("Tab Two");
        spec.setContent(R.id.tab2);
        spec.setIndicator("Non Réalisé (0)");
        host.addTab(spec);

        // The dialog appears at once with the progress bar while AllMessage loads in the
        // background.
        dialog.show();

        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Rebuilds the full list from the two split lists, sorts it and splits it again by
                // code. Example: Réalisé [5] and Non Réalisé [7, 3] merge and sort to [7, 5, 3],
                // then split back into [5] and [7, 3] in descending id order.
                messageAllList.clear();
                messageAllList.addAll(messageRealiseList);
                messageAllList.addAll(messageNonRealiseList);
                messageRealiseList.clear();
                messageNonRealiseList.clear();
                // Comparing p2 to p1 gives a descending order by id.
                Collections.sort(messageAllList, (p1, p2) -> p2.getId().compareTo(p1.getId()));
                int nbrRea = 0, nbrNonRea = 0;
                for (int i = 0; i < messageAllList.size(); i++) {
                    if (messageAllList.get(i).getCode().intValue() == 1) {
                        messageRealiseList.add(messageAllList.get(i));
                        nbrRea++;
                    } else {
                        messageNonRealiseList.add(messageAllList.get(i));
                        nbrNonRea++;
                    }
                }
                TextView tv1 = host.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title);
                tv1.setText("Réalisé" + " (" + nbrRea + ")");
                TextView tv2 = host.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title);
                tv2.setText("Non Réalisé" + " (" + nbrNonRea + ")");
                // New adapters are built for both lists on every tab change.
                getListRealiseEtNonRealise(rvRealise, messageRealiseList, rvNonRealise, messageNonRealiseList);
            }
        });

        // The same list instances go to the task, so after it fills them the tab listener sees the
        // same data.
        new AllMessage().execute(new TaskParams(host, rvRealise, rvNonRealise, progress, messageAllList, messageRealiseList, messageNonRealiseList));

    }

    public void getListRealiseEtNonRealise(final RecyclerView rvRealise, final ArrayList<Messagechambre> messageRealiseList,
                                           final RecyclerView rvNonRealise, final ArrayList<Messagechambre> messageNonRealiseList) {
        // Each list gets its divider decoration on the first call only: RecyclerView stacks
        // decorations.
        final DividerItemDecoration itemDecor = new DividerItemDecoration(getBaseContext(), DividerItemDecoration.VERTICAL);

        // Each list gets a new adapter with the user name; both lists share the single itemDecor
        // instance.
        final MessageNotifAdapter adapterRealise = new MessageNotifAdapter(ListChambreActivity.this, messageRealiseList, user.getUserName());

        rvRealise.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvRealise.setAdapter(adapterRealise);
        if (rvRealise.getItemDecorationCount() == 0) rvRealise.addItemDecoration(itemDecor);

        final MessageNotifAdapter adapterNonRealise = new MessageNotifAdapter(ListChambreActivity.this, messageNonRealiseList, user.getUserName());

        rvNonRealise.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvNonRealise.setAdapter(adapterNonRealise);
        if (rvNonRealise.getItemDecorationCount() == 0) rvNonRealise.addItemDecoration(itemDecor);
    }

    /**
     * Gives tactile feedback to the badge icons and to getMessageAlerte.
     */
    public void vibrate() {
        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 50 milliseconds
        v.vibrate(50);
    }

    /**
     * Formats the current time as an abbreviated month, day, a comma with no space, a four-digit
     * year, then 24-hour time with milliseconds, in the default locale.
     */
    public String getCurrentTimeNow() {
        long yourmilliseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss.SSS");
        return sdf.format(new Date(yourmilliseconds));
    }

    public void getCheckList(View v) {
        // An etage with a non-empty code opens its check list directly; the placeholder's empty
        // code opens a service chooser instead.
        if (!etageSelected.getEtage().equalsIgnoreCase("")) {
            getCheckListActivity(etageSelected);
        } else {
            final ArrayList<String> libService = new ArrayList<>();
            final ArrayList<Etage> etages = new ArrayList<>();
            etages.addAll(etageList);
            // Removing the placeholder keeps libService and etages in the same order, so the
            // chosen index maps straight back. Example: [placeholder, A, B] becomes [A, B], and
            // which = 1 opens B.
            etages.remove(0);
            for (int s = 0; s < etages.size(); s++) {
                libService.add(etages.get(s).getLibelle());
            }
            new MaterialDialog.Builder(ListChambreActivity.this)
                    .title("Choisir Service")
                    .items(libService)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            getCheckListActivity(etages.get(which));
                        }
                    }).show();
        }

    }

    public void getCheckListActivity(Etage etg) {
        Intent listCheckActivity = new Intent(ListChambreActivity.this, CheckListActivity.class);
        // An empty GVListeChambres, an empty service, and mode "1" are passed next to the etage
        // code and name.
        listCheckActivity.putExtra("Chambre", new GVListeChambres());
        listCheckActivity.putExtra("service", "");
        listCheckActivity.putExtra("codeService", etg.getEtage());
        listCheckActivity.putExtra("nomService", etg.getLibelle());
        listCheckActivity.putExtra("userName", user.getUserName());
        listCheckActivity.putExtra("Clinique", clinique);
        listCheckActivity.putExtra("mode", "1");
        startActivity(listCheckActivity);
    }

    /**
     * Bundles the dialog views and the three shared lists so they can pass through AsyncTask's
     * single varargs parameter.
     */
    private static class TaskParams {
        TabHost host;
        RecyclerView rvRealise;
        RecyclerView rvNonRealise;
        ProgressBar progress;

        ArrayList<Messagechambre> messageAllList = new ArrayList<>();
        ArrayList<Messagechambre> messageRealiseList = new ArrayList<>();
        ArrayList<Messagechambre> messageNonRealiseList = new ArrayList<>();

        TaskParams(TabHost host, RecyclerView rvRealise, RecyclerView rvNonRealise, ProgressBar progress,
                   ArrayList<Messagechambre> messageAllList,
                   ArrayList<Messagechambre> messageRealiseList,
                   ArrayList<Messagechambre> messageNonRealiseList) {
            this.host = host;
            this.rvRealise = rvRealise;
            this.rvNonRealise = rvNonRealise;
            this.progress = progress;
            this.messageAllList = messageAllList;
            this.messageRealiseList = messageRealiseList;
            this.messageNonRealiseList = messageNonRealiseList;
        }
    }

    /**
     * doInBackground does nothing, so all the work in onPostExecute, including the web service
     * calls in getListChambre, runs on the UI thread.
     */
    public class BigAffiche extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reads the filter fields as they are when onPostExecute runs, not when execute was
            // called, so changes made in between are applied.
            getListChambre(etageSelected.getEtage(), textRecherche, etatCha, etatProperte, infection);
            // Every BigAffiche reload also refreshes the badge counters.
            new AllNbrNotification().execute();
        }
    }

    /**
     * Fetches four counts off the UI thread; each count uses the same filter that its badge icon
     * applies when tapped.
     */
    public class AllNbrNotification extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // The message badge shows the size of the full message list, whatever each message's
            // code.
            nbrMessage = GouvernanteWS.findallmessage().size();
            nbrChamOccSal = GouvernanteWS.countNbrChambresFiltrer("2", "2", false);
            nbrChamLib = GouvernanteWS.countNbrChambresFiltrer("3", "", false);
            nbrChamBmr = GouvernanteWS.countNbrChambresFiltrer("", "", true);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A count of zero hides its badge, and any other count shows the number as text.
            if (nbrMessage == 0) {
                txtNbrMessage.setVisibility(View.INVISIBLE);
            } else {
                txtNbrMessage.setText(nbrMessage + "");
                txtNbrMessage.setVisibility(View.VISIBLE);
            }

            if (nbrChamOccSal == 0) {
                txtNbrChamOccSal.setVisibility(View.INVISIBLE);
            } else {
                txtNbrChamOccSal.setVisibility(View.VISIBLE);
                txtNbrChamOccSal.setText(nbrChamOccSal + "");
            }

            if (nbrChamLib == 0) {
                txtNbrChamLib.setVisibility(View.INVISIBLE);
            } else {
                txtNbrChamLib.setVisibility(View.VISIBLE);
                txtNbrChamLib.setText(nbrChamLib + "");
            }

            if (nbrChamBmr == 0) {
                txtNbrChamBmr.setVisibility(View.INVISIBLE);
            } else {
                txtNbrChamBmr.setVisibility(View.VISIBLE);
                txtNbrChamBmr.setText(nbrChamBmr + "");
            }
        }

    }

    /**
     * Copies its views and lists from the TaskParams in doInBackground, fills the two split lists
     * there and updates the dialog in onPostExecute.
     */
    public class AllMessage extends AsyncTask<TaskParams, Integer, Void> {

        TabHost host;
        RecyclerView rvRealise;
        RecyclerView rvNonRealise;
        ProgressBar progress;

        ArrayList<Messagechambre> messageAllList = new ArrayList<>();
        ArrayList<Messagechambre> messageRealiseList = new ArrayList<>();
        ArrayList<Messagechambre> messageNonRealiseList = new ArrayList<>();

        @Override
        protected Void doInBackground(TaskParams... taskParams) {
            messageAllList = taskParams[0].messageAllList;
            messageRealiseList = taskParams[0].messageRealiseList;
            messageNonRealiseList = taskParams[0].messageNonRealiseList;
            host = taskParams[0].host;
            rvRealise = taskParams[0].rvRealise;
            rvNonRealise = taskParams[0].rvNonRealise;
            progress = taskParams[0].progress;

            nbrRealise = 0;
            nbrNonRealise = 0;
            // Replaces this task's messageAllList with the fetched list rather than filling the
            // shared one; only the split lists and the counters reach the dialog.
            messageAllList = GouvernanteWS.findallmessage();

            for (int s = 0; s < messageAllList.size(); s++) {
                // Code 1 goes to Réalisé and any other code to Non Réalisé; the activity-level
                // counters are reset first and counted here.
                if (messageAllList.get(s).getCode().intValue() == 1) {
                    messageRealiseList.add(messageAllList.get(s));
                    nbrRealise++;
                } else {
                    messageNonRealiseList.add(messageAllList.get(s));
                    nbrNonRealise++;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            TextView tv1 = host.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title);
            tv1.setText("Réalisé" + " (" + nbrRealise + ")");
            TextView tv2 = host.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title);
            tv2.setText("Non Réalisé" + " (" + nbrNonRealise + ")");

            // Adapters are built on the lists just filled, before the tab switch below.
            getListRealiseEtNonRealise(rvRealise, messageRealiseList, rvNonRealise, messageNonRealiseList);

            // Collapse the progress bar once the messages are loaded
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0
            );
            // A height of 0 leaves the progress bar in the layout but takes up no space.
            progress.setLayoutParams(params);

            // Switching from tab 0 to tab 1 fires the tab listener, which sorts both lists by
            // descending id and builds the adapters again.
            host.setCurrentTab(1);

        }

    }

}
