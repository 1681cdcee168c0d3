/*
 * Keeps one process-wide SQLite connection in static fields and sends all SQL through it. Each
 * execute or query call first runs initDB, which opens the database only while databaseName is
 * empty, so later calls reuse the open handle. mainActivity must be set before the first open,
 * because the helper is built from it. dbClose clears the name and helper so that the next call
 * opens the database again.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataAccess {

    private static DatabaseHelper helper;
    public static Context mainActivity;
    public static SQLiteDatabase db;
    private static String databaseName = "";
    private static int version = 15;

    public static void initDB() {
        Util.initFilePath();
        DbOpen(Util.sDBPathName + "TNOTE.db", version);
    }

    public static void DbOpen(String databaseName, int version) {
        // An empty name means no database is open yet, so DbOpen does nothing after the first
        // successful open.
        if (DataAccess.databaseName.equals("")) {
            try {
                DataAccess.databaseName = databaseName;
                DataAccess.version = version;
                createDatabase(mainActivity);
            } catch (Exception e) {
                // A failed open is tried again by the next call.
                DataAccess.databaseName = "";
                helper = null;
            }
        }
    }

    public static void createDatabase(Context context) {
        if (helper == null) {
            try {
                helper = new DatabaseHelper(context, databaseName, null, version);
                db = helper.getWritableDatabase();
            } catch(Exception e) {
                // If the full path fails, the plain file name is tried next; SQLiteOpenHelper
                // resolves it in the app's default database folder.
                databaseName = "TNOTE.db";
                helper = new DatabaseHelper(context, databaseName, null, version);
                db = helper.getWritableDatabase();
            }
        }
    }

    public static int createTable() {
        try {
            // Returns 0 when opening succeeds and 1 when it throws.
            initDB();
            return 0;
        } catch(Exception e) {
            return 1;
        }
    }

    public static void Execute(String sql) {
        initDB();
        try{
            db.execSQL(sql);
        } catch (Exception e) {
            Log.d("Execute Error", e.getMessage());
        }
    }

    public static void Execute(String sql, Object[] bindArgs) {
        initDB();
        try{
            db.execSQL(sql, bindArgs);
        } catch (Exception e) {
            Log.d("Execute Error", e.getMessage());
        }
    }

    public static Cursor queryData(String sql) {
        Cursor cursor = null;

        try {
            initDB();
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                // Counting forces the query to run now, so errors are caught here rather than
                // later in the caller.
                cursor.getCount();
            }
        } catch (Exception e) {
            if (cursor != null) cursor.close();
            cursor = null;
        }
        // Returns null if initDB, rawQuery or getCount throws.
        return cursor;
    }

    public static void dbClose() {
        db.close();
        databaseName = "";
        helper = null;
    }
}
