package com.brasanix.base.android.ui.activity.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.UserServiceImpl;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Gate in front of the screens that need a logged-in user. A logged-in user passes (true); a
 * logged-out one gets the login screen (false), which opens the wanted screen with its parameters
 * after a good login.
 */
public class LoginInterceptor {

    /** Extra of the login screen: the class to open after the login (may be absent). */
    public static final String GO_TO_ACTIVITY_CLASS = "goToActivityClass";
    /** Extra of the login screen: the extras of that class (a HashMap, may be absent). */
    public static final String GO_PARAM = "goParam";

    public static boolean doInterceptor(Context context, Class<?> goToActivityClass) {
        return doInterceptor(context, goToActivityClass, null);
    }

    public static boolean doInterceptor(Context context, Class<?> goToActivityClass,
            HashMap<String, Serializable> param) {
        if (new UserServiceImpl(context).isLogin()) {
            return true;
        }
        context.startActivity(createLoginIntent(context, goToActivityClass, param));
        return false;
    }

    /**
     * Like doInterceptor, but a logged-out user is asked first; only OK opens the login screen.
     */
    public static boolean doInterceptorByDialog(final Context context, MCResource resource,
            final Class<?> goToActivityClass, final HashMap<String, Serializable> param) {
        if (new UserServiceImpl(context).isLogin()) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle(resource.getStringId("mc_forum_dialog_tip"))
                .setMessage(resource.getStringId("mc_forum_not_login_warn"))
                .setPositiveButton(resource.getStringId("mc_forum_dialog_confirm"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(createLoginIntent(context,
                                        goToActivityClass, param));
                            }
                        })
                .setNegativeButton(resource.getStringId("mc_forum_dialog_cancel"), null)
                .show();
        return false;
    }

    private static Intent createLoginIntent(Context context, Class<?> goToActivityClass,
            HashMap<String, Serializable> param) {
        Intent intent = new Intent(context, UserLoginFragmentActivity.class);
        intent.putExtra(GO_TO_ACTIVITY_CLASS, goToActivityClass);
        intent.putExtra(GO_PARAM, param);
        // A context that is no activity (an application) needs a new task to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
