/*
 * Caches the feeds list as one JSON string in a single fixed row of the feeds table. Reads and
 * writes open a database through the inherited open methods, act on the row whose id is FEEDS_ID,
 * and close it in finally. Deleting empties the whole table through the base class. One shared
 * instance is created lazily.
 */
package com.brasanix.picture.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.picture.android.db.constant.FeedsDBConstant;

public class FeedsDBUtil extends BaseDBUtil implements FeedsDBConstant{

    /**
     * The key of the only row this class reads or writes, so it never touches any other row.
     */
    private static final int FEEDS_ID = 1;

    private static FeedsDBUtil feedsDBUtil;

    public FeedsDBUtil(Context context) {
        super(context);
    }

    /**
     * A lazy singleton with no synchronization; after the first call, later contexts are ignored.
     */
    public static FeedsDBUtil getInstance(Context context) {
        if (feedsDBUtil == null) {
            feedsDBUtil = new FeedsDBUtil(context);
        }
        return feedsDBUtil;
    }

    public String getFeedsJsonString() throws Exception {
        String jsonStr = null;
        Cursor c = null;
        try {
            openReadableDB();
            c = readableDatabase.query(TABLE_FEEDS, null, COLUMN_ID + "=\'" + FEEDS_ID
                    + "\'", null, null, null, null);
            if (c.moveToFirst()) {
                // Index 1 is jsonStr only because the CREATE statement lists id, jsonStr,
                // update_time in that order.
                jsonStr = c.getString(1);
            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller gets null just as when no row
            // exists.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            closeReadableDB();
        }
        return jsonStr;
    }

    public boolean updateFeedsJsonString(String jsonStr) {
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, FEEDS_ID);
            values.put(COLUMN_JSON_STR, jsonStr);
            // Inserts the first time and updates afterwards, so the fixed id never collides with
            // the primary key.
            if (!isRowExisted(writableDatabase, TABLE_FEEDS, COLUMN_ID, FEEDS_ID)) {
                writableDatabase.insertOrThrow(TABLE_FEEDS, null, values);
            } else {
                writableDatabase.update(TABLE_FEEDS, values, COLUMN_ID + " = \'" + FEEDS_ID
                        + "\'", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one thrown by insertOrThrow, returns false, and the finally
            // block still closes the database.
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }

    public boolean delteFeedsList() {
        return removeAllEntries(TABLE_FEEDS);
    }

}
