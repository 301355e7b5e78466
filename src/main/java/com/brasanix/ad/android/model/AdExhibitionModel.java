/*
 * Carries one ad display call's inputs from a screen to MCExhibitionManager. The manager reads
 * them through the getters and gives the click helper to every ad view it builds. No value is
 * computed or checked here; each field keeps whatever its setter last received.
 */
package com.brasanix.ad.android.model;

import android.view.LayoutInflater;

import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;

import java.util.HashMap;
import java.util.List;

/**
 * What MCExhibitionManager needs to show the ads of one box or one list row: the screen's base
 * ad position, the page's ads (null when it has none), the exhibition style name and, for list
 * rows, the row, its page, the page size and the content size of every page.
 */
public class AdExhibitionModel {

    /**
     * Base slot of the screen: showAd uses it as is, and show2Ad offsets it by the rows before
     * each page.
     */
    private int adPosition;

    private List<AdModel> adList;

    private String exhibitionName;

    private LayoutInflater inflater;

    /**
     * The row's index counted from 0 across all loaded pages; show2Ad subtracts the rows of
     * earlier pages to get the index inside the page.
     */
    private int listViewItem;

    private MCAdHelper mcAdHelper;

    /**
     * Counted from 1, as create2Positions expects; below 1 no slots are placed.
     */
    private int page;

    /**
     * Maps a page number to the rows that page holds. Every entry with a smaller key is summed as
     * rows before the page, so all earlier pages must be present.
     */
    private HashMap<Integer, Integer> pageContentSizes;

    private int pageSize;

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public List<AdModel> getAdList() {
        return adList;
    }

    public void setAdList(List<AdModel> adList) {
        this.adList = adList;
    }

    public void setExhibitioinName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public int getListViewItem() {
        return listViewItem;
    }

    public void setListViewItem(int listViewItem) {
        this.listViewItem = listViewItem;
    }

    public MCAdHelper getMcAdHelper() {
        return mcAdHelper;
    }

    public void setMcAdHelper(MCAdHelper mcAdHelper) {
        this.mcAdHelper = mcAdHelper;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public HashMap<Integer, Integer> getPageContentSizes() {
        return pageContentSizes;
    }

    public void setPageContentSizes(HashMap<Integer, Integer> pageContentSizes) {
        this.pageContentSizes = pageContentSizes;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
