/*
 * Checks the room message screen: showing a room's state and messages, saving a new message,
 * toggling a message's done switch on the server and refusing a blank message. The server is
 * restarted once for the class, so room states and messages start as the server first has them.
 * ouvrir builds MessageActivity from EcranChambre.intent and waits for the first adapter. Saves
 * and toggles answer off the main thread, so the tests poll with attendre for the dialog, a new
 * adapter or the re-enabled switch, and compare results with GouvernanteWS.findobjetmessagebyroom.
 */
package com.ixsalin.clinisys.gouvernante;

import static com.ixsalin.clinisys.gouvernante.EcranChambre.alerte;
import static com.ixsalin.clinisys.gouvernante.EcranChambre.attendre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.MessageActivity;
import com.ixsalin.clinisys.gouvernante.model.Messagechambre;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** The rooms' states and patients as the seed has them, whatever other classes changed. */
    @BeforeClass
    public static void serveurNeuf() throws Exception {
        StandInServer.restart(null);
    }

    private MessageActivity ouvrir(String numCha) throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                EcranChambre.intent(MessageActivity.class, numCha)).setup().get();
        RecyclerView liste = activity.findViewById(R.id.lvListMessage);
        // The adapter stays null until the room's messages have loaded.
        attendre(() -> liste.getAdapter() != null);
        return activity;
    }

    private static String texte(View ligne, int id) {
        return ((TextView) ligne.findViewById(id)).getText().toString();
    }

    private static View ligne(MessageActivity activity, int position) throws Exception {
        RecyclerView liste = activity.findViewById(R.id.lvListMessage);
        // A holder exists only once that row is laid out and bound.
        attendre(() -> liste.findViewHolderForAdapterPosition(position) != null);
        return liste.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void montreLesMessagesDeLaChambreEtEnregistreUnMessage() throws Exception {
        MessageActivity activity = ouvrir("101");
        assertEquals("Chambre : 101", ((TextView) activity.findViewById(R.id.descrip)).getText().toString().trim());
        assertEquals("Etat : Sale", ((TextView) activity.findViewById(R.id.txt_etatCh)).getText().toString());
        // Room 101 is shown as Sale, and both icons are visible; room 102 below is the contrasting
        // case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iconBmr).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iconAcc).getVisibility());
        RecyclerView liste = activity.findViewById(R.id.lvListMessage);
        // The server's count for the room is the reference the list length must match.
        int avant = GouvernanteWS.findobjetmessagebyroom("101").size();
        assertEquals(avant, liste.getAdapter().getItemCount());
        // The oldest message sits in the last row, because newer ones come first; the saved
        // message later appears at row 0.
        View graine = ligne(activity, avant - 1);
        assertEquals("admin", texte(graine, R.id.titleCons).trim());
        assertEquals("01/03/2025 à 09:10", texte(graine, R.id.txt_dateAdd));
        assertEquals("Changer les draps", texte(graine, R.id.descpCons));

        RecyclerView.Adapter<?> ancien = liste.getAdapter();
        ((EditText) activity.findViewById(R.id.txtmsg)).setText("Vider la poubelle");
        activity.findViewById(R.id.btnEnregistrerMsg).performClick();
        // the save leaves the main thread free: its answer shows once the main looper runs
        assertNull(alerte());
        attendre(() -> alerte() != null);
        assertEquals("Enregistrement effectué avec succès", alerte());
        // The field is emptied once the save has succeeded.
        assertEquals("", ((EditText) activity.findViewById(R.id.txtmsg)).getText().toString());
        attendre(() -> liste.getAdapter() != ancien);
        // The reloaded list holds one more message, with the new one at the top.
        assertEquals(avant + 1, liste.getAdapter().getItemCount());
        View nouveau = ligne(activity, 0);
        assertEquals("admin", texte(nouveau, R.id.titleCons).trim());
        assertEquals("Vider la poubelle", texte(nouveau, R.id.descpCons));

        // The server also lists the new message first, stored with code 2.
        Messagechambre stocke = GouvernanteWS.findobjetmessagebyroom("101").get(0);
        assertEquals("Vider la poubelle", stocke.getObs());
        assertEquals("admin", stocke.getUserName());
        assertEquals(2, (int) stocke.getCode());
    }

    @Test
    public void leSwitchMarqueLeMessageRealiseOuNonSurLeServeur() throws Exception {
        MessageActivity activity = ouvrir("201");
        // The message at row 0 is recorded by id, so its code can be looked up afterwards wherever
        // it sits in the server's list.
        int id = GouvernanteWS.findobjetmessagebyroom("201").get(0).getId();
        View ligne = ligne(activity, 0);
        // The switch is the row's third child.
        SwitchCompat interrupteur = (SwitchCompat) ((ViewGroup) ligne).getChildAt(2);
        // Expectations are relative to the switch's starting state, so the test holds whichever
        // way that message starts.
        boolean fait = interrupteur.isChecked();

        interrupteur.performClick();
        // The switch is disabled while the request is in flight and enabled again once its answer
        // arrives.
        assertFalse(interrupteur.isEnabled());
        attendre(interrupteur::isEnabled);
        // Per these assertions, turning the switch off leaves code 2 and turning it on leaves code
        // 1; the second click restores the starting code.
        assertEquals(fait ? 2 : 1, code("201", id));
        interrupteur.performClick();
        attendre(interrupteur::isEnabled);
        assertEquals(fait ? 1 : 2, code("201", id));

        // a server that can't be reached: one error, and the switch back as it was
        GouvernanteWS.Connection(StandInServer.unreachableUrl());
        // The failed request leaves an error dialog, and the switch goes back to its starting
        // state.
        interrupteur.performClick();
        attendre(interrupteur::isEnabled);
        assertEquals("Une erreur s'est produite veuillez réessayer", alerte());
        assertEquals(fait, interrupteur.isChecked());
    }

    /**
     * Scans the room's messages for the id and fails the test with an AssertionError if it is not
     * found.
     */
    private static int code(String numCha, int id) {
        for (Messagechambre m : GouvernanteWS.findobjetmessagebyroom(numCha)) {
            if (m.getId() == id) {
                return m.getCode();
            }
        }
        throw new AssertionError("message " + id + " absent");
    }

    @Test
    public void unMessageVideEstRefuse() throws Exception {
        MessageActivity activity = ouvrir("102");
        assertEquals("Etat : Propre", ((TextView) activity.findViewById(R.id.txt_etatCh)).getText().toString());
        // Room 102 is shown as Propre, and both icons are hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iconBmr).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iconAcc).getVisibility());
        int avant = GouvernanteWS.findobjetmessagebyroom("102").size();

        ((EditText) activity.findViewById(R.id.txtmsg)).setText("   ");
        // Three spaces count as an empty message: the dialog asks for a message, and the server's
        // count stays unchanged.
        activity.findViewById(R.id.btnEnregistrerMsg).performClick();
        assertEquals("Veuillez ajouter un message ", alerte());
        assertEquals(avant, GouvernanteWS.findobjetmessagebyroom("102").size());
    }
}
