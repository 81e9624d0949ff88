/*
 * Checks sign-in on LoginActivity against a clinic saved by StandInServer.storeClinique, the
 * stored user, and logout from the room list. signIn builds a login screen, fills both fields,
 * clicks the button and idles the main looper, so that the result dialog or the next screen
 * exists. assertRefused checks the three effects of a refusal: the message shown, no user stored
 * and no screen started. The signed-in user is read back through UserDAO.
 */
package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.activity.LoginActivity;
import com.ixsalin.clinisys.gouvernante.dao.CliniqueDAO;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

/** Signing in to a stored clinic, the stored user, and logout from the room list. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new DAO over the Robolectric application on each call, so every read reflects the current
     * database.
     */
    private static UserDAO userDAO() {
        return new UserDAO(RuntimeEnvironment.getApplication());
    }

    private static Activity signIn(String userName, String password) {
        // Each call builds its own LoginActivity. assertRefused reads the latest dialog, so the
        // second call in a test is checked against its own message.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnConnexion).performClick();
        // Runs the work posted to the main looper, so the dialog or the started activity exists
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The sign-in was refused with that message: no user stored, no screen started. */
    private static void assertRefused(Activity login, String message) {
        // Only the most recent alert dialog is checked.
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(userDAO().getUserActive());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signingInStoresTheUserAndOpensTheRoomList() throws Exception {
        // With null arguments the form is still shown and must be filled; with ("admin", "ADMIN"),
        // aStoredUserSkipsTheForm never reaches it.
        StandInServer.storeClinique(null, null);
        Activity login = signIn("admin", "admin123");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ListChambreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored user carries the group and the clinic code as well as the name.
        User user = userDAO().getUserActive();
        assertEquals("admin", user.getUserName());
        assertEquals("ADMIN", user.getGrp());
        assertEquals(StandInServer.CODE_CLINIQUE, user.getCodeCli());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        StandInServer.storeClinique(null, null);
        assertRefused(signIn("admin", "wrong"), "Nom d'utilisateur ou mot de passe incorrect");
        // A whitespace-only password gets the empty-field message, not the wrong-password one.
        assertRefused(signIn("admin", " "), "Veuillez saisir le nom d'utilisateur et le mot de passe");
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        int closedPort;
        // Binding to port 0 lets the system choose a free port. Closing the socket then leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort;
        // Both URL arguments point at the closed port. No clinic from StandInServer is stored in
        // this test.
        new CliniqueDAO(RuntimeEnvironment.getApplication()).addClinique(new Clinique(1, "Fermée", "F01", url, url, false));
        assertRefused(signIn("admin", "admin123"), "Serveur injoignable, veuillez vérifier la connexion");
    }

    @Test
    public void aStoredUserSkipsTheForm() throws Exception {
        StandInServer.storeClinique("admin", "ADMIN");
        // No form is filled: a stored user goes straight to the room list.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ListChambreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutFromTheRoomListDeletesTheUserAndOpensLoginWithTheClinic() throws Exception {
        // Another clinic listed first, so the login screen must preselect the one logged out of.
        new CliniqueDAO(RuntimeEnvironment.getApplication()).addClinique(new Clinique(0, "Autre", "A01", "", "", false));
        StandInServer.storeClinique("admin", "ADMIN");
        ListChambreActivity rooms = Robolectric.buildActivity(ListChambreActivity.class).setup().get();

        // Opened without animation; idling lets the drawer bind its item views.
        rooms.result.getDrawerLayout().openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = rooms.result.getRecyclerView();
        View logout = null;
        // Finds the logout row by its visible label among the bound children; the last match wins.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null && "Déconnexion".contentEquals(name.getText())) {
                logout = items.getChildAt(i);
            }
        }
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out deletes the active user, closes the room list and starts the login screen
        // with the clinic in the "Clinique" extra.
        assertNull(userDAO().getUserActive());
        assertTrue(rooms.isFinishing());
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StandInServer.CODE_CLINIQUE, ((Clinique) next.getSerializableExtra("Clinique")).getCodCli());

        // Built from that intent, the login spinner preselects the clinic from the extra, not the
        // "Autre" clinic listed first.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Clinique selected = (Clinique) ((Spinner) login.findViewById(R.id.spinnerClinique)).getSelectedItem();
        assertEquals(StandInServer.CODE_CLINIQUE, selected.getCodCli());
    }
}
