package com.brasanix.base.android.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;

/**
 * A list with a pull-down header on top and a "more" footer at the bottom. Pulling the list down
 * past the header's height and letting go refreshes it through the OnRefreshListener; reaching
 * the footer while more pages exist loads the next one through the OnBottomRefreshListener. The
 * list always holds exactly one header and one footer view.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** Header states. */
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;

    /** Bottom states, as passed to onBottomRefreshComplete. */
    public static final int BOTTOM_MORE = 0;
    private static final int BOTTOM_LOADING = 1;
    public static final int BOTTOM_NO_MORE = 3;

    /** The header follows the finger at this fraction of the pull. */
    private static final int PULL_RATIO = 2;

    private MCResource resource;

    private View headerView;
    private ImageView headerArrowImg;
    private ProgressBar headerProgressBar;
    private TextView headerText;
    private int headerHeight;
    private int headerState = DONE;

    private View footerView;
    private View footerBox;
    private ProgressBar footerProgressBar;
    private TextView footerText;
    private int bottomState = BOTTOM_MORE;

    private boolean isRecording = false;
    private float startY;

    private OnRefreshListener onRefreshListener;
    private OnBottomRefreshListener onBottomRefreshListener;
    private OnScrollListener scrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        resource = MCResource.getInstance(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = inflater.inflate(resource.getLayoutId("mc_forum_pull_to_refresh_header"), this, false);
        headerArrowImg = (ImageView) headerView.findViewById(resource.getViewId("mc_forum_pull_to_refresh_image"));
        headerProgressBar = (ProgressBar) headerView.findViewById(resource.getViewId("mc_forum_pull_to_refresh_progress"));
        headerText = (TextView) headerView.findViewById(resource.getViewId("mc_forum_pull_to_refresh_text"));
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        addHeaderView(headerView, null, false);

        footerView = inflater.inflate(resource.getLayoutId("mc_forum_widget_footer_loading"), this, false);
        footerBox = footerView.findViewById(resource.getViewId("mc_forum_footer_loading"));
        footerProgressBar = (ProgressBar) footerView.findViewById(resource.getViewId("mc_forum_progress_bar"));
        footerText = (TextView) footerView.findViewById(resource.getViewId("mc_forum_more_text"));
        addFooterView(footerView, null, false);

        changeHeaderState(DONE);
        changeBottomState(BOTTOM_MORE);
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnBottomRefreshListener(OnBottomRefreshListener onBottomRefreshListener) {
        this.onBottomRefreshListener = onBottomRefreshListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Shows the refreshing header and calls the OnRefreshListener.
     */
    public void onRefresh() {
        onRefresh(true);
    }

    /**
     * Shows the refreshing header; the listener is called only when withListener is true (and a
     * listener is set).
     */
    public void onRefresh(boolean withListener) {
        changeHeaderState(REFRESHING);
        if (withListener && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Shows the refreshing header without calling the listener: the caller starts the work itself.
     */
    public void onRefreshWithOutListener() {
        onRefresh(false);
    }

    /**
     * Hides the header once a refresh has finished.
     */
    public void onRefreshComplete() {
        changeHeaderState(DONE);
    }

    /**
     * Ends a bottom load: BOTTOM_MORE when more pages exist, so the next one loads when the
     * footer is reached again; BOTTOM_NO_MORE when none do, which hides the footer.
     */
    public void onBottomRefreshComplete(int state) {
        changeBottomState(state);
    }

    private void changeHeaderState(int state) {
        headerState = state;
        switch (state) {
            case PULL_TO_REFRESH:
                headerProgressBar.setVisibility(View.GONE);
                headerArrowImg.setVisibility(View.VISIBLE);
                headerArrowImg.setRotation(0);
                headerText.setText(resource.getStringId("mc_forum_drop_dowm"));
                break;
            case RELEASE_TO_REFRESH:
                headerProgressBar.setVisibility(View.GONE);
                headerArrowImg.setVisibility(View.VISIBLE);
                headerArrowImg.setRotation(180);
                headerText.setText(resource.getStringId("mc_forum_release_update"));
                break;
            case REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                headerProgressBar.setVisibility(View.VISIBLE);
                headerArrowImg.setVisibility(View.GONE);
                headerText.setText(resource.getStringId("mc_forum_loading"));
                break;
            default:
                headerView.setPadding(0, -headerHeight, 0, 0);
                headerProgressBar.setVisibility(View.GONE);
                headerArrowImg.setVisibility(View.VISIBLE);
                headerArrowImg.setRotation(0);
                headerText.setText(resource.getStringId("mc_forum_drop_dowm"));
                break;
        }
    }

    private void changeBottomState(int state) {
        bottomState = state;
        if (state == BOTTOM_NO_MORE) {
            footerBox.setVisibility(View.GONE);
        } else {
            footerBox.setVisibility(View.VISIBLE);
            boolean loading = state == BOTTOM_LOADING;
            footerProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            footerText.setText(resource.getStringId(loading ? "mc_forum_loading" : "mc_forum_more"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getFirstVisiblePosition() == 0) {
                    isRecording = true;
                    startY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRecording && getFirstVisiblePosition() == 0) {
                    isRecording = true;
                    startY = event.getY();
                }
                if (isRecording && headerState != REFRESHING) {
                    int pull = (int) ((event.getY() - startY) / PULL_RATIO);
                    if (pull > 0) {
                        headerView.setPadding(0, pull - headerHeight, 0, 0);
                        changeHeaderState(pull >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                    } else if (headerState != DONE) {
                        changeHeaderState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerState == RELEASE_TO_REFRESH) {
                    onRefresh();
                } else if (headerState == PULL_TO_REFRESH) {
                    changeHeaderState(DONE);
                }
                isRecording = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Loads the next page when the footer comes into view, while more pages exist, no refresh is
     * running and the list has rows of its own.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean footerShown = firstVisibleItem + visibleItemCount >= totalItemCount;
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (footerShown && hasRows && bottomState == BOTTOM_MORE && headerState != REFRESHING
                && onBottomRefreshListener != null) {
            changeBottomState(BOTTOM_LOADING);
            onBottomRefreshListener.onRefresh();
        }
    }

    /**
     * Called when the list is pulled down and let go, or onRefresh() is called.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Called when the footer is reached while more pages exist.
     */
    public interface OnBottomRefreshListener {
        void onRefresh();
    }

    /**
     * Scroll events of the list, passed on as they come.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount);
    }
}
