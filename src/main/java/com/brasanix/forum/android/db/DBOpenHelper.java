/*
 * Defines the local SQLite schema that the DB utility classes read and write. SQLiteOpenHelper
 * calls onCreate when the database file is new, and calls onUpgrade when the version given to the
 * constructor is higher than the stored one. onCreate makes every cache table, and onUpgrade drops
 * them all and runs onCreate again. Most tables keep one JSON string per id plus an update time,
 * so server responses are cached as text rather than split into columns.
 */
package com.brasanix.forum.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * A null CursorFactory makes SQLite use its default cursors. The version number decides
     * whether onUpgrade runs.
     */
    public DBOpenHelper(Context context, String name, int version) {
    	super(context, name, null, version);
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this again over existing tables leaves them
     * and their rows as they are.
     */
    public void onCreate(SQLiteDatabase db) {
        // By SQLite's affinity rules a LONG column gets NUMERIC affinity, so "id LONG PRIMARY KEY"
        // is a plain unique key and not an alias of the rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS board(id LONG PRIMARY KEY,jsonStr TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS feeds_table(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        // "integer primary key autoincrement" makes heatBeatId the rowid, so each insert gets a
        // new id without supplying one.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_heart_beat(heatBeatId integer primary key autoincrement,userId LONG,jsonStr TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_message(msgId integer primary key autoincrement,userId LONG,jsonStr TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS hot_topic(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS location(id LONG PRIMARY KEY,latitude DOUBLE , longitude DOUBLE , addrStr TEXT , str TEXT );");
        
        db.execSQL("CREATE TABLE IF NOT EXISTS mentionfriend(userid LONG PRIMARY KEY,openplatformid LONG,jsonstr TEXT,updatetime LONG);");
        db.execSQL("CREATE TABLE IF NOT EXISTS news_topic(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        // The composite key allows at most one row per user and topic pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS pollPosts(userId LONG,topicId LONG,pollTime LONG,deadtime LONG,PRIMARY KEY(userId,topicId));");
        // noticeState stores the check state written by PopNoticeDBUtil.existedState.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_notice ( noticeId LONG PRIMARY KEY,noticeState INTEGER,jsonStr TEXT );");
        db.execSQL("CREATE TABLE IF NOT EXISTS recom_user_table(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS surround_topic_table(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        db.execSQL(" CREATE TABLE IF NOT EXISTS surround_user_table ( id LONG PRIMARY KEY, jsonStr TEXT , update_time LONG  ); ");
        db.execSQL("CREATE TABLE IF NOT EXISTS topic_draft(id LONG PRIMARY KEY, boardId LONG , boardName TEXT , title TEXT , content TEXT , vote TEXT  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS topic_draft(id LONG PRIMARY KEY, boardId LONG , boardName TEXT , title TEXT , content TEXT , vote TEXT  );");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_friends_table(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        // Stores user info as text keyed by userId, with currUser as an integer flag column.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_json_user(userId LONG PRIMARY KEY,currUser INTEGER,userInfo TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS pic_topic(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS moderator_board(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS new_feeds_table(id LONG PRIMARY KEY,jsonStr TEXT , update_time LONG );");
    }

    /**
     * Tables are dropped and made anew, so a changed column list is applied and a table missing
     * from the old database is simply created.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped before being recreated, so all cached rows are lost on a version
        // increase, including saved drafts in topic_draft.
        db.execSQL("DROP TABLE IF EXISTS board");
        db.execSQL("DROP TABLE IF EXISTS feeds_table");
        db.execSQL("DROP TABLE IF EXISTS t_heart_beat");
        db.execSQL("DROP TABLE IF EXISTS t_message");
        db.execSQL("DROP TABLE IF EXISTS hot_topic");
        db.execSQL("DROP TABLE IF EXISTS location");
        db.execSQL("DROP TABLE IF EXISTS mentionfriend");
        db.execSQL("DROP TABLE IF EXISTS news_topic");
        db.execSQL("DROP TABLE IF EXISTS pollPosts");
        db.execSQL("DROP TABLE IF EXISTS t_notice");
        db.execSQL("DROP TABLE IF EXISTS recom_user_table");
        db.execSQL("DROP TABLE IF EXISTS surround_topic_table");
        db.execSQL("DROP TABLE IF EXISTS surround_user_table");
        db.execSQL("DROP TABLE IF EXISTS topic_draft");
        db.execSQL("DROP TABLE IF EXISTS user_friends_table");
        db.execSQL("DROP TABLE IF EXISTS t_json_user");
        db.execSQL("DROP TABLE IF EXISTS pic_topic");
        db.execSQL("DROP TABLE IF EXISTS moderator_board");
        db.execSQL("DROP TABLE IF EXISTS new_feeds_table");
        // Recreates the full set of tables from the current onCreate.
        onCreate(db);
    }
 
}
