/*
 * Provides the shared lifecycle for fragment-based forum screens. onCreate prepares the forum key,
 * resource and theme lookups, a main-thread handler and an image loader keyed by toString. It then
 * runs initData, initViews, initNavView, initWidgetActions, getAllImageURL and onTheme in that
 * order. The forum receiver is registered in onResume and unregistered in onPause. With
 * MCForumHelper.logoutApp() true, the activity is tracked in the application's activity list and
 * gains a menu item that finishes them all. onDestroy calls getAllImageURL again and recycles
 * those bitmaps.
 */
package com.brasanix.base.android.ui.activity.fragmentActivity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasanix.ad.android.ui.activity.helper.MCAdExhibitionHelper;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.UserMyInfoActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.android.ui.activity.receiver.HeartBeatReceiver;
import com.brasanix.base.android.ui.activity.receiver.MCForumReceiver;
import com.brasanix.base.android.ui.activity.receiver.PopNoticeReceiver;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.application.McForumApplication;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;

import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity implements MCConstant {

	protected Handler mHandler;
	protected ProgressDialog myDialog;
	private InputMethodManager imm;
	protected MCResource resource;
	protected MCThemeResource themeResource;
	protected FragmentManager fragmentManager;
	protected PopNoticeReceiver popNoticeReceiver = null;
	protected HeartBeatReceiver heartBeatReceiver;
	protected String appKey;
	private MCForumReceiver forumReceiver;
	
	/**
	 * These navigation icons are left for subclasses; this class neither assigns nor reads them.
	 */
	protected ImageView navHomeImg;
    protected ImageView navMsgImg;
    protected ImageView navPicImg;
    protected ImageView navRecommendImg;
    protected ImageView navUserImg;
    
    /**
     * Obtained in onCreate with this instance's toString() as key, the same key resetGifView
     * receives in onDestroy.
     */
    protected AsyncTaskLoaderImage asyncTaskLoaderImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appKey = new ForumServiceImpl().getForumKey(this);
		resource = MCResource.getInstance(this);
		themeResource = MCThemeResource.getInstance(this, "packageName");
		mHandler = new Handler();
		// The activity joins the application's list only in logout mode, matching the removal in
		// onDestroy and the menu's finish-all item.
		if(MCForumHelper.logoutApp()) {
            McForumApplication.getInstance().addAcitvity(this);
        }
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requested after super.onCreate but before the init hooks, since a window feature must be
		// set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(getApplicationContext(), toString());
		forumReceiver = new MCForumReceiver(this);
		initData();
		initViews();
		initNavView(this, resource, themeResource);
		initWidgetActions();
		// The returned list is not used here. onDestroy calls the method again for the URLs to
		// recycle.
		getAllImageURL();
		onTheme();
	}
	
	public void clearNotification() {
        NotificationManager nm = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);

        // Cancels this app's notifications with ids 1, 2 and 3 and a null tag.
        nm.cancel(1);
        nm.cancel(3);
        nm.cancel(2);

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(MCForumHelper.logoutApp()) {
            // The id Menu.FIRST + 1 is matched in onOptionsItemSelected. Returning false in the
            // other branch hides the options menu entirely.
            menu.add(0, Menu.FIRST + 1, 0, 
                    resource.getStringId("mc_forum_user_logout_app"));
            return true;
		} else {
		    return false;
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST + 1 :
                McForumApplication.getInstance().finishAllActivity();
                break;
        }
        // Every item is reported as handled, whatever its id.
        return true;
    }
	
	protected abstract void initData();
	protected abstract void initViews();
	protected abstract void initWidgetActions();
	/**
	 * Must return the URLs of images this screen shows. The result is recycled at destroy time.
	 */
	protected abstract List<String> getAllImageURL();
	
	/**
	 * Runs last in onCreate and does nothing unless overridden.
	 */
	protected void onTheme() {
        
    }
	
	protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        MCForumHelper.initNav(activity, resource, mcThemeResource);
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        // This pairs with the unregister in onPause, so broadcasts reach this screen only while it
        // is resumed.
        forumReceiver.regBroadcastReceiver();
        MCAdExhibitionHelper.checkReceiver(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        forumReceiver.unregBroadcastReceiver();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The URLs are fetched anew at teardown, so the list reflects what the subclass reports at
		// that moment.
		List<String> urls = getAllImageURL();
		asyncTaskLoaderImage.recycleBitmaps(urls);
		MCAdExhibitionHelper.resetGifView(this, toString());
		if(MCForumHelper.logoutApp()) {
		    McForumApplication.getInstance().remove(this);
		}
	}
	
	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    System.gc();
	}
	
	protected void warnMessageById(String warnMessId) {
		Toast.makeText(this, resource.getStringId(warnMessId),
				Toast.LENGTH_SHORT)
		.show();
	}
	
	protected void warnMessageByStr(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT)
		.show();
	}
	
	protected void showProgressDialog(String tipMessageId, final AsyncTask task) {
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setTitle(getResources().getString(resource.getStringId("mc_forum_dialog_tip")));
		myDialog.setMessage(getResources().getString(resource.getStringId(tipMessageId)));
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);
		// Returning true consumes every key while the dialog shows. Back closes it, cancels an
		// unfinished task with interruption, and finishes the screen for a
		// UserMyInfoActivity.LoadAsyncTask.
		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					hideProgressDialog();
					if (task != null) {
						if (task.getStatus() != AsyncTask.Status.FINISHED) {
							task.cancel(true);
						}
					}
					
					// instanceof is false for a null task, so with no task Back only closes the
					// dialog.
					if(task instanceof UserMyInfoActivity.LoadAsyncTask) {
					    BaseFragmentActivity.this.finish();
					}
				}

				return true;
			}

		});
		myDialog.show();
	}
	
	protected void hideProgressDialog() {
		// Null until showProgressDialog first runs, so the check lets this be called at any time.
		if(myDialog != null) {
			myDialog.cancel();
		}
	}
	
	public void hideSoftKeyboard() {
		// With no focused view there is no window token, so the call is skipped.
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void showSoftKeyboard() {
	    if (this.getCurrentFocus() != null)
	      imm.showSoftInput(this.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
	}
	
	public void showSoftKeyboard(View view) {
	  // Focus is requested first so the input method has a focused view to attach to.
	  view.requestFocus();
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
