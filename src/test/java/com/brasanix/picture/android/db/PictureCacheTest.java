/*
 * Checks the picture module's three single-row JSON caches, and its schema upgrade path, on
 * Robolectric's SQLite. The first test writes each cache twice and reads back only the last write.
 * It then clears all three through DBManagerUtil and reads them again through the getInstance
 * singletons. The second test builds an old version-1 database by hand and opens it with the
 * picture DBOpenHelper and then the forum DBOpenHelper, each at a higher version. Inserts using
 * the current column sets prove that each upgrade left the tables in the layout the code now
 * writes.
 */
package com.brasanix.picture.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureCacheTest {

    @Test
    public void cachesKeepTheLastPageAndClearCacheEmptiesAllThree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FeedsDBUtil feeds = new FeedsDBUtil(context);
        NewPicDBUtil newPics = new NewPicDBUtil(context);
        RecommendPicDBUtil recommend = new RecommendPicDBUtil(context);

        assertTrue(feeds.updateFeedsJsonString("{\"page\":1}"));
        assertTrue(newPics.updateNewPicJsonString("{\"page\":1}"));
        assertTrue(recommend.updateRecommendPicJsonString("{\"page\":1}"));
        // Second writes with different pages replace the first ones, so each cache returns only
        // its latest string, for example {"page":2} for feeds.
        assertTrue(feeds.updateFeedsJsonString("{\"page\":2}"));
        assertTrue(newPics.updateNewPicJsonString("{\"page\":3}"));
        assertTrue(recommend.updateRecommendPicJsonString("{\"page\":4}"));
        assertEquals("{\"page\":2}", feeds.getFeedsJsonString());
        assertEquals("{\"page\":3}", newPics.getNewPicJsonString());
        assertEquals("{\"page\":4}", recommend.getRecommendPicJsonString());

        // The reads after clearCache go through getInstance, so the singleton helpers must see the
        // same emptied tables and return null, not stale strings.
        assertTrue(new DBManagerUtil().clearCache(context));
        assertNull(FeedsDBUtil.getInstance(context).getFeedsJsonString());
        assertNull(NewPicDBUtil.getInstance(context).getNewPicJsonString());
        assertNull(RecommendPicDBUtil.getInstance(context).getRecommendPicJsonString());
    }

    @Test
    public void anUpgradeMakesTheTablesInTheirCurrentLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds a version-1 file whose tables lack the jsonStr, update_time, currUser and
        // userInfo columns.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE feeds_table(id LONG PRIMARY KEY)");
        old.execSQL("CREATE TABLE t_json_user(userId LONG PRIMARY KEY)");
        old.setVersion(1);
        old.close();
        // Opening at version 2 runs the picture helper's upgrade. The two inserts would fail if
        // feeds_table kept its one-column layout or if new_pic_table did not exist.
        SQLiteDatabase pic = new DBOpenHelper(context, "old.db", 2).getWritableDatabase();
        pic.execSQL("INSERT INTO feeds_table(id, jsonStr, update_time) VALUES (1, '{}', 0)");
        pic.execSQL("INSERT INTO new_pic_table(id, jsonStr, update_time) VALUES (1, '{}', 0)");
        pic.close();
        // The forum helper then opens the same file at version 3, upgrading it again, so that
        // t_json_user accepts the three-column insert.
        SQLiteDatabase forum = new com.brasanix.forum.android.db.DBOpenHelper(context, "old.db", 3)
                .getWritableDatabase();
        forum.execSQL("INSERT INTO t_json_user(userId, currUser, userInfo) VALUES (1, 1, '{}')");
        forum.close();
    }
}
