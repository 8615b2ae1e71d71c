/*
 * Opens the local SQLite file named e-startup at schema version 7, creating tables from the
 * DBConstant statements on first open and rebuilding them on upgrade. SQLiteOpenHelper calls
 * onCreate when the file has no version yet and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onUpgrade drops its tables before recreating them, so their stored rows are
 * lost. isTableExists looks a name up in sqlite_master.
 */
package com.zalvevo.e_startup.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = DBHelper.class.getSimpleName();
    /**
     * Raising this value makes every existing install run onUpgrade on its next open, erasing the
     * tables that method drops.
     */
    private static final Integer DATABASE_VERSION = 7;

    public boolean isTableExists(SQLiteDatabase db, String tableName) {
        // The table name is bound as a parameter rather than concatenated, and the cursor is
        // closed on both paths.
        String checkQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cur = db.rawQuery(checkQuery, new String[]{String.valueOf(tableName)});
        Log.d("DATABASE ", "::=> " + checkQuery);
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.close();
                return true;
            }
            cur.close();
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs before any CREATE statement, so on a fresh file this logs false.
        Log.d("DATABase", " ::=>" + isTableExists(db, DBConstant.TABLE_STATE));
        db.execSQL(DBConstant.CREATE_TABLE_STATE);
        db.execSQL(DBConstant.CREATE_TABLE_BUSINESS);
        db.execSQL(DBConstant.CREATE_TABLE_INDUSTRY);
        db.execSQL(DBConstant.CREATE_PACKAGE_CATEGORY);
        db.execSQL(DBConstant.CREATE_USER_ORD_FLDR);
        db.execSQL(DBConstant.CREATE_USER_ORD_DOC);
        db.execSQL(DBConstant.CREATE_TABLE_NOTIFICATION);
        db.execSQL(DBConstant.CREATE_TABLE_ORD_CHAT);
        db.execSQL(DBConstant.CREATE_PNDORD_TABLE);
        db.execSQL(DBConstant.CREATE_TABLE_DUEDATE);
        db.execSQL(DBConstant.CREATE_TBL_P2PCONNUSR);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Downgrades never reach this method, since SQLiteOpenHelper routes them to onDowngrade.
        if (oldVersion < newVersion) {
            // Dropping comes first because the CREATE statements lack IF NOT EXISTS and would fail
            // on a table that is still present.
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_STATE);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_BUSINESSTYPE);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_INDUSTRY_TYPE);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_PACKAGE_CATEGORY);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_USR_DOC_FOLDER);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_USR_DOC);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_NOTIFICATION);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_ORD_CHAT);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_PENDING_ORD);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TABLE_DUEDATE);
            db.execSQL("DROP TABLE IF EXISTS " + DBConstant.TBL_P2PCONNUSR);

            db.execSQL(DBConstant.CREATE_TABLE_STATE);
            db.execSQL(DBConstant.CREATE_TABLE_BUSINESS);
            db.execSQL(DBConstant.CREATE_TABLE_INDUSTRY);
            db.execSQL(DBConstant.CREATE_PACKAGE_CATEGORY);
            db.execSQL(DBConstant.CREATE_USER_ORD_FLDR);
            db.execSQL(DBConstant.CREATE_USER_ORD_DOC);
            db.execSQL(DBConstant.CREATE_TABLE_NOTIFICATION);
            db.execSQL(DBConstant.CREATE_TABLE_ORD_CHAT);
            db.execSQL(DBConstant.CREATE_PNDORD_TABLE);
            db.execSQL(DBConstant.CREATE_TABLE_DUEDATE);
            db.execSQL(DBConstant.CREATE_TBL_P2PCHAT);
            db.execSQL(DBConstant.CREATE_TBL_P2PCONNUSR);
        }
    }

    public DBHelper(Context context) {
        // No cursor factory is passed; the file is not opened until getReadableDatabase or
        // getWritableDatabase is first called.
        super(context, "e-startup", null, DATABASE_VERSION);
    }
}
