/*
 * Caches the newest-pictures list as a single JSON string held in one fixed row of the new-picture
 * table. Each read or write opens a database through the base class, works on the row keyed by
 * NEW_PIC_ID, then closes the database in finally. Clearing removes every row of the table. The
 * class hands out one lazily created shared instance.
 */
package com.brasanix.picture.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.picture.android.db.constant.NewPicDBConstant;

public class NewPicDBUtil extends BaseDBUtil implements NewPicDBConstant{

    /**
     * The fixed row key; the get and update methods here only ever address row 1.
     */
    private static final int NEW_PIC_ID = 1;

    private static NewPicDBUtil newPicDBUtil;

    public NewPicDBUtil(Context context) {
        super(context);
    }

    /**
     * Not synchronized: two threads calling this at the same moment could each build an instance;
     * the context given on later calls is unused.
     */
    public static NewPicDBUtil getInstance(Context context) {
        if (newPicDBUtil == null) {
            newPicDBUtil = new NewPicDBUtil(context);
        }
        return newPicDBUtil;
    }

    public String getNewPicJsonString() throws Exception {
        String jsonStr = null;
        Cursor c = null;
        try {
            openReadableDB();
            c = readableDatabase.query(TABLE_NEW_PIC, null, COLUMN_ID + "=\'" + NEW_PIC_ID
                    + "\'", null, null, null, null);
            if (c.moveToFirst()) {
                // Reads column 1, which relies on jsonStr being the second column in the table
                // definition.
                jsonStr = c.getString(1);
            }

        } catch (Exception e) {
            // Errors are only printed, so a failed read and a missing row both return null.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            closeReadableDB();
        }
        return jsonStr;
    }

    public boolean updateNewPicJsonString(String jsonStr) {
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, NEW_PIC_ID);
            values.put(COLUMN_JSON_STR, jsonStr);
            // Checks for the row first so the write is an insert on first use and an update on
            // every later call.
            if (!isRowExisted(writableDatabase, TABLE_NEW_PIC, COLUMN_ID, NEW_PIC_ID)) {
                writableDatabase.insertOrThrow(TABLE_NEW_PIC, null, values);
            } else {
                writableDatabase.update(TABLE_NEW_PIC, values, COLUMN_ID + " = \'" + NEW_PIC_ID
                        + "\'", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns false on any exception; the database is still closed by finally.
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }

    public boolean delteNewPicList() {
        return removeAllEntries(TABLE_NEW_PIC);
    }

}
