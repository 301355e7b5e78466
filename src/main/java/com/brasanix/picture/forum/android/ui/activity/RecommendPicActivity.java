/*
 * Shows a paged list of recommended pictures, three per row, with ads mixed in, and frees image
 * bitmaps that are no longer needed. RefreshTask reloads page 1 and replaces the list, while
 * MoreTask fetches the next page and appends it. Both fetch through the recommend-picture service
 * and request the page's ad positions on a background thread, then update the adapter on the UI
 * thread. The listeners and tasks share the page, isLocal, isRefreshAD and picList fields. Bitmaps
 * are recycled when a refresh starts (images the previous refresh dropped) and when scrolling
 * stops (rows well outside the visible window).
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCRequestDataManager;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataInterface;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.android.service.RecommendPicService;
import com.brasanix.picture.android.service.impl.RecommendPicServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.RecommendPicAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendPicActivity extends BaseNavActivity implements
		MCUIRequestDataInterface {
	private Button backBtn;
	private ImageView refreshImg;
	private LayoutInflater inflater;
	private PullToRefreshListView mPullToRefreshListView;
	private RecommendPicAdapter adapter;
	/**
	 * Page number of the last page requested. Every refresh resets it to 1, and MoreTask raises it
	 * before its fetch and lowers it again when that fetch fails.
	 */
	private int page = 1;
	private int pageSize = PAGE_SIZE_18;
	/**
	 * Passed to the service as its local flag. onCreate sets it true for the first load, and every
	 * pull, bottom load or refresh tap sets it false.
	 */
	boolean isLocal = false;
	private String TAG = "RecommendPicActivity";
	/**
	 * Read by getDataDoInBackground when asking for ads: true while a RefreshTask runs, false
	 * while a MoreTask runs.
	 */
	private boolean isRefreshAD = false;
	/**
	 * Rows now in the adapter. A refresh replaces it with the new result, and a bottom load
	 * replaces it with a list holding the old rows followed by the new ones.
	 */
	private List<RecommendPicModel> picList;
	private RecommendPicService recommendPicService;
	/**
	 * Image URLs from the previous list that the last refresh no longer contains. They are
	 * recycled at the start of the next refresh, not when they are computed.
	 */
	private List<String> refreshimgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLocal = true; //讓程式可以先讀取cache
        // mPullToRefreshListView is assigned only in initViews, so super.onCreate must already
        // have run it. The header is shown as refreshing without firing the pull listener, and the
        // task is started directly.
        mPullToRefreshListView.onRefreshWithOutListener();
        new RefreshTask().execute(pageSize);
    }

    /**
     * Must run before initViews, which passes inflater to the adapter. picList starts empty, so
     * getRefreshImgUrl and scroll recycling have a list to read before the first load.
     */
    protected void initData() {
		picList = new ArrayList<RecommendPicModel>();
		recommendPicService = new RecommendPicServiceImpl(this);
		this.inflater = LayoutInflater.from(this);
		refreshimgUrls = new ArrayList<String>();

	}

	protected void initViews() {
		setContentView(resource.getLayoutId("recommend_pic_activity"));
		backBtn = (Button) this.findViewById(resource.getViewId("back_btn"));
		refreshImg = (ImageView) findViewById(resource
				.getViewId("refresh_img"));

		this.mPullToRefreshListView = (PullToRefreshListView) this
				.findViewById(resource.getViewId("recommend_pic_lv"));
		// The adapter gets the value page has at this moment, which is 1. Later changes reach the
		// adapter only through updateContentAdapter and updateAdAdapter.
		adapter = new RecommendPicAdapter(this, inflater, mHandler,
				asyncTaskLoaderImage, mcAdHelper,page);
		mPullToRefreshListView.setAdapter(adapter);

	}

	protected void initWidgetActions() {
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				back();

			}
		});

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A pull restarts from page 1 and turns the local flag off.
						page = 1;
						isLocal = false;
						new RefreshTask().execute(pageSize);

					}

				});

		mPullToRefreshListView
				.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

					@Override
					public void onRefresh() {
						// page is not changed here: MoreTask increments it in onPreExecute, on the
						// UI thread, before the background fetch reads it.
						isLocal = false;
						new MoreTask().execute(pageSize);

					}
				});

		refreshImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				page = 1;
				isLocal = false;
				mPullToRefreshListView.onRefreshWithOutListener();
				new RefreshTask().execute(pageSize);
			}
		});
		
		mPullToRefreshListView.setScrollListener(listOnScrollListener);

	}

	/**
	 * Loads page 1 and replaces the whole list. onPreExecute recycles the images dropped last time
	 * and marks the ad request as a refresh, doInBackground fetches rows and ads, and
	 * onPostExecute updates the adapter and the footer state.
	 */
	private class RefreshTask extends
			AsyncTask<Integer, Void, List<RecommendPicModel>> {
		@Override
        protected void onPreExecute() {
			
			// 回收掉原先圖片的空間
			if (refreshimgUrls != null && !refreshimgUrls.isEmpty()
					&& refreshimgUrls.size() > 0) {
				// These URLs were collected by getRefreshImgUrl during the previous refresh, so
				// their bitmaps belong to pictures no longer listed.
				asyncTaskLoaderImage.recycleBitmaps(refreshimgUrls);
			}

			isRefreshAD = true;
			initDataOnPreExecute();
		}

		@Override
		protected List<RecommendPicModel> doInBackground(Integer... params) {
			List<RecommendPicModel> recommPicList = recommendPicService
					.getRecommendPic(page, pageSize, isLocal);
			
			getDataDoInBackground(page, recommPicList);
			
			return recommPicList;
		}

		@Override
		protected void onPostExecute(List<RecommendPicModel> result) {

			super.onPostExecute(result);
			// Every outcome scrolls the list to the top and ends the header refresh. A null result
			// changes nothing else, so the list and footer stay as they were.
			mPullToRefreshListView.setSelection(0);
			mPullToRefreshListView.onRefreshComplete();
			if (result != null) {
				if (result.isEmpty()) {
					mPullToRefreshListView
							.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
				} else if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
					// A non-empty error code on the first row marks the whole response as failed.
					// The old list stays, and the footer is left in the more state so a bottom
					// load can still be triggered.
					String errorCode = result.get(0).getErrorCode();
					Toast.makeText(RecommendPicActivity.this,
							MCPicErrorUtil.convertErrorCode(RecommendPicActivity.this, errorCode),
							Toast.LENGTH_SHORT).show();
					mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
				} else {				   
				    // 更換圖片bitmap
	                refreshimgUrls = getRefreshImgUrl(result);
	                updateDataOnPostExecute(result);					
					
					adapter.setRecommendPicList(result);
					adapter.notifyDataSetInvalidated();
					adapter.notifyDataSetChanged();
					// A hasNext of 1 on the first row means more pages exist; any other value
					// shows the no-more footer.
					if (result.get(0).getHasNext() == 1) {
						mPullToRefreshListView
								.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
					} else {
						mPullToRefreshListView
								.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
					}

					picList = result;
				}
			} 

		}
	}
	
    /**
     * 找出旧集合中不在新集合里的图片URL，用于回收
     */
    private List<String> getRefreshImgUrl(List<RecommendPicModel> result) {
        // Builds each URL the same way getImageURL does, from the first content item's base URL
        // plus its infor formatted for 200x200, but only for pictures whose id is absent from
        // result. Example: old rows hold ids 1, 2 and 3 and new rows hold 2, 3 and 4, so only the
        // URL for id 1 is returned. Empty slots and pictures without content add nothing.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < picList.size(); i++) {
            // 添加左边的图片
            PicModel leftModel = picList.get(i).getLeftModel();
            if (leftModel != null) {
                if (!isExit(leftModel, result)) {
                    if (leftModel.getContent() != null && !leftModel.getContent().isEmpty()) {
                        list.add(AsyncTaskLoaderImage.formatUrl(leftModel.getContent().get(0)
                                .getBaseUrl()
                                + leftModel.getContent().get(0).getInfor(), "200x200"));
                    }
                }
            }

            // 添加中间的图片
            PicModel middleModel = picList.get(i).getMiddleModel();
            if (middleModel != null) {
                if (!isExit(middleModel, result)) {
                    if (middleModel.getContent() != null && !middleModel.getContent().isEmpty()) {
                        list.add(AsyncTaskLoaderImage.formatUrl(middleModel.getContent().get(0)
                                .getBaseUrl()
                                + middleModel.getContent().get(0).getInfor(), "200x200"));
                    }
                }
            }
            // 添加右边的图片
            PicModel rightModel = picList.get(i).getRightModel();
            if (rightModel != null) {
                if (!isExit(rightModel, result)) {
                    if (rightModel.getContent() != null && !rightModel.getContent().isEmpty()) {
                        list.add(AsyncTaskLoaderImage.formatUrl(rightModel.getContent().get(0)
                                .getBaseUrl()
                                + rightModel.getContent().get(0).getInfor(), "200x200"));
                    }
                }
            }
        }

        return list;
    }
    
    /**
     * 判断图片ID是否存在对应的集合中
     * 
     * @param model
     * @param result
     * @return 如果一样的话则返回true，否则返回false
     */
    private boolean isExit(PicModel model, List<RecommendPicModel> result) {
        // Checks the left, middle and right slot of every row and returns true on the first id
        // match. An empty result always gives false.
        for (int i = 0, j = result.size(); i < j; i++) {
            RecommendPicModel rm = result.get(i);
            if (rm.getLeftModel() != null) {
                if (model.getId() == rm.getLeftModel().getId()) {
                    return true;
                }
            }

            if (rm.getMiddleModel() != null) {
                if (model.getId() == rm.getMiddleModel().getId()) {
                    return true;
                }
            }

            if (rm.getRightModel() != null) {
                if (model.getId() == rm.getRightModel().getId()) {
                    return true;
                }
            }
        }

        return false;
    }
    
	/**
	 * Collects thumbnail URLs for rows start through end-1 of picList, up to three per row in
	 * left, middle, right order, skipping a slot that is null or has no content. Indexes must lie
	 * inside picList or get throws, and start >= end returns an empty list.
	 */
	protected List<String> getImageURL(int start, int end) {
		List<String> imgUrls = new ArrayList<String>();

		for (int i = start; i < end; i++) {

			PicModel leftModel = picList.get(i).getLeftModel();
			if (leftModel != null) {
				if (leftModel.getContent() != null
						&& !leftModel.getContent().isEmpty()) {
					imgUrls.add(AsyncTaskLoaderImage.formatUrl(
							leftModel.getContent().get(0).getBaseUrl()
									+ leftModel.getContent().get(0).getInfor(),
							"200x200"));
				}
			}

			// 添加中间的图片
			PicModel middleModel = picList.get(i).getMiddleModel();
			if (middleModel != null) {
				if (middleModel.getContent() != null
						&& !middleModel.getContent().isEmpty()) {
					imgUrls.add(AsyncTaskLoaderImage.formatUrl(
							middleModel.getContent().get(0).getBaseUrl()
									+ middleModel.getContent().get(0)
											.getInfor(), "200x200"));
				}
			}

			// 添加右边的图片
			PicModel rightModel = picList.get(i).getRightModel();
			if (rightModel != null) {
				if (rightModel.getContent() != null
						&& !rightModel.getContent().isEmpty()) {
					imgUrls.add(AsyncTaskLoaderImage.formatUrl(
							rightModel.getContent().get(0).getBaseUrl()
									+ rightModel.getContent().get(0)
											.getInfor(), "200x200"));
				}
			}

		}

		return imgUrls;
	}

	/**
	 * Covers every row currently held in picList.
	 */
	protected List<String> getAllImageURL() {
		return getImageURL(0, picList.size());
	}

	/**
	 * Appends the next page. page is raised before the fetch and lowered again on a null result or
	 * an error code, so a failed bottom load asks for the same page next time. An empty result
	 * keeps the raised value and shows the no-more footer.
	 */
	private class MoreTask extends AsyncTask<Integer, Void, List<RecommendPicModel>> {

        @Override
        protected void onPreExecute() {
            page++;
            isRefreshAD = false;
        }

        @Override
        protected List<RecommendPicModel> doInBackground(Integer... params) {
            List<RecommendPicModel> recommPicList = recommendPicService.getRecommendPic(page, pageSize, isLocal);
            getDataDoInBackground(page, recommPicList);
            return recommPicList;
        }

        @Override
        protected void onPostExecute(List<RecommendPicModel> result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.isEmpty()) {
                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if (!StringUtil.isEmpty(result.get(0).getErrorCode())){
                    page--;
                    Toast.makeText(RecommendPicActivity.this,
                            MCPicErrorUtil.convertErrorCode(RecommendPicActivity.this, result.get(0).getErrorCode()),
                            Toast.LENGTH_SHORT).show();
                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                } else {
                    // The combined list holds the old rows first, then the new page. The adapter
                    // receives it, and picList is then reassigned to it.
                    List<RecommendPicModel> tempList = new ArrayList<RecommendPicModel>();
                    tempList.addAll(picList);
                    tempList.addAll(result);

                    updateDataOnPostExecute(result);
                    adapter.setRecommendPicList(tempList);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    if (result.get(0).getHasNext() == 1) {
                        mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }

                    picList = tempList;
                }
            } else { 
                // Example: with page at 3, onPreExecute raised it to 4, and a null result brings
                // it back to 3, so the next bottom load asks for page 4 again.
                page--;
            }

        }

    }
	
	@Override
   public void initDataOnPreExecute() {

    }

	@Override
    public void getDataDoInBackground(int page, List currentPageContentList) {
	    // 获取列表中各个广告的位置
        if (currentPageContentList != null && !currentPageContentList.isEmpty()) {
            // Runs on the background thread for both tasks and does nothing for a null or empty
            // page. The ad base position is parsed from the string resource
            // recomm_pic_list_position, so a non-numeric value throws NumberFormatException.
            int listPosition = new Integer(getResources().getString(
                    resource.getStringId("recomm_pic_list_position")));
            // Positions are computed from that base, the page number, pageSize and the number of
            // rows actually returned. The isRefreshAD value set by the calling task is passed
            // along with them.
            List<Integer> positions = MCPositionUtil.create2Positions(listPosition, page,
                    pageSize, currentPageContentList.size());
            MCRequestDataManager.getAdData(this, TAG, isRefreshAD, positions, mcAdHelper, null,
                    new MCUIRequestDataMemory() {

                        public void saveAdToMemory(List<AdModel> adList) {
                            // Uses the page parameter given to this method, so the ads are filed
                            // under the page whose rows were fetched.
                            adapter.updateAdAdapter(page, adList);
                        }
                    });
        }
    }

	@Override
	public void updateDataOnPostExecute(List currentPageContentList) {
		// Tells the adapter how many rows the current page holds, keyed by the page field. Both
		// tasks call it only for results that are non-empty and carry no error code.
		adapter.updateContentAdapter(page, currentPageContentList.size());
	}

	/**
	 * Tracks the visible window on every scroll and, once scrolling stops, recycles bitmaps for
	 * rows more than six rows above or below it.
	 */
	protected PullToRefreshListView.OnScrollListener listOnScrollListener = new PullToRefreshListView.OnScrollListener() {

		private int firstVisibleItem;
		private int visibleItemCount;
		private int totalItemCount;

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				List<String> imageUrls = getRecycleImgUrls(6);
				asyncTaskLoaderImage.recycleBitmaps(imageUrls);
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			// Stored as two less than the count the list reports, and used as the upper row bound
			// for recycling.
			this.totalItemCount = totalItemCount - 2;
		}

		private List<String> getRecycleImgUrls(int pageSize) {
			List<String> imgUrls = new ArrayList<String>();

			int firstIndex = 0;
			// The pageSize parameter here is the row margin, not the field. Example:
			// firstVisibleItem 10, visibleItemCount 5, margin 6 and a stored totalItemCount of 28
			// give firstIndex 4 and endIndex 21, so rows 0-3 and 22-27 are recycled. firstIndex
			// stays 0 near the top, and endIndex is capped at totalItemCount.
			int endIndex = firstVisibleItem + visibleItemCount + pageSize;
			if (firstVisibleItem - pageSize > 0) {
				firstIndex = firstVisibleItem - pageSize;
			}
			if (endIndex >= totalItemCount) {
				endIndex = totalItemCount;
			}

			imgUrls.addAll(getImageURL(0, firstIndex));
			imgUrls.addAll(getImageURL(endIndex + 1, totalItemCount));

			return imgUrls;
		}

	};

}
