package com.brasanix.base.android.ui.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The listener rules of the pull-to-refresh list: which calls reach the refresh listener, and when
 * the bottom listener loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView list;
    private int refreshes;
    private int bottomLoads;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        list = new PullToRefreshListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[] { "a", "b", "c" }));
        list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        list.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {
            @Override
            public void onRefresh() {
                bottomLoads++;
            }
        });
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void onRefreshCallsTheListenerButOnRefreshWithOutListenerDoesNot() {
        list.onRefreshWithOutListener();
        assertEquals(0, refreshes);
        list.onRefreshComplete();
        list.onRefresh();
        assertEquals(1, refreshes);
    }

    @Test
    public void pullingPastTheHeaderAndLettingGoRefreshes() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_UP, 20);
        assertEquals(0, refreshes);

        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
    }

    @Test
    public void reachingTheFooterLoadsOnlyWhileMorePagesExistAndNoRefreshRuns() {
        list.onRefreshWithOutListener();
        layout();
        assertEquals(0, bottomLoads);

        list.onRefreshComplete();
        list.onBottomRefreshComplete(0);
        layout();
        assertEquals(1, bottomLoads);
        layout();
        assertEquals("one load at a time", 1, bottomLoads);

        list.onBottomRefreshComplete(3);
        layout();
        assertEquals(1, bottomLoads);
    }
}
