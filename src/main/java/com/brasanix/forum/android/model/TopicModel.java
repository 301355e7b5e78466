/*
 * Holds one forum topic as a mutable bean on top of FlowTag, covering board and author identity,
 * title and body, counts, dates, status flags and attached content or repost models. Every field
 * is read and written through a plain getter and setter that stores or returns it unchanged, with
 * no checks or derived values. Three accessor pairs, for topic id, title and board id, override
 * ones declared higher in the hierarchy, so code handling the object as a FlowTag reads the fields
 * kept here.
 */
package com.brasanix.forum.android.model;

import java.util.List;

public class TopicModel extends FlowTag {

	/**
	 * Fixed version stamp for Java serialization; changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = -2587580302418486037L;
	//主题 类型
	private int type;
	
	/**
	 * top, essence and hot are int markers rather than booleans; any int is accepted and each is 0
	 * until set.
	 */
	private int top; //置顶操作
	private int essence; //精华操作
	private int hot; //热门标识
	private String picPath;
	
	private String thumbnail;
	
	/**
	 * Kept as a String, unlike createDate and lastReplyDate, which are raw longs; no conversion
	 * between them happens here.
	 */
	private String lastUpdate;
	
	private int level;		//用户层次
	
	private long boardId;		
	private String boardName;
	private long topicId;
	private String title;
	/**
	 * Plain body text, stored independently of topicContentList; setting one does not update the
	 * other.
	 */
	private String content;
	private String icon;//用户头像
	private long createDate;
	private long lastReplyDate;
	
	/**
	 * Stored as a String here, while the parsed poll lives in a TopicContentModel's
	 * PollTopicModel; nothing links the two.
	 */
	private String poll;
	
	private String location;
	/**
	 * Starts at -1 instead of Java's default 0, so getDistance returns -1 for a topic whose
	 * distance was never set, and a real distance of 0 stays distinguishable.
	 */
	private int distance = -1;//距离当前多远
	private long userId;//发布该话题用户的id
	private String userNickName;//发布该话题用户的昵称
	private int roleNum;//角色
	
	private List<TopicContentModel> topicContentList;
	
	private RepostTopicModel repostTopicModel;
	
	private int hitCount;
	/**
	 * Both counters are plain ints with no bounds checks; they are copied in, never incremented
	 * here.
	 */
	private int replieCount;
	
	private int isFavor;
	private int status;
	private int hasVoice;
	/**
	 * Explicit false repeats Java's default; hasImg is not derived from pic, picPath or the
	 * content list.
	 */
	private boolean hasImg = false;
	
	private boolean follow;	//用户是否被关注标识
	/**
	 * No initializers, so both flags default to false.
	 */
	private boolean isBannedUser ;//是否被禁言
	private boolean isShieldedUser;//是否被屏蔽
	
	/**
	 * An int here, whereas PostsNoticeModel keeps hasNext as a boolean; this pair does not
	 * override anything.
	 */
	private int hasNext;
	
	private int uploadType;
	private String pic;
	
	
	public int getHasVoice() {
        return hasVoice;
    }

    public void setHasVoice(int hasVoice) {
        this.hasVoice = hasVoice;
    }

    public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public RepostTopicModel getRepostTopicModel() {
		return repostTopicModel;
	}

	public void setRepostTopicModel(RepostTopicModel repostTopicModel) {
		this.repostTopicModel = repostTopicModel;
	}

	
	
	public boolean isHasImg() {
		return hasImg;
	}

	public void setHasImg(boolean hasImg) {
		this.hasImg = hasImg;
	}

	
	public int getIsFavor() {
		return isFavor;
	}

	public void setIsFavor(int isFavor) {
		this.isFavor = isFavor;
	}

	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPoll() {
		return poll;
	}

	public void setPoll(String poll) {
		this.poll = poll;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getEssence() {
		return essence;
	}

	public void setEssence(int essence) {
		this.essence = essence;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	
	/**
	 * Overrides the supertype accessor, so a FlowTag reference returns this class's own topicId
	 * field.
	 */
	@Override
	public long getTopicId() {
		return topicId;
	}

	@Override
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Overrides the supertype accessor, so a FlowTag reference gets this class's title field.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getLastReplyDate() {
		return lastReplyDate;
	}

	public void setLastReplyDate(long lastReplyDate) {
		this.lastReplyDate = lastReplyDate;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	public int getReplieCount() {
		return replieCount;
	}

	public void setReplieCount(int replieCount) {
		this.replieCount = replieCount;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	/**
	 * Overrides the supertype accessor, so a FlowTag reference gets this class's boardId field.
	 */
	@Override
	public long getBoardId() {
		return boardId;
	}

	@Override
	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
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

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list reference, so callers that modify it change this topic's content
     * directly.
     */
    public List<TopicContentModel> getTopicContentList() {
        return topicContentList;
    }

    public void setTopicContentList(List<TopicContentModel> topicContentList) {
        this.topicContentList = topicContentList;
    }

    
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Boolean getter with a get prefix, backed by isBannedUser; false when never set.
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
