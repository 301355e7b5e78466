/*
 * Screen showing one picture in the shared picture list, with an ad box above it. The picture
 * arrives either as a serialized PicModel in the Intent or as an id, in which case GetPicInfo
 * loads it by id from the pull-to-refresh listener. Ads are requested through MCRequestDataManager
 * by getDataDoInBackground; its callback stores them in adList, and updateDataOnPostExecute draws
 * them into adBox.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.ad.android.ui.activity.helper.MCRequestDataManager;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataInterface;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.PicService;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.Collections;
import java.util.List;

public class PicInfoActivity extends BasePicListActivity implements MCUIRequestDataInterface{

    private Button backBtn;
    private ImageView refreshImg;
    private TextView titleText;

    /**
     * Which Intent extras describe the picture; anything other than PIC_INTENT_TYPE_MODEL means
     * only an id was sent.
     */
    private int picIntentType = PIC_INTENT_TYPE_MODEL;
    /**
     * Id fetched by GetPicInfo on each pull-to-refresh; 0 when the Intent carried none.
     */
    private long picId = 0;

    /**
     * Tag passed to MCRequestDataManager.getAdData with each ad request.
     */
    private String TAG = "PicInfoActivity";
    
    /**
     * Last ad list saved by the ad callback and read by updateDataOnPostExecute; null until that
     * callback runs.
     */
    private List<AdModel> adList;
    
    private RelativeLayout adBox;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Pulling down reloads the same picture by picId rather than a page of pictures.
        picListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                new GetPicInfo().execute(picId);
            }
        });
        // No bottom loading; the screen shows a single picture.
        picListView.setOnBottomRefreshListener(null);
        Intent intent = getIntent();
        picIntentType = intent.getIntExtra("picIntentType", PIC_INTENT_TYPE_MODEL);
        if (picIntentType == PIC_INTENT_TYPE_MODEL) {
            // The Intent must carry picInfoModel for this type, since getId is called on it
            // directly and a missing extra fails there.
            currentSelectedModel = (PicModel) intent.getSerializableExtra("picInfoModel");
            picId = currentSelectedModel.getId();
            picList.add(currentSelectedModel);
            // A model from the Intent is already complete, so the bottom is marked as having no
            // more items.
            picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
        } else {
            picId = intent.getLongExtra("picId", 0);
            // Only an id is known, so the list is put into its refreshing state to load the
            // picture.
            picListView.onRefresh();
        }
        // Requests ads for what picList holds now; an empty picList makes getDataDoInBackground
        // return without a request.
        getDataDoInBackground(1, picList);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("pic_list_activity"));
        super.initViews();

        backBtn = (Button) findViewById(resource.getViewId("back_btn"));
        titleText = (TextView) findViewById(resource.getViewId("title_text"));
        titleText.setText(getResources().getString(resource.getStringId("pic_info_title")));
        
        adBox = (RelativeLayout) findViewById(resource.getViewId("mc_ad_header_box"));
        refreshImg = (ImageView) findViewById(resource.getViewId("refresh_img"));
        // Hidden here; reloading is done by pulling the list down.
        refreshImg.setVisibility(View.GONE);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected class GetPicInfo extends AsyncTask<Long, Void, PicModel> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected PicModel doInBackground(Long... params) {
            // The fetched model goes in a list of its own for the ad request: picList belongs to
            // the adapter, which only onPostExecute may change.
            long pId = params[0];
            PicService picService = new PicServiceImpl(PicInfoActivity.this);
            PicModel model = picService.getPicDetail(pId);
            // Ads are requested for the fetched picture as page 1 holding one item.
            getDataDoInBackground(1, Collections.singletonList(model));
            return model;
        }

        @Override
        protected void onPostExecute(PicModel result) {
            super.onPostExecute(result);
            picListView.onRefreshComplete();
            picListView.setSelection(0);
            // A null result shows "no_pic" and leaves the list as it is; a non-empty error code
            // shows the converted message; only a clean result replaces the item and becomes
            // currentSelectedModel.
            if (result != null) {
                if (!StringUtil.isEmpty(result.getErrorCode())) {
                    warnMessageByStr(MCPicErrorUtil.convertErrorCode(PicInfoActivity.this, result.getErrorCode()));
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else {
                    currentSelectedModel = result;
                    // Cleared and refilled in place so the list holds exactly the fetched picture.
                    picList.clear();
                    picList.add(result);
                    picListAdapter.setPicList(picList);
                    picListAdapter.notifyDataSetInvalidated();
                    picListAdapter.notifyDataSetChanged();
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                }
            } else {
                warnMessageById("no_pic");
            }
        }
    }

    @Override
    public List<PicModel> getPicList(int page,int pageSize, boolean isLocal) {
        // Yields no list; the picture shown comes from the Intent or from GetPicInfo.
        return null;
    }

    @Override
    public void getDataDoInBackground(int currentPage, List currentPageContentList) {
        // Null or empty content means no ad slots, so no request is made.
        if(currentPageContentList == null || currentPageContentList.isEmpty()){
            return;
        }
        // Ad slots come from the configured pic_info_position together with the page, pageSize and
        // item count; on this screen the page passed is always 1.
        List<Integer> positions = MCPositionUtil.create2Positions(new Integer(getResources().getString(resource.getStringId("pic_info_position"))), currentPage,
                pageSize, currentPageContentList.size());
        MCRequestDataManager.getAdData(PicInfoActivity.this, TAG, true, positions, mcAdHelper, null,new MCUIRequestDataMemory() {
            @Override
            public void saveAdToMemory(List<AdModel> list) {
                // Stores the ads first, since updateDataOnPostExecute reads them back through
                // getAdList rather than from its argument.
                setAdList(list);
                updateDataOnPostExecute(null);
            }
        });
        
    }

    @Override
    public void updateDataOnPostExecute(List currentPageContentList) {
     // show Ad
        AdExhibitionModel adExhibitionModel = new AdExhibitionModel();
        adExhibitionModel.setAdPosition(new Integer(getResources().getString(resource.getStringId("pic_info_position"))));
        adExhibitionModel.setAdList(getAdList());
        adExhibitionModel.setInflater(inflater);
        adExhibitionModel.setExhibitioinName(getResources().getString(resource.getStringId("comment_list_style")));
        adExhibitionModel.setMcAdHelper(mcAdHelper);
        MCExhibitionManager.showAd(PicInfoActivity.this, adBox,adExhibitionModel);
        
    }
    
    public List<AdModel> getAdList() {
        return adList;
    }

    public void setAdList(List<AdModel> adList) {
        this.adList = adList;
    }
}
