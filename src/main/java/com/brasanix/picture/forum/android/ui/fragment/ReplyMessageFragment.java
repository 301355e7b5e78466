package com.brasanix.picture.forum.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanix.picture.android.model.PicNoticeModel;

import java.util.List;

public class ReplyMessageFragment extends MessageFragment {
    
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.initViews(inflater, container, savedInstanceState);
    }

    @Override
    protected List<PicNoticeModel> getPostsNoticeList() {
        return noticeService.getNoticeList(userId, page, pageSize);
    }

    @Override
    protected boolean updateNoitce() {
        return postsService.updateReplyRemindState(userId, replyIds);
    }

}
