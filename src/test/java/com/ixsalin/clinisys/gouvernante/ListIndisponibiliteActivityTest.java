/*
 * Checks the unavailability list screen in both of its modes: detailed rows and rows cumulated per
 * room and state. Before each test, ouvrir stores an admin clinic, points GouvernanteWS at
 * StandInServer and builds the activity. Each test then picks dates in the pickers the date
 * buttons open, switches mode through the segmented button group, and reads the RecyclerView back
 * as "|"-joined rows through EcranChambre. The first test writes its own periods through
 * GouvernanteWS before filtering; the second relies on rows the server already holds.
 */
package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.ListIndisponibiliteActivity;
import com.ixsalin.clinisys.gouvernante.adapter.IndispoCumulAdapter;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The drawer's "Liste d'indisponibilité" screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListIndisponibiliteActivityTest {

    /**
     * Ids of the fields read from each detailed row, in the order lignes joins them, so a row
     * reads like "105|start|resumption|1 h 20 min|Préparation|agent".
     */
    private static final int[] DETAIL = {R.id.txtNumcha, R.id.txtdate_indis, R.id.txtdate_reprise, R.id.txtDelai, R.id.txtEtat, R.id.txtReprisePar};
    /**
     * Ids of the fields read from each cumulated row, giving rows such as "105|Réparation|1|7 h 30
     * min": room, state, count, total delay.
     */
    private static final int[] CUMUL = {R.id.txtNumcha, R.id.txtEtat, R.id.txtCompteur, R.id.txtDelai};
    private ListIndisponibiliteActivity activity;

    @Before
    public void ouvrir() throws Exception {
        // The activity takes its clinic from the "Clinique" extra. GouvernanteWS is pointed at the
        // server before setup, so any call the activity makes while it is created goes there.
        Intent intent = new Intent().putExtra("Clinique", StandInServer.storeClinique("admin", "ADMIN"));
        GouvernanteWS.Connection(StandInServer.url());
        activity = Robolectric.buildActivity(ListIndisponibiliteActivity.class, intent).setup().get();
    }

    @Test
    public void uneChambreMiseEnReparationPuisRepriseSeVoitEnDetailPuisEnCumul() {
        // Two rounds of the same pair of state updates on room 105, each required to succeed. This
        // leaves at least two Réparation periods for today, on top of any that other tests wrote.
        for (int k = 0; k < 2; k++) {
            assertTrue(GouvernanteWS.updateEtatPropreteChambre("105", "4", "2", "", "admin"));
            assertTrue(GouvernanteWS.updateEtatPropreteChambre("105", "5", "1", "", "admin"));
        }
        Calendar c = Calendar.getInstance();
        String aujourdhui = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new Date());
        // Calendar.MONTH is zero-based, as the picker expects. After only the start date is
        // picked, the assertions below expect both the start field and the end field to show
        // today.
        choisir(R.id.btnDate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        assertEquals(aujourdhui, texte(R.id.txt_Date));
        assertEquals(aujourdhui, texte(R.id.txt_DateF));
        assertEquals("Liste d'indisponibilité Chambre detaillé", texte(R.id.txtTitle));
        int reparations = 0, reprisesParAdmin = 0;
        for (String ligne : lignes(DETAIL)) {
            // Counts every Réparation row for room 105 that starts today, whoever resumed it. This
            // total is what the cumulated row must report later.
            if (ligne.startsWith("105|" + aujourdhui) && ligne.contains("|Réparation|")) {
                reparations++;
                // A stricter match: resumed today at an HH:mm time, a delay in whole minutes,
                // resumed by admin. For example, "105|<start>|<today> 10:02|0
                // min|Réparation|admin" counts.
                if (ligne.matches("105\\|.+\\|" + aujourdhui + " \\d\\d:\\d\\d\\|\\d+ min\\|Réparation\\|admin")) {
                    reprisesParAdmin++;
                }
            }
        }
        // The check is "at least" rather than exactly 2, because rows from other runs on the same
        // day also match.
        assertTrue(reprisesParAdmin >= 2);

        ((ViewGroup) activity.findViewById(R.id.segmentedButtonGroup)).getChildAt(1).performClick();
        // Switching to cumulated mode changes the title and collapses the detail header to a
        // height of 0, while the cumul header wraps its content.
        assertEquals("Liste d'indisponibilité Chambre cumulé", texte(R.id.txtTitle));
        assertEquals(0, activity.findViewById(R.id.LHeaderDetail).getLayoutParams().height);
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, activity.findViewById(R.id.LHeaderCumul).getLayoutParams().height);
        boolean trouve = false;
        for (String ligne : lignes(CUMUL)) {
            // The cumul row for 105 must count exactly the Réparation rows found in detail mode,
            // so both modes agree on the same data.
            trouve |= ligne.matches("105\\|Réparation\\|" + reparations + "\\|.* min");
        }
        assertTrue(trouve);
    }

    @Test
    public void lesBornesFiltrentLesPeriodesEtAnnulerUnCalendrierVideSaDate() {
        // With only a start bound, the list runs up to today. A room 204 period after the bound is
        // kept, and a room 202 period before it is dropped.
        choisir(R.id.btnDate, 2025, Calendar.FEBRUARY, 26);
        String jusquaAujourdhui = String.join("\n", lignes(DETAIL));
        assertTrue(jusquaAujourdhui.contains("204|02/03/2025 09:00|"));
        assertFalse(jusquaAujourdhui.contains("202|25/02/2025"));

        // With both bounds set, exactly three periods remain. They are ordered by room, and within
        // room 105 the later start comes first.
        choisir(R.id.btnDateF, 2025, Calendar.MARCH, 1);
        assertEquals(Arrays.asList(
                "105|01/03/2025 07:00|01/03/2025 08:20|1 h 20 min|Préparation|agent",
                "105|26/02/2025 08:00|26/02/2025 15:30|7 h 30 min|Réparation|admin",
                "203|28/02/2025 10:00|28/02/2025 11:15|1 h 15 min|Préparation|agent"), lignes(DETAIL));
        ((ViewGroup) activity.findViewById(R.id.segmentedButtonGroup)).getChildAt(1).performClick();
        // Each cumulated row here covers a single period, so its count is 1 and its delay equals
        // that of the matching detailed row.
        assertEquals(Arrays.asList(
                "105|Préparation|1|1 h 20 min",
                "105|Réparation|1|7 h 30 min",
                "203|Préparation|1|1 h 15 min"), lignes(CUMUL));

        // Cancelling clears the date; switching back then changes only the header.
        annuler(R.id.btnDate);
        assertEquals("", texte(R.id.txt_Date));
        ((ViewGroup) activity.findViewById(R.id.segmentedButtonGroup)).getChildAt(0).performClick();
        // The title stays "cumulé" and the adapter is still IndispoCumulAdapter; only the cumul
        // header's height drops to 0.
        assertEquals("Liste d'indisponibilité Chambre cumulé", texte(R.id.txtTitle));
        assertTrue(((RecyclerView) activity.findViewById(R.id.rvIndisp)).getAdapter() instanceof IndispoCumulAdapter);
        assertEquals(0, activity.findViewById(R.id.LHeaderCumul).getLayoutParams().height);
        annuler(R.id.btnDateF);
        assertEquals("", texte(R.id.txt_DateF));
    }

    /** Picks a day in the picker the button opens and confirms it. */
    private void choisir(int bouton, int annee, int mois, int jour) {
        activity.findViewById(bouton).performClick();
        EcranChambre.choisirDate(activity, annee, mois, jour);
    }

    private void annuler(int bouton) {
        // All-zero fields are how these tests ask EcranChambre.choisirDate to cancel. Each caller
        // then checks that the matching date field is empty.
        choisir(bouton, 0, 0, 0);
    }

    private String texte(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's rows as shown, each its fields' texts joined by "|". */
    private List<String> lignes(int[] champs) {
        // Rows are read from rvIndisp in both modes; only the field ids differ.
        return EcranChambre.lignes(activity.findViewById(R.id.rvIndisp), champs);
    }
}
