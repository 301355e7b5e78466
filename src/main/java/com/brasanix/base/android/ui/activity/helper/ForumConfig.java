package com.brasanix.base.android.ui.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.model.UserInfoModel;

/**
 * The hooks an app gives the forum screens: its navigation bar and which screen each click opens.
 * The app installs its implementation with MCForumHelper.setForumConfig.
 */
public abstract class ForumConfig {

    /**
     * Builds the navigation bar of the given screen.
     */
    public abstract void initNav(Activity activity, MCResource mcResource);

    public abstract void initNav(Activity activity, MCResource mcResource,
            MCThemeResource mcThemeResource);

    /**
     * Opens the home of the user with this id.
     */
    public abstract void gotoUserInfo(Activity activity, MCResource mcResource, long userId);

    /**
     * Opens a topic tapped in a topic list of the given board.
     */
    public abstract void onPostsClick(Activity activity, MCResource mcResource, View v,
            TopicModel topicModel, String boardName);

    /**
     * Opens the topic a notice refers to.
     */
    public abstract void onPostsClick(Activity activity, MCResource mcResource, View v,
            PostsNoticeModel model);

    /**
     * Opens the reply screen for a notice.
     */
    public abstract void onReplyClick(Activity activity, MCResource mcResource, View v,
            PostsNoticeModel model, long pageFrom);

    /**
     * Returns the intent a new-message notification opens, for the given tab.
     */
    public abstract Intent onBeatClickListener(Activity activity, int beatsTab);

    /**
     * Opens one of a user's topic lists; type says which one.
     */
    public abstract void onTopicClick(Activity activity, MCResource mcResource, View v,
            int type, long userId, UserInfoModel userInfoModel);

    public abstract void onMessageClick(Activity activity);

    public abstract void onLogoutClick(Activity activity);

    public abstract boolean onUserHomeSurroundTopic(Activity activity);

    public abstract boolean setNoPicModel(Activity activity);
}
