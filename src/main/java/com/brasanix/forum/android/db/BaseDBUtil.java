package com.brasanix.forum.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the forum database (or the database of the helper a subclass hands in) for the DB utils;
 * each read or write opens the database and closes it again when done.
 */
public class BaseDBUtil {

    protected static final String DATABASE_NAME = "mc_forum.db";

    protected static final int DATABASE_VERSION = 1;

    protected SQLiteOpenHelper dbOpenHelper;

    protected SQLiteDatabase readableDatabase;

    protected SQLiteDatabase writableDatabase;

    public BaseDBUtil(Context context) {
        this(new DBOpenHelper(context, DATABASE_NAME, DATABASE_VERSION));
    }

    protected BaseDBUtil(SQLiteOpenHelper dbOpenHelper) {
        this.dbOpenHelper = dbOpenHelper;
    }

    protected void openReadableDB() {
        readableDatabase = dbOpenHelper.getReadableDatabase();
    }

    /**
     * The helper hands out one database object for reading and writing, so a read made inside
     * an open write (PollPostsDBUtil.updatePosts) leaves it open for the write to finish.
     */
    protected void closeReadableDB() {
        if (readableDatabase != null && readableDatabase.isOpen() && readableDatabase != writableDatabase) {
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
