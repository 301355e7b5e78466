/*
 * Adds a navigation bar through MCForumHelper and opens PublishPicActivity for each photo the
 * inherited photo flow finishes with, passing its file path as the picPath extra.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.brasanix.base.android.ui.activity.helper.MCForumHelper;

public abstract class BaseNavActivity extends BasePhotoActivity {
	protected AlertDialog alertDialog;
	
	protected void initNavView() {
		MCForumHelper.initNav(this, resource);
	}
	
	@Override
	protected void doSomethingAfterSelectedPhoto() {
		Intent intent = new Intent(this, PublishPicActivity.class);
    	intent.putExtra("picPath", path);
    	startActivity(intent);
	}
}
