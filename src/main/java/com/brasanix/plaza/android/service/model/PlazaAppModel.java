/*
 * Holds one plaza app's name and icon address, filled by PlazaServiceImpl and shown in
 * PlazaActivity's app grid.
 */
package com.brasanix.plaza.android.service.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * One app of the plaza. The icon is a full address.
 */
public class PlazaAppModel extends BaseModel {

    private static final long serialVersionUID = 1L;

    private String appName;

    /**
     * Set as the reply's icon_url followed by the item's app_icon.
     */
    private String appIcon;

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
}
