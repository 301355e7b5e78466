package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.db.constant.BoardDBConstant;

/**
 * Keeps the board list JSON in one row of the board table.
 */
public class BoardDBUtil extends BaseDBUtil implements BoardDBConstant {

    private static final int BOARD_ID = 1;

    private static BoardDBUtil boardDBUtil;

    public BoardDBUtil(Context context) {
        super(context);
    }

    public static BoardDBUtil getInstance(Context context) {
        if (boardDBUtil == null) {
            boardDBUtil = new BoardDBUtil(context);
        }
        return boardDBUtil;
    }

    /**
     * The kept JSON, or null when none is kept or reading fails.
     */
    public String getBoardJsonString() {
        Cursor c = null;
        try {
            openReadableDB();
            c = readableDatabase.query(TABLE_BOARD, new String[] { COLUMN_JSON_STR }, COLUMN_ID
                    + " = ?", new String[] { String.valueOf(BOARD_ID) }, null, null, null);
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
            closeReadableDB();
        }
    }

    /**
     * Replaces the kept JSON; false when writing fails.
     */
    public boolean updateBoardJsonString(String jsonStr) {
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, BOARD_ID);
            values.put(COLUMN_JSON_STR, jsonStr);
            if (isRowExisted(writableDatabase, TABLE_BOARD, COLUMN_ID, BOARD_ID)) {
                writableDatabase.update(TABLE_BOARD, values, COLUMN_ID + " = ?",
                        new String[] { String.valueOf(BOARD_ID) });
            } else {
                writableDatabase.insertOrThrow(TABLE_BOARD, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }
}
