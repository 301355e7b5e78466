/*
 * Stores one row per offered update in a local SQLite database, holding the update's id, version
 * name, link and a status number. Each method opens the database, does one query or write, and
 * closes it again in a finally block, so no connection is held between calls.
 */
package com.brasanix.update.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasanix.update.android.constant.MCUpdateConstant;
import com.brasanix.update.android.model.UpdateModel;

/**
 * Keeps, per update the server offered, its download status (the MCUpdateConstant statuses).
 */
public class UpdateStatusDBUtil implements MCUpdateConstant {

    private static final String DATABASE_NAME = "mc_update.db";

    private static final String TABLE_UPDATE = "update_status";

    private static final String COLUMN_STATUS = "status";

    private SQLiteOpenHelper dbOpenHelper;

    public UpdateStatusDBUtil(Context context) {
        // Database version 1. onUpgrade is empty, so a version change would keep the existing
        // table unchanged.
        dbOpenHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // UPDATE_ID is the primary key, which allows at most one row per update. The
                // replace in saveOrUpdate relies on that key.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_UPDATE + "(" + UPDATE_ID + " INTEGER PRIMARY KEY,"
                        + UPDATE_VER_NAME + " TEXT," + UPDATE_LINK + " TEXT," + COLUMN_STATUS + " INTEGER);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The stored status of this update, DOWNLOAD_APK_NO_EXIST when it has none yet.
     */
    public int getUpdateStatus(UpdateModel updateModel) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_UPDATE, new String[] { COLUMN_STATUS }, UPDATE_ID + " = ?",
                    new String[] { String.valueOf(updateModel.getId()) }, null, null, null);
            // With no row for this id the cursor is empty, and the method returns
            // DOWNLOAD_APK_NO_EXIST rather than throwing.
            return cursor.moveToFirst() ? cursor.getInt(0) : DOWNLOAD_APK_NO_EXIST;
        } finally {
            // The cursor is closed before the database. The null check covers a query that threw
            // before it returned a cursor.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * Stores the update with the given status, replacing an earlier record of the same update.
     */
    public void saveOrUpdate(UpdateModel updateModel, int status) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(UPDATE_ID, updateModel.getId());
            values.put(UPDATE_VER_NAME, updateModel.getVer_name());
            values.put(UPDATE_LINK, updateModel.getLink());
            values.put(COLUMN_STATUS, status);
            // SQLite's REPLACE deletes any row with the same primary key and inserts the new one.
            // For example, saving update 7 first with one status and then with another leaves one
            // row for 7 holding the second status.
            db.replace(TABLE_UPDATE, null, values);
        } finally {
            db.close();
        }
    }
}
