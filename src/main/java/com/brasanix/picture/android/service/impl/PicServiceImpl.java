/*
 * Loads pictures over the network for several lists and for one picture's detail. Parse failures
 * become error-carrying results rather than null. Only the newest-pictures list is cached. A
 * parsed first page is stored as raw JSON, and getNewPic can serve that stored copy, falling back
 * to the network when nothing is stored. Each request uses the Context given at construction.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.PicRestfulApiRequester;
import com.brasanix.picture.android.db.NewPicDBUtil;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.PicService;
import com.brasanix.picture.android.service.impl.helper.PicServiceImplHelper;

import java.util.ArrayList;
import java.util.List;

public class PicServiceImpl implements PicService {

    private Context context;

    public PicServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<PicModel> getNewPicByNet(int page, int pageSize) {
        List<PicModel> picList = null;
        /**
         * 请求接口
         */
        String jsonStr = PicRestfulApiRequester.getNewPics(context, page, pageSize);
        // A null result here means the reply did not parse as a picture list. That case drives
        // both the error handling and the cache decision below.
        picList = PicServiceImplHelper.getPictures(jsonStr);
        // Only a parsed response refreshes the cache, so a failed request leaves the previous
        // newest-picture JSON in place. The cache keeps the first page only.
        if (picList == null) {
            picList = new ArrayList<PicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PicModel pic = new PicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        } else if (page == 1) {
            NewPicDBUtil.getInstance(context).updateNewPicJsonString(jsonStr);
        }
        return picList;
    }

    @Override
    public List<PicModel> getNewPic(int page, int pageSize, boolean isLocal) {
        List<PicModel> picList = null;
        // With isLocal set, the page arguments are used only when the store is empty. This class
        // writes the stored JSON only from page 1.
        if (isLocal) {
            String jsonStr = null;
            try {
                jsonStr = NewPicDBUtil.getInstance(context).getNewPicJsonString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtil.isEmpty(jsonStr)) {
                picList = getNewPicByNet(page, pageSize);
            } else {
                // If the stored JSON does not parse, null is returned from here. The network path
                // returns a list whenever no call throws.
                picList = PicServiceImplHelper.getPictures(jsonStr);
                if (picList != null && picList.size() > 0) {
                    // The stored copy covers page 1 only, so the first item's hasNext is set to 0
                    // regardless of the stored reply. For example, a cached page of 20 pictures
                    // comes back with item 0 reporting hasNext 0.
                    picList.get(0).setHasNext(0);
                }
            }
        } else {
            picList = getNewPicByNet(page, pageSize);
        }
        return picList;

    }

    @Override
    public PicModel getPicDetail(long picId) {
        PicModel picModel = null;
        /**
         * 请求接口
         */
        String jsonStr = PicRestfulApiRequester.getPicDetail(context, picId);
        picModel = PicServiceImplHelper.getPicDetail(jsonStr);
        // With no list to wrap, a failed parse returns a fresh PicModel. Its error code is set
        // only when the reply carries one, so a model with no error code may mean the reply held
        // neither a picture nor an error.
        if (picModel == null) {
            picModel = new PicModel();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                picModel.setErrorCode(errorCode);
            }
        }
        return picModel;
    }

    @Override
    public List<PicModel> getUserSharedPics(long userId, int page, int pageSize) {
        List<PicModel> picList = null;
        /**
         * 请求接口
         */
        String jsonStr = PicRestfulApiRequester.getUserSharedPics(context, userId, page, pageSize);
        picList = PicServiceImplHelper.getPictures(jsonStr);
        // The placeholder PicModel holds only the error code. Callers should check the first
        // item's error code before showing the list.
        if (picList == null) {
            picList = new ArrayList<PicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PicModel pic = new PicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        }
        return picList;
    }

    @Override
    public List<PicModel> getUserFavoredPics(long userId, int page, int pageSize) {
        List<PicModel> picList = null;
        /**
         * 请求接口
         */
        String jsonStr = PicRestfulApiRequester.getUserFavoredPics(context, userId, page, pageSize);
        picList = PicServiceImplHelper.getPictures(jsonStr);
        // Same failure handling as getUserSharedPics, applied to the user's favored pictures.
        if (picList == null) {
            picList = new ArrayList<PicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PicModel pic = new PicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        }
        return picList;
    }

    @Override
    public List<PicModel> getUserRemarkedPics(long userId, int page, int pageSize) {
        List<PicModel> picList = null;
        /**
         * 请求接口
         */
        String jsonStr = PicRestfulApiRequester.getUserRemarkedPics(context, userId, page, pageSize);
        picList = PicServiceImplHelper.getPictures(jsonStr);
        // Same failure handling as getUserSharedPics, applied to the user's remarked pictures.
        if (picList == null) {
            picList = new ArrayList<PicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PicModel pic = new PicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        }
        return picList;
    }

}
