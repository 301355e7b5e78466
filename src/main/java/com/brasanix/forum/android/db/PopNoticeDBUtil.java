/*
 * Remembers which pop-up notices have already been seen, in the t_notice table. existedState both
 * tests for a notice and records it, so the first call for a notice id reports it as new and later
 * calls report it as seen. getNewInstance and changeUser replace the shared instance, so later
 * getInstance calls use the newly given context.
 */
package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;

import com.brasanix.forum.android.db.constant.PopNoticeDBConstant;
import com.brasanix.forum.android.model.PopNoticeModel;

public class PopNoticeDBUtil extends BaseDBUtil implements PopNoticeDBConstant {
	private static PopNoticeDBUtil popNoticeDBUtil;
	
	public PopNoticeDBUtil(Context ctx) {
		super(ctx);
	}
	
	public static PopNoticeDBUtil getInstance(Context context){
		if (popNoticeDBUtil == null) {
			popNoticeDBUtil = new PopNoticeDBUtil(context);
		}
		return popNoticeDBUtil;
	}
	
	/**
	 * Unlike getInstance, this always builds a new object and overwrites the shared one.
	 */
	public static PopNoticeDBUtil getNewInstance(Context context){
		popNoticeDBUtil = new PopNoticeDBUtil(context);
		return popNoticeDBUtil;
	}
	
	/**
	 * 判断PopNotice是否存在，不存在则插入
	 * @return 1 已存在，-1 新插入，0 出错
	 */
	public int existedState(PopNoticeModel popNoticeModel) {
		try {
			openWriteableDB();
			ContentValues contentValues = new ContentValues();
			contentValues.put("noticeId", popNoticeModel.getNoticeId());
			contentValues.put("jsonStr", popNoticeModel.getJsonStr());
			boolean isRowExist = isRowExisted(writableDatabase, "t_notice", "noticeId", popNoticeModel.getNoticeId());
			if(isRowExist){
				return STATE_IS_CHECK;
			}else{
				// New rows are stored already marked STATE_IS_CHECK, so a repeat call for the same
				// id takes the existing-row branch.
				contentValues.put("noticeState", STATE_IS_CHECK);
				writableDatabase.insertOrThrow("t_notice", null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return STATE_DB_EXCEPTION;
		}
		 finally{
				closeWriteableDB();
		}
		return STATE_NOT_CHECK;
	}
	
	/**
	 * 清空PopNotice缓存
	 */
	public boolean deletePopNotice(){
		return removeAllEntries("t_notice");
	}
	
	/**
	 * 删除指定id的PopNotice
	 */
	public boolean deletePopNotice(long noticeId){
		try {
			openWriteableDB();
			writableDatabase.delete("t_notice", "noticeId =?", 
					new String[] { String.valueOf(noticeId) });
		} catch (Exception e) {
			return false;
		}
		finally{
			closeWriteableDB();
		}
		return true;
		
	}
	
	/**
	 * Call after the signed-in user changes, so later getInstance calls use a fresh object.
	 */
	public static void changeUser(Context context){
		getNewInstance(context);
	}
	
}
