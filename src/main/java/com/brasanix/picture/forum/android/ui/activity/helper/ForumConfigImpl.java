/*
 * Routes the picture forum's navigation and list clicks to its activities: initNav wires the
 * bottom bar of whichever activity calls it, and the other callbacks build intents from model
 * fields and start them. Login state is read from a new UserServiceImpl at click time, so the tabs
 * that need an account send a logged-out user to UserLoginFragmentActivity instead. Opening the
 * plaza installs PlazaSearchConfigImpl as the PlazaConfig delegate just before launch, which is
 * how search results later come back here as PicInfoActivity screens. Logout clears the picture
 * cache before returning to HomeActivity.
 */
package com.brasanix.picture.forum.android.ui.activity.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.PostsActivity;
import com.brasanix.base.android.ui.activity.ReplyTopicActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.android.ui.activity.helper.ForumConfig;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.ForumService;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.db.DBManagerUtil;
import com.brasanix.picture.forum.android.constant.MCPicConstant;
import com.brasanix.picture.forum.android.ui.activity.HomeActivity;
import com.brasanix.picture.forum.android.ui.activity.PicInfoActivity;
import com.brasanix.picture.forum.android.ui.activity.RecommendPicActivity;
import com.brasanix.picture.forum.android.ui.activity.SelectUploadTypeActivity;
import com.brasanix.picture.forum.android.ui.activity.UserFavoredPicsActivity;
import com.brasanix.picture.forum.android.ui.activity.UserRemarkedPicActivity;
import com.brasanix.picture.forum.android.ui.activity.UserSharedPicActivity;
import com.brasanix.picture.forum.android.ui.activity.fragmentactivity.MessageFragmentActivity;
import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;
import com.brasanix.plaza.android.ui.activity.IntentPlazaModel;
import com.brasanix.plaza.android.ui.activity.PlazaActivity;
import com.brasanix.plaza.android.ui.activity.delegate.PlazaConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ForumConfigImpl extends ForumConfig implements MCConstant {

    @Override
    public void initNav(Activity activity, MCResource mcResource) {
        // Every view is looked up by resource name through mcResource; if a layout lacks one,
        // findViewById returns null, the first call on it throws, and the catch below stops the
        // remaining listeners from being set.
        try {
            ImageView navHomeImg = (ImageView) activity.findViewById(mcResource.getViewId("nav_home_img"));
            ImageView navRecommendImg = (ImageView) activity.findViewById(mcResource.getViewId("nav_recommend_img"));
            ImageView navPicImg = (ImageView) activity.findViewById(mcResource.getViewId("nav_pic_img"));
            ImageView navplazaImg = (ImageView) activity.findViewById(mcResource.getViewId("mc_forum_nav_plaza_img"));
            ImageView navUserImg = (ImageView) activity.findViewById(mcResource.getViewId("nav_user_img"));

            // Only the calling activity's own tab gets its pressed drawable; any other activity,
            // including the picture and plaza screens, leaves every icon as the layout set it.
            if (activity instanceof UserHomeFragmentActivity) {
                navUserImg.setImageResource(mcResource.getDrawableId("mc_forum_main_bar2_button2_d"));
            } else if (activity instanceof HomeActivity) {
                navHomeImg.setImageResource(mcResource.getDrawableId("mc_forum_main_bar2_button1_d"));
            } else if (activity instanceof RecommendPicActivity) {
                navRecommendImg.setImageResource(mcResource.getDrawableId("mc_forum_main_bar2_button6_d"));
            }

            // Each tab starts its activity on top of the caller without finishing it, so tapping
            // Home while already on HomeActivity opens another instance.
            navHomeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                }
            });

            navRecommendImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RecommendPicActivity.class);
                    activity.startActivity(intent);
                }
            });

            navPicImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Login is checked on each click, not once in initNav, so a login or logout
                    // made after the bar was set up is honoured.
                    UserService userService = new UserServiceImpl(activity);
                    boolean isLogin = userService.isLogin();
                    if (isLogin) {
                        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                .setTitle(activity.getResources().getString(mcResource.getStringId("publish_select_upload_type")))
                                .setItems(new String[]{activity.getResources().getString(mcResource.getStringId("camera_photo")),
                                        activity.getResources().getString(mcResource.getStringId("local_photo"))},
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(activity, SelectUploadTypeActivity.class);
                                                // Dialog item 0 is the camera entry, so it maps to
                                                // UPLOAD_CAMERA; the only other item, local photo,
                                                // maps to UPLOAD_GALLERY.
                                                if (which == 0) {
                                                    intent.putExtra("SelectUploadType", MCPicConstant.UPLOAD_CAMERA);
                                                } else {
                                                    intent.putExtra("SelectUploadType", MCPicConstant.UPLOAD_GALLERY);
                                                }
                                                activity.startActivity(intent);
                                            }
                                        }).create();
                        alertDialog.show();
                    } else {
                        Intent intent = new Intent(activity, UserLoginFragmentActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });

            navplazaImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The delegate lives on the PlazaConfig singleton and is set before
                    // PlazaActivity starts, so its search-item and user-id callbacks reach
                    // PlazaSearchConfigImpl below.
                    PlazaConfig.getInstance().setPlazaDelegate(new PlazaSearchConfigImpl());
                    Intent plazaIntent = new Intent(activity, PlazaActivity.class);
                    ForumService forumService = new ForumServiceImpl();
                    UserService userService = new UserServiceImpl(activity);
                    SharedPreferencesDB shareDB = SharedPreferencesDB.getInstance(activity);

                    // The model carries the forum id from SharedPreferencesDB, the forum key and
                    // the logged-in user id to PlazaActivity under the plazaIntentModel extra.
                    IntentPlazaModel intentModel = new IntentPlazaModel();
                    intentModel.setForumId(shareDB.getForumid());
                    intentModel.setForumKey(forumService.getForumKey(activity));
                    intentModel.setUserId(userService.getLoginUserId());
                    // Only one search type, the value 1, is passed to setSearchTypes.
                    int[] lifeArray = {1};
                    intentModel.setSearchTypes(lifeArray);
                    plazaIntent.putExtra("plazaIntentModel", intentModel);
                    activity.startActivity(plazaIntent);
                }
            });

            navUserImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UserService userService = new UserServiceImpl(activity);
                    boolean isLogin = userService.isLogin();
                    // The user id is read before the login test but only used when logged in,
                    // where it goes as a long under the userId extra.
                    long loginUserId = userService.getLoginUserId();
                    if (isLogin) {
                        Intent intent = new Intent(activity, UserHomeFragmentActivity.class);
                        intent.putExtra("userId", loginUserId);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, UserLoginFragmentActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            // Failures are only printed; the caller's screen keeps whatever listeners were set
            // before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void gotoUserInfo(Activity activity, MCResource mcResource,
                             long userId) {
        // The userId goes both into the param map handed to LoginInterceptor with the target class
        // and into the intent; the activity is started here only when doInterceptorByDialog
        // returns true.
        HashMap<String, Serializable> param = new HashMap<String, Serializable>();
        param.put("userId", userId);
        if (LoginInterceptor.doInterceptorByDialog(activity, mcResource,
                UserHomeFragmentActivity.class, param)) {
            Intent intent = new Intent(activity, UserHomeFragmentActivity.class);
            intent.putExtra("userId", userId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onPostsClick(Activity activity, MCResource mcResource, View v,
                             TopicModel topicModel, String boardName) {
        // Opens a topic from a TopicModel with its board, author, base URL, thumbnail path and
        // type; boardName comes from the caller, not the model.
        Intent intent = new Intent(activity, PostsActivity.class);
        intent.putExtra("boardId", topicModel.getBoardId());
        intent.putExtra("boardName", boardName);
        intent.putExtra("topicId", topicModel.getTopicId());
        intent.putExtra("topicUserId", topicModel.getUserId());
        intent.putExtra("baseUrl", topicModel.getBaseUrl());
        intent.putExtra("thumbnailImageUrl", topicModel.getPicPath());
        intent.putExtra("type", topicModel.getType());

        activity.startActivity(intent);
    }

    @Override
    public void onPostsClick(Activity activity, MCResource mcResource, View v,
                             PostsNoticeModel model) {
        // A notice is opened with only its topicId and boardId, fewer extras than the TopicModel
        // overload passes.
        Intent intent = new Intent(activity, PostsActivity.class);
        intent.putExtra("topicId", model.getTopicId());
        intent.putExtra("boardId", model.getBoardId());
        activity.startActivity(intent);
    }

    @Override
    public void onReplyClick(Activity activity, MCResource mcResource, View v,
                             PostsNoticeModel model, long pageFrom) {
        // Replies to the post given by getReplyPostsId as a quote, with an empty postsUserList and
        // the caller's pageFrom passed through unchanged.
        Intent intent = new Intent(activity, ReplyTopicActivity.class);
        intent.putExtra("boardId", model.getBoardId());
        intent.putExtra("topicId", model.getTopicId());
        intent.putExtra("toReplyId", model.getReplyPostsId());
        intent.putExtra("isQuoteTopic", true);
        intent.putExtra("pageFrom", pageFrom);
        intent.putExtra("postsUserList", new ArrayList());
        activity.startActivity(intent);
    }

    @Override
    public Intent onBeatClickListener(Activity activity, int beatsTab) {
        // Builds but does not start the intent, leaving the launch to the caller; beatsTab is
        // stored under the key messageTap.
        Intent intent = (new Intent(activity, MessageFragmentActivity.class));
        intent.putExtra("messageTap", beatsTab);
        return intent;
    }

    // 点击帖子数，帖子Item事件
    @Override
    public void onTopicClick(Activity activity, MCResource mcResource, View v,
                             int type, long userId, UserInfoModel userInfoModel) {
        Intent intent = null;
        // type selects the list: 1 for shared pictures, 0 for remarked ones, 2 for favoured ones;
        // userId and the model's nickname go to whichever is chosen.
        if (type == 1) {
            intent = new Intent(activity, UserSharedPicActivity.class);

        } else if (type == 0) {
            intent = new Intent(activity, UserRemarkedPicActivity.class);
        } else if (type == 2) {
            // 用户收藏图片
            intent = new Intent(activity, UserFavoredPicsActivity.class);
        }

        intent.putExtra("userId", userId);
        intent.putExtra("nickname", userInfoModel.getNickname());
        activity.startActivity(intent);
    }

    // 点击了消息发表事件
    @Override
    public void onMessageClick(Activity activity) {
        // Opens MessageFragmentActivity with no messageTap extra, unlike the intent from
        // onBeatClickListener.
        Intent intent = new Intent(activity, MessageFragmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onLogoutClick(Activity activity) {
        // The next user must not see the pictures cached for this one.
        new DBManagerUtil().clearCache(activity);
        // The cache is cleared before HomeActivity starts, and the current activity is finished
        // after the start call so it leaves the back stack.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Answers PlazaActivity's callbacks while it is the PlazaConfig delegate set by the plaza tab.
     */
    private class PlazaSearchConfigImpl implements PlazaConfig.PlazaDelegate {

        @Override
        public void onSearchItemClick(Context context, SearchModel searchModel) {
            System.out.println("getBaikeType:" + searchModel.getBaikeType());

            // Only results whose getBaikeType is 1 open a screen, passing the result's topic id as
            // picId with PIC_INTENT_TYPE_ID; other results do nothing.
            if (searchModel.getBaikeType() == 1) {
                Intent intent = new Intent(context, PicInfoActivity.class);
                intent.putExtra("picIntentType", MCPicConstant.PIC_INTENT_TYPE_ID);
                intent.putExtra("picId", searchModel.getTopicId());
                context.startActivity(intent);
            }

        }

        @Override
        public boolean onPlazaBackPressed(Context context) {
            // Returns false for every back press.
            return false;
        }

        /**
         * App items are ignored; clicking one does nothing here.
         */
        @Override
        public void onAppItemClick(Context context, PlazaAppModel appModel) {

        }

        @Override
        public long getUserId(Context context) {
            // Returns 0 when LoginInterceptor.doInterceptor returns false for this context,
            // otherwise the logged-in user's id from a new UserServiceImpl.
            if (!LoginInterceptor.doInterceptor(context, null)) {
                return 0;
            } else {
                UserService userService = new UserServiceImpl(context);
                return userService.getLoginUserId();
            }
        }

    }

    public void clearNotification(Activity activity) {
        // Cancels the notifications posted with ids 1, 2 and 3; cancelling an id with nothing
        // showing has no effect.
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(1);
        nm.cancel(3);
        nm.cancel(2);

    }

    @Override
    public void initNav(Activity activity, MCResource mcResource,
                        MCThemeResource mcThemeResource) {
        // The theme resource is not used; the bar is set up exactly as in the two-argument
        // initNav.
        initNav(activity, mcResource);

    }

    @Override
    public boolean onUserHomeSurroundTopic(Activity activity) {
        // Returns true for every activity, as does setNoPicModel below.
        return true;
    }

    @Override
    public boolean setNoPicModel(Activity activity) {
        return true;
    }
}
