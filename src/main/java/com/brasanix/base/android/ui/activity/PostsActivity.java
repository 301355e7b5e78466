/*
 * Shows one forum topic followed by its replies in a pull-to-refresh list, fetched in pages of 20
 * through PostsService on background AsyncTasks. initData reads the ids from the intent and builds
 * the service. initViews wires PostsAdapter to the list and starts the first load, and
 * initWidgetActions makes pull-down reload page 1 and the list bottom ask for page + 1. Each
 * LoadPostsTask writes the shared postsList and page fields on the UI thread, and the adapter
 * reads postsList to choose a topic row or a reply row. Every thumbnail URL requested goes into
 * the inherited recycleUrls, which getRecycledImgUrls returns.
 */
package com.brasanix.base.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.model.PostsModel;
import com.brasanix.forum.android.model.TopicContentModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.model.ReplyModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.util.DateUtil;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A topic (extras topicId, boardId, optional boardName) and its replies, read page by page
 * through PostsService. Pull down reloads; the bottom loads the next page while there is one.
 */
public class PostsActivity extends BaseActivity {

    /**
     * Rows asked of the server per request, the same for the first page and every later one.
     */
    private static final int PAGE_SIZE = 20;

    private long boardId;
    private long topicId;
    private String boardName;
    /**
     * Last page that loaded successfully. It starts at 1 and changes only in onPostExecute after a
     * good result, so a failed bottom load asks for the same page + 1 again next time.
     */
    private int page = 1;

    private PostsService postsService;
    /**
     * Backing list for the adapter, changed only in onPostExecute on the UI thread. It holds the
     * first page as returned, then each later page without its first entry.
     */
    private List<PostsModel> postsList = new ArrayList<PostsModel>();
    private PostsAdapter adapter;

    private View backBtn;
    private TextView titleText;
    private PullToRefreshListView postsListView;

    @Override
    protected void initData() {
        // intent is an inherited field. Missing extras give 0 for the ids and null for boardName.
        intent = getIntent();
        boardId = intent.getLongExtra("boardId", 0);
        topicId = intent.getLongExtra("topicId", 0);
        boardName = intent.getStringExtra("boardName");
        // initViews starts a load that uses this service, so it has to exist before that load
        // runs.
        postsService = new PostsServiceImpl(this);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_posts_list_activity"));
        backBtn = findViewById(resource.getViewId("mc_forum_back_btn"));
        titleText = (TextView) findViewById(resource.getViewId("mc_forum_title_text"));
        postsListView = (PullToRefreshListView) findViewById(resource.getViewId("mc_forum_lv"));
        // With no board name, the title keeps the text the layout gives it.
        if (!StringUtil.isEmpty(boardName)) {
            titleText.setText(boardName);
        }
        adapter = new PostsAdapter();
        postsListView.setAdapter(adapter);
        // The header is shown as refreshing for the first load, and the page-1 branch of
        // onPostExecute closes it.
        postsListView.onRefresh(true);
        new LoadPostsTask().execute(1);
    }

    @Override
    protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        // The topic screen has no navigation bar.
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        postsListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down always asks for page 1, whose result clears and replaces postsList.
                new LoadPostsTask().execute(1);
            }
        });
        postsListView.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

            @Override
            public void onRefresh() {
                // Asks for the page after the last good one. With page 2 shown this requests 3,
                // and a failure leaves page at 2, so the next bottom refresh asks for 3 again.
                new LoadPostsTask().execute(page + 1);
            }
        });
    }

    @Override
    protected Collection<String> getRecycledImgUrls() {
        // This is the inherited list that loadImage fills with every thumbnail URL it requests.
        return recycleUrls;
    }

    /**
     * The text items of a content list, one a line; pictures are shown apart.
     */
    private static String getText(List<TopicContentModel> contentList) {
        StringBuilder text = new StringBuilder();
        // A null list gives an empty string. Non-text items and text items whose getInfor is null
        // are skipped, so text A, a picture, then text B gives "A\nB".
        if (contentList != null) {
            for (TopicContentModel content : contentList) {
                if (content.getType() == PostsApiConstant.CONTENT_TEXT && content.getInfor() != null) {
                    // The newline goes before every item but the first, so the result has no
                    // leading or trailing newline.
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(content.getInfor());
                }
            }
        }
        return text.toString();
    }

    /**
     * Loads one page on a background thread and merges it into postsList on the UI thread. The
     * page number is the only execute argument.
     */
    private class LoadPostsTask extends AsyncTask<Integer, Void, List<PostsModel>> {

        /**
         * Set in doInBackground and read in onPostExecute, so the result handler knows which page
         * this task asked for.
         */
        private int loadPage;

        @Override
        protected List<PostsModel> doInBackground(Integer... params) {
            loadPage = params[0];
            return postsService.getPosts(boardId, topicId, loadPage, PAGE_SIZE);
        }

        @Override
        protected void onPostExecute(List<PostsModel> result) {
            // Only a page-1 load runs with the pull-down header showing, so only that load closes
            // it.
            if (loadPage == 1) {
                postsListView.onRefreshComplete();
            }
            // A null or empty page counts as the end. The bottom loader stops and postsList is
            // left as it was.
            if (result == null || result.isEmpty()) {
                warnMessageById("mc_forum_warn_no_such_data");
                postsListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                return;
            }
            // An error comes back as a first element that carries an error code instead of data.
            // The list is kept and the bottom loader stops.
            if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                warnMessageByStr(MCForumErrorUtil.convertErrorCode(PostsActivity.this,
                        result.get(0).getErrorCode()));
                postsListView.onBottomRefreshComplete(PullToRefreshListView.BOTTOM_NO_MORE);
                return;
            }
            // page moves forward only here, after the result has passed both checks.
            page = loadPage;
            if (loadPage == 1) {
                postsList.clear();
                postsList.addAll(result);
            } else {
                // Every page starts with the topic again; only its replies are added.
                postsList.addAll(result.subList(1, result.size()));
            }
            adapter.notifyDataSetChanged();
            // The first element's isHasNext flag decides whether the bottom may load again.
            postsListView.onBottomRefreshComplete(result.get(0).isHasNext() ? PullToRefreshListView.BOTTOM_MORE : PullToRefreshListView.BOTTOM_NO_MORE);
        }
    }

    /**
     * Two kinds of row share the list. Models with a topic use the topic layout and the others use
     * the reply layout. The view type keeps a recycled row of one kind from being handed to the
     * other.
     */
    private class PostsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return postsList.size();
        }

        @Override
        public Object getItem(int position) {
            return postsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift whenever page 1 replaces the list.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Topic rows are type 0 and reply rows type 1. Both must stay below the 2 that
            // getViewTypeCount returns.
            return postsList.get(position).getTopic() != null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PostsModel posts = postsList.get(position);
            LayoutInflater inflater = LayoutInflater.from(PostsActivity.this);
            // A convertView is only offered from a row of the same view type, so a non-null one
            // already has the matching layout.
            if (posts.getTopic() != null) {
                if (convertView == null) {
                    convertView = inflater.inflate(resource.getLayoutId("mc_forum_posts_topic_item"), null);
                }
                TopicModel topic = posts.getTopic();
                setText(convertView, "mc_forum_topic_title_text", topic.getTitle());
                setText(convertView, "mc_forum_topic_user_text", topic.getUserNickName());
                setText(convertView, "mc_forum_topic_time_text", DateUtil.getFormatTime(topic.getCreateDate()));
                setText(convertView, "mc_forum_topic_content_text", getText(topic.getTopicContentList()));
                ImageView picImg = (ImageView) convertView.findViewById(resource.getViewId("mc_forum_topic_thumbnail_img"));
                // Only a topic with a picture path starts a thumbnail load.
                if (!StringUtil.isEmpty(topic.getPicPath())) {
                    loadImage(picImg, topic.getPicPath());
                }
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(resource.getLayoutId("mc_forum_posts_reply_item"), null);
                }
                // A row without a topic is taken to carry a reply.
                ReplyModel reply = posts.getReply();
                setText(convertView, "mc_forum_reply_user_text", reply.getUserNickName());
                setText(convertView, "mc_forum_reply_time_text", DateUtil.getFormatTime(reply.getPostsDate()));
                setText(convertView, "mc_forum_reply_content_text", getText(reply.getReplyContentList()));
            }
            return convertView;
        }

        /**
         * Finds the view by resource name within the given row, so the name must exist in that
         * row's layout.
         */
        private void setText(View row, String viewName, String text) {
            ((TextView) row.findViewById(resource.getViewId(viewName))).setText(text);
        }

        private void loadImage(final ImageView imageView, String url) {
            // The formatted 200x200 URL is the one string used for the tag, the recycle entry and
            // the load key.
            final String imageUrl = AsyncTaskLoaderImage.formatUrl(url, "200x200");
            // Tagging the view with the URL it now wants lets the callback check that the row
            // still wants this image.
            imageView.setTag(imageUrl);
            recycleUrls.add(imageUrl);
            asyncTaskLoaderImage.loadAsync(imageUrl, new AsyncTaskLoaderImage.BitmapImageCallback() {

                @Override
                public void onImageLoaded(final Bitmap image, String url) {
                    if (image != null) {
                        // The view is touched only inside a Runnable posted to the inherited
                        // mHandler, not in the loader callback itself.
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // A recycled row may show another picture by now.
                                if (imageUrl.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(image);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
