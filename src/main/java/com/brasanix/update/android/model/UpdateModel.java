/*
 * Carries the fields of one update offer from the server. UpdateStatusDBUtil reads the id, version
 * name and link from it to key and fill its status row; the other fields have setters only.
 */
package com.brasanix.update.android.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * The update info the server offers for this app.
 */
public class UpdateModel extends BaseModel {

    private static final long serialVersionUID = -521694730868352619L;

    /**
     * Used as the primary key of the stored status row. Two models with the same id share one
     * status.
     */
    private int id;
    private String desc;
    private String link;
    private long size;
    private long time;
    private String ver_name;
    private String appName;
    private String icon;
    private int showDetail;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public void setType(String type) {
        this.type = type;
    }
}
