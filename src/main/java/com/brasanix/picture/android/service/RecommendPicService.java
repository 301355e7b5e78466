/*
 * Declares paged recommended-picture lookups, one over the network and one taking a flag that
 * allows reading a local copy.
 */
package com.brasanix.picture.android.service;

import com.brasanix.picture.android.model.RecommendPicModel;

import java.util.List;

/**
 * 推荐图片
 *
 */
public interface RecommendPicService {

    public List<RecommendPicModel> getRecommendPicByNet(int page, int pageSize);

    public List<RecommendPicModel> getRecommendPic(int page, int pageSize, boolean isLocal);

}
