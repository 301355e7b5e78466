package com.brasanix.forum.android.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. Forum screens register here while they live, so that the logout menu
 * item can finish all of them at once.
 */
public class McForumApplication extends Application {

    private static McForumApplication instance;

    private List<Activity> activityList = new ArrayList<Activity>();

    public static McForumApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addAcitvity(Activity activity) {
        activityList.add(activity);
    }

    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every registered screen and empties the list. The list is copied first, because a
     * finishing screen's onDestroy calls remove.
     */
    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<Activity>(activityList);
        for (Activity activity : activities) {
            activity.finish();
        }
        activityList.clear();
    }
}
