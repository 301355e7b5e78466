/*
 * Pairs a notice id with the raw JSON text of the notice, so the whole notice can be kept as it
 * came and parsed again later by whatever reads getJsonStr.
 */
package com.brasanix.forum.android.model;

/**
 * A pop-up notice from the server, kept with its JSON text.
 */
public class PopNoticeModel extends BaseModel {

    private static final long serialVersionUID = 2236894211490338715L;

    private long noticeId;
    private String jsonStr;

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
