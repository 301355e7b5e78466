/*
 * Keeps a TabHost and a ViewPager in step and supplies the pager's fragments. The constructor
 * registers this object as the tab-change listener, the pager's adapter and the page-change
 * listener. Each addTab call then records a TabInfo, adds the tab to the host and tells the pager
 * its count grew. Tab index and page index are the same number because tabs go into both in the
 * same order.
 */
package com.brasanix.base.android.ui.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * Joins a TabHost and a ViewPager: each tab is one fragment page, and choosing a tab or swiping
 * a page moves the other along. addTab gives each tab an empty content itself, so callers need
 * not set one.
 */
public class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener,
        ViewPager.OnPageChangeListener {

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    /**
     * One entry per tab in addTab order. Index i describes both page i and tab i.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    /**
     * The fragment class and arguments for one page, kept so the page can be built when the pager
     * asks for it.
     */
    private static final class TabInfo {
        private final Class<?> clss;
        private final Bundle args;

        TabInfo(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * The pages' content behind the tabs: an empty view, since the pager shows the fragments.
     */
    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // A zero minimum size keeps the placeholder from taking any room in the tab host.
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        context = activity;
        this.tabHost = tabHost;
        viewPager = pager;
        this.tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The content is set before tabHost.addTab because TabHost refuses a tab spec that has no
        // content.
        tabSpec.setContent(new DummyTabFactory(context));
        tabs.add(new TabInfo(clss, args));
        tabHost.addTab(tabSpec);
        // Telling the pager after each add makes the new page reachable at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // Each call builds a fresh fragment from the class name and args. FragmentPagerAdapter
        // asks only for positions it has no fragment for yet.
        return Fragment.instantiate(context, info.clss.getName(), info.args);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab index is used as the page index, so choosing the third tab shows page 2.
        viewPager.setCurrentItem(tabHost.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Moving the tab would take the focus from the pager; keep it where it was.
        TabWidget widget = tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(TabWidget.FOCUS_BLOCK_DESCENDANTS);
        // setCurrentTab fires onTabChanged, which sets the pager to the page it is already on.
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
