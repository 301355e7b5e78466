/*
 * Fetches a picture's comments over the network and parses the JSON reply. If parsing fails, the
 * result is an error-carrying list rather than null. The Context given at construction is passed
 * to each request.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.CommentRestfulPicApiRequester;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.service.CommentPicService;
import com.brasanix.picture.android.service.impl.helper.PicServiceImplHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentPicServiceImpl implements CommentPicService {

    private Context context;

    public CommentPicServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<CommentModel> getCommentList(int page, int pageSize, long picId) {
        List<CommentModel> commentList = null;
        String jsonStr = CommentRestfulPicApiRequester.getCommentList(context, page, pageSize, picId);
        commentList = PicServiceImplHelper.getCommentPictures(jsonStr);
        // A null parse means the reply was not a comment list. The caller then gets an empty list,
        // or a one-item list whose placeholder comment carries the error code when the reply holds
        // one. So unless a call throws, a non-null list is returned, and callers should check the
        // first item's error code before using it as data.
        if (commentList == null) {
            commentList = new ArrayList<CommentModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                CommentModel comment = new CommentModel();
                comment.setErrorCode(errorCode);
                commentList.add(comment);
            }
        }
        return commentList;
    }
}
