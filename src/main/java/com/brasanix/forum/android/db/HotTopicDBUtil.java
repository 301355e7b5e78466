/*
 * Caches one hot-topic JSON string, together with its save time, in the hot_topic table and always
 * writes it under id 1. The reading and writing methods open the database through BaseDBUtil and
 * use its readableDatabase or writableDatabase field. They then close it in finally, so each call
 * stands alone. Callers get the shared instance from getInstance.
 */
package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.db.constant.HotTopicDBConstant;
import com.brasanix.forum.android.util.DateUtil;

public class HotTopicDBUtil extends BaseDBUtil implements HotTopicDBConstant {
	
	/**
	 * Fixed row key, so each update overwrites the same single row.
	 */
	private static final int HOT_TOPIC_ID = 1;
	
	private static HotTopicDBUtil hotTopicDBUtil;
	
	public HotTopicDBUtil(Context ctx) {
		super(ctx);
	}
	
	/**
	 * The first context passed is kept; later calls return that same object.
	 */
	public static HotTopicDBUtil getInstance(Context context){
		if(hotTopicDBUtil == null){
			hotTopicDBUtil = new HotTopicDBUtil(context);
		}
		return hotTopicDBUtil;
	}
	
	/**
	 * 获取热门话题缓存
	 * @return [0] = jsonString, [1] = 更新时间
	 */
	public String[] getHotTopicJsonString() {
		Cursor cursor = null;
		String[] cache = new String[2];
		try {
			long update_time = 0;
			String jsonStr = null;
			openReadableDB();
			cursor = readableDatabase.rawQuery("SELECT * FROM hot_topic", null);
			// Columns follow the CREATE order in DBOpenHelper: 1 is jsonStr and 2 is update_time.
			// If several rows existed, the last one read would win.
			while (cursor.moveToNext()) {
				jsonStr = cursor.getString(1);
				update_time = cursor.getLong(2);
			}
			cache[0] = jsonStr;
			// With no row, the result is {null, "0"}.
			cache[1] = update_time+"";
			return cache;
		} catch (Exception e) {
			e.printStackTrace();
			// If the failure happens before the assignments, the array still holds {null, null}.
			return cache;
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			closeReadableDB();
			}
	}
	
	/**
	 * 更新热门话题缓存
	 */
	public boolean updateHotTopicJsonString(String jsonStr) {
		try {
			openWriteableDB();
			ContentValues contentValues = new ContentValues();
			contentValues.put("id", HOT_TOPIC_ID);
			contentValues.put("jsonStr", jsonStr);
			contentValues.put("update_time", DateUtil.getCurrentTime());
			// Updates when row 1 already exists and inserts otherwise, keeping a single cache row.
			if (!isRowExisted(writableDatabase, "hot_topic", "id", HOT_TOPIC_ID)) {
				writableDatabase.insertOrThrow("hot_topic", null, contentValues);
			} else {
				writableDatabase.update("hot_topic", contentValues, "id=" + HOT_TOPIC_ID , null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		 finally{
				closeWriteableDB();
		}
		return true;
	}
	
	/* 删除最热缓存*/
    public boolean delteHotTopicList(){
    	return removeAllEntries("hot_topic");
    }
}
