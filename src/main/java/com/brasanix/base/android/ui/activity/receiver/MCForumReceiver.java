package com.brasanix.base.android.ui.activity.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.brasanix.base.android.ui.activity.helper.ForumConfig;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.constant.HeartMsgConstant;

/**
 * The forum broadcast receiver every screen registers while it is in front (onResume) and
 * unregisters when it leaves (onPause). While it is registered it runs the heartbeat: a beat goes
 * to HeartBeatReceiver at once and then after each interval the server gives, and each answer's
 * new reply, @ and message counts become the notifications 1, 2 and 3, whose intent the current
 * ForumConfig's onBeatClickListener gives for the tab (0 reply, 1 @, 2 message).
 */
public class MCForumReceiver extends BroadcastReceiver implements HeartMsgConstant {

    private static final String CHANNEL_ID = "mc_forum_heart_beat";

    private Activity activity;
    private boolean registered = false;
    private Handler handler = new Handler();

    private Runnable beat = new Runnable() {
        @Override
        public void run() {
            activity.sendBroadcast(new Intent(activity, HeartBeatReceiver.class));
        }
    };

    public MCForumReceiver(Activity activity) {
        this.activity = activity;
    }

    /**
     * The action the app's forum broadcasts carry: the package name plus ".forum".
     */
    static String getForumAction(Context context) {
        return context.getPackageName() + ".forum";
    }

    public void regBroadcastReceiver() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(getForumAction(activity));
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(this, filter);
            }
            registered = true;
            beat.run();
        }
    }

    public void unregBroadcastReceiver() {
        if (registered) {
            activity.unregisterReceiver(this);
            handler.removeCallbacks(beat);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, intent.getIntExtra(HB_TIME, 0));
        ForumConfig config = MCForumHelper.getCurrForumConfig();
        // Without a ForumConfig there is no screen a notification could open.
        if (config != null) {
            notify(config, 1, 0, intent.getIntExtra(REPLY_NOTICE_NUM, 0), "reply");
            notify(config, 2, 1, intent.getIntExtra(RELATIONAL_NOTICE_NUM, 0), "at");
            notify(config, 3, 2, intent.getIntExtra(MSG_TOTAL_NUM, 0), "msg");
        }
    }

    /**
     * Shows notification id for a count above 0, with the strings mc_forum_heart_beat_KIND_title
     * and mc_forum_heart_beat_KIND_content ({0} = the count); a tap opens the tab.
     */
    private void notify(ForumConfig config, int id, int tab, int count, String kind) {
        if (count <= 0) {
            return;
        }
        MCResource resource = MCResource.getInstance(activity);
        NotificationManager nm = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    activity.getString(resource.getStringId("mc_forum_user_msg")),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(activity, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(activity);
        }
        Intent intent = config.onBeatClickListener(activity, tab);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        builder.setSmallIcon(resource.getDrawableId("notification_bar_ico1"))
                .setContentTitle(activity.getString(
                        resource.getStringId("mc_forum_heart_beat_" + kind + "_title")))
                .setContentText(MCStringBundleUtil.resolveString(
                        resource.getStringId("mc_forum_heart_beat_" + kind + "_content"),
                        count + "", activity))
                .setContentIntent(PendingIntent.getActivity(activity, id, intent, flags))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        nm.notify(id, builder.getNotification());
    }
}
