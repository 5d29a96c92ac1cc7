/*
 * Keeps one SQLite helper for the whole process and wraps insert, update, delete, count and
 * single-row query calls for any table by name. getInstance creates the helper lazily on the
 * application context. Each wrapper opens the database through getWritableDatabase or
 * getReadableDatabase, and the first open creates both tables through onCreate.
 */
package com.rennevan.applib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 数据刷新记录 t_refreshdate 和资讯阅读记录 t_inforeader
 */
public class DBHepler extends SQLiteOpenHelper {
    private static final String DB_NAME = "applib.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created earlier.
     */
    private static final int DB_VERSION = 1;
    private static DBHepler instance;

    private DBHepler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so concurrent first calls build only one helper. The application context is
     * used so the helper holds no Activity.
     */
    public static synchronized DBHepler getInstance(Context context) {
        if (instance == null) {
            instance = new DBHepler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a second run from failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_refreshdate (id INTEGER PRIMARY KEY AUTOINCREMENT, flag INTEGER, type TEXT, date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_inforeader (id INTEGER PRIMARY KEY AUTOINCREMENT, infoid INTEGER, flag INTEGER, type INTEGER, addtime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long add(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        // Returns the number of rows changed; a null where clause applies the change to every row.
        return getWritableDatabase().update(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        // A null where clause deletes every row of the table.
        return getWritableDatabase().delete(table, where, whereArgs);
    }

    public int getCount(String table, String where, String[] whereArgs) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{"COUNT(*)"}, where, whereArgs, null, null, null);
        // A result with no first row gives 0.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public Cursor queryBySingle(String table, String where, String[] whereArgs) {
        // The limit of "1" returns at most the first matching row. The cursor stays open, and the
        // caller must close it.
        return getReadableDatabase().query(table, null, where, whereArgs, null, null, null, "1");
    }
}
