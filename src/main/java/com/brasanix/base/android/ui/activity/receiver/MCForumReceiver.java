package com.brasanix.base.android.ui.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The forum broadcast receiver every screen registers while it is in front (onResume) and
 * unregisters when it leaves (onPause). It listens for the app's own forum action.
 */
public class MCForumReceiver extends BroadcastReceiver {

    private Context context;
    private boolean registered = false;

    public MCForumReceiver(Context context) {
        this.context = context;
    }

    /**
     * The action the app's forum broadcasts carry: the package name plus ".forum".
     */
    private static String getForumAction(Context context) {
        return context.getPackageName() + ".forum";
    }

    public void regBroadcastReceiver() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(getForumAction(context));
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;
        }
    }

    public void unregBroadcastReceiver() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The messages work (heartbeat notices) adds what a forum broadcast does.
    }
}
