/*
 * Records, per user and topic, when a poll was cast and its deadline, in the pollPosts table.
 * getposts reads back the deadline, and updatePosts uses that result to choose between inserting
 * and updating. Both methods open and close the database around their own work. Callers get the
 * shared instance from getInstance.
 */
package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.db.constant.PollDBConstant;

public class PollPostsDBUtil extends BaseDBUtil implements PollDBConstant{

	private static PollPostsDBUtil pollPostsDBUtil;
	public PollPostsDBUtil(Context ctx) {
		super(ctx);
	}
	public static PollPostsDBUtil getInstance(Context context){
		if(pollPostsDBUtil == null){
			pollPostsDBUtil = new PollPostsDBUtil(context);
		}
		return pollPostsDBUtil;
	}
	
	/**
	 * Takes topicId first and userId second, the reverse of updatePosts. Returns 0 when no row
	 * matches or an error occurs.
	 */
	public long getposts(long topicId,long userId){
		Cursor cursor = null;
		long time = 0;
		try {
			openReadableDB();
			cursor = readableDatabase.query("pollPosts", null, "userId = "
					+ userId + " and " + "topicId" + " = " + topicId, null, null, null, null);
			while(cursor.moveToNext()){
				// Column 3 is deadtime, so the value returned is the deadline, not pollTime.
				time = cursor.getLong(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			closeReadableDB();
		}
		return time;
	}
	
	public boolean updatePosts(long userId,long topicId,long deadtime,long time){
		try {
			openWriteableDB();
			ContentValues contentValues = new ContentValues();
			contentValues.put("userId", userId);
			contentValues.put("topicId", topicId);
			contentValues.put("pollTime", time);
			contentValues.put("deadtime", deadtime);
			// A stored deadline above 0 counts as an existing row. A result of 0 means there is no
			// row, so the row is inserted.
			if (getposts(topicId,userId) <= 0) {
				writableDatabase.insertOrThrow("pollPosts", null, contentValues);
			} else {
				writableDatabase.update("pollPosts", contentValues, "userId = " + userId
						+ " and topicId = " + topicId, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
				closeWriteableDB();
		}
		return true;
	}	
	
	/**
	 * 清空投票Cache
	 */
	public boolean deleteAllPoll(){
		return removeAllEntries("pollPosts");
	}
	
}
