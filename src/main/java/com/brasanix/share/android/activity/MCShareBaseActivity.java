package com.brasanix.share.android.activity;

import android.app.Activity;
import android.os.Handler;

/**
 * Base of the share screens: the share views post their updates through the screen's handler.
 */
public abstract class MCShareBaseActivity extends Activity {

    /**
     * The handler of the screen's main thread.
     */
    public abstract Handler getCurrentHandler();
}
