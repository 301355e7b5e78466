/*
 * Wraps one TopicModel and one ReplyModel with an int postType code. The setters only store
 * references, so nothing here ties postType to which of the two is non-null; either may stay null.
 */
package com.brasanix.forum.android.model;

public class PostsModel extends BaseModel {
    
	private static final long serialVersionUID = 7881817952633540401L;
	
	private TopicModel topic;
    private ReplyModel reply;
    private int postType;

	public TopicModel getTopic() {
		return topic;
	}

	public void setTopic(TopicModel topic) {
		this.topic = topic;
	}

	public ReplyModel getReply() {
		return reply;
	}

	public void setReply(ReplyModel reply) {
		this.reply = reply;
	}

	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

    
}
