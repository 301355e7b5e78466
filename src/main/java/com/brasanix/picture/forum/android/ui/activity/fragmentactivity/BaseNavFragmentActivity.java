/*
 * Sets up the navigation bar through MCForumHelper. Once a photo has been picked and cropped, it
 * opens PublishPicActivity with that photo's path.
 */
package com.brasanix.picture.forum.android.ui.activity.fragmentactivity;

import android.app.AlertDialog;
import android.content.Intent;

import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.picture.forum.android.ui.activity.PublishPicActivity;

public abstract class BaseNavFragmentActivity extends BasePhotoFragmentActivity {
    
    protected AlertDialog alertDialog;
    
    /**
     * Overrides the empty hook in BaseFragmentActivity; it runs after initViews, so the layout is
     * already set.
     */
    protected void initNavView() {
        MCForumHelper.initNav(this, resource);
    }
    
    @Override
    protected void doSomethingAfterSelectedPhoto() {
        Intent intent = new Intent(this, PublishPicActivity.class);
        // When called from the crop result, path holds zoomPath, the cropped JPEG.
        intent.putExtra("picPath", path);
        startActivity(intent);
    }
    
    

}
