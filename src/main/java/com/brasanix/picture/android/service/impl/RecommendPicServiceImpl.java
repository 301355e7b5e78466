/*
 * Loads recommended pictures from the network or from a stored copy of the first page's raw JSON.
 * A reply that parses is returned, and on page 1 it also replaces the stored JSON. A failed parse
 * returns an empty list, or one item carrying the error code. The local path reads the stored
 * JSON, goes to the network when it is empty or unreadable, and marks the first cached item with
 * hasNext 0.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.RecommendPicRestfulApiRequester;
import com.brasanix.picture.android.db.RecommendPicDBUtil;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.android.service.RecommendPicService;
import com.brasanix.picture.android.service.impl.helper.PicServiceImplHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendPicServiceImpl implements RecommendPicService {

    private Context context;

    public RecommendPicServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<RecommendPicModel> getRecommendPicByNet(int page, int pageSize) {
        List<RecommendPicModel> picList = null;
        String jsonStr = RecommendPicRestfulApiRequester.getRecommendPicList(context, page,pageSize);
        picList = PicServiceImplHelper.getRecommendPics(jsonStr);
        // Storing happens only in the else branch, so a reply that fails to parse never overwrites
        // the stored page.
        if (picList == null) {
            picList = new ArrayList<RecommendPicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                RecommendPicModel pic = new RecommendPicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        } else if (page == 1) {
            // Overwrites the cache with the first page.
            RecommendPicDBUtil.getInstance(context).updateRecommendPicJsonString(jsonStr);
        }
        return picList;
    }

    @Override
    public List<RecommendPicModel> getRecommendPic(int page, int pageSize, boolean isLocal) {
        List<RecommendPicModel> recommednPicList = null;
        if (isLocal) {
            String jsonStr = null;
            try {
                jsonStr = RecommendPicDBUtil.getInstance(context).getRecommendPicJsonString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtil.isEmpty(jsonStr)) {
                recommednPicList = getRecommendPicByNet(page, pageSize);
            } else {
                // Stored JSON that does not parse leaves the result null, which is returned as is
                // with no error wrapping.
                recommednPicList = PicServiceImplHelper.getRecommendPics(jsonStr);
                if (recommednPicList != null && recommednPicList.size() > 0) {
                    // The stored page is page 1 only, so its first item is marked hasNext 0 no
                    // matter what the stored reply said.
                    recommednPicList.get(0).setHasNext(0);
                }
            }
        } else {
            recommednPicList = getRecommendPicByNet(page, pageSize);
        }
        return recommednPicList;

    }

}
