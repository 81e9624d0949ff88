/*
 * Signs a user in to one of the clinics stored on the device. On start, a stored user skips this
 * screen entirely. Otherwise the spinner is filled from the local clinic table, which is first
 * seeded from the built-in list when empty. setBtnConnexion checks the fields, points
 * GouvernanteWS at the selected clinic's local URL and asks the server to authenticate. It then
 * tells apart three cases: an unreachable server (null), wrong credentials (an empty user name),
 * and success, which stores the user and opens the room list.
 */
package com.ixsalin.clinisys.gouvernante.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.dao.CliniqueDAO;
import com.ixsalin.clinisys.gouvernante.dao.UserDAO;
import com.ixsalin.clinisys.gouvernante.helper.Alerte;
import com.ixsalin.clinisys.gouvernante.helper.GetListClinique;
import com.ixsalin.clinisys.gouvernante.helper.KeyboardUtil;
import com.ixsalin.clinisys.gouvernante.helper.OtherFunction;
import com.ixsalin.clinisys.gouvernante.model.Authentification;
import com.ixsalin.clinisys.gouvernante.model.Clinique;
import com.ixsalin.clinisys.gouvernante.model.User;
import com.ixsalin.clinisys.gouvernante.webservice.GouvernanteWS;

import java.util.ArrayList;

/**
 * The launcher: signs a user in to one of the stored clinics. When a user is already stored it
 * opens ListChambreActivity straight away. The optional "Clinique" extra (after a logout) is the
 * clinic preselected in the list.
 */
public class LoginActivity extends AppCompatActivity {
    Spinner spinnerClinique;
    EditText txtUserName, txtPassword;
    CliniqueDAO cliniqueDAO;
    UserDAO userDAO;
    ArrayList<Clinique> cliniqueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cliniqueDAO = new CliniqueDAO(getBaseContext());
        userDAO = new UserDAO(getBaseContext());

        // The check comes before setContentView, so no login layout is inflated. The return stops
        // the rest of onCreate from running after the activity has finished.
        if (userDAO.getUserActive() != null) {
            getListChambreActivity();
            return;
        }

        setContentView(R.layout.activity_login);
        spinnerClinique = findViewById(R.id.spinnerClinique);
        txtUserName = findViewById(R.id.txtUserName);
        txtPassword = findViewById(R.id.txtPassword);

        // The policy is set only when the login screen is shown; it must be in place before the
        // web-service calls in setBtnConnexion.
        OtherFunction.strictMode();

        // On first start the table is empty: it is filled with the built-in clinics.
        cliniqueList = cliniqueDAO.getAllClinique();
        if (cliniqueList.isEmpty()) {
            for (Clinique c : GetListClinique.getListCliniqueStatique()) {
                cliniqueDAO.addClinique(c);
            }
            // The list is read back from the table, so it holds the stored rows ordered by id.
            cliniqueList = cliniqueDAO.getAllClinique();
        }
        ArrayAdapter<Clinique> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cliniqueList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerClinique.setAdapter(adapter);

        Clinique clinique = (Clinique) getIntent().getSerializableExtra("Clinique");
        if (clinique != null) {
            // The loop has no break, so if several clinics share the code, the last one is
            // selected. With no match, the spinner keeps its default first entry.
            for (int i = 0; i < cliniqueList.size(); i++) {
                if (cliniqueList.get(i).getCodCli().equals(clinique.getCodCli())) {
                    spinnerClinique.setSelection(i);
                }
            }
        }
    }

    public void setBtnConnexion(View view) {
        String msgError;
        String userName = txtUserName.getText().toString();
        String password = txtPassword.getText().toString();
        KeyboardUtil.hideSoftKeyboard(LoginActivity.this);

        // Trimming is used only for this emptiness check; the name and password are sent as typed.
        if (userName.trim().equals("") || password.trim().equals("")) {
            msgError = "Veuillez saisir le nom d'utilisateur et le mot de passe";
            Alerte.getAlerte(LoginActivity.this, false, msgError);
            return;
        }

        Clinique clinique = (Clinique) spinnerClinique.getSelectedItem();
        // Connection must come first, because it sets the server that GetAuthentification then
        // calls.
        GouvernanteWS.Connection(clinique.getUrlLocalCli());
        Authentification authentification = GouvernanteWS.GetAuthentification(userName, password);

        if (authentification == null) {
            msgError = "Serveur injoignable, veuillez vérifier la connexion";
            Alerte.getAlerte(LoginActivity.this, false, msgError);
        } else if (authentification.getUserName().equals("")) {
            msgError = "Nom d'utilisateur ou mot de passe incorrect";
            Alerte.getAlerte(LoginActivity.this, false, msgError);
        } else {
            // addUser replaces any user already stored, so only this user and clinic code remain.
            userDAO.addUser(new User(authentification.getUserName(), authentification.getGrp(), clinique.getCodCli()));
            getListChambreActivity();
        }
    }

    private void getListChambreActivity() {
        startActivity(new Intent(LoginActivity.this, ListChambreActivity.class));
        // finish removes the login screen, so Back from the room list does not return to it.
        finish();
    }
}
