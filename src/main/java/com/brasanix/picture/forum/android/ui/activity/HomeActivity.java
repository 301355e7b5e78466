/*
 * Home screen with two tabs of pictures, a feed tab that needs a logged-in user and a tab of new
 * pictures, sharing one list and adapter from BasePicListActivity. The int field state picks the
 * tab, and getPicList reads it to choose between FeedsService and PicService, so every load
 * follows the current tab. changeHomeState is the one path that switches tabs: it checks login,
 * restyles the two buttons, empties the adapter and reloads. A refused feed switch shows a login
 * dialog, and confirming it sets a flag that onResume checks once to open the feed tab if login
 * then succeeds.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.FeedsService;
import com.brasanix.picture.android.service.PicService;
import com.brasanix.picture.android.service.impl.FeedsServiceImpl;
import com.brasanix.picture.android.service.impl.PicServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BasePicListActivity {
	
	/**
	 * Only a starting value; onCreate replaces it from the login check before any tab is shown.
	 */
	public HomeActivity() {
		state = STATE_NEW_PIC_VIEW;
	}

    private PicService picService;
    private FeedsService feedsService;

    private Button feedImg;
    private Button newImg;

    private ImageView refreshImg;
    protected AlertDialog.Builder loginAlertDialog;
    
    /**
     * Set when the user accepts the login prompt and cleared by the next onResume, so the login
     * result is checked once per accepted prompt.
     */
    private boolean isOnResumeRefreshFeed = false;
    
    /**
     * Values of state; any value other than STATE_NEW_PIC_VIEW is treated as the feed tab by
     * getPicList and by the switch in changeHomeState.
     */
    private final int STATE_FEED_VIEW = 0;
    private final int STATE_NEW_PIC_VIEW = 1;
    private int state;
    
    @SuppressWarnings("unchecked")
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Logged-in users start on the feed tab and others on new pictures, so a guest never meets
        // changeHomeState's login prompt at launch.
        UserService userService = new UserServiceImpl(this);
        boolean isLogin = userService.isLogin();
        if (isLogin) {
            state = STATE_FEED_VIEW;
        } else {
            state = STATE_NEW_PIC_VIEW;
        }
        // The configured ad position is a string resource parsed as an integer; a value that isn't
        // numeric throws NumberFormatException here.
        adPosition = new Integer(getResources().getString(resource.getStringId("feed_pic_list_position")));
        // changeHomeState uses the buttons, loginAlertDialog and the adapter, so they must already
        // exist when this runs.
        changeHomeState(state);
        
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("home_layout_activity"));
        super.initViews();

        refreshImg = (ImageView) findViewById(resource.getViewId("refresh_img"));
        feedImg = (Button) findViewById(resource.getViewId("feed_img"));
        newImg = (Button) findViewById(resource.getViewId("new_img"));
        loginAlertDialog = new AlertDialog.Builder(this).setMessage(resource.getStringId("warn_login_title"));
        loginAlertDialog.setPositiveButton(resource.getStringId("warn_login_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Remembered so that the next onResume checks login again and opens the feed tab
                // if it now succeeds.
                isOnResumeRefreshFeed = true;
                LoginInterceptor.doInterceptor(HomeActivity.this, null);
            }

        });

        // Cancel only closes the dialog; the current tab stays.
        loginAlertDialog.setNegativeButton(resource.getStringId("warn_login_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    
    
    @Override
    protected void initData() {
        super.initData();
        feedsService = new FeedsServiceImpl(this);
        picService = new PicServiceImpl(this);
    }

    

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        feedImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adPosition = new Integer(getResources().getString(resource.getStringId("feed_pic_list_position")));
                changeHomeState(STATE_FEED_VIEW);
            }
        });
        newImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adPosition = new Integer(getResources().getString(resource.getStringId("new_pic_list_position")));
                changeHomeState(STATE_NEW_PIC_VIEW);
            }
        });
        refreshImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The refresh button reloads the current tab with isLocal false, unlike a tab
                // switch, which loads with isLocal true.
                refresh(false);
            }
        });
    }

    @Override
    public List<PicModel> getPicList(int page, int pageSize, boolean isLocal) {
        // Any state other than new pictures reads the feed, e.g. state 0 calls
        // feedsService.getFeeds(page, pageSize, isLocal).
        if (state == STATE_NEW_PIC_VIEW) {
            return picService.getNewPic(page, pageSize, isLocal);
        } else {
            return feedsService.getFeeds(page, pageSize, isLocal);
        }
    }

    /**
     * Stores isLocal in the inherited field, scrolls to the top, calls onRefreshWithOutListener on
     * the list, then starts RefreshTask with pageSize.
     */
    private void refresh(boolean isLocal) {
        this.isLocal = isLocal;
        picListView.setSelection(0);
        picListView.onRefreshWithOutListener();
        new RefreshTask().execute(pageSize);
    }

    /**
     * The parameter shadows the field: this.state is the tab on screen, state the one asked for. A
     * feed request from a guest shows the login dialog and returns with this.state untouched;
     * otherwise the field is updated before the ad position and button styles are derived from it.
     */
    @SuppressWarnings("unchecked")
	protected void changeHomeState(int state) {
        if (state == STATE_FEED_VIEW) {
            UserService userService = new UserServiceImpl(this);
            boolean isLogin = userService.isLogin();
            if (!isLogin) {
                // The tab stays as it is, and so does its ad position.
                adPosition = new Integer(getResources().getString(resource.getStringId(this.state == STATE_FEED_VIEW ? "feed_pic_list_position" : "new_pic_list_position")));
                loginAlertDialog.show();
                return;
            }
        }
        this.state = state;
        // For example this.state 1 reads "new_pic_list_position" and 0 reads
        // "feed_pic_list_position".
        adPosition = new Integer(getResources().getString(resource.getStringId(this.state == STATE_FEED_VIEW ? "feed_pic_list_position" : "new_pic_list_position")));
        switch (state) {
        case STATE_NEW_PIC_VIEW:
            newImg.setBackgroundResource(resource.getDrawableId("mc_forum_tab_style2_1"));
            newImg.setTextColor(getResources().getColor(resource.getColorId("mc_forum_tab2_selected_text_color")));
            feedImg.setBackgroundResource(resource.getDrawableId("mc_forum_tab_style2_2"));
            feedImg.setTextColor(getResources().getColor(resource.getColorId("mc_forum_tab2_un_selected_text_color")));
            break;
        // The default branch is the feed tab: the selected style and colour go to feedImg.
        default:
            newImg.setBackgroundResource(resource.getDrawableId("mc_forum_tab_style2_2"));
            newImg.setTextColor(getResources().getColor(resource.getColorId("mc_forum_tab2_un_selected_text_color")));
            feedImg.setBackgroundResource(resource.getDrawableId("mc_forum_tab_style2_1"));
            feedImg.setTextColor(getResources().getColor(resource.getColorId("mc_forum_tab2_selected_text_color")));
            break;
        }
        // A new empty list is handed to the adapter so the old tab's pictures disappear at once,
        // before refresh(true) loads the new tab; getPicList reads this.state, already set above.
        picList = new ArrayList<PicModel>();
        picListAdapter.setPicList(picList);
        picListAdapter.notifyDataSetInvalidated();
        picListAdapter.notifyDataSetChanged();
        refresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If login still fails the tab stays unchanged; the flag is cleared in both cases.
        if (isOnResumeRefreshFeed) {
            UserService userService = new UserServiceImpl(this);
            boolean isLogin = userService.isLogin();
            if (isLogin) {
                changeHomeState(STATE_FEED_VIEW);
            }
            isOnResumeRefreshFeed = false;
        }
    }
}
