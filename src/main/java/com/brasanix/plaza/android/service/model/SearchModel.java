/*
 * Holds one search hit as PlazaServiceImpl parses it, shown by PlazaActivity's result list and
 * handed to the delegate on a tap. Paging and error fields come from BaseModel and are set only on
 * the first result.
 */
package com.brasanix.plaza.android.service.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * One search result: its type (baike type; 1 = a picture, whose id is the topic id), and what
 * the result shows: title, description and picture (a full address).
 */
public class SearchModel extends BaseModel {

    private static final long serialVersionUID = 1L;

    /**
     * 0 when the reply item has no baike_type.
     */
    private int baikeType;

    /**
     * 0 when the reply item has no topic_id.
     */
    private long topicId;

    private String title;

    private String desc;

    /**
     * Set as the reply's img_url followed by the item's pic_path.
     */
    private String picPath;

    public int getBaikeType() {
        return baikeType;
    }

    public void setBaikeType(int baikeType) {
        this.baikeType = baikeType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
