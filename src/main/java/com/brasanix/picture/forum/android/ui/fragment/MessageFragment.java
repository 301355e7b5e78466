package com.brasanix.picture.forum.android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.ad.android.ui.activity.helper.MCRequestDataManager;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataInterface;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.android.service.NoticeService;
import com.brasanix.picture.android.service.impl.NoticeServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicNoticeListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageFragment extends BaseListFragment implements
        MCConstant, MCUIRequestDataInterface {
    public static final String TAG = "MessageFragment";

    protected NoticeService noticeService;
    protected PostsService postsService;
    protected long userId = 0;
    protected int page = 1;
    protected int pageSize = 10;

    private PullToRefreshListView mPullRefreshListView;

    private GetMoreNoticeListTask moreTask;
    private RefreshNoticeListTask refreshTask;

    private PicNoticeListAdapter adapter;
    private List<PicNoticeModel> noticeList;
    private List<String> refreshimgUrls;

    private MCAdHelper mcAdHelper;
    protected int adPosition;
    private boolean isRefreshAD = false;
    PicNoticeListAdapter.PicNoticeClickListener postsNoticeClickListener;

    protected String replyIds;

    @Override
    protected void initData() {
        mcAdHelper = new MCAdHelper(activity);
        noticeService = new NoticeServiceImpl(activity);
        userId = (new UserServiceImpl(activity)).getLoginUserId();
        noticeList = new ArrayList<PicNoticeModel>();
        refreshimgUrls = new ArrayList<String>();
        postsService = new PostsServiceImpl(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(mcResource
                .getLayoutId("mc_forum_message_fragment"), null);
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(mcResource.getViewId("mc_forum_lv"));
        adapter = new PicNoticeListAdapter(activity, noticeList, mHandler,
                mcAdHelper, inflater, pageSize, this);
        mPullRefreshListView.setAdapter(adapter);
        mPullRefreshListView.onRefresh(true);
        onRefreshs();
        return view;
    }

    @Override
    protected void initWidgetActions() {
        adapter.setPostsNoticeClickListener(postsNoticeClickListener);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshs();
            }

        });
        mPullRefreshListView
                .setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {
                    @Override
                    public void onRefresh() {
                        onLoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTask != null
                && refreshTask.getStatus() != AsyncTask.Status.FINISHED) {
            refreshTask.cancel(true);
        }
        if (moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED) {
            moreTask.cancel(true);
        }
    }

    public void onRefreshs() {
        page = 1;
        if (refreshTask != null
                && refreshTask.getStatus() != AsyncTask.Status.FINISHED) {
            refreshTask.cancel(true);
        }
        if (moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED) {
            moreTask.cancel(true);
        }
        refreshTask = new RefreshNoticeListTask();
        refreshTask.execute((long) page, (long) pageSize);
    }

    public void onLoadMore() {
        if (moreTask != null && moreTask.getStatus() != AsyncTask.Status.FINISHED) {
            moreTask.cancel(true);
        }
        moreTask = new GetMoreNoticeListTask();
        moreTask.execute((long) page, (long) pageSize);
    }

    @Override
    public void initDataOnPreExecute() {
        adapter.setAdPosition(adPosition);
    }

    @Override
    public void getDataDoInBackground(final int page, List currentPageContentList) {
        if (currentPageContentList == null || currentPageContentList.isEmpty())
            return;

        List<Integer> positions = MCPositionUtil
                .create2Positions(getAdPosition(), page, pageSize,
                        currentPageContentList.size());

        MCRequestDataManager.getAdData(activity, TAG, isRefreshAD,
                positions, mcAdHelper, null, new MCUIRequestDataMemory() {
                    @Override
                    public void saveAdToMemory(List<AdModel> tempAdModelList) {
                        adapter.updateAdAdapter(page, tempAdModelList);
                    }
                });

    }

    @Override
    public void updateDataOnPostExecute(List currentPageContentList) {
        adapter.updateContentAdapter(page, currentPageContentList.size());
    }

    public PicNoticeListAdapter.PicNoticeClickListener getPostsNoticeClickListener() {
        return postsNoticeClickListener;
    }

    public void setPostsNoticeClickListener(
            PicNoticeListAdapter.PicNoticeClickListener postsNoticeClickListener) {
        this.postsNoticeClickListener = postsNoticeClickListener;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    private List<String> getRefreshImgUrl(List<PicNoticeModel> postsNoticeList) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < postsNoticeList.size(); i++) {
            PicNoticeModel item = postsNoticeList.get(i);
            isExit(item, noticeList);
            isExitInfor(item, noticeList);
        }
        return list;
    }

    private boolean isExit(PicNoticeModel item, List<PicNoticeModel> result) {
        int size = result.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            PicNoticeModel resultItem = result.get(i);
            if (!StringUtil.isEmpty(item.getIcon())
                    && !StringUtil.isEmpty(resultItem.getIcon())
                    && item.getIcon().equals(resultItem.getIcon())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private boolean isExitInfor(PicNoticeModel item, List<PicNoticeModel> result) {
        int size = result.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            PicNoticeModel resultItem = result.get(i);
            if (item.getPicId() != 0 && resultItem.getPicId() != 0
                    && item.getPicId() == resultItem.getPicId()) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    @Override
    protected List<String> getAllImageURL() {
        return getImageURL(0, noticeList.size());
    }

    protected abstract List<PicNoticeModel> getPostsNoticeList();

    protected abstract boolean updateNoitce();

    private class UpdateReplyRemindStateTask extends
            AsyncTask<List<PicNoticeModel>, Void, Void> {

        @Override
        protected Void doInBackground(List<PicNoticeModel>... params) {
            List<PicNoticeModel> list = params[0];
            if (list != null) {
                replyIds = "";
                for (PicNoticeModel notice : list) {
                    if (notice.getIs_read() == 0) {
                        replyIds += notice.getReplyRemindId() + ",";
                    }
                }
                if (replyIds.length() > 1) {
                    replyIds = replyIds.substring(0, replyIds.length() - 1);
                }
                if (!StringUtil.isEmpty(replyIds)) {
                    updateNoitce();
                }
            }
            return null;
        }

    }

    private class GetMoreNoticeListTask extends
            AsyncTask<Long, Void, List<PicNoticeModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRefreshAD = false;
        }

        @Override
        protected List<PicNoticeModel> doInBackground(Long... params) {
            List<PicNoticeModel> postsNoticeList = getPostsNoticeList();
            getDataDoInBackground(page, postsNoticeList);
            return postsNoticeList;
        }

        @Override
        protected void onPostExecute(List<PicNoticeModel> result) {
            mPullRefreshListView.onRefreshComplete();
            if (result != null && result.size() > 0) {
                if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    mPullRefreshListView
                            .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    Toast.makeText(
                            activity,
                            MCForumErrorUtil.convertErrorCode(activity, result
                                    .get(0).getErrorCode()), Toast.LENGTH_SHORT)
                            .show();
                    mPullRefreshListView
                            .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                } else {
                    List<PicNoticeModel> tempList = new ArrayList<PicNoticeModel>();
                    tempList.addAll(noticeList);
                    tempList.addAll(result);
                    updateDataOnPostExecute(result);
                    adapter.setNoticeList(tempList);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    noticeList = tempList;
                    new UpdateReplyRemindStateTask().execute(result);
                    if (result.get(0).getHas_next() == 1) {
                        mPullRefreshListView
                                .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                        page++;
                    } else {
                        mPullRefreshListView
                                .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                }
            }

        }
    }

    private class RefreshNoticeListTask extends
            AsyncTask<Long, Void, List<PicNoticeModel>> {
        @Override
        protected void onPreExecute() {
            isRefreshAD = true;
            super.onPreExecute();
            initDataOnPreExecute();
        }

        @Override
        protected List<PicNoticeModel> doInBackground(Long... params) {
            List<PicNoticeModel> postsNoticeList = getPostsNoticeList();
            getDataDoInBackground(page, postsNoticeList);
            return postsNoticeList;
        }

        @Override
        protected void onPostExecute(List<PicNoticeModel> result) {
            mPullRefreshListView.onRefreshComplete();
            if (result != null) {
                if (result.isEmpty()) {
                    adapter.setNoticeList(result);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    mPullRefreshListView
                            .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                } else if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    Toast.makeText(
                            activity,
                            MCForumErrorUtil.convertErrorCode(activity, result
                                    .get(0).getErrorCode()), Toast.LENGTH_SHORT)
                            .show();
                    mPullRefreshListView
                            .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                } else {
                    updateDataOnPostExecute(result);
                    adapter.setNoticeList(result);
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();

                    mPullRefreshListView.onRefreshComplete();
                    if (result.get(0).getHas_next() == 1) {
                        mPullRefreshListView
                                .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_MORE);
                        page++;
                    } else {
                        mPullRefreshListView
                                .onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                    }
                    new UpdateReplyRemindStateTask().execute(result);

                    noticeList = result;
                }
            } else {
                Toast.makeText(
                        activity,
                        getString(mcResource
                                .getStringId("mc_forum_warn_no_such_data")),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
