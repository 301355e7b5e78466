/*
 * Keeps two values for each page number: the ads fetched for that page and how many content items
 * the page holds. getExhibitionInfo packs both into an AdExhibitionModel for subclasses that draw
 * ad slots. Callers store ads with updateAdAdapter, which also schedules a redraw, and store
 * content counts with updateContentAdapter. The forum key read in the constructor is kept in
 * appKey for subclasses.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;

import java.util.HashMap;
import java.util.List;

public abstract class BaseAdAdapter extends BaseAdapter {
    /**
     * Maps a page number to that page's ads. A page that was never stored maps to null.
     */
    protected HashMap<Integer, List<AdModel>> adMap;
    protected HashMap<Integer, Integer> currPageContentSizeMap;
    protected LayoutInflater inflater;
    protected MCAdHelper mcAdHelper;
    protected String appKey;
    protected Handler myHandler;
    protected Context context;

    public BaseAdAdapter(Context context, LayoutInflater inflater, MCAdHelper mcAdHelper) {
        super();
        this.appKey = new ForumServiceImpl().getForumKey(context);
        this.inflater = inflater;
        this.mcAdHelper = mcAdHelper;
        // The handler is created in the constructor, so posted redraws run on the looper of the
        // thread that built the adapter.
        this.myHandler = new Handler();
        this.context = context;
        // Creates both maps here, so the map fields are non-null once the constructor returns.
        this.initAdAdapter();
    }

    protected List<AdModel> getAdMap(int page) {
        return adMap.get(page);
    }

    protected void setAdMap(int page, List<AdModel> adList) {
        if (adMap == null) {
            adMap = new HashMap<Integer, List<AdModel>>();
        }
        if (adMap.containsKey(page))
            adMap.remove(page);
        adMap.put(page, adList);
    }

    protected HashMap<Integer, Integer> getPageContentSize() {
        return currPageContentSizeMap;
    }

    protected void setCurrPageContentSizeMap(int page, int currPageContentSize) {
        if (currPageContentSizeMap == null) {
            currPageContentSizeMap = new HashMap<Integer, Integer>();
        }
        if (currPageContentSizeMap.containsKey(page))
            currPageContentSizeMap.remove(page);
        currPageContentSizeMap.put(page, currPageContentSize);
    }

    /**
     * Replaces both maps, which drops every stored page. A subclass that overrides this method has
     * its version run from the base constructor, before the subclass's own fields are initialised.
     */
    public void initAdAdapter() {
        adMap = new HashMap<Integer, List<AdModel>>();
        currPageContentSizeMap = new HashMap<Integer, Integer>();
    }

    public void updateAdAdapter(int page, List<AdModel> adList) {
        setAdMap(page, adList);
        // The list hears about the new ads 200 ms later through the handler: first as changed
        // data, then as invalidated.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseAdAdapter.this.notifyDataSetChanged();
                BaseAdAdapter.this.notifyDataSetInvalidated();
            }
        }, 200);
    }

    protected AdExhibitionModel getExhibitionInfo(int adPosition, String exhibitionName, int listViewItem, int page, int pageSize) {
        AdExhibitionModel adExhibitionModel = new AdExhibitionModel();
        adExhibitionModel.setAdPosition(adPosition);
        // This is null when no ads were stored for this page.
        adExhibitionModel.setAdList(getAdMap(page));
        adExhibitionModel.setExhibitioinName(exhibitionName);
        adExhibitionModel.setInflater(inflater);
        adExhibitionModel.setListViewItem(listViewItem);
        adExhibitionModel.setMcAdHelper(mcAdHelper);
        adExhibitionModel.setPage(page);
        // Passes the whole page-to-count map, not only this page's entry.
        adExhibitionModel.setPageContentSizes(getPageContentSize());
        adExhibitionModel.setPageSize(pageSize);
        return adExhibitionModel;
    }

    public void updateContentAdapter(int page, int currPageContentSize) {
        setCurrPageContentSizeMap(page, currPageContentSize);
    }
}
