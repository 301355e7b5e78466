/*
 * Loads the followed-pictures feed from the network or from a stored copy of raw JSON. The network
 * path parses the reply and builds an error-carrying list on failure. When page 1 parses, it also
 * stores the raw JSON. The local path reads that stored JSON, falls back to the network when
 * nothing is stored, and marks the cached result as having no next page.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.FeedsRestfulApiRequester;
import com.brasanix.picture.android.db.FeedsDBUtil;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.FeedsService;
import com.brasanix.picture.android.service.impl.helper.PicServiceImplHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedsServiceImpl implements FeedsService {

    private Context context;

    public FeedsServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<PicModel> getFeedsByNet(int page, int pageSize) {
        List<PicModel> picList = null;
        String jsonStr = FeedsRestfulApiRequester.getFeedsList(context, page, pageSize);
        picList = PicServiceImplHelper.getPictures(jsonStr);
        if (picList == null) {
            picList = new ArrayList<PicModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PicModel pic = new PicModel();
                pic.setErrorCode(errorCode);
                picList.add(pic);
            }
        } else if (page == 1) {
            // The raw response is cached only after it parsed, so an error response never replaces
            // the last good feed. Only the first page is kept.
            FeedsDBUtil.getInstance(context).updateFeedsJsonString(jsonStr);
        }
        return picList;
    }

    @Override
    public List<PicModel> getFeeds(int page, int pageSize, boolean isLocal) {
        List<PicModel> picList = null;
        // With isLocal set, page and pageSize matter only when the store is empty, because this
        // class writes the store only for page 1.
        if (isLocal) {
            String jsonStr = null;
            try {
                jsonStr = FeedsDBUtil.getInstance(context).getFeedsJsonString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtil.isEmpty(jsonStr)) {
                picList = getFeedsByNet(page, pageSize);
            } else {
                // If the stored JSON fails to parse, null is returned here. The network path in
                // contrast returns a list whenever no call throws.
                picList = PicServiceImplHelper.getPictures(jsonStr);
                if (picList != null && picList.size() > 0) {
                    // The stored copy holds only page 1, so its first item's hasNext is forced to
                    // 0 whatever the stored reply said.
                    picList.get(0).setHasNext(0);
                }
            }
        } else {
            picList = getFeedsByNet(page, pageSize);
        }
        return picList;

    }

}
