/*
 * Names the board table and its columns; each row is keyed by a long id and holds one JSON text
 * value.
 */
package com.brasanix.forum.android.db.constant;

public interface BoardDBConstant {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JSON_STR = "jsonStr";
    public static final String SQL_CREATE_TABLE_BOARD = "CREATE TABLE IF NOT EXISTS board(id LONG PRIMARY KEY,jsonStr TEXT);";
    public static final String TABLE_BOARD = "board";
}
