/*
 * Keeps the signed-in user in the utilisateur table. addUser deletes every row before inserting,
 * all in one transaction, so a read through getUserActive finds at most that one user.
 * LoginActivity uses the presence of this row to skip the login screen.
 */
package com.ixsalin.clinisys.gouvernante.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsalin.clinisys.gouvernante.model.User;

/**
 * The signed-in user stored on the device. The table holds at most one user: storing one
 * replaces the one before.
 */
public class UserDAO {
    private DataBaseHelper dataBaseHelper;

    public UserDAO(Context context) {
        dataBaseHelper = new DataBaseHelper(context);
    }

    public void addUser(User user) {
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DataBaseHelper.USER_NAME, user.getUserName());
        values.put(DataBaseHelper.USER_GRP, user.getGrp());
        values.put(DataBaseHelper.USER_CODE_CLI, user.getCodeCli());
        // The delete and the insert share one transaction. If an exception occurs between them, it
        // is rolled back and the previous user is kept.
        db.beginTransaction();
        try {
            db.delete(DataBaseHelper.TABLE_USER, null, null);
            db.insert(DataBaseHelper.TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The signed-in user, or null when none is stored.
     */
    public User getUserActive() {
        User user = null;
        SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
        Cursor cursor = db.query(DataBaseHelper.TABLE_USER, null, null, null, null, null, null);
        try {
            // Only the first row is read; a table with no row gives null.
            if (cursor.moveToFirst()) {
                user = new User(
                        cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.USER_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.USER_GRP)),
                        cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.USER_CODE_CLI)));
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    /**
     * Signs out: removes the user stored for that clinic.
     */
    public void deleteUserByCodeCli(String codCli) {
        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // Rows are deleted only when their clinic code matches; a different code leaves the stored
        // user in place.
        db.delete(DataBaseHelper.TABLE_USER, DataBaseHelper.USER_CODE_CLI + " = ?", new String[]{codCli});
    }
}
