/*
 * Reads and writes the clinic table through DataBaseHelper and its column constants. addClinique
 * maps a Clinique to one row, storing downloadedImage as 1 or 0. Both queries turn rows back into
 * Clinique objects through getClinique, which reads that column as true only when it holds 1.
 */
package com.ixsalin.clinisys.gouvernante.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsalin.clinisys.gouvernante.model.Clinique;

import java.util.ArrayList;

/**
 * The clinics stored on the device. A clinic's urlLocalCli is the address of the server the app
 * talks to once signed in to that clinic.
 */
public class CliniqueDAO {
    /**
     * Each DAO opens the database through its own helper instance.
     */
    private DataBaseHelper dataBaseHelper;

    public CliniqueDAO(Context context) {
        dataBaseHelper = new DataBaseHelper(context);
    }

    public void addClinique(Clinique clinique) {
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The id is the table's primary key. Inserting a clinic whose id is already stored fails:
        // insert returns -1, and that result is ignored here.
        values.put(DataBaseHelper.CLINIQUE_ID, clinique.getId());
        values.put(DataBaseHelper.CLINIQUE_NOM, clinique.getNomCli());
        values.put(DataBaseHelper.CLINIQUE_CODE, clinique.getCodCli());
        values.put(DataBaseHelper.CLINIQUE_URL_LOCAL, clinique.getUrlLocalCli());
        values.put(DataBaseHelper.CLINIQUE_URL_EXTERNE, clinique.getUrlExterneCli());
        // A null or false downloadedImage is stored as 0 and reads back as false.
        values.put(DataBaseHelper.CLINIQUE_DOWNLOADED_IMAGE, Boolean.TRUE.equals(clinique.getDownloadedImage()) ? 1 : 0);
        db.insert(DataBaseHelper.TABLE_CLINIQUE, null, values);
    }

    /**
     * Every stored clinic, ordered by id; an empty list when none is stored.
     */
    public ArrayList<Clinique> getAllClinique() {
        ArrayList<Clinique> cliniques = new ArrayList<>();
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        // The only ordering is by id; no filter is applied.
        Cursor cursor = db.query(DataBaseHelper.TABLE_CLINIQUE, null, null, null, null, null, DataBaseHelper.CLINIQUE_ID);
        try {
            while (cursor.moveToNext()) {
                cliniques.add(getClinique(cursor));
            }
        } finally {
            cursor.close();
        }
        return cliniques;
    }

    /**
     * The clinic with that code, or null when none is stored.
     */
    public Clinique getCliniqueByCodeCli(String codCli) {
        Clinique clinique = null;
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        // The code is bound as a parameter. If several clinics share it, only the first row
        // returned is used.
        Cursor cursor = db.query(DataBaseHelper.TABLE_CLINIQUE, null, DataBaseHelper.CLINIQUE_CODE + " = ?",
                new String[]{codCli}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                clinique = getClinique(cursor);
            }
        } finally {
            cursor.close();
        }
        return clinique;
    }

    private Clinique getClinique(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // cursor.
        return new Clinique(
                cursor.getInt(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_NOM)),
                cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_CODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_URL_LOCAL)),
                cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_URL_EXTERNE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(DataBaseHelper.CLINIQUE_DOWNLOADED_IMAGE)) == 1);
    }
}
