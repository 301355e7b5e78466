package com.brasanix.base.android.ui.activity.helper;

import android.app.Activity;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.util.MCLibIOUtil;

/**
 * Holds the app's current ForumConfig and hands the forum screens' hooks on to it.
 */
public class MCForumHelper {

    /** Screens register with McForumApplication so the logout menu item can close them all. */
    private static final boolean LOGOUT_APP = true;

    private static ForumConfig forumConfig;

    public static ForumConfig getCurrForumConfig() {
        return forumConfig;
    }

    public static void setForumConfig(ForumConfig config) {
        forumConfig = config;
    }

    /**
     * Builds the navigation bar through the current config. Without a config the screen has no
     * navigation actions.
     */
    public static void initNav(Activity activity, MCResource mcResource) {
        if (forumConfig != null) {
            forumConfig.initNav(activity, mcResource);
        }
    }

    public static void initNav(Activity activity, MCResource mcResource,
            MCThemeResource mcThemeResource) {
        if (forumConfig != null) {
            forumConfig.initNav(activity, mcResource, mcThemeResource);
        }
    }

    /**
     * Called once by the launch screen: makes the image cache directory the image loader writes
     * into.
     */
    public static void prepareToLaunchForum(Activity activity) {
        String cachePath = MCLibIOUtil.getImageCachePath(activity);
        if (!MCLibIOUtil.isDirExist(cachePath)) {
            MCLibIOUtil.makeDirs(cachePath);
        }
    }

    /**
     * Whether the screens offer the menu item that closes the whole app.
     */
    public static boolean logoutApp() {
        return LOGOUT_APP;
    }
}
