package com.brasanix.plaza.android.service.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * One app of the plaza. The icon is a full address.
 */
public class PlazaAppModel extends BaseModel {

    private static final long serialVersionUID = 1L;

    private long appId;

    private String appName;

    private String appIcon;

    private String appUrl;

    private String appDesc;

    private int appType;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
