/*
 * Shows the paged comments of one picture, lets the user comment on the picture or reply to a
 * single comment, and shows an ad header above the list. A pull from the top runs RefreshTask for
 * page 1 and replaces the list. A pull at the footer raises the shared page field and runs
 * MoreTask, which appends. Both tasks judge the result by the first returned item's error code and
 * hasNext flag. Ads are requested through getDataDoInBackground, and its callback stores them and
 * draws them with updateDataOnPostExecute. Sending goes through the login interceptor to
 * ReplyAsyncTask, and afterComment then reloads from page 1.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.ad.android.ui.activity.helper.MCRequestDataManager;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataInterface;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.service.CommentPicService;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.android.service.impl.helper.PublishPicServiceImplHelper;
import com.brasanix.picture.forum.android.ui.activity.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActvityWithComment implements MCUIRequestDataInterface{


    private String commentText;
    private Button backBtn;
    private List<CommentModel> commentList;
    private PullToRefreshListView mPullToRefreshListView;
    private CommentListAdapter adapter;
    private long picId;
    private int pageFrom;
    private CommentPicService service;
    /**
     * Page number shared by both tasks: a top refresh or afterComment resets it to 1, the footer
     * listener raises it before MoreTask reads it, and a failed MoreTask load lowers it again.
     */
    private int page = 1;
    private int pageSize = PAGE_SIZE_20;
    private List<String> refreshimgUrls;
    /**
     * Comment being replied to, set by tapping a row and cleared by afterComment; while it is null
     * outside the notice pages, a send becomes a top-level comment on the picture.
     */
    private CommentModel currentModel;
    private String hint;
    private int commentNum;
    /**
     * Reply target from the intent, used in place of currentModel when pageFrom is the reply or @
     * notice page.
     */
    private long replyToId;
    private String TAG = "CommentListActivity";
    private List<AdModel> adList;
    /**
     * Passed to the ad request by getDataDoInBackground; RefreshTask sets it true before its
     * background load, and MoreTask sets it false.
     */
    private boolean isRefreshAD = false;
    private RelativeLayout adBox;

    /**
     * By this point mPullToRefreshListView must be non-null; when the intent carried no comment
     * list, commentList is still null and onRefresh starts the first load.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(commentList==null){
            mPullToRefreshListView.onRefresh();
        }
    }

    protected void initData() {
        super.initData();
        commentList = new ArrayList<CommentModel>();
        picId = getIntent().getLongExtra("picId", 0);
        Intent intent = getIntent();
        pageFrom = intent.getIntExtra("pageFrom", 0);
        // This replaces the empty list created above, so commentList is null whenever the caller
        // passed none.
        commentList = (ArrayList<CommentModel>) intent
                .getSerializableExtra("commentList");
        commentNum = intent.getIntExtra("commentNum", 0);
        replyToId = intent.getIntExtra("replyToId", 0);
        service = new CommentPicServiceImpl(CommentListActivity.this);
        refreshimgUrls = new ArrayList<String>();
        currentModel = null;
        // A list passed in the intent is treated as page 1 and gets its ads requested at once;
        // isRefreshAD is still false during this call because it is set only afterwards.
        if (commentList != null) {
            getDataDoInBackground(page, commentList);
        }
        isRefreshAD = true;
    }

    protected void initViews() {
        // The layout is set before every findViewById below, since the lookups need the inflated
        // views.
        setContentView(resource.getLayoutId("comment_activity"));
        super.initViews();
        backBtn = (Button) findViewById(resource.getViewId("back_btn"));
        mPullToRefreshListView = (PullToRefreshListView) findViewById(resource
                .getViewId("recommend_pic_lv"));
        //Ad
        adBox=(RelativeLayout)findViewById(resource
				.getViewId("mc_ad_header_box"));
        
        adapter = new CommentListAdapter(CommentListActivity.this, mHandler,
                inflater);
        mPullToRefreshListView.setAdapter(adapter);
        if (commentList != null) {
            adapter.setCommentList(commentList);
        }
        // A total under 20 puts the footer in its no-more state up front; for example, commentNum
        // 7 means no footer load is offered.
        if (commentNum < 20) {
            mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
        }
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }

    protected void initWidgetActions() {
        super.initWidgetActions();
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
                        // A top pull always restarts at page 1, so later footer loads count up
                        // from there.
                        page=1;
                        new RefreshTask().execute(page);
                    }
                });

        mPullToRefreshListView
                .setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // The footer loads only while the last page said a next one exists.
                        page++;
                        // MoreTask ignores the value passed here and reads the page field raised
                        // just above.
                        new MoreTask().execute(page);
                    }
                });

        adapter.setCommentListener(new CommentListAdapter.CommentListener() {

            @Override
            public void onClick(View convertView, View rv,int position, CommentModel model) {
               //list滚动到评论图像以下
               int cHeight = convertView.getHeight() ;
               // A negative offset equal to the row's height puts its top that many pixels above
               // the list's top edge; for example, a 300px row is scrolled fully out of view
               // upward.
               mPullToRefreshListView.setSelectionFromTop(position, -(cHeight));
               commentLayout.setVisibility(View.VISIBLE);
               commentEdit.requestFocus();
               changeKeyboardState(KEYBOARD_STATE_SHOW);
               // Storing the tapped comment makes the next send a reply to it, and the hint shows
               // the nickname from that comment's getFormUser.
               currentModel = model;
               hint = MCStringBundleUtil.resolveString(
                       resource.getStringId("comment_hint"),
                       currentModel.getFormUser().getNickname(),
                       CommentListActivity.this);
               commentEdit.setHint(hint);
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	commentText = commentEdit.getText().toString();
                // Empty text, or text longer than MAX_COMMENT_DESC_LENGTH, only shows a warning
                // and sends nothing.
                if (StringUtil.isEmpty(commentText)) {
                	warnMessageById("comment_not_null");
                } else if (commentText.length() > MAX_COMMENT_DESC_LENGTH) {
                	warnMessageByStr(MCStringBundleUtil
                                    .resolveString(
                                            resource.getStringId("warn_comment_max_text"),
                                            new String[]{ MAX_COMMENT_DESC_LENGTH + "" },
                                            CommentListActivity.this));
                } else {
                	// The defaults, -1 and false, mean a plain comment on the picture when no
                	// reply target applies.
                	long replyId = -1;
                	boolean isQuote = false;
                    String commentContent = PublishPicServiceImplHelper
                            .createCommentPicJson(commentText,
                                    metionedFriends);
                    // On the reply and @ notice pages the target always comes from the intent's
                    // replyToId, even after a row was tapped; elsewhere a tapped row's id is used.
                    if (pageFrom == COMMENT_PAGE_FROM_REPLY_NOTICE || pageFrom == COMMENT_PAGE_FROM_AT_NOTICE) {
                        replyId = replyToId;
                        isQuote = true;
                    } else {
                        if (currentModel != null) {
                            replyId = currentModel.getId();
                            isQuote = true;
                        } 
                    }
                    // Order matters: picId, JSON content, reply id, quote flag and pageFrom, all
                    // as strings, form the array handed to ReplyAsyncTask.
                    String[] strings = new String[] {
                            picId + "", commentContent , replyId + "",
                            isQuote + "", pageFrom + "" };
                    
                    // ReplyAsyncTask starts only when the interceptor returns true; otherwise
                    // nothing is sent from here.
                    if (LoginInterceptor.doInterceptor(CommentListActivity.this,
                    		null, null)) {
						
						new ReplyAsyncTask().execute(strings);
					}
                }
            }
        });
    }
    /**
     * After a send, scrolls to the top and reloads page 1 through onRefresh, then clears the hint
     * and currentModel. The next send from a non-notice page is then a top-level comment again.
     */
    protected void afterComment() {
    		super.afterComment();
    		page = 1;
            mPullToRefreshListView.setSelection(0);
            mPullToRefreshListView.onRefresh();
            commentEdit.setHint("");
            hint = "";
            currentModel = null;
    }

    @Override
    protected List<String> getAllImageURL() {
        return null;
    }

    private class RefreshTask extends AsyncTask<Integer, Void, List<CommentModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(refreshimgUrls!=null&&!refreshimgUrls.isEmpty()&&refreshimgUrls.size()>0){
                asyncTaskLoaderImage.recycleBitmaps(refreshimgUrls);
            }
           // Set before doInBackground runs, so the ad request made there is sent as a refresh.
           isRefreshAD = true; 
        }

        @Override
        protected List<CommentModel> doInBackground(Integer... params) {
            int page = params[0];
            // Runs off the main thread: fetches the page, then requests ads for it before the list
            // reaches onPostExecute.
            List<CommentModel> commentList = service.getCommentList(page, pageSize, picId);
            getDataDoInBackground(page, commentList);
            
            return commentList;
        }

        @Override
        protected void onPostExecute(List<CommentModel> result) {
            super.onPostExecute(result);
            mPullToRefreshListView.setSelection(0);
            mPullToRefreshListView.onRefreshComplete();
            // A failed call returns a list whose first item carries the error code, so that item
            // decides success; a null or an empty result both end in the no-more footer state.
            if (result != null) {
                if (result.isEmpty()) {
                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if(StringUtil.isEmpty(result.get(0).getErrorCode())){
	                adapter.setCommentList(result);
	                adapter.notifyDataSetInvalidated();
	                adapter.notifyDataSetChanged();
	                // Only the first item's hasNext flag is read; a value of 1 keeps footer
	                // loading enabled.
	                if (result.get(0).getHasNext() == 1) {
	                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
	                } else {
	                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
	                }
	                // commentList changes only on success here, so MoreTask appends to the last
	                // list that loaded without error or came from the intent.
	                commentList = result;
                }else{
                	Toast.makeText(
                			CommentListActivity.this,
							MCForumErrorUtil
									.convertErrorCode(CommentListActivity.this, result.get(0)
											.getErrorCode()), Toast.LENGTH_SHORT).show();
					// After an error the bottom state is BOTTOM_MORE, the same as when more pages exist, so
					// the user can pull again.
					mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                }
            } else {
                mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
            }
        }
    }
    
    private class MoreTask extends AsyncTask<Integer, Void, List<CommentModel>> {
        @Override
        protected void onPreExecute() {
            // MoreTask requests no ads itself; clearing the flag only affects later calls to
            // getDataDoInBackground.
            isRefreshAD = false; 
        }

        @Override
        protected List<CommentModel> doInBackground(Integer... params) {
            // Reads the page field, not params[0]; both hold the same value when the footer
            // listener starts the task.
            return service.getCommentList(page, pageSize, picId);
        }

        @Override
        protected void onPostExecute(List<CommentModel> result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.isEmpty() ) {
                    mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if(StringUtil.isEmpty(result.get(0).getErrorCode())){
                    // Appends to the existing list and gives the whole list back to the adapter,
                    // so rows from earlier pages stay.
                    commentList.addAll(result);
                    adapter.setCommentList(commentList);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    if (result.get(0).getHasNext() == 1) {
                        mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                    } else {
                        mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                }else{
                    // Rolling the page back lets the next footer pull ask for the same page: for
                    // example, page 3 fails, page returns to 2, and the next pull raises it to 3
                    // again.
                    page--;
                	Toast.makeText(
                			CommentListActivity.this,
							MCForumErrorUtil
									.convertErrorCode(CommentListActivity.this, result.get(0)
											.getErrorCode()), Toast.LENGTH_SHORT).show();
					
					mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                }
            }else{
                // A null result is handled as a failure here: the page rolls back and the footer
                // stays loadable, whereas RefreshTask treats null as no more pages.
                page--;
                mPullToRefreshListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
            }
        }
    }

	@Override
	public void initDataOnPreExecute() { 
		
	}

	@Override
	public void getDataDoInBackground(int page, List currentPageContentList) {
		// Ads are requested only for a non-empty page.
		if (currentPageContentList != null
				&& !currentPageContentList.isEmpty()) {
			// The ad slot setting is a string resource parsed to an Integer, so a non-numeric
			// value throws NumberFormatException. That slot, together with page, pageSize and this
			// page's row count, is what create2Positions turns into the positions to request.
			List<Integer> positions = MCPositionUtil.create2Positions(new Integer(
					this.getResources().getString(
							resource.getStringId("comment_pic_list_position"))), page, pageSize,
					currentPageContentList.size());

			MCRequestDataManager.getAdData(this, TAG, isRefreshAD, positions,
					mcAdHelper, null, new MCUIRequestDataMemory() {
						// The callback stores the ads and redraws the header;
						// updateDataOnPostExecute ignores its argument, so null is passed.
						public void saveAdToMemory(List<AdModel> adList) {
							CommentListActivity.this.setAdList(adList);
							CommentListActivity.this.updateDataOnPostExecute(null);
						}
					}

			);
		}

	}

	@Override
	public void updateDataOnPostExecute(List currentPageContentList) {
		// Rebuilds the header ad model on every call from the same position resource, the adList
		// last set by setAdList and the list style resource, then shows it in adBox.
		AdExhibitionModel adExhibitionModel = new AdExhibitionModel();
		adExhibitionModel.setAdPosition(new Integer(
				this.getResources().getString(
						resource.getStringId("comment_pic_list_position"))));
		adExhibitionModel.setAdList(getAdList());
		adExhibitionModel.setInflater(inflater);
		adExhibitionModel.setExhibitioinName(this.getResources().getString(
				resource.getStringId("comment_list_style")));
		adExhibitionModel.setMcAdHelper(mcAdHelper);
		MCExhibitionManager.showAd(this, adBox, adExhibitionModel);
		
	}
	

	public List<AdModel> getAdList() {
		return adList;
	}

	public void setAdList(List<AdModel> adList) {
		this.adList = adList;
	}

}
