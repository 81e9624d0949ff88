package com.ixsalin.clinisys.gouvernante;

import static com.ixsalin.clinisys.gouvernante.EcranChambre.alerte;
import static com.ixsalin.clinisys.gouvernante.EcranChambre.attendre;
import static com.ixsalin.clinisys.gouvernante.EcranChambre.choisirDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.ObjetsTrouvesActivity;
import com.ixsalin.clinisys.gouvernante.model.VGVObjetTrouve;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ObjetsTrouvesActivityTest {

    /** The rooms' states and patients as the seed has them, whatever other classes changed. */
    @BeforeClass
    public static void serveurNeuf() throws Exception {
        // restart(null) stops any server left by an earlier test class and starts a new process on
        // a new free port, so this class starts from the shipped seed.
        StandInServer.restart(null);
    }

    private ObjetsTrouvesActivity ouvrir(String numCha) throws Exception {
        // setup() takes the activity through its start-up callbacks; the intent from
        // EcranChambre.intent names the room.
        ObjetsTrouvesActivity activity = Robolectric.buildActivity(ObjetsTrouvesActivity.class,
                EcranChambre.intent(ObjetsTrouvesActivity.class, numCha)).setup().get();
        RecyclerView liste = activity.findViewById(R.id.lvListObjets);
        // Waits for the adapter, because the tests below read the item count from it.
        attendre(() -> liste.getAdapter() != null);
        return activity;
    }

    private static String texte(View vue, int id) {
        return ((TextView) vue.findViewById(id)).getText().toString();
    }

    private static String texte(ObjetsTrouvesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View ligne(RecyclerView liste, int position) throws Exception {
        // findViewHolderForAdapterPosition gives null until RecyclerView has laid out that
        // position, so the row is waited for before it is read.
        attendre(() -> liste.findViewHolderForAdapterPosition(position) != null);
        return liste.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the panel's header and checks the panel's state and its icon. */
    private static void basculer(ObjetsTrouvesActivity activity, int entete, int panneau, int icone, boolean ouvert) {
        activity.findViewById(entete).performClick();
        assertEquals(ouvert, ((ExpandableLayout) activity.findViewById(panneau)).isExpanded());
        // The icon is checked by the drawable resource it was created from, which the Robolectric
        // shadow records.
        assertEquals(ouvert ? R.drawable.icon_minus : R.drawable.icon_plus,
                shadowOf(((ImageView) activity.findViewById(icone)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void montreLePatientEtLesObjetsEtEnregistreUnObjet() throws Exception {
        ObjetsTrouvesActivity activity = ouvrir("101");
        assertEquals("Chambre : 101", texte(activity, R.id.descrip));
        assertEquals("Ahmed Ben Salah", texte(activity, R.id.txtPatient));
        RecyclerView liste = activity.findViewById(R.id.lvListObjets);
        // The expected count comes from the same server the screen reads from, so it includes
        // objects added by the other test.
        int avant = GouvernanteWS.getDerniersObjetTrouveByChambre("101").size();
        assertEquals(avant, liste.getAdapter().getItemCount());
        // The last row holds this room's seed object, dated before anything the tests add.
        View graine = ligne(liste, avant - 1);
        // The object's patient (P0990) differs from the room's current patient shown in
        // txtPatient.
        assertEquals("Patient : Karim Mejri \t (P0990)", texte(graine, R.id.txtNom).trim());
        assertEquals("Objet : Chargeur de téléphone", texte(graine, R.id.txt_Objet).trim());
        assertEquals("Réclamer le 12/01/2025 par : Karim Mejri", texte(graine, R.id.text_reclam).trim());

        // Both panels start open, so the first tap on each header must collapse it and the second
        // must expand it again; both are left open.
        basculer(activity, R.id.headerAjoutObj, R.id.expandableAddObj, R.id.imgAjoutObj, false);
        basculer(activity, R.id.headerAjoutObj, R.id.expandableAddObj, R.id.imgAjoutObj, true);
        basculer(activity, R.id.headerListeObj, R.id.expandableListeObj, R.id.imgListObjets, false);
        basculer(activity, R.id.headerListeObj, R.id.expandableListeObj, R.id.imgListObjets, true);

        activity.findViewById(R.id.btnDate).performClick();
        // Calendar.JANUARY is month 0, which the field shows as 01.
        choisirDate(activity, 2025, Calendar.JANUARY, 20);
        assertEquals("20/01/2025", texte(activity, R.id.txt_Date));
        ((EditText) activity.findViewById(R.id.txtObjet)).setText("Parapluie");
        ((EditText) activity.findViewById(R.id.txtUserReclame)).setText("Famille Ben Salah");
        activity.findViewById(R.id.btnValider).performClick();
        // the save leaves the main thread free: its answer shows once the main looper runs
        assertNull(alerte());
        // The answer arrives asynchronously, so it is awaited rather than read at once.
        attendre(() -> alerte() != null);
        assertEquals("Enregistrement effectué avec succès", alerte());
        assertEquals("", texte(activity, R.id.txtObjet));
        // On success the form resets: the object text is cleared and the date goes back to today.
        assertEquals(ObjetsTrouvesActivity.getDateString(Calendar.getInstance()), texte(activity, R.id.txt_Date));
        assertEquals(avant + 1, liste.getAdapter().getItemCount());
        // The new object is dated 20/01/2025, after the seed object, and the list shows the newest
        // first, so it is at position 0.
        assertEquals("Objet : Parapluie", texte(ligne(liste, 0), R.id.txt_Objet).trim());

        VGVObjetTrouve stocke = GouvernanteWS.getDerniersObjetTrouveByChambre("101").get(0);
        assertEquals("Parapluie", stocke.getObjet());
        // The patient file and name are taken from the room's current patient, not typed in the
        // form.
        assertEquals("P1001", stocke.getNumDoss());
        assertEquals("Ahmed Ben Salah", stocke.getNomCli());
        assertEquals("Famille Ben Salah", stocke.getReclamerPar());
        assertEquals("admin", stocke.getUserSaisie());
        // Dates come back with a time part, so only the day prefix is compared.
        assertTrue(stocke.getDatetrouve().startsWith("2025-01-20"));
    }

    @Test
    public void chaqueChampManquantASonMessageEtAnnulerFerme() throws Exception {
        ObjetsTrouvesActivity sansPatient = ouvrir("104");
        // Blank room and date filters count every object of every room.
        int avant = GouvernanteWS.getObjetsTrouveFiltrer("", "", "").size();
        assertEquals("", texte(sansPatient, R.id.txtPatient));
        ((EditText) sansPatient.findViewById(R.id.txtObjet)).setText("Parapluie");
        sansPatient.findViewById(R.id.btnValider).performClick();
        // The missing-patient check comes before the object check: the object is filled in here
        // and the patient check is still reported. Validation messages show without waiting,
        // unlike the save's answer.
        assertEquals("Veuillez choisir le patient", alerte());

        ObjetsTrouvesActivity activity = ouvrir("101");
        activity.findViewById(R.id.btnValider).performClick();
        assertEquals("Veuillez remplir le champ objet", alerte());
        ((EditText) activity.findViewById(R.id.txtObjet)).setText("Parapluie");
        ((EditText) activity.findViewById(R.id.txt_Date)).setText("");
        activity.findViewById(R.id.btnValider).performClick();
        assertEquals("Veuillez remplir la date", alerte());
        // None of the three rejected clicks reached the server, so the total is unchanged.
        assertEquals(avant, GouvernanteWS.getObjetsTrouveFiltrer("", "", "").size());

        activity.findViewById(R.id.btnAnnuler).performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes only the activity it was clicked in.
        assertFalse(sansPatient.isFinishing());
    }
}
