/*
 * Lists the pictures a given user has remarked on, taking the user id and nickname from the
 * launching intent. The inherited list screen drives paging and calls getPicList, which asks the
 * picture service for that user's remarked pictures. onCreate relies on super.onCreate having run
 * initViews and initData. It sets the title, reads the ad position from the reply_list_position
 * string and starts the first refresh with isLocal true; the refresh button repeats this with
 * isLocal false.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.PicService;
import com.brasanix.picture.android.service.impl.PicServiceImpl;

import java.util.List;

public class UserRemarkedPicActivity extends BasePicListActivity {
    private Button backBtn;
    private TextView titleText;
    private ImageView refreshImg;
    private PicService picService;
    private long userId;
    private String userName;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(userName);
        adPosition = new Integer(getResources().getString(resource.getStringId("reply_list_position")));
        refresh(true);
    }
        
    @Override
    protected void initViews() {
        // The layout is set before super.initViews, so the inherited view lookups and the ones
        // below find their views in pic_list_activity.
        setContentView(resource.getLayoutId("pic_list_activity"));
        super.initViews();
        backBtn = (Button) findViewById(resource.getViewId("back_btn"));
        titleText = (TextView) findViewById(resource.getViewId("title_text"));
        refreshImg = (ImageView) findViewById(resource.getViewId("refresh_img"));
    }
    
    @Override
    protected void initData() {
        super.initData();
        picService = new PicServiceImpl(this);
        // A missing userId extra reads as 0.
        userId = getIntent().getLongExtra("userId", 0);
        userName = getIntent().getStringExtra("nickname");
    }
    
    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(false);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    @Override
    public List<PicModel> getPicList(int page, int pageSize, boolean isLocal) {
        return picService.getUserRemarkedPics(userId, page, pageSize);
    }
    
    /**
     * Stores the flag on the inherited field, then scrolls to the top and has the list run its
     * refresh.
     */
    private void refresh(boolean isLocal){
        this.isLocal = isLocal;
        picListView.setSelection(0);
        picListView.onRefresh();
    }
}
