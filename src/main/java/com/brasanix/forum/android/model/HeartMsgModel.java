/*
 * One private message as read from a heartbeat reply, with sender and receiver ids and icons, text
 * or a sound clip, and a type. HeartMsgServiceImpl returns a list of these whose element 0 also
 * carries the heartbeat counters, so the counter fields are to be read from that element only. All
 * fields have both getters and setters.
 */
package com.brasanix.forum.android.model;

/**
 * A private message from the heartbeat, with the counters the heartbeat returns.
 */
public class HeartMsgModel extends BaseModel {

    private static final long serialVersionUID = -8026477152387015436L;

    /**
     * A separate icon field from fromUserIcon and toUserIcon, each carried as the server sent it.
     */
    private String iconUrl;
    private long formUserId;
    private String fromUserNickname;
    private String fromUserIcon;
    private long toUserId;
    private String toUserIcon;
    private String content;
    private long createDate;
    /**
     * The message's own id, distinct from the sender and receiver user ids.
     */
    private long msgId;
    private int type;
    /**
     * A nested model, so a message with a clip carries its path and length along with it when
     * serialized.
     */
    private SoundModel soundModel;
    private int hbTime;
    /**
     * The counters the heartbeat returns; per getHeartMsgList they are read from element 0 of its
     * list, and on other elements they keep whatever the parser set, 0 by default.
     */
    private int msgTotalNum;
    private int replyNoticeNum;
    private int relationalNoticeNum;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getFormUserId() {
        return formUserId;
    }

    public void setFormUserId(long formUserId) {
        this.formUserId = formUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SoundModel getSoundModel() {
        return soundModel;
    }

    public void setSoundModel(SoundModel soundModel) {
        this.soundModel = soundModel;
    }

    public int getHbTime() {
        return hbTime;
    }

    public void setHbTime(int hbTime) {
        this.hbTime = hbTime;
    }

    public int getMsgTotalNum() {
        return msgTotalNum;
    }

    public void setMsgTotalNum(int msgTotalNum) {
        this.msgTotalNum = msgTotalNum;
    }

    public int getReplyNoticeNum() {
        return replyNoticeNum;
    }

    public void setReplyNoticeNum(int replyNoticeNum) {
        this.replyNoticeNum = replyNoticeNum;
    }

    public int getRelationalNoticeNum() {
        return relationalNoticeNum;
    }

    public void setRelationalNoticeNum(int relationalNoticeNum) {
        this.relationalNoticeNum = relationalNoticeNum;
    }
}
