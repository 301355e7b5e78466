/*
 * Caches the recommended-pictures list as a single JSON string in one fixed row of its table.
 * Reads and writes open a database through the base class, act on the row keyed by
 * RECOMMEND_PIC_ID, and close it in finally. Clearing the cache removes every row through the base
 * class. A single instance is created lazily and shared.
 */
package com.brasanix.picture.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.picture.android.db.constant.RecommendPicDBConstant;

public class RecommendPicDBUtil extends BaseDBUtil implements RecommendPicDBConstant{

    /**
     * The one row key in use; all reads and writes target id 1.
     */
    private static final int RECOMMEND_PIC_ID = 1;

    private static RecommendPicDBUtil recommendPicDBUtil;

    public RecommendPicDBUtil(Context context) {
        super(context);
    }

    /**
     * Lazily creates the shared instance without locking, and keeps using it whatever context
     * later callers pass.
     */
    public static RecommendPicDBUtil getInstance(Context context) {
        if (recommendPicDBUtil == null) {
            recommendPicDBUtil = new RecommendPicDBUtil(context);
        }
        return recommendPicDBUtil;
    }

    public String getRecommendPicJsonString() throws Exception {
        String jsonStr = null;
        Cursor c = null;
        try {
            openReadableDB();
            c = readableDatabase.query(TABLE_RECOMMEND_PIC, null, COLUMN_ID + "=\'" + RECOMMEND_PIC_ID
                    + "\'", null, null, null, null);
            if (c.moveToFirst()) {
                // Column 1 is jsonStr here too, because this table defines only id then jsonStr,
                // with no update_time column.
                jsonStr = c.getString(1);
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers see null both for errors and for an
            // empty table.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            closeReadableDB();
        }
        return jsonStr;
    }

    public boolean updateRecommendPicJsonString(String jsonStr) {
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, RECOMMEND_PIC_ID);
            values.put(COLUMN_JSON_STR, jsonStr);
            // Inserts when the row is missing and otherwise updates it, so repeated saves keep
            // exactly one row for this key.
            if (!isRowExisted(writableDatabase, TABLE_RECOMMEND_PIC, COLUMN_ID, RECOMMEND_PIC_ID)) {
                writableDatabase.insertOrThrow(TABLE_RECOMMEND_PIC, null, values);
            } else {
                writableDatabase.update(TABLE_RECOMMEND_PIC, values, COLUMN_ID + " = \'" + RECOMMEND_PIC_ID
                        + "\'", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception makes the method return false, while finally still closes the writable
            // database.
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }

    public boolean delteRecommendPicList() {
        return removeAllEntries(TABLE_RECOMMEND_PIC);
    }

}
