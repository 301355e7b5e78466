/*
 * Publishing screen for a topic made of pictures, each with its own description. publishTopic
 * checks that at least one live bitmap exists and that the title and each description are within
 * their limits, then, once location is complete, builds JSON content from the picture paths,
 * descriptions and mentioned friends. PublishAsyncTask sends it through PostsService; a null
 * result counts as success and closes the screen, while a non-empty one is shown as an error.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.service.PublishPicService;
import com.brasanix.picture.android.service.impl.PublishPicServiceImpl;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishPicActivity extends BasePublishPicWithFriend{
	
	protected boolean pageFromNotBoard = false;
	
	/**
	 * Limits in characters, as counted by String.length().
	 */
	public final int MAX_DESC_LENGTH = 140;
	public final int MAX_TITLE_LENGTH = 70;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
	}
	
	@Override
    protected void initData() {
        super.initData();
      
    }
	
	@Override
    protected void initViews() {
        super.initViews();
        
    }
	
	
	 @Override
	 protected void initWidgetActions() {
	     super.initWidgetActions();
	    
	     
	 }
	 
	 @Override
    protected boolean publishTopic() {
        // With no picture items nothing is checked or sent and true is returned.
        if (picItems == null || picItems.isEmpty()) {
            return true;
        }
        
        // Only bitmaps that exist and are not recycled count; e.g. two items whose bitmaps are
        // both recycled give 0 and the upload warning.
        int countBitmap = 0;
        for (PicItem pic : picItems) {
            if (pic.bitmap != null && !pic.bitmap.isRecycled()) {
                countBitmap ++;
            }
        }
        if (countBitmap <=0) {
            warnMessageById("warn_upload_img");
            return false;
        }
        
        title = titleEdit.getText().toString();
        // An empty title skips the check; a 71-character title fails with 70 filled into
        // warn_max_title.
        if (!StringUtil.isEmpty(title)) {
            if (title.length() > MAX_TITLE_LENGTH) {
                warnMessageByStr(MCStringBundleUtil.resolveString(resource.getStringId("warn_max_title"),
                            new String[] { MAX_TITLE_LENGTH + ""  }, PublishPicActivity.this));
                return false;
            }
        }
        
        for (int i= 0, j = picItems.size(); i < j; i++) {
            String desc = picItems.get(i).publishPicDesc.getText().toString();
            if (!StringUtil.isEmpty(desc)) {
                // The warning names the picture 1-based: a 150-character description on the third
                // item gives the arguments "3" and "140".
                if (desc.length() > MAX_DESC_LENGTH) {
                    warnMessageByStr(MCStringBundleUtil.resolveString(resource.getStringId("warn_max_desc"),
                            new String[] { (i + 1) + "",  MAX_DESC_LENGTH + "" }, PublishPicActivity.this));
                    return false;
                }
            }
        }

        // Set before the location check, so the attempt is recorded even when sending waits for
        // location.
        publishTopic = true;
        if (locationComplete) {
            PublishPicService publishPicService = new PublishPicServiceImpl();

            List<String> picPaths = new ArrayList<String>();
            List<String> descs = new ArrayList<String>();
            // Items without a picPath are skipped in both lists together, so paths and descs stay
            // index-aligned.
            for (int i= 0, j = picItems.size(); i < j; i++) {
                if (!StringUtil.isEmpty(picItems.get(i).picPath)) {
                    picPaths.add(picItems.get(i).picPath);
                    descs.add(picItems.get(i).publishPicDesc.getText().toString());
                }
            }
            
            // Runs before createPublishPicJson, which reads metionedFriends.
            getDescMentionedFriend();
            
            title = titleEdit.getText().toString();
            content = publishPicService.createPublishPicJson(picPaths, descs,metionedFriends);
            // The board id travels as a string and is parsed back with Long.parseLong in
            // doInBackground.
            new PublishAsyncTask().execute(boardId + "", title, content);
        }
        return true;
	 }
	 
	 class PublishAsyncTask extends AsyncTask<String, Void, String> {
		    protected void onPreExecute() {
		        publishIng = true;
		        hideSoftKeyboard();
		        // A failure to show the progress dialog is swallowed, so the publish still goes
		        // ahead.
		        try {
		            showProgressDialog("warn_publish", this);
                } catch (Exception e) {
                }
		        // Prevents a second submit while the request runs; it is re-enabled in
		        // onPostExecute, or in onCancelled when back in the progress dialog cancels it.
		        publishBtn.setEnabled(false);
		    }

		    protected String doInBackground(String... params) {
		        String result = null;
		        PostsService postsService = new PostsServiceImpl(PublishPicActivity.this);
		        if (params[0] != null && params[1] != null && params[2] != null) {
		            long boardId = Long.parseLong(params[0]);
		            String title = params[1];
		            String content = params[2];
		            result = postsService.publishTopic(boardId, title, content, pageFromNotBoard, longitude, latitude, locationStr,requireLocation);
		        }
		        return result;
		    }

		    protected void onPostExecute(String result) {
		        publishIng = false;
		        publishBtn.setEnabled(true);
		        hideProgressDialog();
		        // Null means success, which shows "publish_succ" and finishes; an empty string
		        // shows nothing and stays; any other string is an error code converted to a
		        // message.
		        if (result != null) {
		            if (!result.equals("")) {
		               warnMessageByStr(MCPicErrorUtil.convertErrorCode(PublishPicActivity.this,result));
		            }
		        } else {
		            warnMessageById("publish_succ");
		            finish();
		        }
		    }

		    /**
		     * Only re-enables publishing; no message is shown.
		     */
		    protected void onCancelled() {
		        publishIng = false;
		        publishBtn.setEnabled(true);
		    }
		}
	 
}
