/*
 * Shows a user's home screen with nickname and icon, plus entries that pass the user's topic lists
 * to the current ForumConfig. initData reads the user id and decides whether it is the logged-in
 * user. initViews shows the own-account box only in that case and starts LoadUserInfoTask. The
 * task replaces the placeholder userInfoModel, which the topic entries pass on, and starts the
 * icon load, whose URL getAllImageURL then reports.
 */
package com.brasanix.base.android.ui.activity.fragmentActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.UserMyInfoActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's home (extra userId): nickname, icon and the entries to the user's shared, commented
 * and favourite pictures. The logged-in user's own home also has messages, my info and logout.
 */
public class UserHomeFragmentActivity extends BaseFragmentActivity {

    private long userId;
    /**
     * True only when someone is logged in and the id matches. It decides whether the box with
     * messages, my info and logout is shown.
     */
    private boolean isSelf;
    private UserService userService;
    private UserInfoModel userInfoModel;
    private String iconUrl;

    private View backBtn;
    private ImageView userIconImg;
    private TextView userNameText;
    private View topicBox, replyBox, favorBox, myBox, msgBtn, myInfoBtn, logoutBtn;

    @Override
    protected void initData() {
        userService = new UserServiceImpl(this);
        userId = getIntent().getLongExtra("userId", 0);
        // isLogin is checked first, so the id comparison only counts when a user is logged in.
        isSelf = userService.isLogin() && userService.getLoginUserId() == userId;
        // The entries need a model before the info has come back; the load replaces it.
        userInfoModel = new UserInfoModel();
        userInfoModel.setUserId(userId);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_user_home_fragment_activity"));
        backBtn = findViewById(resource.getViewId("mc_forum_back_btn"));
        userIconImg = (ImageView) findViewById(resource.getViewId("mc_forum_user_icon_img"));
        userNameText = (TextView) findViewById(resource.getViewId("mc_forum_user_name_text"));
        topicBox = findViewById(resource.getViewId("mc_forum_user_topic_box"));
        replyBox = findViewById(resource.getViewId("mc_forum_user_reply_box"));
        favorBox = findViewById(resource.getViewId("mc_forum_user_favor_box"));
        myBox = findViewById(resource.getViewId("mc_forum_user_home_my_box"));
        msgBtn = findViewById(resource.getViewId("mc_forum_user_msg_btn"));
        myInfoBtn = findViewById(resource.getViewId("mc_forum_user_info_setting_btn"));
        logoutBtn = findViewById(resource.getViewId("mc_forum_user_logout_btn"));
        // GONE rather than INVISIBLE, so the box takes no room on other users' homes.
        myBox.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        new LoadUserInfoTask().execute(userId);
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Types as ForumConfig.onTopicClick takes them: 1 shared, 0 commented, 2 favourites.
        topicBox.setOnClickListener(new TopicClickListener(1));
        replyBox.setOnClickListener(new TopicClickListener(0));
        favorBox.setOnClickListener(new TopicClickListener(2));
        msgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MCForumHelper.getCurrForumConfig().onMessageClick(UserHomeFragmentActivity.this);
            }
        });
        myInfoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserHomeFragmentActivity.this, UserMyInfoActivity.class));
            }
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userService.logout();
                MCForumHelper.getCurrForumConfig().onLogoutClick(UserHomeFragmentActivity.this);
            }
        });
    }

    @Override
    protected List<String> getAllImageURL() {
        List<String> urls = new ArrayList<String>();
        if (iconUrl != null) {
            urls.add(iconUrl);
        }
        return urls;
    }

    private class TopicClickListener implements View.OnClickListener {

        /**
         * One of the fixed values given in initWidgetActions.
         */
        private int type;

        TopicClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // userInfoModel is read at click time. A click after the load passes the loaded model,
            // and an earlier click passes the placeholder that has only the id.
            MCForumHelper.getCurrForumConfig().onTopicClick(UserHomeFragmentActivity.this,
                    resource, v, type, userId, userInfoModel);
        }
    }

    private void updateUserIcon(String icon) {
        // The URL is stored before the load starts, so getAllImageURL reports it even if the image
        // never arrives.
        iconUrl = AsyncTaskLoaderImage.formatUrl(icon, "100x100");
        asyncTaskLoaderImage.loadAsync(iconUrl, new AsyncTaskLoaderImage.BitmapImageCallback() {

            @Override
            public void onImageLoaded(final Bitmap image, String url) {
                if (image != null) {
                    // The bitmap is set inside a Runnable posted to the inherited mHandler, not
                    // directly in the loader callback.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            userIconImg.setImageBitmap(image);
                        }
                    });
                }
            }
        });
    }

    private class LoadUserInfoTask extends AsyncTask<Long, Void, UserInfoModel> {

        @Override
        protected UserInfoModel doInBackground(Long... params) {
            return userService.getUserInfo(params[0]);
        }

        @Override
        protected void onPostExecute(UserInfoModel result) {
            // A null result gets a general error message. The placeholder model and the empty name
            // stay.
            if (result == null) {
                warnMessageById("mc_forum_unknow_error");
            } else if (!StringUtil.isEmpty(result.getErrorCode())) {
                warnMessageByStr(MCForumErrorUtil.convertErrorCode(
                        UserHomeFragmentActivity.this, result.getErrorCode()));
            } else {
                // The id is set again on the result, so the model passed to topic clicks always
                // carries the id this screen was opened for.
                result.setUserId(userId);
                userInfoModel = result;
                userNameText.setText(result.getNickname());
                if (!StringUtil.isEmpty(result.getIcon())) {
                    updateUserIcon(result.getIcon());
                }
            }
        }
    }
}
