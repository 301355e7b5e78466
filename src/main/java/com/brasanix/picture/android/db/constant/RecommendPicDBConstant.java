/*
 * Names the recommended-picture cache table and its columns, and builds its CREATE statement.
 */
package com.brasanix.picture.android.db.constant;

public interface RecommendPicDBConstant {
    
    public static final String TABLE_RECOMMEND_PIC = "recommend_pic_table";
    
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JSON_STR = "jsonStr";  //json字符串
    
    public static final String SQL_SELECT_RECOMMEND_PIC = "SELECT * FROM recommend_pic_table";
    /**
     * Unlike the other two cache tables, this one has no update_time column, only id and jsonStr.
     */
    public static final String SQL_CREATE_TABLE_RECOMMEND_PIC = "CREATE TABLE IF NOT EXISTS " + TABLE_RECOMMEND_PIC + 
    "(" +
    COLUMN_ID +" LONG PRIMARY KEY,"+
    COLUMN_JSON_STR + " TEXT  " +
    ");";
}
