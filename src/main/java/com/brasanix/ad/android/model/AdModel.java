/*
 * Holds one ad's slot position, title and tap address. MCRequestDataManager fills it from the
 * reply, where a missing field becomes 0 or an empty string, and MCExhibitionManager matches it to
 * a box by position.
 */
package com.brasanix.ad.android.model;

import java.io.Serializable;

/**
 * One ad as the ad request returns it: the slot (position) it belongs to, its text and the
 * address a tap opens.
 */
public class AdModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int position;

    private String title;

    private String url;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
