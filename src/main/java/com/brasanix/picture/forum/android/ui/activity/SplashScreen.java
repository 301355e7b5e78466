/*
 * Shows a full-screen splash image sized to the display width, prepares the forum and starts ad
 * setup on creation, then opens HomeActivity after a short delay. initViews lays out the image
 * with an optional bottom strip under it that holds a loading indicator.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasanix.ad.android.ui.activity.helper.MCOffersManager;
import com.brasanix.ad.android.util.PhoneUtil;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.android.ui.activity.view.MCProgressBar;

import java.util.List;

public class SplashScreen extends BaseActivity {

    private ImageView splashBackgroundImg;
    private RelativeLayout splashBottomLayout;
    private MCProgressBar splashLoadingImg;
      
    /**
     * Delay in milliseconds before HomeActivity opens. It is public and read when onCreate posts
     * the Runnable, so any change must happen before then.
     */
    public Long defaultDelayMillis = 900L;    
    private Handler handler = new Handler();
   
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCForumHelper.prepareToLaunchForum(this);
        //load ad
        MCOffersManager.initAd(this, appKey);
        // Posted to the main thread's looper. finish() removes the splash, so Back from
        // HomeActivity does not return to it; leaving the splash first cancels it in onDestroy.
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashScreen.this, HomeActivity.class);
                SplashScreen.this.startActivity(mainIntent);
                SplashScreen.this.finish();
            }
        }, defaultDelayMillis);      
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(resource.getLayoutId("splash_activity"));
        splashBackgroundImg = (ImageView) this.findViewById(resource.getViewId("splash_background_img"));
        splashBottomLayout = (RelativeLayout) this.findViewById(resource.getViewId("splash_bottom_layout"));
        splashLoadingImg = (MCProgressBar) this.findViewById(resource.getViewId("splash_loading_img"));
        
        int height = PhoneUtil.getDisplayHeight(this);
        int width = PhoneUtil.getDisplayWidth(this);
        // The image fills the screen width at a 2:3 width-to-height ratio, and the bottom strip
        // gets the remaining height. Example: a 720x1280 display gives an image 1080 high and a
        // 200-pixel strip, while a 720x1080 display hides the strip.
        int imgHeight = (int) (width*1.5);
        int bottleHeidht = height - imgHeight;
        RelativeLayout.LayoutParams imgLps = (RelativeLayout.LayoutParams) splashBackgroundImg.getLayoutParams();
        imgLps.width = width;
        imgLps.height = imgHeight;
        // When the image reaches or exceeds the screen height, the strip is hidden and its loading
        // indicator is never shown.
        if(height <= imgHeight){
            splashBottomLayout.setVisibility(View.GONE);
        } else {
            splashBottomLayout.getLayoutParams().width =width;
            splashBottomLayout.getLayoutParams().height =bottleHeidht;
            splashBottomLayout.setVisibility(View.VISIBLE);
            splashLoadingImg.show();
        }
        
    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    protected List<String> getAllImageURL() {
        return null;
    }

}
