/*
 * Shows the logged-in user's nickname, level and icon. initData builds the UserService, and
 * initViews finds the views and starts LoadAsyncTask with the logged-in user's id behind a
 * progress dialog. The task fills the views on success and shows an error message otherwise. The
 * icon is then fetched at 100x100 through the inherited image loader, and its URL is added to
 * recycleUrls, which getRecycledImgUrls returns.
 */
package com.brasanix.base.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import java.util.Collection;

/**
 * The logged-in user's own info: nickname, level and icon, loaded from the server behind a
 * progress dialog; cancelling that load closes the screen (see BaseActivity.showProgressDialog).
 */
public class UserMyInfoActivity extends BaseActivity {

    private UserService userService;
    private View backBtn;
    private ImageView userIconImg;
    private TextView userNameText;
    private TextView userLevelText;

    @Override
    protected void initData() {
        userService = new UserServiceImpl(this);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_user_info_setting_activity"));
        backBtn = findViewById(resource.getViewId("mc_forum_back_btn"));
        userIconImg = (ImageView) findViewById(resource.getViewId("mc_forum_user_icon_img"));
        userNameText = (TextView) findViewById(resource.getViewId("mc_forum_user_name_text"));
        userLevelText = (TextView) findViewById(resource.getViewId("mc_forum_user_level_text"));
        // The task is created before the dialog so it can be handed to showProgressDialog, which
        // the dialog uses to cancel it.
        LoadAsyncTask task = new LoadAsyncTask();
        showProgressDialog("mc_forum_warn_load", task);
        // The id is read once, so the screen shows whoever is logged in at this moment.
        task.execute(userService.getLoginUserId());
    }

    @Override
    protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        // This screen has no navigation bar.
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected Collection<String> getRecycledImgUrls() {
        return recycleUrls;
    }

    /**
     * Loads the user's info; BaseActivity closes the screen when this task is cancelled.
     */
    public class LoadAsyncTask extends AsyncTask<Long, Void, UserInfoModel> {

        /**
         * The single parameter is the id of the user to look up.
         */
        @Override
        protected UserInfoModel doInBackground(Long... params) {
            return userService.getUserInfo(params[0]);
        }

        @Override
        protected void onPostExecute(UserInfoModel result) {
            // The dialog is hidden first, on every outcome including errors.
            hideProgressDialog();
            // A null result gets a general error message. A model with an error code gets that
            // code's text instead, and the views keep their layout defaults.
            if (result == null) {
                warnMessageById("mc_forum_unknow_error");
            } else if (!StringUtil.isEmpty(result.getErrorCode())) {
                warnMessageByStr(MCForumErrorUtil.convertErrorCode(UserMyInfoActivity.this,
                        result.getErrorCode()));
            } else {
                userNameText.setText(result.getNickname());
                userLevelText.setText(String.valueOf(result.getLevel()));
                // With no icon, the image view keeps whatever the layout gives it.
                if (!StringUtil.isEmpty(result.getIcon())) {
                    loadIcon(AsyncTaskLoaderImage.formatUrl(result.getIcon(), "100x100"));
                }
            }
        }
    }

    private void loadIcon(String url) {
        // The URL is listed before the load starts, so it is in recycleUrls even if the image
        // never arrives.
        recycleUrls.add(url);
        asyncTaskLoaderImage.loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {

            @Override
            public void onImageLoaded(final Bitmap image, String imageUrl) {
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
}
