/*
 * Shows the paged list of users who favored one picture, starting from the list and count passed
 * in the intent. A top pull reloads page 1 with RefreshTask, and a footer pull raises the shared
 * page field and appends with MoreTask. Both tasks judge success by the first returned user's
 * error code and set the footer from its hasNext flag. Avatar bitmaps are freed in two ways. On a
 * refresh, avatars of old users missing from the new page are recorded and then freed when the
 * next refresh starts; when scrolling stops, avatars outside a window around the visible rows are
 * freed.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Toast;

import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.service.FavorersService;
import com.brasanix.picture.android.service.impl.FavorersServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.FavorersUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavorersUserActivity extends BaseNavActivity{

    private long picId;
    private List<UserInfoModel> userList;
    private FavorersUserAdapter adapter;
    private PullToRefreshListView refreshListView;
    private Button backBtn;
    private FavorersService service;
    private int page = 1;
    private int pageSize = PAGE_SIZE_20;
    /**
     * Avatar URLs of users dropped by the previous successful refresh; they are freed when the
     * next refresh starts.
     */
    private List<String> refreshimgUrls;
    private int favorersNum;
    
    protected void initData() {
        userList = new ArrayList<UserInfoModel>();
        // The adapter is created here because initViews attaches it to the list, so initData has
        // to run before initViews.
        adapter = new FavorersUserAdapter(FavorersUserActivity.this, mHandler,
                asyncTaskLoaderImage);
        service = new FavorersServiceImpl(FavorersUserActivity.this);
        
        Intent intent = getIntent();
        picId = intent.getLongExtra("picId", 0);
        // This replaces the empty list above, so userList is whatever the intent carried.
        userList = (ArrayList<UserInfoModel>)intent.getSerializableExtra("Favors");
        favorersNum = intent.getIntExtra("favorsNum", 0);
        refreshimgUrls = new ArrayList<String>();      
    }

    protected void initViews() {
        setContentView(resource.getLayoutId("favorers_user_activity"));
        refreshListView = (PullToRefreshListView)findViewById(resource.getViewId("favorers_lv"));
        backBtn = (Button) findViewById(resource.getViewId("back_btn"));
        
        refreshListView.setAdapter(adapter);
        refreshListView.setScrollListener(listOnScrollListener);
        adapter.setUserList(userList);
        // A total under 20 puts the footer in its no-more state at once; for example, 5 favorers
        // means no footer load is offered.
        if(favorersNum<20){
            refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
        }
        
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }

    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }

        });

        refreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A top pull restarts at page 1, so footer pulls count up from there.
                page = 1;
                new RefreshTask().execute(page);
            }
        });

        refreshListView.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

            @Override
            public void onRefresh() {
                // The footer loads only while the last page said a next one exists.
                page++;
                // MoreTask reads the page field raised here, not the value passed in.
                new MoreTask().execute(page);
            }
        });
        
    }
    
    private class RefreshTask extends AsyncTask<Integer, Void, List<UserInfoModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            //回收
            if(refreshimgUrls!=null&&!refreshimgUrls.isEmpty()&&refreshimgUrls.size()>0){
                // Frees the avatars that getRefreshImgUrl recorded on the previous successful
                // refresh.
                asyncTaskLoaderImage.recycleBitmaps(refreshimgUrls);
            }
        }

        @Override
        protected List<UserInfoModel> doInBackground(Integer... params) {
            int page = params[0];
            return service.getUserList(page, pageSize, picId);
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            super.onPostExecute(result);
            refreshListView.setSelection(0);
            refreshListView.onRefreshComplete();
            if (result != null) {
                if (result.isEmpty()) {
                    refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if(StringUtil.isEmpty(result.get(0).getErrorCode())){
                    // This has to run before userList is replaced below, because it compares the
                    // old userList with the new page.
                    refreshimgUrls = getRefreshImgUrl(result);
                    adapter.setUserList(result);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    if (result.get(0).getHasNext() == 1) {
                        refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                    userList = result;
                }else{
                	Toast.makeText(
                			FavorersUserActivity.this,
							MCForumErrorUtil
									.convertErrorCode(FavorersUserActivity.this, result.get(0)
											.getErrorCode()), Toast.LENGTH_SHORT).show();
					// The footer stays loadable after an error, so the user can pull again.
					refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                }
            } else {
                refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
            }
        }
        
    }
    private class MoreTask extends AsyncTask<Integer, Void, List<UserInfoModel>> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<UserInfoModel> doInBackground(Integer... params) {
            return service.getUserList(page, pageSize, picId);
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.isEmpty()) {
                    refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if(StringUtil.isEmpty(result.get(0).getErrorCode())){
                    // Appends the page, so rows from earlier pages stay.
                    userList.addAll(result);
                    adapter.setUserList(userList);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    if (result.get(0).getHasNext() == 1) {
                        refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                }else{
                    // Rolling back lets the next footer pull retry the same page: for example,
                    // page 4 fails, page becomes 3, and the next pull asks for 4 again.
                    page--;
                	Toast.makeText(
                			FavorersUserActivity.this,
							MCForumErrorUtil
									.convertErrorCode(FavorersUserActivity.this, result.get(0)
											.getErrorCode()), Toast.LENGTH_SHORT).show();
					refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                }
            } else {
                // A null result stops further footer loads but still rolls the page back.
                refreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                page--;
            }
            // Also ends any header refresh state, whatever the result.
            refreshListView.onRefreshComplete();
        }
        
    }
    
    /**
     * Collects formatted 100x100 avatar URLs of current users that have no matching avatar in
     * result. For example, old avatars A, B and C against new avatars A and D give B and C.
     * Expects userList to be non-null.
     */
    private List<String> getRefreshImgUrl(List<UserInfoModel> result){

        List<String> list = new ArrayList<String>();
        //旧的
        for(int  i=0; i < userList.size();i++){  
            UserInfoModel avatarModel = userList.get(i);
            if (!isExit(avatarModel,result)) {
                list.add(AsyncTaskLoaderImage.formatUrl(avatarModel.getIconUrl()
                 + avatarModel.getIcon(), "100x100"));
            }
        }
        
         return list;
    }
    /**
     * True when any user in result has the same non-empty iconUrl+icon string as model; the loop
     * stops at the first match, and an empty key never matches.
     */
    private boolean isExit(UserInfoModel model, List<UserInfoModel> result){
        
        boolean isExit = false;
        int size=result.size();  
        for(int  i=0; i < size;i++){  
            UserInfoModel avatarModel = result.get(i);
            //新
            if (!StringUtil.isEmpty(model.getIconUrl()
                    + model.getIcon())
                    && !StringUtil.isEmpty(avatarModel.getIconUrl()
                            + avatarModel.getIcon())
                    && (model.getIconUrl()
                            + model.getIcon()).equals(avatarModel.getIconUrl()
                            + avatarModel.getIcon())) {
                isExit = true;
                break;
            }
        }     
        return  isExit;  
    }
    
    protected PullToRefreshListView.OnScrollListener listOnScrollListener = new PullToRefreshListView.OnScrollListener() {
        
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
               // When scrolling stops, avatars outside the window around the visible rows are
               // freed, and rows inside the window keep their bitmaps.
               if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                   List<String> imageUrls =getRecycleImgUrls(FavorersUserActivity.this.pageSize);
                   asyncTaskLoaderImage.recycleBitmaps(imageUrls);

               }
        }
        
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            this.firstVisibleItem= firstVisibleItem;
            this.visibleItemCount=visibleItemCount;
            // Two rows are taken off the ListView total before it is used to bound userList
            // indexes.
            this.totalItemCount=totalItemCount-2;
            
        }
        // The window runs from pageSize rows above the first visible row to pageSize rows past the
        // last one. For example, with first 30, visible 10, pageSize 20 and a raw total of 102,
        // the total becomes 100, start 10 and end 60, so indexes 0 to 9 and 61 to 99 are freed.
        // Near the top start stays 0, and when end is clamped to the total the second range is
        // empty.
        private List<String> getRecycleImgUrls(int pageSize){
            List<String> imgUrls = new ArrayList<String>();
            int start = 0;
            int end = firstVisibleItem + visibleItemCount + pageSize;
            if((firstVisibleItem - pageSize)>0){
             start=  firstVisibleItem - pageSize;
            }
            if(end>=totalItemCount){
               end=totalItemCount;
            } 

            imgUrls.addAll(getImageURL(0, start));
            imgUrls.addAll(getImageURL(end+1, totalItemCount));
            return imgUrls;
       }
    };
    
    /**
     * Returns the half-open range [start, end) of userList as formatted 100x100 avatar URLs; start
     * >= end gives an empty list.
     */
    protected List<String> getImageURL(int start, int end) {

        List<String> imgUrls = new ArrayList<String>();
        for(int i=start; i<end; i++){
        	UserInfoModel avatarModel = userList.get(i);
            imgUrls.add(AsyncTaskLoaderImage.formatUrl(avatarModel
                    .getIconUrl() + avatarModel.getIcon(), "100x100"));
        }  
        return imgUrls;
    }
    
    /**
     * Returns the avatar URLs of every user in userList.
     */
    protected List<String> getAllImageURL() {
        return getImageURL(0,userList.size());
    }

}
