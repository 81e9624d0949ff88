package com.ixsalin.clinisys.gouvernante.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's dates (yyyy-MM-dd'T'HH:mm:ss, anything after the seconds ignored) into the
 * texts the screens show.
 */
public class DateFunction {
    private static final String FORMAT_SERVEUR = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * dd/MM/yyyy, or "" when the date is empty or unreadable.
     */
    public static String getDate(String date) {
        return format(date, "dd/MM/yyyy");
    }

    /**
     * HH:mm, or "" when the date is empty or unreadable.
     */
    public static String getHeure(String date) {
        return format(date, "HH:mm");
    }

    private static String format(String date, String pattern) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        try {
            // A new format on each call, as SimpleDateFormat is not thread-safe. Parsing and
            // formatting use the same time zone, so the clock time shown is the one sent.
            Date d = new SimpleDateFormat(FORMAT_SERVEUR, Locale.FRANCE).parse(date.trim());
            return new SimpleDateFormat(pattern, Locale.FRANCE).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * A duration in minutes as text: "2 j 3 h 15 min", "3 h 5 min", "45 min". Days and hours are
     * left out while they are zero and nothing larger comes before them.
     */
    public static String timeConvert(int minutes) {
        // E.g. 1500 gives 1 j, (1500 % 1440) / 60 = 1 h and 0 min, so "1 j 1 h 0 min"; 125 gives
        // "2 h 5 min". A negative value gives e.g. "-5 min".
        int jours = minutes / (24 * 60);
        int heures = (minutes % (24 * 60)) / 60;
        int min = minutes % 60;
        String texte = "";
        if (jours > 0) {
            texte += jours + " j ";
        }
        if (jours > 0 || heures > 0) {
            texte += heures + " h ";
        }
        return texte + min + " min";
    }
}
