/*
 * Runs a paginated picture feed with ad slots. A pull-down refresh and a bottom load each start a
 * background task, which calls the subclass's getPicList, requests ads for computed positions and
 * then hands the page to the shared adapter. picList holds the items on screen and is replaced
 * after each successful load. currentPage moves before a load starts and is moved back when a
 * bottom load fails. A scroll listener recycles bitmaps of items far from the viewport, and
 * tapping an item's comment control opens the comment bar to post a reply on that item.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCRequestDataManager;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataInterface;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicContentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.impl.helper.PublishPicServiceImplHelper;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicListAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePicListActivity extends BaseActvityWithComment implements MCUIRequestDataInterface {

    /**
     * Page number of the latest request: set to 1 by a refresh, raised by one before a bottom
     * load, and lowered again if that load fails.
     */
    protected int currentPage;
    protected int pageSize = PAGE_SIZE_10;
    /**
     * Passed through to getPicList; both refresh listeners set it to false before starting a task.
     */
    protected boolean isLocal = false;
    protected PullToRefreshListView picListView;
    protected List<PicModel> picList;
    /**
     * Image URLs of items that the previous refresh dropped; their bitmaps are recycled when the
     * next refresh starts.
     */
    protected List<String> refreshimgUrls;
    /**
     * The item the comment bar posts to; it stays null until an item's comment control is tapped.
     */
    protected PicModel currentSelectedModel;
    protected PicListAdapter picListAdapter;
    String commentText;
    /**
     * Set to true by both tasks before loading and forwarded to the ad request.
     */
    protected boolean isRefreshAD = false;

    /**
     * Given to the adapter before each refresh and used to compute the ad positions for every
     * page.
     */
    protected int adPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        picList = new ArrayList<PicModel>();
        currentSelectedModel = null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        picListView = (PullToRefreshListView) findViewById(resource.getViewId("pic_lv"));
        picListView.setScrollListener(listOnScrollListener);
        // The adapter is built over the list that initData created; the tasks later swap in new
        // lists through setPicList.
        picListAdapter = new PicListAdapter(this, picList, asyncTaskLoaderImage, mHandler, inflater,
                mcAdHelper);
        picListView.setAdapter(picListAdapter);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();
        picListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLocal = false;
                // Each pull starts a new task with the current page size; the task itself resets
                // currentPage to 1.
                new RefreshTask().execute(pageSize);
            }

        });
        picListView.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

            @Override
            public void onRefresh() {
                isLocal = false;
                new MoreTask().execute(pageSize);
            }

        });

        // Any touch on the list hides the comment bar and the keyboard; returning false lets the
        // list still scroll and handle clicks.
        picListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentLayout.setVisibility(View.GONE);
                changeKeyboardState(KEYBOARD_STATE_HIDE);
                return false;
            }
        });

        picListAdapter.setPicCommentListener(new PicListAdapter.PicCommentListener() {
            @Override
            public void onClick(View convertView, View v, int position, PicModel picModel) {
                
                // For rows after the first, the row's top is placed one row height above the
                // list's top edge; position 0 simply selects the first row.
                if (position > 0) {
                    int y = -convertView.getHeight();
                    picListView.setSelectionFromTop(position, y);
                } else {
                    picListView.setSelection(position);
                }

                commentLayout.setVisibility(View.VISIBLE);
                commentEdit.requestFocus();
                // The model is stored here so the send button below knows which item the comment
                // is for.
                currentSelectedModel = picModel;
                changeKeyboardState(KEYBOARD_STATE_SHOW);
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentText = commentEdit.getText().toString();
                // Empty comments and comments longer than MAX_COMMENT_DESC_LENGTH are rejected
                // with a warning and are not sent.
                if (StringUtil.isEmpty(commentText)) {
                    warnMessageById("comment_not_null");
                } else if (commentText.length() > MAX_COMMENT_DESC_LENGTH) {
                    warnMessageByStr(MCStringBundleUtil.resolveString(
                            resource.getStringId("warn_comment_max_text"), new String[] { MAX_COMMENT_DESC_LENGTH + "" },
                            BasePicListActivity.this));
                } else {
                    String commentContent = PublishPicServiceImplHelper.createCommentPicJson(
                            commentText, metionedFriends);
                    // Arguments for ReplyAsyncTask, in this order: the item id, the comment JSON,
                    // "-1", "false" and the page-source code.
                    String[] s = new String[] { currentSelectedModel.getId() + "", commentContent,
                            "-1", Boolean.toString(false), COMMENT_PAGE_FROM_FEED + "" };
                    // The reply is sent, and the adapter shows the new comment at once, only when
                    // the login interceptor returns true.
                    if (LoginInterceptor.doInterceptor(BasePicListActivity.this, null, null)) {
                        new ReplyAsyncTask().execute(s);
                        picListAdapter.setCommentContent(commentContent);
                        picListAdapter.notifyDataSetInvalidated();
                        picListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void afterComment() {
        commentLayout.setVisibility(View.GONE);
    }

    /**
     * Tracks the visible window so that, once scrolling stops, bitmaps of items outside the window
     * plus one page of margin on each side can be recycled.
     */
    protected PullToRefreshListView.OnScrollListener listOnScrollListener = new PullToRefreshListView.OnScrollListener() {
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                List<String> imageUrls = getRecycleImgUrls(pageSize);
                asyncTaskLoaderImage.recycleBitmaps(imageUrls);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            // The stored total is two less than the list reports, and that smaller value is the
            // upper bound used for indexing picList.
            this.totalItemCount = totalItemCount - 2;
        }

        // Example: firstVisibleItem 25, visibleItemCount 5, pageSize 10, stored total 60 gives
        // firstIndex 15 and endIndex 40, so items 0–14 and 41–59 are recycled. Index endIndex
        // itself is kept, because the second range starts at endIndex + 1.
        private List<String> getRecycleImgUrls(int pageSize) {
            List<String> imgUrls = new ArrayList<String>();
            int firstIndex = 0;
            int endIndex = firstVisibleItem + visibleItemCount + pageSize;
            // When the first visible item is within one page of the top, firstIndex stays 0 and
            // nothing before the window is recycled.
            if (firstVisibleItem - pageSize > 0) {
                firstIndex = firstVisibleItem - pageSize;
            }
            // Clamping to the total makes the second range empty, because its start (total + 1) is
            // past its end.
            if (endIndex >= totalItemCount) {
                endIndex = totalItemCount;
            }
            imgUrls.addAll(getImageURL(0, firstIndex));
            imgUrls.addAll(getImageURL(endIndex + 1, totalItemCount));
            return imgUrls;
        }
    };

    @Override
    protected List<String> getAllImageURL() {
        return getImageURL(0, picList.size());
    };

    /**
     * Collects the URLs of current items with status 1 whose id does not appear in the new result,
     * meaning the images a refresh is about to drop. It must run before picList is replaced.
     */
    public List<String> getRefreshImgUrl(List<PicModel> result) {
        List<String> imgUrls = new ArrayList<String>();
        if (picList != null && !picList.isEmpty()) {
            for (int i = 0, k = picList.size(); i < k; i++) {
                PicModel model = picList.get(i);
                if (model.getStatus() == 1 && !isExit(model, result)) {
                    List<PicContentModel> picContents = model.getContent();
                    for (int j = 0, n = picContents.size(); j < n; j++) {
                        PicContentModel picContentModel = picContents.get(j);
                        imgUrls.add(AsyncTaskLoaderImage.formatUrl(picContentModel.getBaseUrl()
                                + picContentModel.getInfor(), "original"));
                    }
                }
            }
        }
        return imgUrls;
    }

    /**
     * Linear scan that matches items by id only, so the caller's loop costs old size times new
     * size comparisons.
     */
    private boolean isExit(PicModel model, List<PicModel> picList) {
        boolean b = false;
        for (int i = 0, j = picList.size(); i < j; i++) {
            PicModel model2 = picList.get(i);
            if (model.getId() == model2.getId()) {
                b = true;
                break;
            }
        }
        return b;
    };

    /**
     * Covers the half-open range [start, end) of picList. Only items with status 1 contribute, and
     * each contributes one "original"-format URL per content entry, built from its base URL plus
     * its info part.
     */
    protected List<String> getImageURL(int start, int end) {
        List<String> imgUrls = new ArrayList<String>();
        for (int i = start; i < end; i++) {
            PicModel picModel = picList.get(i);
            if (picModel.getStatus() == 1) {
                List<PicContentModel> picContents = picModel.getContent();
                for (int j = 0, k = picContents.size(); j < k; j++) {
                    PicContentModel picContentModel = picContents.get(j);
                    imgUrls.add(AsyncTaskLoaderImage.formatUrl(picContentModel.getBaseUrl()
                            + picContentModel.getInfor(), "original"));
                }
            }
        }
        return imgUrls;
    }

    /**
     * Appends the next page to the list. currentPage is raised on the UI thread in onPreExecute,
     * before doInBackground reads it.
     */
    protected class MoreTask extends AsyncTask<Integer, Void, List<PicModel>> {
        @Override
        protected void onPreExecute() {
            isRefreshAD = true;
            currentPage++;
        }

        @Override
        protected List<PicModel> doInBackground(Integer... params) {
            int pageSize = params[0];
            // This local picList shadows the field; the field is replaced only in onPostExecute,
            // on the UI thread.
            List<PicModel> picList = getPicList(currentPage, pageSize, isLocal);
            getDataDoInBackground(currentPage, picList);
            return picList;
        }

        @Override
        protected void onPostExecute(List<PicModel> result) {
            if (result != null) {
                // An empty page means the end of the feed. currentPage is not moved back here, so
                // the raised value stays.
                if (result.isEmpty()) {
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    currentPage--;
                    warnMessageByStr(MCPicErrorUtil.convertErrorCode(BasePicListActivity.this,
                            result.get(0).getErrorCode()));
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                } else {
                    // A new list made of the old items followed by the new ones is given to the
                    // adapter and then becomes picList, so the old list object is never changed.
                    List<PicModel> tempList = new ArrayList<PicModel>();
                    updateDataOnPostExecute(result);
                    tempList.addAll(picList);
                    tempList.addAll(result);
                    picListAdapter.setPicList(tempList);

                    picListAdapter.notifyDataSetInvalidated();
                    picListAdapter.notifyDataSetChanged();

                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    // The first element's hasNext flag decides whether the footer offers another
                    // load.
                    if (result.get(0).getHasNext() == 1) {
                        picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }

                    picList = tempList;
                }
            } else {
                // A null result counts as a failed load: the page counter is moved back and
                // another load is allowed.
                currentPage--;
                picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
            }
        }

    }

    /**
     * Reloads from page 1 and replaces the whole list instead of appending to it.
     */
    protected class RefreshTask extends AsyncTask<Integer, Void, List<PicModel>> {
        @Override
        protected void onPreExecute() {
            isRefreshAD = true;
            currentPage = 1;
            // Bitmaps of items dropped by the previous refresh are freed before the new load
            // begins.
            if (refreshimgUrls != null && !refreshimgUrls.isEmpty() && refreshimgUrls.size() > 0) {
                asyncTaskLoaderImage.recycleBitmaps(refreshimgUrls);
            }
            
            initDataOnPreExecute();
            
        }

        @Override
        protected List<PicModel> doInBackground(Integer... params) {
            int pageSize = params[0];
            List<PicModel> picList = getPicList(currentPage, pageSize, isLocal);
            getDataDoInBackground(currentPage, picList);
            return picList;
        }

        @Override
        protected void onPostExecute(List<PicModel> result) {
            super.onPostExecute(result);
            picListView.onRefreshComplete();
            if (result != null) {
                // Both the empty case and the error case leave picList and the adapter unchanged
                // and only block further bottom loads.
                if (result.isEmpty()) {
                    warnMessageById("no_pic");
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    warnMessageByStr(MCPicErrorUtil.convertErrorCode(BasePicListActivity.this,
                            result.get(0).getErrorCode()));
                    picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else {
                                     
                    // Computed while picList still holds the old items, so the next refresh can
                    // recycle the images that this one removes.
                    refreshimgUrls = getRefreshImgUrl(result);

                    updateDataOnPostExecute(result);
                    picListAdapter.setPicList(result);

                    picListAdapter.notifyDataSetInvalidated();
                    picListAdapter.notifyDataSetChanged();
                    picListView.onRefreshComplete();
                    if (result.get(0).getHasNext() == 1) {
                        picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        picListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                    picList = result;
                }
            } else {
                // A null result only shows a warning; the footer state is left as it was.
                warnMessageById("no_pic");
            }
        }

    }

    /**
     * Called on the background thread by both tasks. The tasks treat null as a failure and an
     * empty list as no items, and they read the error code and hasNext from the first element.
     */
    public abstract List<PicModel> getPicList(int page, int pageSize, boolean isLocal);

    @Override
    public void initDataOnPreExecute() {
        picListAdapter.setAdPosition(adPosition);
        
    }

    @Override
    public void getDataDoInBackground(final int page, List currentPageContentList) {
        if(null!=currentPageContentList && !currentPageContentList.isEmpty()){
            List<Integer> positions = MCPositionUtil.create2Positions(adPosition, page, pageSize, currentPageContentList.size());
            MCRequestDataManager.getAdData(this, "BasePicListActivity", isRefreshAD,positions, mcAdHelper, null, new MCUIRequestDataMemory() {
                @Override
                public void saveAdToMemory(List<AdModel> adList) {
                    picListAdapter.updateAdAdapter(page, adList);
                }
            });
        }
        
        
    }

    @Override
    public void updateDataOnPostExecute(List currentPageContentList) {
        picListAdapter.updateContentAdapter(currentPage, currentPageContentList.size());        
    }
}
