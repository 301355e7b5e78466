/*
 * Holds one share site parsed from the sites reply; fields missing from the reply become 0, false
 * or an empty string.
 */
package com.brasanix.android.model;

import java.io.Serializable;

/**
 * One site a share can go to: its name and icon address, whether the user has bound it and the
 * page that binds it.
 */
public class MCShareSiteModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read from site_id; 0 when the reply lacks it.
     */
    private long siteId;

    private String siteName;

    /**
     * The icon's address, from site_image, not the image itself.
     */
    private String siteImage;

    /**
     * True only when the reply's bind field is exactly 1.
     */
    private boolean bind;

    private String bindUrl;

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteImage() {
        return siteImage;
    }

    public void setSiteImage(String siteImage) {
        this.siteImage = siteImage;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }
}
