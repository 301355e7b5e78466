/*
 * Adds to BaseFragment a scroll listener for list views: while scrolling it records the visible
 * window, and when scrolling stops it asks getImageURL for the items more than pageSize rows away
 * on either side and recycles their bitmaps through the shared loader.
 */
package com.brasanix.picture.forum.android.ui.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 各碎片基类，通过回收不显示视图时的图片位图，释放部分内存空间。
 */
public abstract class BaseListFragment extends BaseFragment {
    protected int pageSize = 50;


    /**
     * 滚动监听，回收视图范围以外的图片位图
     */
    protected AbsListView.OnScrollListener listOnScrollListener = new AbsListView.OnScrollListener() {

        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                List<String> imageUrls = getRecycleImgUrls(pageSize);
                asyncTaskLoaderImage.recycleBitmaps(imageUrls);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            // Stored as the last item index rather than the count, so the bounds computed below
            // are indexes.
            this.totalItemCount = totalItemCount - 1;

        }

        // With firstVisibleItem 120, 10 visible, pageSize 50 and 300 items (stored 299),
        // firstIndex is 70 and endIndex 180, so ranges 0 to 70 and 181 to 299 are recycled; near
        // the top firstIndex stays 0, and endIndex never passes the last index.
        private List<String> getRecycleImgUrls(int pageSize) {
            int firstIndex = 0;
            int endIndex = firstVisibleItem + visibleItemCount + pageSize;
            if (firstVisibleItem - pageSize > 0) {
                firstIndex = firstVisibleItem - pageSize;
            }
            if (endIndex >= totalItemCount)
                endIndex = totalItemCount;
            List<String> imgUrls = new ArrayList<String>();
            imgUrls.addAll(getImageURL(0, firstIndex));
            imgUrls.addAll(getImageURL(endIndex + 1, totalItemCount));
            return imgUrls;
        }

    };

    /**
     * Returns null here; a subclass supplies the URLs for the items between start and end so the
     * listener can recycle them.
     */
    protected List<String> getImageURL(int start, int end){
        return null;
    }


}
