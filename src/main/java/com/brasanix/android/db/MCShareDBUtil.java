/*
 * Stores one site list reply per user, language and country in a single SQLite table.
 * MCShareSyncSiteServiceImpl saves each successful reply and reads it back when a later fetch
 * fails. The table has no unique key, so saveSiteListJson keeps one row per triple by trying an
 * update before an insert.
 */
package com.brasanix.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasanix.android.db.constant.MCShareDBConstant;

/**
 * The share database: the site list JSON kept per user, language and country in the ShareSite
 * table.
 */
public class MCShareDBUtil extends SQLiteOpenHelper implements MCShareDBConstant {

    private static final String DB_NAME = "mc_share.db";

    private static final int DB_VERSION = 1;

    /**
     * Bind arguments must come in this order: user id, language, country.
     */
    private static final String WHERE_SITE = COLUMN_USER_ID + "=? and " + COLUMN_LAN + "=? and "
            + COLUMN_CTY + "=?";

    public MCShareDBUtil(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_SITE + " (" + COLUMN_SITE_JSON + " text, "
                + COLUMN_USER_ID + " integer, " + COLUMN_CTY + " text, " + COLUMN_LAN + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The kept site list JSON, or null when none is kept.
     */
    public synchronized String getSiteListJson(long userId, String lan, String cty) {
        Cursor cursor = getReadableDatabase().query(TABLE_SITE, new String[] {COLUMN_SITE_JSON},
                WHERE_SITE, new String[] {String.valueOf(userId), lan, cty}, null, null, null);
        try {
            // Only the first matching row is read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Keeps the site list JSON, replacing the one kept for the same user, language and country.
     */
    public synchronized void saveSiteListJson(long userId, String lan, String cty, String json) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SITE_JSON, json);
        values.put(COLUMN_USER_ID, userId);
        values.put(COLUMN_LAN, lan);
        values.put(COLUMN_CTY, cty);
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of rows changed, so 0 means there is no row for this triple
        // yet. Both methods are synchronized, so calls on one instance never interleave.
        if (db.update(TABLE_SITE, values, WHERE_SITE,
                new String[] {String.valueOf(userId), lan, cty}) == 0) {
            db.insert(TABLE_SITE, null, values);
        }
    }
}
