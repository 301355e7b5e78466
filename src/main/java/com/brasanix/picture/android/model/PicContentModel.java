/*
 * Holds one piece of a picture post's content through plain getters and setters, with no checks or
 * derived values.
 */
package com.brasanix.picture.android.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * One piece of a picture post or comment: its type (1 image), infor (image path or text),
 * description and image base URL.
 */
public class PicContentModel extends BaseModel {

    /**
     * Java serialization uses this value as the class version, so changing it stops earlier
     * serialized objects from being read back.
     */
    private static final long serialVersionUID = 1180369513424658721L;

    private int type;
    private String infor;
    private String desc;
    /**
     * The base url is stored apart from infor; nothing here joins them.
     */
    private String baseUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfor() {
        return infor;
    }

    public void setInfor(String infor) {
        this.infor = infor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
