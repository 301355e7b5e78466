/*
 * Common base for the app's activities. onCreate builds the shared helpers and then calls the
 * subclass hooks initData, initViews, initNavView and initWidgetActions in that order, so the
 * views can use data set up in initData. The forum broadcast receiver is registered in onResume
 * and unregistered in onPause. onDestroy frees the bitmaps for the URLs that the subclass returns
 * from getAllImageURL.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.ad.android.ui.activity.helper.MCOffersManager;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.android.ui.activity.receiver.HeartBeatReceiver;
import com.brasanix.base.android.ui.activity.receiver.MCForumReceiver;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;

import java.util.List;

public abstract class BaseActivity extends Activity {
	public MCResource resource;
	protected Handler mHandler;
	protected AsyncTaskLoaderImage asyncTaskLoaderImage;

	private MCForumReceiver forumReceiver; //广播接收者
	protected MCAdHelper mcAdHelper;
	protected InputMethodManager imm;
	protected LayoutInflater inflater;
	
	protected HeartBeatReceiver heartBeatReceiver;
	protected ImageView navPicImg, navMsgImg, navRecommendImg, navUserImg, navHomeImg;
	
	
	protected String appKey;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    resource = MCResource.getInstance(this.getApplicationContext());
		mHandler = new Handler();
		// A window feature must be requested before any content view is set, so this runs before
		// the init hooks that build the views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    
		// The loader and MCOffersManager.resetMemory in onDestroy are both keyed by this
		// activity's toString(), which ties cached resources to this instance.
		asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(this, toString());
		mcAdHelper = new MCAdHelper(this);
	    inflater = LayoutInflater.from(this);
	    appKey = (new ForumServiceImpl()).getForumKey(this);
	    forumReceiver = new MCForumReceiver(this);
	    //未设置论坛配置或配置不是ForumConfigImpl时，使用ForumConfigImpl
	    if(MCForumHelper.getCurrForumConfig() == null || !(MCForumHelper.getCurrForumConfig() instanceof ForumConfigImpl)){
	    	MCForumHelper.setForumConfig(new ForumConfigImpl());
	    }
	    // Order matters: subclasses fill fields in initData that initViews and initWidgetActions
	    // then read.
	    initData();
	    initViews();
	    initNavView();
	    initWidgetActions();
	}
	
	/**
	 * Empty by default; subclasses with a navigation bar override it.
	 */
	protected void initNavView(){
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with regBroadcastReceiver in onResume, so the receiver is only active while the
		// activity is in the foreground.
		unregBroadcastReceiver();
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Recycles only the bitmaps whose URLs the subclass lists; any image it leaves out stays
	    // in the loader.
	    List<String> imgUrls = getAllImageURL();
	    asyncTaskLoaderImage.recycleBitmaps(imgUrls);
	    MCOffersManager.resetMemory(this, toString());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MCOffersManager.checkAd(this);
		regBroadcastReceiver();
	}

	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    System.gc();
	}
	
	protected void warnMessageById(String warnMessId){
		Toast.makeText(this, resource.getStringId(warnMessId), Toast.LENGTH_SHORT).show();
	}
	
	protected void warnMessageByStr(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	protected void regBroadcastReceiver(){
		forumReceiver.regBroadcastReceiver();
	}
	protected void unregBroadcastReceiver(){
		forumReceiver.unregBroadcastReceiver();
	}
	
	protected abstract void initViews();
	protected abstract void initWidgetActions();
	protected abstract void initData();
	protected abstract List<String> getAllImageURL();
	
	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from, so the call
		// is skipped.
		if(getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public void showSoftKeyboard() {
		if(getCurrentFocus() != null) {
			imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	public void showSoftKeyboard(View v) {
		// Requests focus first because showSoftInput only opens the keyboard for a view that has
		// focus.
		v.requestFocus();
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}
	
	protected void back() {
		finish();
	}
}
