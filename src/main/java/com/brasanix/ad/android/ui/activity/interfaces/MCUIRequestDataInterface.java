/*
 * Declares the three callbacks a screen implements for one page load; they receive the page number
 * and content list so ads can be requested for that content.
 */
package com.brasanix.ad.android.ui.activity.interfaces;

import java.util.List;

/**
 * Screens that load ads alongside their list pages: before a page loads, while it loads (the ad
 * request for the page's content goes out here) and after it is shown.
 */
public interface MCUIRequestDataInterface {

    public void initDataOnPreExecute();

    public void getDataDoInBackground(int page, List currentPageContentList);

    public void updateDataOnPostExecute(List currentPageContentList);
}
