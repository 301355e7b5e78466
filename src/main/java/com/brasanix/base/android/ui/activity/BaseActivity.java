/*
 * Supplies the shared lifecycle for plain forum screens. onCreate loads resource and theme
 * lookups, the forum key, a main-thread handler and an image loader keyed by this instance's
 * toString. It then runs initData, initViews, initNavView, initWidgetActions and onTheme in that
 * order. A forum broadcast receiver listens only between onResume and onPause. When
 * MCForumHelper.logoutApp() is true, the activity joins the application's activity list, leaves it
 * on destroy, and offers a menu item that finishes all of them. onDestroy recycles the bitmaps
 * whose URLs the subclass reports.
 */
package com.brasanix.base.android.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.ad.android.ui.activity.helper.MCAdExhibitionHelper;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.android.ui.activity.receiver.MCForumReceiver;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.application.McForumApplication;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseActivity extends Activity implements MCConstant {
	
	/**
	 * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
	 */
	protected Handler mHandler;
	/**
	 * Stays null until showProgressDialog first runs, which is why hideProgressDialog and back
	 * check for null.
	 */
	protected ProgressDialog myDialog;
	protected String appKey ;

	private InputMethodManager imm;

	protected MCResource resource;
	protected MCThemeResource themeResource;
	
	protected Intent intent;

	private MCForumReceiver forumReceiver;
	
	protected List<String> recycleUrls;
	protected AsyncTaskLoaderImage asyncTaskLoaderImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		resource = MCResource.getInstance(this);
		themeResource = MCThemeResource.getInstance(this, "packageName");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		appKey = new ForumServiceImpl().getForumKey(this);
		mHandler = new Handler();
		
		if(MCForumHelper.logoutApp()) {
		    McForumApplication.getInstance().addAcitvity(this);
		}
		
		recycleUrls = new ArrayList<String>();
		// The key is this instance's toString(), and the same key is passed to resetGifView in
		// onDestroy.
		asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(getApplicationContext(), toString());
		forumReceiver = new MCForumReceiver(this);
		
        // A window feature only takes effect before content is added, so this runs ahead of the
        // subclass init hooks.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		initData();
		initViews();
		initNavView(this, resource, themeResource);
		initWidgetActions();
		onTheme();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(MCForumHelper.logoutApp()) {
		    // The item id Menu.FIRST + 1 is matched in onOptionsItemSelected. Returning false in
		    // the other branch keeps the options menu from being shown at all.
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
        // Every item is reported as handled, including ids other than the logout one.
        return true;
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// This pairs with the unregister in onPause, so the receiver is registered only while this
		// screen is resumed.
		forumReceiver.regBroadcastReceiver();
		MCAdExhibitionHelper.checkReceiver(this);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    forumReceiver.unregBroadcastReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// The subclass reports which image URLs belong to this screen so the loader can free their
		// bitmaps.
		Collection<String> urls = getRecycledImgUrls();
		asyncTaskLoaderImage.recycleBitmaps(urls);
		MCAdExhibitionHelper.resetGifView(this, toString());
		if(MCForumHelper.logoutApp()) {
		    McForumApplication.getInstance().remove(this);
		}
	}

	/**
	 * Returns the URLs of images this screen loaded. onDestroy hands the result to the image
	 * loader for recycling.
	 */
	protected abstract Collection<String> getRecycledImgUrls();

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
		// Returning true consumes every key event while the dialog is up. Only Back acts: it
		// closes the dialog, cancels an unfinished task with interruption, and finishes the screen
		// for a UserMyInfoActivity.LoadAsyncTask.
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
						BaseActivity.this.finish();
					}
				}

				return true;
			}

		});
		myDialog.show();
	}
	
	protected void hideProgressDialog() {
		if(myDialog != null) {
			myDialog.cancel();
		}
	}
	
	protected abstract void initData() ;
	protected abstract void initViews() ;
	protected abstract void initWidgetActions() ;
	
	/**
	 * A Back press first dismisses a showing progress dialog. The screen finishes only when no
	 * dialog is showing.
	 */
	protected void back() {
	  if(myDialog != null && myDialog.isShowing()) {
	    hideProgressDialog();
	  } else {
	    finish();
	  }
	}
	
	public void hideSoftKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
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
	
	public void clearNotification() {
		NotificationManager nm = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		// Cancels this app's notifications with ids 1, 2 and 3 and a null tag.
		nm.cancel(1);
		nm.cancel(3);
		nm.cancel(2);

	}
	
	protected void onTheme() {
        // findViewById returns null when the layout lacks a view, and the catch then leaves the
        // default look. A failure on an earlier view also skips the later ones.
        try {
            findViewById(resource.getViewId("mc_forum_top_bar_box"))
                    .setBackgroundDrawable(
                            themeResource.getDrawable("mc_forum_top_bar_bg"));
            findViewById(resource.getViewId("mc_forum_back_btn"))
                    .setBackgroundDrawable(
                            themeResource.getDrawable("mc_forum_top_bar_button1"));
            
            ((TextView) findViewById(resource.getViewId("mc_forum_title_text")))
                    .setTextColor(
                            themeResource.getColor("mc_forum_tool_bar_normal_color"));
        } catch (Exception e) {
            
        }
    }
	
	/**
	 * An overridable hook whose default hands navigation bar setup to MCForumHelper.
	 */
	protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        MCForumHelper.initNav(activity, resource, mcThemeResource);
    }
}
