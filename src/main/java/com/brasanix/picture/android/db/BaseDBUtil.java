package com.brasanix.picture.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brasanix.picture.android.db.constant.BaseDBConstant;

/**
 * Opens the picture cache database for the cache utils; each read or write opens the database
 * and closes it again when done.
 */
public class BaseDBUtil implements BaseDBConstant {

    protected DBOpenHelper dbOpenHelper;

    protected SQLiteDatabase readableDatabase;

    protected SQLiteDatabase writableDatabase;

    public BaseDBUtil(Context context) {
        dbOpenHelper = new DBOpenHelper(context, DATABASE_NAME, DEFAULT_VERSION);
    }

    protected void openReadableDB() {
        readableDatabase = dbOpenHelper.getReadableDatabase();
    }

    protected void closeReadableDB() {
        if (readableDatabase != null && readableDatabase.isOpen()) {
            readableDatabase.close();
        }
    }

    protected void openWriteableDB() {
        writableDatabase = dbOpenHelper.getWritableDatabase();
    }

    protected void closeWriteableDB() {
        if (writableDatabase != null && writableDatabase.isOpen()) {
            writableDatabase.close();
        }
    }

    /**
     * Tells whether the table holds a row whose column equals id.
     */
    protected boolean isRowExisted(SQLiteDatabase db, String table, String column, long id) {
        Cursor c = null;
        try {
            c = db.query(table, null, column + " = ?", new String[] { String.valueOf(id) }, null, null, null);
            return c.getCount() > 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Deletes every row of the table; false when the delete fails.
     */
    public boolean removeAllEntries(String table) {
        try {
            openWriteableDB();
            writableDatabase.delete(table, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }
}
