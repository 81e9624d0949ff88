package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (./start.sh), not a test: launches LoginActivity against the stand-in server
 * and saves what it shows; with -Dstart.user and -Dstart.password it signs in and saves the next
 * screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Passing null stores no user, so the login screen opens signed out.
        StandInServer.storeClinique(null, null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        save(login, "login");

        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            ((EditText) login.findViewById(R.id.txtUserName)).setText(user);
            ((EditText) login.findViewById(R.id.txtPassword)).setText(System.getProperty("start.password", ""));
            login.findViewById(R.id.btnConnexion).performClick();
            // Runs the work the click posted to the main looper, so any activity start is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                save(login, "after-login");
            } else {
                // Only ListChambreActivity is built from the captured intent, whatever component
                // that intent names.
                save(Robolectric.buildActivity(ListChambreActivity.class, next).setup().get(), "after-login");
            }
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        // Drains pending main-looper work first, so the drawing reflects the finished layout.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; Bitmap.createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; compress returns
            // false when the image can't be written.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
