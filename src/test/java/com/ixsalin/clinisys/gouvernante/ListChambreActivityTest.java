package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalin.clinisys.gouvernante.activity.CheckListActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListIndisponibiliteActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListSuiviCheckListActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListeObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.activity.MessageActivity;
import com.ixsalin.clinisys.gouvernante.activity.ObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.adapter.ChambreAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.MessageNotifAdapter;
import com.ixsalin.clinisys.gouvernante.model.AccessControl;
import com.ixsalin.clinisys.gouvernante.model.Chambre;
import com.ixsalin.clinisys.gouvernante.model.Etage;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The room list (ListChambreActivity) against the stand-in server, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ListChambreActivityTest {

    /**
     * Static because JUnit builds a fresh instance for each test. Once it is set, later tests in
     * the class keep whatever data earlier ones leave behind, which is why they restore what they
     * change.
     */
    private static boolean seedFresh;

    /**
     * Robolectric's own TabHost shadows keep the tabs in a list of their own (nothing in the
     * TabWidget, and no TabWidget outside an activity): these leave the real TabHost at work.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    public void setUp() throws Exception {
        if (!seedFresh) {
            // Once per class: the seed's data, whatever other classes changed.
            StandInServer.restart(null);
            seedFresh = true;
        }
        // AsyncTask background work then runs on the thread that executes the task, so the idle()
        // after start() already sees the loaded lists.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void loadShowsFloorsRoomsBadgesAndRefreshes() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        Spinner spinner = a.findViewById(R.id.serviceSpinner);
        List<String> floors = new ArrayList<>();
        // The spinner holds Etage items, and the first of them is the "all floors" entry that
        // comes before the seed's floors.
        for (int i = 0; i < spinner.getCount(); i++) floors.add(((Etage) spinner.getItemAtPosition(i)).getLibelle());
        assertEquals(List.of("Tous les étages", "Premier étage", "Deuxième étage"), floors);
        // All ten seeded rooms in adapter order: the five on the first floor, then the five on the
        // second.
        assertEquals(List.of("101", "102", "103", "104", "105", "201", "202", "203", "204", "205"), numbers(a));

        View r = row(a, "101");
        // The number's text and the room icon's drawable carry the same colour, so both are
        // checked.
        assertEquals(Color.parseColor("#F44336"), r.<TextView>findViewById(R.id.txtNumcha).getCurrentTextColor());
        assertEquals(Color.parseColor("#F44336"), ((GradientDrawable) r.<ImageView>findViewById(R.id.imgCha).getDrawable()).getColor().getDefaultColor());
        assertEquals("SALE", text(r, R.id.iconProp));
        // Date and time sit in two views, joined here with a space.
        assertEquals("01/03/2025 08:00", text(r, R.id.txtDate) + " " + text(r, R.id.txtHeure));
        assertEquals("Ajouter un oreiller", text(r, R.id.txtMsg));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE), shown(r, R.id.iconBmr, R.id.iconAcc, R.id.imgMsg));
        r = row(a, "104");
        assertEquals("PROP", text(r, R.id.iconProp));
        // INVISIBLE rather than GONE: the icons keep their space in the row.
        assertEquals(List.of(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), shown(r, R.id.iconBmr, R.id.iconAcc, R.id.imgMsg));
        // The badge counts, in order: messages, occupied-and-dirty rooms, free rooms and BMR
        // rooms. The badge test below checks what the last three count.
        assertEquals(List.of("4", "2", "2", "3"), List.of(text(a, R.id.nbrMessage), text(a, R.id.nbrChamOccSal),
                text(a, R.id.nbrChamLib), text(a, R.id.nbrChamBmr)));

        // Pull to refresh shows what the server now holds. The pull is the library's gesture, ended
        // by a view animation Robolectric does not draw: the test calls the listener it ends in.
        GouvernanteWS.updateEtatPropreteChambre("103", "3", "1", " ", "admin");
        // mListener is a private field of the library's SwipeRefreshLayout; if it gets another
        // name, this lookup throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        idle();
        // Before the refresh, 103 was updated on the server with third argument "1"; after the
        // refresh its row reads PROP.
        assertEquals("PROP", text(row(a, "103"), R.id.iconProp));
        // Writes back "2", the seed's value for 103, because other tests in this class share the
        // server data.
        GouvernanteWS.updateEtatPropreteChambre("103", "3", "2", " ", "admin");
    }

    @Test
    public void filtersByFloorCleanlinessStateAndNumber() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // The floor title opens a popup list, which clickInPopup finds as the newest window.
        a.findViewById(R.id.txtTitleService).performClick();
        clickInPopup(a, "Deuxième étage");
        assertEquals("Deuxième étage", text(a, R.id.txtTitleService));
        assertEquals(List.of("201", "202", "203", "204", "205"), numbers(a));
        click(a.findViewById(R.id.buttonSale));
        // Within the second floor, only 201 and 202 are dirty.
        assertEquals(List.of("201", "202"), numbers(a));
        click(a.findViewById(R.id.buttonPropre));
        assertEquals(List.of("203", "204", "205"), numbers(a));
        // Resets the cleanliness filter so the state filter below starts from all five rooms of
        // the second floor.
        click(a.findViewById(R.id.buttonTous));

        a.findViewById(R.id.txtTitleFilter).performClick();
        clickInPopup(a, "Occupée");
        // The menu's choice reaches the screen through another thread.
        waitFor(() -> text(a, R.id.txtTitleFilter).equals("Occupée"));
        // The state filter combines with the floor filter: of the second floor, only 201 and 205
        // are occupied.
        assertEquals(List.of("201", "205"), numbers(a));
        a.findViewById(R.id.txtTitleFilter).performClick();
        clickInPopup(a, "Tous");
        // "Tous" clears the state filter only; the list goes back to the five second-floor rooms,
        // not all ten.
        waitFor(() -> numbers(a).size() == 5);

        a.findViewById(R.id.action_search).performClick();
        idle();
        ViewGroup box = a.findViewById(R.id.searchbox);
        // The search icon shows the search box; its second child is the text field the query is
        // typed into.
        assertEquals(View.VISIBLE, box.getVisibility());
        ((EditText) box.getChildAt(1)).setText("03");
        // Of the second-floor rooms, only 203 is expected to match "03".
        waitFor(() -> numbers(a).equals(List.of("203")));
    }

    @Test
    public void badgeIconsShowExactlyTheRoomsTheyCount() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // tap rather than click: the touch goes through the view's own touch handling, so a badge
        // that is not clickable would not react.
        tap(a.findViewById(R.id.iconChamOccSal));
        assertEquals(text(a, R.id.nbrChamOccSal), String.valueOf(numbers(a).size()));
        // Every row left after the tap is occupied (code "2") and dirty (state 2), and the row
        // count equals the badge's number.
        for (GVListeChambres c : items(a)) assertTrue(c.getCodEta().equals("2") && c.getEtatChambre() == 2);
        // This badge also moves the cleanliness radio to Sale, whereas the free and BMR badges
        // below move it to Tous.
        assertTrue(a.<RadioButton>findViewById(R.id.buttonSale).isChecked());

        tap(a.findViewById(R.id.iconChamLibr));
        assertFreeRooms(a);
        tap(a.findViewById(R.id.iconBmr));
        assertEquals(text(a, R.id.nbrChamBmr), String.valueOf(numbers(a).size()));
        // Only rooms whose infection note is "infect" are counted as BMR.
        for (GVListeChambres c : items(a)) assertEquals("infect", c.getObservinfection());
        assertTrue(a.<RadioButton>findViewById(R.id.buttonTous).isChecked());
        // The free-rooms icon answers a second tap.
        tap(a.findViewById(R.id.iconChamLibr));
        assertFreeRooms(a);
    }

    @Test
    public void rowButtonsFollowEachUsersRights() throws Exception {
        ListChambreActivity admin = start("admin", "ADMIN");
        // admin sees all four row buttons: modify, message, found objects and check list.
        assertButtons(admin, true, true, true, true);
        // CONSULT_HIST_CHECK_LIST is a field of the activity that the loaded rights set.
        assertTrue(admin.CONSULT_HIST_CHECK_LIST);
        ListChambreActivity agent = start("agent", "AGENT");
        // The agent keeps message and found objects, but loses modify and check list.
        assertButtons(agent, false, true, true, false);
        assertFalse(agent.CONSULT_HIST_CHECK_LIST);
    }

    @Test
    public void rowButtonsFollowTheGroupsRightsWhenTheServerSaysSo() throws Exception {
        File seed = File.createTempFile("seed", ".txt");
        // A path relative to the working directory of the test run, which must hold the stubs
        // folder.
        String text = new String(Files.readAllBytes(Paths.get("stubs/gouvernante-core/src/main/resources/seed.txt")), StandardCharsets.UTF_8);
        // new_version_securite false: rights per group.
        Files.write(seed.toPath(), text.replace("|G01|B|true", "|G01|B|false").getBytes(StandardCharsets.UTF_8));
        // Restarting with the edited seed takes effect for the next start(), which stores the
        // session again.
        StandInServer.restart(seed);
        try {
            // Under the group's rights the agent also loses the found-objects button, compared
            // with the default seed.
            assertButtons(start("agent", "AGENT"), false, true, false, false);
        } finally {
            // In finally, so the default seed comes back even when the assertion fails; otherwise
            // later tests would run with per-group rights.
            StandInServer.restart(null);
            seed.delete();
        }
    }

    @Test
    public void stateDialogSavesAChangeAndOnlyAChange() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // A clean room saved as it is: nothing is sent.
        MaterialDialog d = stateDialog(a, "102");
        // Saving without picking a new state only shows the alert; the alert is read from
        // Robolectric's latest AlertDialog.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Pas de Changement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        d = stateDialog(a, "104");
        // For 104, the date button stays hidden until a target that needs a cleaning date is
        // picked.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.btnDate).getVisibility());
        click(findText(d.getView(), "Prête"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btnDate).getVisibility());
        // The date button adds the picker fragment under the tag "DatePickerDialog".
        click(d.findViewById(R.id.btnDate));
        DatePickerDialog date = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // The month starts at 0, so 2 is March, which gives the "15/03/2025" asserted below.
        date.onDayOfMonthSelected(2025, 2, 15);
        click(date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        click(d.findViewById(R.id.btnHeure));
        // The time picker is found under the same tag and confirmed with its default time. It is
        // cast only to DialogFragment because it is not the date picker class.
        click(((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("DatePickerDialog")).getDialog()
                .findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // The time is read back from the dialog because the default depends on the clock when the
        // test runs.
        String heure = text(d.getView(), R.id.txt_Heure);
        assertEquals("15/03/2025", text(d.getView(), R.id.txt_Date));
        click(d.getActionButton(DialogAction.POSITIVE));
        assertEquals("Succés de Changement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        GVListeChambres saved = GouvernanteWS.getListChambresFilter("", "104", "", "", false).get(0);
        // After the save, the server holds code "5" for Prête, state 1, and the date and time as
        // ISO text with seconds added; for example, 09:30 is stored as "2025-03-15T09:30:00".
        assertEquals(List.of("5", 1, "2025-03-15T" + heure + ":00"), List.of(saved.getCodEta(), saved.getEtatChambre(), saved.getDateNettoyage()));
        View r = row(a, "104");
        // The row is redrawn with the new state's colour and date without a manual refresh.
        assertEquals(Color.parseColor("#9C27B0"), r.<TextView>findViewById(R.id.txtNumcha).getCurrentTextColor());
        assertEquals("15/03/2025", text(r, R.id.txtDate));
        // Puts 104 back to the seed's code "1", state "1" and cleaning date for the other tests of
        // this class.
        GouvernanteWS.updateEtatPropreteChambre("104", "1", "1", "01/03/2025 16:00", "admin");
    }

    @Test
    public void stateDialogOffersOnlyTheAllowedTargets() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // Each room offers a set of targets that depends on its current state, and the set is
        // compared in button order.
        assertTargets(a, "104", "Réservée", "Réparation", "Prête");
        // An occupied room can only be marked Occupée.
        assertTargets(a, "101", "Occupée");
        assertTargets(a, "103", "Libre", "Réparation", "Prête");
        assertTargets(a, "202", "Libre", "Réparation");
        assertTargets(a, "105", "Réservée", "Libre", "Réparation", "Prête");
        // An occupied dirty room marked clean asks for the cleaning date.
        MaterialDialog d = stateDialog(a, "201");
        assertEquals(View.INVISIBLE, d.findViewById(R.id.btnDate).getVisibility());
        // On 201, which is occupied and dirty, the clean button is enough to show the date button.
        click(d.findViewById(R.id.btnPropre));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btnDate).getVisibility());
    }

    @Test
    public void infoDialogShowsTheRoomsPatient() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // Clicking the room number opens the same info dialog as the info button below.
        click(row(a, "101").findViewById(R.id.lv_numcha));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Info chambre 101", d.getTitleView().getText().toString());
        assertEquals(List.of("Premier étage", "Ahmed Ben Salah", "Appendicectomie", "Dr Karim Trabelsi", "27/02/2025", "Chambre infectée"),
                List.of(text(d.getView(), R.id.txt_etage), text(d.getView(), R.id.txt_patient), text(d.getView(), R.id.txt_Motif),
                        text(d.getView(), R.id.txt_MedTrait), text(d.getView(), R.id.txt_DateArr), text(d.getView(), R.id.txt_chambreInf)));

        click(row(a, "102").findViewById(R.id.btnInfo));
        d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leila Mansour", text(d.getView(), R.id.txt_patient));
        // For a room without an infection, the infection line shows the cleanliness instead.
        assertEquals("Chambre PROPRE", text(d.getView(), R.id.txt_chambreInf));
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void messagesOverviewMarksAMessageDoneAndNotDone() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        click(findText(a.getWindow().getDecorView(), "Messages"));
        Dialog d = ShadowDialog.getLatestDialog();
        TabHost host = d.findViewById(R.id.tabHost);
        // The tab titles carry the counts: one message done and three not done in the seed.
        assertEquals(List.of("Réalisé (1)", "Non Réalisé (3)"), tabTitles(host));
        // Toggling the switch of a not-done message sends the change to the server straight away.
        switchOf(d.findViewById(R.id.rvNonRealise), "Nettoyer la salle de bain").performClick();
        idle();
        // Message 3 now has code 1 on the server, the code of a done message.
        assertEquals(1, serverCode(3));
        click(host.getTabWidget().getChildTabViewAt(0));
        // The counts in both titles are redone after the move: two and two.
        assertEquals(List.of("Réalisé (2)", "Non Réalisé (2)"), tabTitles(host));
        switchOf(d.findViewById(R.id.rvRealise), "Nettoyer la salle de bain").performClick();
        idle();
        // Toggling it back stores code 2 again, so the seed's message state is restored.
        assertEquals(2, serverCode(3));
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void aMessageMarkedDoneStaysDoneWhenTheListScrolls() throws Exception {
        // The connection is needed before start(), because messages are added directly through the
        // web service.
        GouvernanteWS.Connection(StandInServer.url());
        try {
            // i % 5 + 1 cycles through 2, 3, 4, 5, 1, 2, so the six messages go to rooms 102, 103,
            // 104, 105, 101 and 102.
            for (int i = 1; i <= 6; i++) {
                Messagechambre m = new Messagechambre();
                m.setIdcha(new Chambre());
                m.getIdcha().setNumCha("10" + (i % 5 + 1));
                m.setObs("Message " + i);
                m.setLogin(new AccessControl());
                m.getLogin().setUserName("agent");
                assertTrue(GouvernanteWS.addmessagechambre(m));
            }
            ListChambreActivity a = start("admin", "ADMIN");
            click(findText(a.getWindow().getDecorView(), "Messages"));
            RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rvNonRealise);
            // The id of the first not-done message, taken from the adapter, is the one whose
            // switch is flipped below.
            int id = ((MessageNotifAdapter) rv.getAdapter()).getItem(0).getId();
            findSwitch(rv.getChildAt(0)).performClick();
            idle();
            // Twenty scrolls of 50 px move the list 1000 px, enough for rows to be recycled and
            // rebound.
            for (int i = 0; i < 20; i++) {
                rv.scrollBy(0, 50);
                idle();
            }
            // The server still holds code 1 after the rebinding, so scrolling did not flip the
            // switch back.
            assertEquals(1, serverCode(id));
        } finally {
            // A restart removes the six added messages for the tests that follow.
            StandInServer.restart(null);
        }
    }

    @Test
    public void checkListAndRowButtonsOpenTheirScreens() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        click(findText(a.getWindow().getDecorView(), "Check list"));
        // Choosing a floor in the check-list dialog starts CheckListActivity in mode "1", with
        // that floor's code and name.
        click(findText(((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), "Deuxième étage"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(List.of("1", "E2", "Deuxième étage", "admin"), List.of(i.getStringExtra("mode"),
                i.getStringExtra("codeService"), i.getStringExtra("nomService"), i.getStringExtra("userName")));
        assertTrue(i.hasExtra("Clinique"));

        View r = row(a, "203");
        // The three row buttons each start their screen with the same room and user extras,
        // checked in assertRoomScreen.
        assertRoomScreen(a, r.findViewById(R.id.btnCheckList), CheckListActivity.class);
        assertRoomScreen(a, r.findViewById(R.id.btnMessage), MessageActivity.class);
        assertRoomScreen(a, r.findViewById(R.id.btnObjets), ObjetsTrouvesActivity.class);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        ListChambreActivity a = start("admin", "ADMIN");
        // Each drawer entry is opened from a freshly opened drawer, because a click can close it.
        assertDrawerOpens(a, "Objets trouvés", ListeObjetsTrouvesActivity.class);
        assertDrawerOpens(a, "Liste d'indisponibilité", ListIndisponibiliteActivity.class);
        assertDrawerOpens(a, "Liste suivi check liste", ListSuiviCheckListActivity.class);
    }

    // --- helpers

    private static ListChambreActivity start(String user, String grp) throws Exception {
        // Stored before the activity is built, because the screen reads the user and group while
        // it is created.
        StandInServer.storeClinique(user, grp);
        // setup() runs create, start and resume, then idle() lets the loads post their results.
        ListChambreActivity a = Robolectric.buildActivity(ListChambreActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        // Runs the main looper and moves its clock 500 ms ahead, so delayed posts within that time
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Idles the main looper until work posted from other threads has shown (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each wait, so at most 100 rounds of 50 ms sleep plus
        // idle, about 5 s, pass before the final assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<GVListeChambres> items(ListChambreActivity a) {
        // The adapter's current items, that is, the list after filters, not only the rows laid out
        // on screen.
        return ((ChambreAdapter) a.<RecyclerView>findViewById(R.id.rvChambre).getAdapter()).getItems();
    }

    private static List<String> numbers(ListChambreActivity a) {
        List<String> n = new ArrayList<>();
        for (GVListeChambres c : items(a)) n.add(c.getNumCha());
        return n;
    }

    /** The row of that room, scrolled into view. */
    private static View row(ListChambreActivity a, String numCha) {
        RecyclerView rv = a.findViewById(R.id.rvChambre);
        int p = numbers(a).indexOf(numCha);
        // findViewHolderForAdapterPosition gives null for a position with no bound view, so the
        // row is scrolled in and laid out first.
        rv.scrollToPosition(p);
        idle();
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static List<Integer> shown(View root, int... ids) {
        List<Integer> v = new ArrayList<>();
        for (int id : ids) v.add(root.findViewById(id).getVisibility());
        return v;
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // With text null, any view of the type matches. Otherwise the text must be equal and the
        // view shown, which skips hidden copies; the cast needs the type to be a TextView.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text) && v.isShown())) return type.cast(v);
        // Depth-first, children in order, so the first match in the tree wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        return find(root, TextView.class, text);
    }

    private static SwitchCompat findSwitch(View root) {
        return find(root, SwitchCompat.class, null);
    }

    /** Clicks the view, or the nearest parent that takes clicks, and lets the screen settle. */
    private static void click(View v) {
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        // idle() after the click lets dialogs, loads and list updates the click started run before
        // the caller reads the screen.
        v.performClick();
        idle();
    }

    /** A finger's tap: a view made unclickable ignores it. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the view's centre 50 ms apart, given to the view itself, so its touch
        // handling decides whether the tap counts.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        idle();
    }

    /** Clicks the item with that text in the open drop-down (spinner or popup menu). */
    private static void clickInPopup(Activity a, String text) {
        // The popup is shown through the looper, so idle() first lets its window be added.
        idle();
        // The windows added through the activity's WindowManager, in order; the last one is the
        // newest, which is the open drop-down.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract((WindowManagerImpl) a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class, null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                // performItemClick with the position and id runs the list's item listener as a
                // real selection would.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // Thrown when no visible row of the drop-down shows that text.
        throw new AssertionError("no item " + text);
    }

    private static MaterialDialog stateDialog(ListChambreActivity a, String numCha) {
        // The modify button of the row opens the state dialog, which is then the latest dialog.
        click(row(a, numCha).findViewById(R.id.btnModifier));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertFreeRooms(ListChambreActivity a) {
        assertEquals(text(a, R.id.nbrChamLib), String.valueOf(numbers(a).size()));
        // Code "3" is the state of free rooms, the same rooms the free-rooms badge counts.
        for (GVListeChambres c : items(a)) assertEquals("3", c.getCodEta());
        assertTrue(a.<RadioButton>findViewById(R.id.buttonTous).isChecked());
    }

    private static void assertButtons(ListChambreActivity a, boolean modifier, boolean message, boolean objets, boolean checkList) {
        View r = row(a, "101");
        // A button is counted as shown when it is laid out wider than zero; the buttons the rights
        // hide measure zero wide in the row.
        assertEquals(List.of(modifier, message, objets, checkList), List.of(r.findViewById(R.id.btnModifier).getWidth() > 0,
                r.findViewById(R.id.btnMessage).getWidth() > 0, r.findViewById(R.id.btnObjets).getWidth() > 0,
                r.findViewById(R.id.btnCheckList).getWidth() > 0));
    }

    private static void assertTargets(ListChambreActivity a, String numCha, String... targets) {
        MaterialDialog d = stateDialog(a, numCha);
        ViewGroup group = d.getView().findViewById(R.id.segmentedButtonGroupAlerte);
        List<String> offered = new ArrayList<>();
        // The group's children are the target buttons, in the order the dialog offers them.
        for (int i = 0; i < group.getChildCount(); i++) offered.add(((TextView) group.getChildAt(i)).getText().toString());
        assertEquals(List.of(targets), offered);
        // Dismissed so the next stateDialog call picks up its own new dialog as the latest.
        d.dismiss();
    }

    private static List<String> tabTitles(TabHost host) {
        List<String> t = new ArrayList<>();
        // Only the first two tabs are read, done then not done, each by its title view.
        for (int i = 0; i < 2; i++) t.add(text(host.getTabWidget().getChildTabViewAt(i), android.R.id.title));
        return t;
    }

    private static SwitchCompat switchOf(RecyclerView rv, String obs) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The switch is taken from the row showing that message text, so the row's position in
            // the list does not matter.
            if (findText(rv.getChildAt(i), obs) != null) return findSwitch(rv.getChildAt(i));
        }
        throw new AssertionError("no message " + obs);
    }

    private static int serverCode(int id) {
        // Asks the server, not the screen, so the assertion sees what the switch actually saved.
        for (Messagechambre m : GouvernanteWS.findallmessage()) {
            if (m.getId() == id) return m.getCode();
        }
        throw new AssertionError("no message " + id);
    }

    private static void assertRoomScreen(ListChambreActivity a, View button, Class<?> screen) {
        // No idle is needed: the started Intent is recorded as soon as the click runs.
        button.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // The room travels as a serialized GVListeChambres under "Chambre", so its number can be
        // checked.
        assertEquals("203", ((GVListeChambres) i.getSerializableExtra("Chambre")).getNumCha());
        assertEquals("admin", i.getStringExtra("userName"));
    }

    private static void assertDrawerOpens(ListChambreActivity a, String entry, Class<?> screen) {
        // Opened without animation, so the slider's entries are shown after one idle.
        a.result.getDrawerLayout().openDrawer(GravityCompat.START, false);
        idle();
        click(findText(a.result.getSlider(), entry));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Drawer screens get the "Clinique" extra; for them, room and user extras are not checked.
        assertTrue(i.hasExtra("Clinique"));
    }
}
