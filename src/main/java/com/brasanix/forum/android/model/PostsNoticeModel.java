/*
 * Holds one notice about a reply as a mutable bean extending BaseModel, with ids for the notice,
 * user, reply floor, topic and board, plus texts for the reply, quote and topic title. Each field
 * has a plain getter and setter with no validation. The hasNext pair overrides accessors declared
 * in BaseModel, so code typed against BaseModel reads the field kept here.
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * 指向你对某个帖子回复的信息
 *
 */
public class PostsNoticeModel extends BaseModel{
    /**
     * Fixed version stamp for Java serialization; changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -6439796391269740906L;
    
    private long replyRemindId;	//信息id
    private long userId;		//用户id
	private String icon;		//用户头像	
    /**
     * Stored as a long and passed through untouched; no set of allowed values is enforced here.
     */
    private long modelType;		//类型
    private String infor;		//信息
    /**
     * An int flag rather than a boolean: any int is accepted, and it is 0 until set.
     */
    private int isReply;		//是否可回复
    private String replyContent; //回复内容
    private String replyNickName;	//被回复者的名字
    private long replyPostsId;	//回复的楼层id号
    /**
     * Parsed content pieces of the reply, kept separately from the plain replyContent string;
     * nothing here keeps the two in step.
     */
    private List<TopicContentModel> replyContentList;
    
    private long topicId; //回复的原帖内容的主题id
    private String topicSubjtect; //回复的原贴内容的主题标题
    /**
     * Also an int flag, 0 before setIsRead is called.
     */
    private int isRead;		//是否已读
    
    private String quoteContent; //引用的内容
    /**
     * Raw long timestamp; no unit conversion or formatting is applied in this class.
     */
    private long replyDate;		//回复时间
    
	private long boardId;

    
    /**
     * Declared here and returned by the overriding accessors below, so this class's own value is
     * what callers see through a BaseModel reference.
     */
    private boolean hasNext;

    public long getModelType() {
        return modelType;
    }
    public void setModelType(long modelType) {
        this.modelType = modelType;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
	public String getInfor() {
		return infor;
	}
	public void setInfor(String infor) {
		this.infor = infor;
	}
	public int getIsReply() {
		return isReply;
	}
	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}
	/**
	 * Overrides the BaseModel accessor; returns false until setHasNext is called.
	 */
	@Override
	public boolean isHasNext() {
		return hasNext;
	}
	@Override
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	public long getReplyDate() {
		return replyDate;
	}
	public void setReplyDate(long replyDate) {
		this.replyDate = replyDate;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getQuoteContent() {
		return quoteContent;
	}
	public void setQuoteContent(String quoteContent) {
		this.quoteContent = quoteContent;
	}
	public String getReplyNickName() {
		return replyNickName;
	}
	public void setReplyNickName(String replyNickName) {
		this.replyNickName = replyNickName;
	}
	public long getReplyRemindId() {
		return replyRemindId;
	}
	public void setReplyRemindId(long replyRemindId) {
		this.replyRemindId = replyRemindId;
	}
	public long getTopicId() {
		return topicId;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	public String getTopicSubjtect() {
		return topicSubjtect;
	}
	public void setTopicSubjtect(String topicSubjtect) {
		this.topicSubjtect = topicSubjtect;
	}
	
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public long getBoardId() {
		return boardId;
	}
	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}
	public long getReplyPostsId() {
		return replyPostsId;
	}
	public void setReplyPostsId(long replyPostsId) {
		this.replyPostsId = replyPostsId;
	}
	public List<TopicContentModel> getReplyContentList() {
		return replyContentList;
	}
	/**
	 * Keeps the caller's list reference, so later edits to that list show through
	 * getReplyContentList.
	 */
	public void setReplyContentList(List<TopicContentModel> replyContentList) {
		this.replyContentList = replyContentList;
	}
    
    public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
