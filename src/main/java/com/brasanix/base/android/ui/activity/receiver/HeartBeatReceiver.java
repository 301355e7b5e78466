package com.brasanix.base.android.ui.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasanix.forum.android.constant.HeartMsgConstant;
import com.brasanix.forum.android.model.HeartMsgModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.HeartMsgServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;

import java.util.List;

/**
 * Receives the heartbeat that MCForumReceiver sends while a screen is in front. For a logged-in
 * user it asks the server for the unread reply, @ and message counts and hands them, with the
 * interval of the next beat, to the screen in front as a forum broadcast. A logged-out user gets
 * no beat.
 */
public class HeartBeatReceiver extends BroadcastReceiver implements HeartMsgConstant {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        final UserService userService = new UserServiceImpl(appContext);
        if (!userService.isLogin()) {
            return;
        }
        final PendingResult result = goAsync();
        new Thread() {
            @Override
            public void run() {
                try {
                    List<HeartMsgModel> heartMsgList = new HeartMsgServiceImpl(appContext)
                            .getHeartMsgList(userService.getLoginUserId());
                    if (heartMsgList != null) {
                        HeartMsgModel model = heartMsgList.get(0);
                        Intent beat = new Intent(MCForumReceiver.getForumAction(appContext));
                        beat.setPackage(appContext.getPackageName());
                        beat.putExtra(REPLY_NOTICE_NUM, model.getReplyNoticeNum());
                        beat.putExtra(RELATIONAL_NOTICE_NUM, model.getRelationalNoticeNum());
                        beat.putExtra(MSG_TOTAL_NUM, model.getMsgTotalNum());
                        beat.putExtra(HB_TIME, model.getHbTime());
                        appContext.sendBroadcast(beat);
                    }
                } finally {
                    result.finish();
                }
            }
        }.start();
    }
}
