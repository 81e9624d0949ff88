package com.ixsalin.clinisys.gouvernante.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.clinisys.gouvernante.R;
import com.ixsalin.clinisys.gouvernante.activity.ListChambreActivity;
import com.ixsalin.clinisys.gouvernante.model.EtatCha;

import java.util.ArrayList;

public class OtherFunction {

    /**
     * Lets the main thread reach the network: the screens call the web service on it.
     */
    public static void strictMode() {
        // permitAll lifts every check of the policy, not only network ones, for the calling
        // thread, and the change outlasts the activity.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY gives the same result as the one-argument form used on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Label of a room state code for the filter title: "" is every state ("Tous"), an unknown
     * code gives "".
     */
    public static String getLibFromCodeEtat(String code) {
        // code must not be null: a switch on a null String throws.
        switch (code) {
            case "":
                return "Tous";
            case "1":
                return "Réservée";
            case "2":
                return "Occupée";
            case "3":
                return "Libre";
            case "4":
                return "Réparation";
            case "5":
                return "Prête";
            default:
                return "";
        }
    }

    /**
     * The colour (#RRGGBB, as the server sends it) of the state with that code, or "" when the list
     * does not hold it.
     */
    public static String getColorEtat(ArrayList<EtatCha> etatChas, String codEta) {
        for (int i = 0; i < etatChas.size(); i++) {
            // The first match wins, ignoring case. A null codEta matches nothing, so it gives "".
            if (etatChas.get(i).getCodEta().equalsIgnoreCase(codEta)) {
                return etatChas.get(i).getColor();
            }
        }
        return "";
    }

    /**
     * Shows the room as a disc (40 dp unless the view sizes it) in its state's colour. A state
     * with no readable colour leaves the image as it was.
     */
    public static void setImageChambre(ArrayList<EtatCha> etatChas, ImageView imageView, String codEta, Context context) {
        try {
            // An unknown state gives "", which parseColor rejects. The exception is caught and
            // logged, and the image is left as it was.
            int couleur = Color.parseColor(getColorEtat(etatChas, codEta));
            // 40 dp in pixels for this screen, e.g. 120 px at a density of 3.0.
            int taille = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            GradientDrawable disque = new GradientDrawable();
            disque.setShape(GradientDrawable.OVAL);
            disque.setColor(couleur);
            disque.setSize(taille, taille);
            imageView.setImageDrawable(disque);
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
    }

    /**
     * Colours the text of a state's button with that state's colour (from the states loaded by
     * ListChambreActivity).
     */
    public static void setButtonColor(Button button, String codEta, Context context) {
        setTextColorEtat(button, codEta);
    }

    /**
     * Colours a room number with its state's colour (from the states loaded by
     * ListChambreActivity).
     */
    public static void setImageColor(TextView textView, String codEta, Context context) {
        setTextColorEtat(textView, codEta);
    }

    private static void setTextColorEtat(TextView textView, String codEta) {
        try {
            // Until ListChambreActivity.etatChaList is set, or for an unknown state, the call
            // throws. It is caught and logged, and the text keeps its colour.
            textView.setTextColor(Color.parseColor(getColorEtat(ListChambreActivity.etatChaList, codEta)));
        } catch (Exception e) {
            MessageLog.CatchMessage(new Exception().getStackTrace(), e);
        }
    }

    /**
     * Colours the text for a clean ("1") or dirty ("2") room.
     */
    public static void setTextViewColorPrpSale(TextView textView, String etat, Context context) {
        // Any other value leaves the colour as it is. etat must not be null.
        if (etat.equalsIgnoreCase("1")) {
            textView.setTextColor(context.getResources().getColor(R.color.colorPropre));
        } else if (etat.equalsIgnoreCase("2")) {
            textView.setTextColor(context.getResources().getColor(R.color.colorSale));
        }
    }

    /**
     * Gives the list the height of all its rows, so that it shows every row inside a scrolling
     * parent: measured at its width with no height limit, or 0 when it has no row.
     */
    public static void setRecyclerViewHeight(RecyclerView recyclerView, int countItems) {
        int totalHeight = 0;
        if (countItems > 0) {
            // Call this once the list is laid out: before that getWidth() is 0 and the rows are
            // measured at width 0.
            int widthSpecs = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            // UNSPECIFIED lets the list measure itself as tall as all its rows.
            int heightSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            recyclerView.measure(widthSpecs, heightSpecs);
            totalHeight = recyclerView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = totalHeight;
        recyclerView.setLayoutParams(params);
    }
}
