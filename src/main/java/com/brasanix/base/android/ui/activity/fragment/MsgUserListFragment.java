/*
 * Lists the users the logged-in user has exchanged messages with, loaded in pages of 20 through
 * HeartMsgService. onCreateView sets up the resources, image loader, service and pull-to-refresh
 * list, then loads page 1. Pull-down and the public onRefresh reload page 1, and the list bottom
 * asks for page + 1. Every load goes through load, which first cancels any unfinished
 * LoadUserTask, so at most one runs at a time, and each task merges its result into userList on
 * the UI thread. onDestroy cancels the running task and recycles every icon URL collected in
 * imageUrls.
 */
package com.brasanix.base.android.ui.activity.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.HeartMsgService;
import com.brasanix.forum.android.service.impl.HeartMsgServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the logged-in user has exchanged private messages with, page by page from the
 * server. Pull down or onRefresh() reloads; the bottom loads the next page while there is one.
 */
public class MsgUserListFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private MCResource resource;
    /**
     * Created along with the fragment object and bound to that thread's looper. Icon bitmaps are
     * set through it.
     */
    private Handler mHandler = new Handler();
    private AsyncTaskLoaderImage asyncTaskLoaderImage;
    private HeartMsgService heartMsgService;
    private List<UserInfoModel> userList = new ArrayList<UserInfoModel>();
    /**
     * Every icon URL requested, duplicates included, so onDestroy can recycle them all at once.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Last page that loaded successfully. It is set only after a good result.
     */
    private int page = 1;

    private PullToRefreshListView listView;
    private MsgUserAdapter adapter;
    /**
     * The single load that may still be running. load and onDestroy cancel it if it has not
     * finished.
     */
    private LoadUserTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        resource = MCResource.getInstance(getActivity());
        asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(getActivity(), toString());
        heartMsgService = new HeartMsgServiceImpl(getActivity());
        View view = inflater.inflate(resource.getLayoutId("mc_forum_msg_user_list_fragment"), null);
        listView = (PullToRefreshListView) view.findViewById(resource.getViewId("mc_forum_lv"));
        adapter = new MsgUserAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                load(1);
            }
        });
        listView.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

            @Override
            public void onRefresh() {
                load(page + 1);
            }
        });
        // The header is shown for the first load, and the page-1 branch of onPostExecute closes
        // it.
        listView.onRefreshWithOutListener();
        load(1);
        return view;
    }

    /**
     * Reloads the first page; does nothing before the fragment has its view.
     */
    public void onRefresh() {
        // listView is set only in onCreateView, so a call that comes before it is ignored.
        if (listView != null) {
            listView.onRefreshWithOutListener();
            load(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask never reaches onPostExecute, so a late result cannot touch the
        // list after destroy.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (asyncTaskLoaderImage != null) {
            // asyncTaskLoaderImage is still null if onCreateView never ran.
            asyncTaskLoaderImage.recycleBitmaps(imageUrls);
        }
    }

    private void load(int loadPage) {
        // The newer request wins. Pulling down while page 3 loads cancels page 3 and loads page 1
        // instead.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = new LoadUserTask();
        loadTask.execute(loadPage);
    }

    private class LoadUserTask extends AsyncTask<Integer, Void, List<UserInfoModel>> {

        private int loadPage;

        @Override
        protected List<UserInfoModel> doInBackground(Integer... params) {
            // Kept so onPostExecute can tell a first-page load from a later one.
            loadPage = params[0];
            return heartMsgService.getMsgUserList(loadPage, PAGE_SIZE);
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            // A detached fragment has no activity to show toasts or look up error text, so the
            // result is dropped.
            if (getActivity() == null) {
                return;
            }
            if (loadPage == 1) {
                listView.onRefreshComplete();
            }
            // An empty first page clears the list and shows a "no users" toast. An empty later
            // page only stops the bottom loader.
            if (result == null || result.isEmpty()) {
                if (loadPage == 1) {
                    userList.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), resource.getStringId("mc_forum_no_msg_user"),
                            Toast.LENGTH_SHORT).show();
                }
                listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                return;
            }
            // An error comes back as a first element that carries a code. The list stays as it
            // was.
            if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                Toast.makeText(getActivity(), MCForumErrorUtil.convertErrorCode(getActivity(),
                        result.get(0).getErrorCode()), Toast.LENGTH_SHORT).show();
                listView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                return;
            }
            // Page 1 replaces the list and later pages are appended.
            if (loadPage == 1) {
                userList.clear();
            }
            page = loadPage;
            userList.addAll(result);
            adapter.notifyDataSetChanged();
            // The first user carries has_next.
            listView.onBottomRefreshComplete(result.get(0).getHasNext() == 1 ? PullToRefreshListView.BOTTOM_MORE : PullToRefreshListView.BOTTOM_NO_MORE);
        }
    }

    private class MsgUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public Object getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the users' own ids, not positions.
            return userList.get(position).getUserId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        resource.getLayoutId("mc_forum_msg_user_item"), null);
            }
            UserInfoModel user = userList.get(position);
            ((TextView) convertView.findViewById(resource.getViewId("mc_forum_user_name_text")))
                    .setText(user.getNickname());
            ImageView iconImg = (ImageView) convertView.findViewById(
                    resource.getViewId("mc_forum_user_icon_img"));
            // The default head image is set first. A recycled row then never keeps another user's
            // icon while the new one loads or when there is none.
            iconImg.setImageResource(resource.getDrawableId("mc_forum_head"));
            if (!StringUtil.isEmpty(user.getIcon())) {
                loadIcon(iconImg, AsyncTaskLoaderImage.formatUrl(user.getIcon(), "100x100"));
            }
            return convertView;
        }

        private void loadIcon(final ImageView iconImg, final String url) {
            // The tag records which URL this view now wants. The callback applies a bitmap only
            // while the tag still matches.
            iconImg.setTag(url);
            imageUrls.add(url);
            asyncTaskLoaderImage.loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {

                @Override
                public void onImageLoaded(final Bitmap image, String imageUrl) {
                    if (image != null) {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // A recycled row may show another user by now.
                                if (url.equals(iconImg.getTag())) {
                                    iconImg.setImageBitmap(image);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
