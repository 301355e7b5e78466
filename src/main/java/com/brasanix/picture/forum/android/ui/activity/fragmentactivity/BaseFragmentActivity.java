/*
 * Sets up the state shared by the app's fragment activities, then runs the subclass hooks.
 * onCreate reads the forum key through ForumServiceImpl, takes the MCResource instance, makes a
 * Handler, turns off the title bar and gets an image loader keyed by this activity's toString. It
 * makes sure MCForumHelper holds a ForumConfigImpl and creates the forum receiver. It then calls
 * initData, initViews, initNavView, initWidgetActions and getAllImageURL in that order. The
 * receiver is registered in onResume and unregistered in onPause. onDestroy passes the URLs from
 * getAllImageURL back to the loader so it can recycle their bitmaps.
 */
package com.brasanix.picture.forum.android.ui.activity.fragmentactivity;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.android.ui.activity.receiver.HeartBeatReceiver;
import com.brasanix.base.android.ui.activity.receiver.MCForumReceiver;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;

import java.util.List;

/**
 * App 基类 
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements MCConstant {
	
	protected FragmentManager fragmentManager;
	
	protected String appKey;
	
	protected HeartBeatReceiver heartBeatReceiver;
	
	protected AsyncTaskLoaderImage asyncTaskLoaderImage;
	
	//导航的图标
	protected ImageView navHomeImg;
    protected ImageView navRecommendImg;
    protected ImageView navPicImg;
    protected ImageView navUserImg;
    protected ImageView navMsgImg;
	
	/**
	 * Made in onCreate on the main thread, so the Handler is bound to that thread's looper.
	 */
	protected Handler mHandler;
    
    public MCResource resource;
    
    /**
     * Built with this activity and registered only between onResume and onPause.
     */
    private MCForumReceiver mcForumReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ForumServiceImpl forumServiceImpl = new ForumServiceImpl();
        appKey = forumServiceImpl.getForumKey(this);
		resource = MCResource.getInstance(getApplicationContext());
		
		mHandler = new Handler();
		// Must run before any setContentView, and subclasses call setContentView in initViews, so
		// this line has to come before the hooks below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
        asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(this, this.toString());
        
        // Replaces the config when none is set or when it is of another type, so the picture app's
        // config is the one in use.
        if(MCForumHelper.getCurrForumConfig() == null || !(MCForumHelper.getCurrForumConfig() instanceof ForumConfigImpl)) {
            MCForumHelper.setForumConfig(new ForumConfigImpl());
        }
		
		mcForumReceiver = new MCForumReceiver(this);
		
		// initData runs before initViews because subclasses read fields set in initData while
		// building views, as MessageFragmentActivity does with defaultTab; initNavView and
		// initWidgetActions need the views that initViews has made.
		initData();
        initViews();
        initNavView();
        initWidgetActions();;
        
        // The list returned here is ignored; onDestroy asks for the URLs again.
        getAllImageURL();

	}
	
	/**
	 * Called twice, at the end of onCreate and in onDestroy, and may return null, as
	 * MessageFragmentActivity's version does.
	 */
	abstract protected List<String> getAllImageURL();

	
	public void clearNotification() {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
		// Cancels the untagged notifications this app posted with ids 1, 2 and 3.
		notificationManager.cancel(1);
		notificationManager.cancel(3);
		notificationManager.cancel(2);
		
	}
	
	abstract protected void initData();
	
    abstract protected void initViews();
    
    /** 导航按钮的获取及设置 */
    protected void initNavView(){
    	
    }
    
    abstract protected void initWidgetActions();

	
	@Override
    protected void onStart() {
        super.onStart();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so the receiver listens only while the activity is
        // in the foreground.
        regBroadcastReceiver();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        unregBroadcastReceiver();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        List<String> imgUrls = getAllImageURL();
        asyncTaskLoaderImage.recycleBitmaps(imgUrls);
    }
    
    @Override
    public void onLowMemory() {
         super.onLowMemory();
         // Only a hint; the runtime may ignore it.
         System.gc();
    }
    
	protected void warnMessageById(String warnMessId) {
		// MCResource resolves the name to a string resource id, and the id-based Toast overload
		// loads the text.
		Toast.makeText(this, resource.getStringId(warnMessId), Toast.LENGTH_SHORT).show();
	}
	
	/** 展示文本错误信息*/
	protected void warnMessageByStr(String message){
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	protected void regBroadcastReceiver() {
	    mcForumReceiver.regBroadcastReceiver();
	}
	
	protected void unregBroadcastReceiver() {
	    mcForumReceiver.unregBroadcastReceiver();
	}

	
}
