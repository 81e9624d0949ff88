/*
 * Drives CheckListActivity and DetailsCheckListeActivity under Robolectric against the server at
 * StandInServer.url(). The tests check both the screens and what GouvernanteWS reads back. The
 * helpers build the same intents the app's launchers send, start each activity and then idle the
 * main looper so posted work finishes. Rows are found by their visible text. Each test counts a
 * room's check lists before saving, so it does not depend on what the server already holds. The
 * h2000dp qualifier makes the screen tall enough for every row to be laid out.
 */
package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.CheckListActivity;
import com.ixsalin.clinisys.gouvernante.activity.DetailsCheckListeActivity;
import com.ixsalin.clinisys.gouvernante.adapter.CheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.DetailsCheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.adapter.HistoryCheckListeAdapter;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.GVAccessoire;
import com.ixsalin.clinisys.gouvernante.model.GVCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.model.VDetailsCheckList;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Check list of a room (from a room row) and of a floor (from the room list's check-list button),
 * its history, and the details of a saved check list opened from the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckListActivityTest {

    private Clinique clinique;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has a stored clinic. Connection points
        // GouvernanteWS at the same server the activity uses.
        clinique = StandInServer.storeClinique("admin", "ADMIN");
        GouvernanteWS.Connection(StandInServer.url());
    }

    /** As ChambreAdapter's check-list button starts it. */
    private CheckListActivity roomScreen(String numCha) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class);
        intent.putExtra("Chambre", GouvernanteWS.getInfoChambre(numCha));
        intent.putExtra("userName", "admin");
        intent.putExtra("Clinique", clinique);
        intent.putExtra("codeService", "");
        intent.putExtra("nomService", "");
        // Mode "0" is a single room, identified by the "Chambre" extra.
        intent.putExtra("mode", "0");
        return start(CheckListActivity.class, intent);
    }

    /** As ListChambreActivity.getCheckListActivity starts it. */
    private CheckListActivity floorScreen(String etage, String libelle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class);
        // In mode "1" the room is an empty GVListeChambres. The floor code goes in codeService,
        // and that is the code the check list is saved under.
        intent.putExtra("Chambre", new GVListeChambres());
        intent.putExtra("service", "");
        intent.putExtra("codeService", etage);
        intent.putExtra("nomService", libelle);
        intent.putExtra("userName", "admin");
        intent.putExtra("Clinique", clinique);
        intent.putExtra("mode", "1");
        return start(CheckListActivity.class, intent);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume. idle() then runs the work
        // posted to the main looper, such as loaded lists.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The laid-out row whose view `id` shows text containing `value`. */
    private static View row(Activity activity, int list, int id, String value) {
        // getChildCount covers only rows that are laid out, which is why the tall screen qualifier
        // is needed.
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), id).contains(value)) {
                return rv.getChildAt(i);
            }
        }
        // The test fails here rather than letting a null row reach a later assertion.
        throw new AssertionError("no row showing " + value);
    }

    /** The adapters' holders hide itemView behind a field of their own. */
    private static View view(RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    private static void fill(View row, int tick, String observation) {
        // The state is ticked before the observation is typed.
        row.findViewById(tick).performClick();
        ((EditText) row.findViewById(R.id.txt_observ)).setText(observation);
    }

    private static void save(CheckListActivity screen, String controleur, String observation) {
        ((AutoCompleteTextView) screen.findViewById(R.id.txtControleur)).setText(controleur);
        ((EditText) screen.findViewById(R.id.txtObservationGenerale)).setText(observation);
        // Idling after the click lets the save and its dialog finish before anyone asserts.
        screen.findViewById(R.id.btnEnregistrer).performClick();
        idle();
    }

    private static String alert() {
        // Only the latest dialog is read, so each check has to come right after its save.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Opens the details of a history row as a user does, by its details icon. */
    private static DetailsCheckListeActivity details(CheckListActivity screen, View historyRow) {
        historyRow.findViewById(R.id.detailsIcon).performClick();
        // The intent the details icon started is read back and used to launch the details screen,
        // so the extras are exactly the ones the app sends.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsCheckListeActivity.class.getName(), next.getComponent().getClassName());
        return start(DetailsCheckListeActivity.class, next);
    }

    @Test
    public void roomCheckListIsSavedShownInHistoryAndDetails() {
        CheckListActivity screen = roomScreen("104");
        assertTrue(text(screen.getWindow().getDecorView(), R.id.txt_titre).contains("Chambre : 104"));
        AutoCompleteTextView controleur = screen.findViewById(R.id.txtControleur);
        // At least two controller names must have loaded as suggestions.
        assertTrue(controleur.getAdapter().getCount() >= 2);
        // The baseline count before saving, compared after the save.
        int avant = GouvernanteWS.getListCheckListeByChambre("104").size();
        // The room's accessories, grouped by place; none of the floor's.
        assertEquals("Salle de bain", text(row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Serviette"), R.id.txt_Section));
        // Not every row shows a place header; Savon's is hidden.
        assertEquals(View.GONE, row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Savon").findViewById(R.id.lin_Section).getVisibility());
        // Room 104 has four accessories and gets none of the floor's.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rvCheckList)).getAdapter().getItemCount());

        // The towel gets state C with no observation, and the sheet gets NC with a note.
        fill(row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Serviette"), R.id.check_C, "");
        fill(row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Drap"), R.id.check_NC, "Drap taché");
        save(screen, "Sarra Ben Ali", "Contrôle 104");

        assertEquals("Enregistrement effectué avec succès", alert());
        ArrayList<GVCheckliste> listes = GouvernanteWS.getListCheckListeByChambre("104");
        assertEquals(avant + 1, listes.size());
        // This relies on the server listing the newest check list first.
        GVCheckliste saved = listes.get(0);
        assertEquals("Sarra Ben Ali", saved.getUserControle());
        assertEquals("admin", saved.getUserSaisie());
        assertEquals("Contrôle 104", saved.getObservation());
        ArrayList<VDetailsCheckList> lignes = GouvernanteWS.getDetailsCheckListe(String.valueOf(saved.getNumControle()));
        // Only the two accessories that were given a state are sent; the two left blank are not.
        assertEquals(2, lignes.size());
        for (VDetailsCheckList l : lignes) {
            // A01 is the towel ticked C and the other line is the sheet ticked NC. The code is the
            // failure message.
            assertEquals(l.getCodeAccessoire(), l.getCodeAccessoire().equals("A01") ? "C" : "NC", l.getCodeEtat());
            assertEquals(l.getCodeAccessoire().equals("A01") ? "" : "Drap taché", l.getObservation());
        }

        // The form starts again empty and the history, refreshed, shows the new check list.
        assertEquals("", controleur.getText().toString());
        // The history was refreshed after the save and now holds one more row.
        assertEquals(avant + 1, ((RecyclerView) screen.findViewById(R.id.rvHistorique)).getAdapter().getItemCount());
        View historique = row(screen, R.id.rvHistorique, R.id.txt_Observation, "Contrôle 104");
        assertTrue(text(historique, R.id.txt_control).contains("Sarra Ben Ali"));
        // Only the day part of the history date is compared, in French day/month/year form.
        assertTrue(text(historique, R.id.txt_date).startsWith(new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new Date())));

        DetailsCheckListeActivity details = details(screen, historique);
        View decor = details.getWindow().getDecorView();
        assertTrue(text(decor, R.id.txt_titre).contains("Chambre : 104"));
        assertTrue(text(decor, R.id.txt_control).contains("Sarra Ben Ali"));
        assertTrue(text(decor, R.id.txt_Observation).contains("Contrôle 104"));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rvDetails)).getAdapter().getItemCount());
        View drap = row(details, R.id.rvDetails, R.id.txt_accessoire, "Drap");
        assertTrue(((CheckBox) drap.findViewById(R.id.check_NC)).isChecked());
        assertFalse(((CheckBox) drap.findViewById(R.id.check_C)).isChecked());
        // Detail rows are read-only: their state boxes are disabled.
        assertFalse(drap.findViewById(R.id.check_NC).isEnabled());
        assertEquals("Drap taché", text(drap, R.id.txt_observ));
    }

    @Test
    public void floorCheckListIsSavedUnderTheFloorCode() {
        CheckListActivity screen = floorScreen("E2", "Deuxième étage");
        assertTrue(text(screen.getWindow().getDecorView(), R.id.txt_titre).contains("Service : Deuxième étage"));
        // A floor shows only its own accessories, two of them for E2.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvCheckList)).getAdapter().getItemCount());
        int avant = GouvernanteWS.getListCheckListeByChambre("E2").size();

        fill(row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Extincteur"), R.id.check_I, "Absent");
        save(screen, "Mohamed Triki", "Contrôle E2");

        ArrayList<GVCheckliste> listes = GouvernanteWS.getListCheckListeByChambre("E2");
        assertEquals(avant + 1, listes.size());
        // The floor code is stored where a room number would be.
        assertEquals("E2", listes.get(0).getNumCha());
        ArrayList<VDetailsCheckList> lignes = GouvernanteWS.getDetailsCheckListe(String.valueOf(listes.get(0).getNumControle()));
        assertEquals(1, lignes.size());
        // A05 is the extinguisher, saved with state I.
        assertEquals("A05", lignes.get(0).getCodeAccessoire());
        assertEquals("I", lignes.get(0).getCodeEtat());

        DetailsCheckListeActivity details = details(screen, row(screen, R.id.rvHistorique, R.id.txt_Observation, "Contrôle E2"));
        assertTrue(text(details.getWindow().getDecorView(), R.id.txt_titre).contains("Service : Deuxième étage"));
        assertEquals("Absent", text(row(details, R.id.rvDetails, R.id.txt_accessoire, "Extincteur"), R.id.txt_observ));
    }

    @Test
    public void withoutControllerOrStateNothingIsSent() {
        CheckListActivity screen = roomScreen("105");
        int avant = GouvernanteWS.getListCheckListeByChambre("105").size();
        View savon = row(screen, R.id.rvCheckList, R.id.txt_accessoire, "Savon");

        savon.findViewById(R.id.check_C).performClick();
        // With no controller, the save stops at a message.
        save(screen, "", "");
        assertEquals("Veuillez saisir le contrôleur", alert());

        // Ticked then unticked: no accessory keeps a state.
        savon.findViewById(R.id.check_C).performClick();
        // The controller is now filled in, but no state remains, so a second message appears.
        save(screen, "Sarra Ben Ali", "");
        assertEquals("Veuillez renseigner l'état d'au moins un accessoire", alert());

        // Neither attempt reached the server.
        assertEquals(avant, GouvernanteWS.getListCheckListeByChambre("105").size());
    }

    /** One holder bound to one row, then rebound to another, as a RecyclerView recycles it. */
    @Test
    public void recycledRowsShowAndWriteTheirOwnAccessory() {
        // Binds one holder to several positions by hand, the way a RecyclerView recycles a row.
        // Each binding must show its own item, and edits must land in that item rather than in the
        // one bound before.
        CheckListActivity screen = roomScreen("103");
        RecyclerView rv = screen.findViewById(R.id.rvCheckList);
        CheckListeAdapter adapter = (CheckListeAdapter) rv.getAdapter();
        ArrayList<GVAccessoire> items = adapter.getItems();
        CheckListeAdapter.MyViewHolder holder = adapter.createViewHolder(rv, 0);
        View v = view(holder);
        EditText observ = v.findViewById(R.id.txt_observ);

        adapter.bindViewHolder(holder, 0);
        fill(v, R.id.check_C, "Tachée");
        adapter.bindViewHolder(holder, 1);
        // Rebinding to row 1 clears the observation and the tick left over from row 0.
        assertEquals("", observ.getText().toString());
        assertFalse(((CheckBox) v.findViewById(R.id.check_C)).isChecked());
        assertEquals(View.GONE, v.findViewById(R.id.lin_Section).getVisibility());
        fill(v, R.id.check_NC, "Entamé");
        adapter.bindViewHolder(holder, 2);
        // Row 2 shows the place header that row 1 hid, with row 2's own place name.
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_Section).getVisibility());
        assertEquals(items.get(2).getDesignationEmplacement(), text(v, R.id.txt_Section));
        adapter.bindViewHolder(holder, 0);
        // Rebinding to row 0 restores what was entered for it.
        assertEquals("Tachée", observ.getText().toString());
        assertTrue(((CheckBox) v.findViewById(R.id.check_C)).isChecked());
        // This edit must reach item 0 only, even though the view was bound to three rows.
        observ.setText("");

        // The items hold every edit: row 0 was cleared after rebinding, row 1 kept its own values,
        // and row 2, never filled, stays empty.
        assertEquals("", items.get(0).getObservation());
        assertEquals("C", items.get(0).getCodeEtat());
        assertEquals("Entamé", items.get(1).getObservation());
        assertEquals("NC", items.get(1).getCodeEtat());
        assertEquals("", items.get(2).getObservation());
        assertEquals("", items.get(2).getCodeEtat());

        // The details' place header and the history's observation come back on a recycled row.
        ArrayList<VDetailsCheckList> lignes = GouvernanteWS.getDetailsCheckListe("2");
        DetailsCheckListeAdapter detailsAdapter = new DetailsCheckListeAdapter(screen, lignes);
        DetailsCheckListeAdapter.MyViewHolder dh = detailsAdapter.createViewHolder(rv, 0);
        detailsAdapter.bindViewHolder(dh, 1);
        assertEquals(View.GONE, view(dh).findViewById(R.id.lin_Section).getVisibility());
        detailsAdapter.bindViewHolder(dh, 2);
        assertEquals(View.VISIBLE, view(dh).findViewById(R.id.lin_Section).getVisibility());

        ArrayList<GVCheckliste> listes = new ArrayList<>();
        // Each pass fetches room 101's list again and sets one of the two observations on its
        // first check list.
        for (String obs : new String[] {"", "Savon manquant"}) {
            GVCheckliste c = GouvernanteWS.getListCheckListeByChambre("101").get(0);
            c.setObservation(obs);
            listes.add(c);
        }
        HistoryCheckListeAdapter historyAdapter = new HistoryCheckListeAdapter(screen, listes, "admin", screen);
        HistoryCheckListeAdapter.MyViewHolder hh = historyAdapter.createViewHolder(rv, 0);
        historyAdapter.bindViewHolder(hh, 0);
        // An empty observation hides the view, and a later binding with text has to show it again.
        assertEquals(View.GONE, view(hh).findViewById(R.id.txt_Observation).getVisibility());
        historyAdapter.bindViewHolder(hh, 1);
        assertEquals(View.VISIBLE, view(hh).findViewById(R.id.txt_Observation).getVisibility());
        assertTrue(text(view(hh), R.id.txt_Observation).contains("Savon manquant"));
    }
}
