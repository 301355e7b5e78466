/*
 * Fills MessageFragment's two hooks: notices come from getRelationalNoticeList for userId, page
 * and pageSize, and updateAtReplyRemindState marks the collected replyIds.
 */
package com.brasanix.picture.forum.android.ui.fragment;

import com.brasanix.picture.android.model.PicNoticeModel;

import java.util.List;

public class AtReplyMessageFragment extends MessageFragment{
    @Override
    protected List<PicNoticeModel> getPostsNoticeList() {
        return noticeService.getRelationalNoticeList(userId, page, pageSize);
    }

    @Override
    protected boolean updateNoitce() {
        return postsService.updateAtReplyRemindState(userId, replyIds);
    }
}
