/*
 * Creates the two local tables, clinique and utilisateur, the first time the database is opened.
 * The DAOs build their queries from the column-name constants defined here. Raising
 * DATABASE_VERSION makes onUpgrade drop both tables and recreate them empty. The stored user is
 * lost, while LoginActivity reseeds the clinics when it finds the table empty.
 */
package com.ixsalin.clinisys.gouvernante.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database on the device: the clinics it can sign in to (with their server
 * addresses) and the signed-in user.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "gouvernante.db";
    /**
     * Raising this number triggers onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CLINIQUE = "clinique";
    public static final String CLINIQUE_ID = "id";
    public static final String CLINIQUE_NOM = "nomCli";
    public static final String CLINIQUE_CODE = "codCli";
    public static final String CLINIQUE_URL_LOCAL = "urlLocalCli";
    public static final String CLINIQUE_URL_EXTERNE = "urlExterneCli";
    public static final String CLINIQUE_DOWNLOADED_IMAGE = "downloadedImage";

    public static final String TABLE_USER = "utilisateur";
    public static final String USER_NAME = "userName";
    public static final String USER_GRP = "grp";
    public static final String USER_CODE_CLI = "codeCli";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CLINIQUE + " ("
                + CLINIQUE_ID + " INTEGER PRIMARY KEY, "
                + CLINIQUE_NOM + " TEXT, "
                + CLINIQUE_CODE + " TEXT, "
                + CLINIQUE_URL_LOCAL + " TEXT, "
                + CLINIQUE_URL_EXTERNE + " TEXT, "
                + CLINIQUE_DOWNLOADED_IMAGE + " INTEGER)");
        // The user table has no key; UserDAO.addUser is what keeps it to one row.
        db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                + USER_NAME + " TEXT, "
                + USER_GRP + " TEXT, "
                + USER_CODE_CLI + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: both tables are dropped before onCreate recreates them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLINIQUE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }
}
