package com.ixsalin.clinisys.gouvernante.helper;

import android.app.AlertDialog;
import android.content.Context;

public class Alerte {

    /**
     * Shows the message in a dialog titled "Succès" or "Erreur" with an OK button. The context must
     * be an activity.
     */
    public static void getAlerte(Context context, boolean success, String message) {
        // Returns at once without waiting: code after the call runs while the dialog is still
        // open. OK just dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(success ? "Succès" : "Erreur")
                .setIcon(success ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
