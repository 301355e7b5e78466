/*
 * An Activity that only runs the platform's default creation step and sets no content view.
 */
package com.brasanix.picture;

import android.app.Activity;
import android.os.Bundle;

public class DemoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
