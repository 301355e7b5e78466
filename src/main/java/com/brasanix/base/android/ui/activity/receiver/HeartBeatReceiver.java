package com.brasanix.base.android.ui.activity.receiver;

import android.content.BroadcastReceiver;

/**
 * Receives the heartbeat that tells of new messages. The screens only hold it as a field type; the
 * messages work gives it its body.
 */
public abstract class HeartBeatReceiver extends BroadcastReceiver {

}
