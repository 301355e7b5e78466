/*
 * Holds one reply within a topic as a mutable bean extending BaseModel: the author's identity and
 * display data, the reply text both whole and in parsed pieces, and any quoted content. It also
 * carries flags for image, follow, banned and shielded state, plus a string array of dialog
 * entries. Every field has a plain getter and setter with no validation or derived values, so the
 * object only reflects what its builder stored.
 */
package com.brasanix.forum.android.model;

import java.util.List;

public class ReplyModel extends BaseModel {

	/**
	 * Fixed version stamp for Java serialization; changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 6472536821625859659L;
	
	private int level;//用户层次
	private String location;//所在地
	private int roleNum;
	private long replyUserId;
	private long replyPostsId;
	private String replyContent;
	private long postsDate;
	private String title;//回复帖子标题
	private String userNickName;//回复帖子昵称
	private String icon;//用户头像

	/**
	 * When false, quoteContent and quoteUserName are still whatever was last set; nothing clears
	 * them.
	 */
	private boolean isQuote;//是否是引用回复
	private String quoteContent;//引用的回复内容
	private String quoteUserName;//引用回复用户名
	
	private int status;
	
	private List<TopicContentModel> replyContentList;
	/**
	 * Stored apart from replyContent; nothing here derives one from the other, so both must be
	 * filled in by whoever builds the model.
	 */
	private String shortContent;
	        
    private String thumbnail;
    
	private boolean hasImg;
	private boolean follow;	
	/**
	 * Array of strings with no default, so it stays null until setDialogFunction is called.
	 */
	private String[] dialogFunction ;
	/**
	 * Both initializers repeat Java's default of false, so a reply whose flags were never set
	 * reads as neither banned nor shielded.
	 */
	private boolean isBannedUser = false; //是否被禁言
	private boolean isShieldedUser= false;//是否被屏蔽
	public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getRoleNum() {
		return roleNum;
	}

	public void setRoleNum(int roleNum) {
		this.roleNum = roleNum;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public long getReplyUserId() {
		return replyUserId;
	}

	public void setReplyUserId(long replyUserId) {
		this.replyUserId = replyUserId;
	}

	public long getReplyPostsId() {
		return replyPostsId;
	}

	public void setReplyPostsId(long replyPostsId) {
		this.replyPostsId = replyPostsId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	
	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}


	public long getPostsDate() {
		return postsDate;
	}

	public void setPostsDate(long postsDate) {
		this.postsDate = postsDate;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Boolean getter named isQuote with setter setQuote, both backed by the isQuote field.
	 */
	public boolean isQuote() {
		return isQuote;
	}

	public void setQuote(boolean isQuote) {
		this.isQuote = isQuote;
	}

	public String getQuoteContent() {
		return quoteContent;
	}

	public void setQuoteContent(String quoteContent) {
		this.quoteContent = quoteContent;
	}


	public String getQuoteUserName() {
		return quoteUserName;
	}

	public void setQuoteUserName(String quoteUserName) {
		this.quoteUserName = quoteUserName;
	}


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<TopicContentModel> getReplyContentList() {
		return replyContentList;
	}

	public void setReplyContentList(List<TopicContentModel> replyContentList) {
		this.replyContentList = replyContentList;
	}

	public String getShortContent() {
		return shortContent;
	}

	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}

	public boolean isHasImg() {
		return hasImg;
	}

	public void setHasImg(boolean hasImg) {
		this.hasImg = hasImg;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	/**
	 * Returns the stored array itself, not a copy, so writes through the result alter this model.
	 */
	public String[] getDialogFunction() {
		return dialogFunction;
	}

	public void setDialogFunction(String[] dialogFunction) {
		this.dialogFunction = dialogFunction;
	}

	/**
	 * Uses a get prefix for a boolean and returns the isBannedUser field; false when never set.
	 */
	public boolean getBannedUser() {
		return isBannedUser;
	}

	public void setBannedUser(boolean isBannedUser) {
		this.isBannedUser = isBannedUser;
	}

	public boolean getShieldedUser() {
		return isShieldedUser;
	}

	public void setShieldedUser(boolean isShieldedUser) {
		this.isShieldedUser = isShieldedUser;
	}

}
