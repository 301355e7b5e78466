/*
 * Declares paged feed lookups: one fetched over the network, and one that takes a flag for reading
 * a local copy.
 */
package com.brasanix.picture.android.service;

import com.brasanix.picture.android.model.PicModel;

import java.util.List;

/**
 * 关注列表
 *
 */
public interface FeedsService {

    public List<PicModel> getFeedsByNet(int page, int pageSize);

    public List<PicModel> getFeeds(int page, int pageSize, boolean isLocal);

}
