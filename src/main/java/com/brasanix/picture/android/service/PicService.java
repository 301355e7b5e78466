/*
 * Declares picture lookups: newest pictures by network or with a local-copy flag, one picture's
 * detail, and a user's shared, favored and remarked pictures. Every list call takes a page number
 * and a page size.
 */
package com.brasanix.picture.android.service;

import com.brasanix.picture.android.model.PicModel;

import java.util.List;

/**
 * 图片
 *
 */
public interface PicService {

    public List<PicModel> getNewPicByNet(int page, int pageSize);

    public List<PicModel> getNewPic(int page, int pageSize, boolean isLocal);

    public PicModel getPicDetail(long picId);

    public List<PicModel> getUserSharedPics(long userId, int page, int pageSize);

    public List<PicModel> getUserFavoredPics(long userId, int page, int pageSize);

    public List<PicModel> getUserRemarkedPics(long userId, int page, int pageSize);

}
