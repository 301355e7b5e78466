package com.brasanix.base.android.ui.activity.receiver;

import android.content.BroadcastReceiver;

/**
 * Receives pop-up notices. The screens only hold it as a field type; the messages work gives it
 * its body.
 */
public abstract class PopNoticeReceiver extends BroadcastReceiver {

}
