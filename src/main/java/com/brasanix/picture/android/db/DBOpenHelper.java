/*
 * Creates and upgrades the SQLite schema for the three JSON cache tables, with the database name
 * and version chosen by the caller. Android calls onCreate when the database is first opened and
 * onUpgrade when the version rises. The upgrade path reuses onCreate after dropping the tables.
 */
package com.brasanix.picture.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasanix.picture.android.db.constant.FeedsDBConstant;
import com.brasanix.picture.android.db.constant.NewPicDBConstant;
import com.brasanix.picture.android.db.constant.RecommendPicDBConstant;

public class DBOpenHelper extends SQLiteOpenHelper{

    public DBOpenHelper(Context context, String name, int version) {
        // Passing null as the cursor factory makes SQLite use its default cursors.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(FeedsDBConstant.SQL_CREATE_TABLE_FEEDS);
        sqLiteDatabase.execSQL(NewPicDBConstant.SQL_CREATE_TABLE_NEW_PIC);
        sqLiteDatabase.execSQL(RecommendPicDBConstant.SQL_CREATE_TABLE_RECOMMEND_PIC);
    }

    /**
     * The cache tables are dropped and made anew, so a changed column layout is applied and only
     * the cached data is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FeedsDBConstant.TABLE_FEEDS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + NewPicDBConstant.TABLE_NEW_PIC);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RecommendPicDBConstant.TABLE_RECOMMEND_PIC);
        // Without this call the dropped tables would stay absent, because onCreate is not run
        // again for an existing database.
        onCreate(sqLiteDatabase);
    }

}
