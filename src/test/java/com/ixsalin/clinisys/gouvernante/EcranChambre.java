package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.model.GVListeChambres;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the room list does before a row's button opens a room's screen, waiting for a screen's loads, and reading what it shows. */
final class EcranChambre {

    private EcranChambre() {
    }

    /** The Intent a row's button of the room list puts together for the room, signed in as admin. */
    static Intent intent(Class<?> ecran, String numCha) throws Exception {
        // The clinic is stored before connecting, since the connection and the lookups below run
        // as that user.
        StandInServer.storeClinique("admin", "ADMIN");
        GouvernanteWS.Connection(StandInServer.url());
        // This static is set here because the screen is started directly, not from the room list.
        ListChambreActivity.etatChaList = GouvernanteWS.findalletatchambre();
        // Takes the first room the number filter returns. With no match, get(0) throws.
        GVListeChambres chambre = GouvernanteWS.getListChambresFilter("", numCha, "", "", false).get(0);
        return new Intent(RuntimeEnvironment.getApplication(), ecran)
                .putExtra("Chambre", chambre)
                .putExtra("userName", "admin");
    }

    /** Runs the main looper until the condition holds (loads done on other threads post back to it). */
    static void attendre(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s of the message. The looper is idled before each check
        // so work posted to it has run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Checks the condition once more so that a miss fails with the message.
        assertTrue("not reached in 10 s", condition.getAsBoolean());
    }

    /**
     * In the date picker the screen shows: taps the day (month from 0), then OK, whose listener has
     * run on return, or Cancel when year is 0, whose listener has run once the looper has too.
     */
    static void choisirDate(Activity activity, int annee, int mois, int jour) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // A year of 0 means Cancel. Its listener only runs once the looper is idled after the
        // click.
        if (annee == 0) {
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            // The day is selected before OK so that OK reports it. Months count from 0, so 2 is
            // March.
            picker.onDayOfMonthSelected(annee, mois, jour);
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        }
    }

    /** The list's rows as shown, each the given fields' texts joined by "|". */
    static List<String> lignes(RecyclerView rv, int... champs) {
        // A 1080 × 20000 px area lays out as many rows as fit. Rows below it are not children and
        // are not returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> lignes = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder ligne = new StringBuilder();
            for (int champ : champs) {
                // Fields are joined with no "|" before the first. A field id missing from a row
                // fails here.
                ligne.append(ligne.length() == 0 ? "" : "|").append(((TextView) rv.getChildAt(i).findViewById(champ)).getText());
            }
            lignes.add(ligne.toString());
        }
        return lignes;
    }

    /** The message of the alert shown last. */
    static String alerte() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown yet.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
