/*
 * Fetches two kinds of paged notice lists for a user over the network, handling both the same way.
 * A parse failure yields an empty list, or a one-item list carrying the error code. Any exception
 * thrown during the request or the parse is logged, and the result becomes null.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.NoticeRestfulApiRequester;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.android.service.NoticeService;
import com.brasanix.picture.android.service.impl.helper.PicNoticeImplHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeServiceImpl implements NoticeService {

    private Context context;

    public NoticeServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<PicNoticeModel> getNoticeList(long userId, int page, int pageSize) {
        List<PicNoticeModel> picList = null;
        // Unlike the comment and picture services here, the whole request and parse are wrapped.
        // Callers must handle three outcomes: a parsed list, an error-carrying list, or null after
        // an exception.
        try {
            String jsonStr = NoticeRestfulApiRequester.getNoticePicList(context, userId, page, pageSize);
            picList = PicNoticeImplHelper.getPicNoticList(jsonStr);
            if (picList == null) {
                picList = new ArrayList<PicNoticeModel>();
                String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
                // The placeholder is added only for a non-empty error code. For example, a reply
                // that fails to parse and carries no code gives an empty list.
                if (!StringUtil.isEmpty(errorCode)) {
                    PicNoticeModel pic = new PicNoticeModel();
                    pic.setErrorCode(errorCode);
                    picList.add(pic);
                }
            }
        } catch (Exception e) {
            // Drops any partly built list, so an exception always reaches the caller as null and
            // never as a half-filled list.
            picList = null;
            e.printStackTrace();
        }
        return picList;
    }

    @Override
    public List<PicNoticeModel> getRelationalNoticeList(long userId, int page, int pageSize) {
        List<PicNoticeModel> picList = null;
        // Follows the same flow as getNoticeList, with the relational notice request in place of
        // the plain one.
        try {
            String jsonStr = NoticeRestfulApiRequester.getRelationalNoticePicList(context, userId, page, pageSize);
            picList = PicNoticeImplHelper.getPicNoticList(jsonStr);
            if (picList == null) {
                picList = new ArrayList<PicNoticeModel>();
                String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
                if (!StringUtil.isEmpty(errorCode)) {
                    PicNoticeModel pic = new PicNoticeModel();
                    pic.setErrorCode(errorCode);
                    picList.add(pic);
                }
            }
        } catch (Exception e) {
            picList = null;
            e.printStackTrace();
        }
        return picList;
    }

}
