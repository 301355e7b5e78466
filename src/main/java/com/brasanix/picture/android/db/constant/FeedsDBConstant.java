/*
 * Names the feeds cache table and its columns, and builds the CREATE statement that DBOpenHelper
 * runs.
 */
package com.brasanix.picture.android.db.constant;

public interface FeedsDBConstant {
    
    public static final String TABLE_FEEDS = "feeds_table";
    
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JSON_STR = "jsonStr";  //json字符串
    public static final String COLUMN_UPDATE_TIME = "update_time"; //更新时间
    
    public static final String SQL_SELECT_FEEDS_TOPTIC = "SELECT * FROM feeds_table";
    /**
     * The column order here fixes the cursor index that FeedsDBUtil reads as jsonStr, and IF NOT
     * EXISTS lets the statement rerun harmlessly.
     */
    public static final String SQL_CREATE_TABLE_FEEDS = "CREATE TABLE IF NOT EXISTS " + TABLE_FEEDS + 
    "(" +
    COLUMN_ID +" LONG PRIMARY KEY,"+
    COLUMN_JSON_STR + " TEXT , "+
    COLUMN_UPDATE_TIME + " LONG " +
    ");";

}
