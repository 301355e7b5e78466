/*
 * Shows the pictures one user has shared, using the paged list of its parent activity. The
 * "userId" and "nickname" extras read in initData pick the user and the title. Tapping the refresh
 * image reloads the list from the top, and the back button finishes the activity. Each page comes
 * from PicService.getUserSharedPics, called through getPicList.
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

public class UserSharedPicActivity extends BasePicListActivity {

    private TextView titleText;
    private Button backBtn;
    private ImageView refreshImg;
    private long userId;
    private String userName;
    private PicService picService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleText and userName must already be set when super.onCreate returns, or this line
        // fails.
        titleText.setText(userName);
        // The "publish_list_position" string is parsed as an int, so text that is not a number
        // throws NumberFormatException.
        adPosition = Integer.valueOf(getResources().getString(resource.getStringId("publish_list_position")));
        refresh(true);
    }

    @Override
    protected void initViews() {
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
        // If the extra is missing, userId stays 0.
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
        // page and pageSize are passed straight through. isLocal is not used here, so a local
        // refresh and a full refresh both query the service.
        return picService.getUserSharedPics(userId, page, pageSize);
    }

    private void refresh(boolean isLocal) {
        this.isLocal = isLocal;
        // The list scrolls to row 0 before reloading, so the first page is in view when it
        // arrives.
        picListView.setSelection(0);
        picListView.onRefresh();
    }

}
