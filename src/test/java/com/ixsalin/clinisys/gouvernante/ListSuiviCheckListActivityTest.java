/*
 * Checks the checklist follow-up screen. The test saves a checklist for room 104 through
 * GouvernanteWS, builds the activity, selects floors in the spinner and reads each floor's rooms
 * from rvCheckList. After each selection the main looper is idled before the views are read. Room
 * 104's row must then show the saved control date and time, controller, observation, and its
 * counts of non-conforming and missing accessories.
 */
package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixsalin.clinisys.gouvernante.activity.ListSuiviCheckListActivity;
import com.ixsalin.clinisys.gouvernante.model.GVCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVDetailCheckliste;
import com.ixsalin.clinisys.gouvernante.model.GVDetailChecklistePK;
import com.ixsalin.clinisys.gouvernante.model.GVEtatAccessoire;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The drawer's "Liste suivi check liste" screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListSuiviCheckListActivityTest {

    @Test
    public void choisirUnEtageMontreLeSuiviDeChacuneDeSesChambres() throws Exception {
        // The clinic goes into the intent, and the web service points at StandInServer before
        // anything is saved or built.
        Intent intent = new Intent().putExtra("Clinique", StandInServer.storeClinique("admin", "ADMIN"));
        GouvernanteWS.Connection(StandInServer.url());
        Date maintenant = new Date();
        GVCheckliste checkliste = new GVCheckliste();
        checkliste.setNumCha("104");
        checkliste.setDateControle(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(maintenant));
        checkliste.setUserControle("Sarra Ben Ali");
        checkliste.setUserSaisie("admin");
        checkliste.setObservation("Télécommande absente");
        assertTrue(GouvernanteWS.addCheckListe(checkliste, new ArrayList<>(Arrays.asList(
                ligne("A01", "C"), ligne("A03", "NC"), ligne("A02", "NC"), ligne("A04", "I")))));

        Activity activity = Robolectric.buildActivity(ListSuiviCheckListActivity.class, intent).setup().get();
        Spinner etages = activity.findViewById(R.id.serviceSpinner);
        // Index 1 is the second floor. Idling the main looper runs the selection callback and
        // rebinding before the title and rows are read.
        etages.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deuxième étage", ((TextView) activity.findViewById(R.id.txtTitleService)).getText().toString());
        // Each floor lists its five rooms in ascending order.
        assertEquals(Arrays.asList("201", "202", "203", "204", "205"), lignes(activity, R.id.txtNumCha));

        etages.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Premier étage", ((TextView) activity.findViewById(R.id.txtTitleService)).getText().toString());
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), lignes(activity, R.id.txtNumCha));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy|HH:mm", Locale.FRANCE).format(maintenant) + "|Sarra Ben Ali|Télécommande absente|2|1",
                lignes(activity, R.id.txtDate, R.id.txtHeure, R.id.txtUserControle, R.id.txtObservation, R.id.txtNbrNonConforme, R.id.txtNbrManquant).get(3));
    }

    /**
     * Builds one checklist line from an accessory code and a state code, with an empty
     * observation.
     */
    private static GVDetailCheckliste ligne(String accessoire, String etat) {
        GVDetailChecklistePK pk = new GVDetailChecklistePK();
        pk.setCodeAccessoire(accessoire);
        GVEtatAccessoire codeEtat = new GVEtatAccessoire();
        codeEtat.setCodeEtat(etat);
        GVDetailCheckliste detail = new GVDetailCheckliste();
        detail.setgVDetailChecklistePK(pk);
        detail.setCodeEtat(codeEtat);
        detail.setObservation("");
        return detail;
    }

    /** The list's rows as shown, each the given fields' texts joined by "|". */
    private static List<String> lignes(Activity activity, int... champs) {
        // Reads rvCheckList; the varargs choose which fields of each row are joined.
        return EcranChambre.lignes(activity.findViewById(R.id.rvCheckList), champs);
    }
}
