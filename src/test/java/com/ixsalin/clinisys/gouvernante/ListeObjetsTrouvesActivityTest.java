/*
 * Checks the found-objects screen, reached the way a user would get there: from the room list's
 * drawer. ouvrir stores an admin clinic, builds ListChambreActivity, selects drawer item 2 and
 * builds the screen from the intent it started. The list loads off the main thread and each load
 * installs a new adapter, so the tests poll with attendre until the adapter changes identity or
 * the item count settles. Expected contents come from GouvernanteWS.getObjetsTrouveFiltrer with
 * the same bounds, so the tests follow whatever the server holds. Date bounds, search,
 * pull-to-refresh, drawer navigation and logout are covered.
 */
package com.ixsalin.clinisys.gouvernante;

import static com.ixsalin.clinisys.gouvernante.EcranChambre.attendre;
import static com.ixsalin.clinisys.gouvernante.EcranChambre.choisirDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.activity.ListeObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.activity.LoginActivity;
import com.ixsalin.clinisys.gouvernante.adapter.ObjetChambreAdapter;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.EtatCha;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListeObjetsTrouvesActivityTest {

    /** Signed in as admin, the room list's drawer item "Objets trouvés" opens the screen. */
    private ListeObjetsTrouvesActivity ouvrir() throws Exception {
        // Only the clinic is stored here. The room list is built without an intent, and the
        // found-objects screen receives whatever intent the room list starts it with.
        StandInServer.storeClinique("admin", "ADMIN");
        ListChambreActivity chambres = Robolectric.buildActivity(ListChambreActivity.class).setup().get();
        // Lets the room list finish its posted work, so the drawer is ready to be selected.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing true makes the drawer run its item listener as a click would, which starts the
        // next screen.
        chambres.result.setSelection(2, true);
        Intent intent = shadowOf(chambres).getNextStartedActivity();
        assertEquals(ListeObjetsTrouvesActivity.class.getName(), intent.getComponent().getClassName());
        ListeObjetsTrouvesActivity activity = Robolectric.buildActivity(ListeObjetsTrouvesActivity.class, intent).setup().get();
        // The adapter stays null until the first load has finished.
        attendre(() -> liste(activity).getAdapter() != null);
        return activity;
    }

    private static RecyclerView liste(ListeObjetsTrouvesActivity activity) {
        return activity.findViewById(R.id.rvObjet);
    }

    /** The objects the list holds, top row first. */
    private static List<String> objets(ListeObjetsTrouvesActivity activity) {
        List<String> objets = new ArrayList<>();
        // Reads the adapter's items rather than its views, so rows that were never laid out are
        // included too.
        for (VGVObjetTrouve o : ((ObjetChambreAdapter) liste(activity).getAdapter()).getItems()) {
            objets.add(o.getObjet());
        }
        return objets;
    }

    private static List<String> serveur(String du, String au) {
        List<String> objets = new ArrayList<>();
        // Empty strings leave the filter or a date bound open, as the calls below use them; ("",
        // "") is the full list.
        for (VGVObjetTrouve o : GouvernanteWS.getObjetsTrouveFiltrer("", du, au)) {
            objets.add(o.getObjet());
        }
        return objets;
    }

    /** Waits for the list that replaces the one shown before. */
    private static void rechargee(ListeObjetsTrouvesActivity activity, RecyclerView.Adapter<?> avant) throws InterruptedException {
        // Compares by identity: the adapter captured before the action only differs once a new
        // load has landed.
        attendre(() -> liste(activity).getAdapter() != avant);
    }

    private static String texte(View vue, int id) {
        // The text is trimmed, so padding in the row layout does not affect comparisons.
        return ((TextView) vue.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void listeTousLesObjetsLesPlusRecentsEnHautEtSeRafraichitEnTirant() throws Exception {
        ListeObjetsTrouvesActivity activity = ouvrir();
        // Same objects in the same order as the server's unfiltered list.
        assertEquals(serveur("", ""), objets(activity));
        // A holder exists only once row 0 is laid out and bound.
        attendre(() -> liste(activity).findViewHolderForAdapterPosition(0) != null);
        View ligne = liste(activity).findViewHolderForAdapterPosition(0).itemView;
        VGVObjetTrouve premier = ((ObjetChambreAdapter) liste(activity).getAdapter()).getItem(0);
        assertEquals(premier.getNumCha(), texte(ligne, R.id.txtNumCh));
        assertEquals("Objet : " + premier.getObjet(), texte(ligne, R.id.txt_Objet));
        // Looks up the colour of the EtatCha whose code equals the first object's room state. The
        // loop keeps the last match.
        String couleur = "";
        for (EtatCha etat : ListChambreActivity.etatChaList) {
            couleur = etat.getCodEta().equals(premier.getEtaCha()) ? etat.getColor() : couleur;
        }
        assertEquals(Color.parseColor(couleur), ((TextView) ligne.findViewById(R.id.txtNumCh)).getCurrentTextColor());
        // The first item is not before any other by getDatetrouve's compareTo, which is the
        // newest-first order.
        for (VGVObjetTrouve objet : ((ObjetChambreAdapter) liste(activity).getAdapter()).getItems()) {
            assertTrue(premier.getDatetrouve().compareTo(objet.getDatetrouve()) >= 0);
        }

        // Formatted with the activity's own helper, so the new object carries today's date in the
        // format the screen uses.
        String aujourdhui = ListeObjetsTrouvesActivity.getDateString(Calendar.getInstance());
        assertTrue(GouvernanteWS.addObjetTrouve("205", aujourdhui, "P1005", "Sac de sport", "", "agent"));
        SwipeRefreshLayout tirer = activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // is used to fire the refresh as a pull would. Setting refreshing first lets the test
        // check that the screen turns it off.
        Field ecouteur = SwipeRefreshLayout.class.getDeclaredField("mListener");
        ecouteur.setAccessible(true);
        tirer.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ecouteur.get(tirer)).onRefresh();
        // Waits until the list holds as many objects as the server, which is now one more than
        // before.
        attendre(() -> objets(activity).size() == serveur("", "").size());
        assertEquals("Sac de sport", objets(activity).get(0));
        assertFalse(tirer.isRefreshing());
    }

    @Test
    public void lesDatesChoisiesBornentLaListeEtAnnulerRetireLaBorne() throws Exception {
        ListeObjetsTrouvesActivity activity = ouvrir();

        RecyclerView.Adapter<?> affichee = liste(activity).getAdapter();
        activity.findViewById(R.id.btnDateDebut).performClick();
        choisirDate(activity, 2025, Calendar.FEBRUARY, 1);
        assertEquals("01/02/2025", ((EditText) activity.findViewById(R.id.txt_DateDebut)).getText().toString());
        // the list loads off the main thread, which the pick leaves free
        assertSame(affichee, liste(activity).getAdapter());
        rechargee(activity, affichee);
        assertEquals(serveur("01/02/2025", ""), objets(activity));
        // This object lies before the start bound, so it is left out.
        assertFalse(objets(activity).contains("Chargeur de téléphone"));

        affichee = liste(activity).getAdapter();
        activity.findViewById(R.id.btnDateFin).performClick();
        choisirDate(activity, 2025, Calendar.FEBRUARY, 28);
        rechargee(activity, affichee);
        // With both bounds set, only one object remains.
        assertEquals(List.of("Lunettes de vue"), objets(activity));

        affichee = liste(activity).getAdapter();
        activity.findViewById(R.id.btnDateDebut).performClick();
        // Cancelling the start picker clears the start bound. The list reloads with only the end
        // bound, bringing back the earlier object and still excluding one found after the end.
        choisirDate(activity, 0, 0, 0);
        rechargee(activity, affichee);
        assertEquals("", ((EditText) activity.findViewById(R.id.txt_DateDebut)).getText().toString());
        assertEquals(serveur("", "28/02/2025"), objets(activity));
        assertTrue(objets(activity).contains("Chargeur de téléphone"));
        assertFalse(objets(activity).contains("Montre"));
    }

    @Test
    public void laRechercheFiltreParDossierEtReclamant() throws Exception {
        ListeObjetsTrouvesActivity activity = ouvrir();
        // The full count, used below to tell when a search has taken effect and when it has been
        // cleared.
        int tous = objets(activity).size();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search1, 0);
        View recherche = activity.findViewById(R.id.searchboxObj);
        assertEquals(View.VISIBLE, recherche.getVisibility());
        EditText saisie = (EditText) ((ViewGroup) recherche).getChildAt(1);

        // Searches by a file code; the list narrows to the single matching object.
        saisie.setText("P1006");
        attendre(() -> objets(activity).size() != tous);
        assertEquals(List.of("Lunettes de vue"), objets(activity));
        saisie.setText("");
        // Clearing the text restores the full list.
        attendre(() -> objets(activity).size() == tous);
        // Searches by name, which per the test's name matches on the claimant.
        saisie.setText("famille g");
        attendre(() -> objets(activity).size() != tous);
        assertEquals(List.of("Montre"), objets(activity));
    }

    @Test
    public void leTiroirMeneAuxChambresEtDeconnecte() throws Exception {
        ListeObjetsTrouvesActivity activity = ouvrir();
        activity.findViewById(R.id.btnMenu).performClick();
        // Fifty frames of 16 ms, about 800 ms, give the drawer's slide time to finish before
        // isDrawerOpen is checked.
        for (int image = 0; image < 50; image++) {
            // the frames that slide the drawer open (the draw pass calls computeScroll)
            activity.result.getDrawerLayout().computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(activity.result.isDrawerOpen());
        // Item 1 returns to the room list. It passes on the clinic, with
        // StandInServer.CODE_CLINIQUE as its code, and closes this screen.
        activity.result.setSelection(1, true);
        Intent chambres = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListChambreActivity.class.getName(), chambres.getComponent().getClassName());
        assertEquals(StandInServer.CODE_CLINIQUE, ((Clinique) chambres.getSerializableExtra("Clinique")).getCodCli());
        assertTrue(activity.isFinishing());

        // A fresh screen is built from the same intent, because the first one is finishing.
        ListeObjetsTrouvesActivity autre = Robolectric.buildActivity(ListeObjetsTrouvesActivity.class, activity.getIntent()).setup().get();
        // Item 5 logs out: it starts the login screen, finishes this one and leaves no active user
        // in UserDAO.
        autre.result.setSelection(5, true);
        assertEquals(LoginActivity.class.getName(), shadowOf(autre).getNextStartedActivity().getComponent().getClassName());
        assertTrue(autre.isFinishing());
        assertNull(new UserDAO(RuntimeEnvironment.getApplication()).getUserActive());
    }
}
