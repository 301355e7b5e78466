/*
 * Declares two paged notice lookups for one user, a plain notice list and a relational notice
 * list, both returning notice models.
 */
package com.brasanix.picture.android.service;

import com.brasanix.picture.android.model.PicNoticeModel;

import java.util.List;

/**
 * 提醒
 * 
 * 
 */
public interface NoticeService {

    public List<PicNoticeModel> getNoticeList(long userId, int page, int pageSize);

    public List<PicNoticeModel> getRelationalNoticeList(long userId, int page, int pageSize);
}
