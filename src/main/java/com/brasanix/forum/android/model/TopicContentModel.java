/*
 * Describes one piece of topic content: an int type code with text, an image index, and optional
 * poll, repost and sound sub-models. The setters store values as given, so nothing here ties the
 * type code to which sub-model is non-null, and readers need to check each for null. TopicModel,
 * ReplyModel and PostsNoticeModel hold lists of these.
 */
package com.brasanix.forum.android.model;

public class TopicContentModel extends BaseModel {
    
	/**
	 * Fixed version stamp for Java serialization; changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 7205015692078660032L;
	
	/**
	 * Any int is accepted; the meaning of each code is not defined in this class.
	 */
	private int type;
    private String infor;
    /**
     * Plain int, 0 until set, so an unset index cannot be told apart from index 0.
     */
    private int imageIndex;
    private PollTopicModel pollTopicModel;
    private RepostTopicModel repostTopicModel;
    private SoundModel soundModel;
    
    
    public RepostTopicModel getRepostTopicModel() {
		return repostTopicModel;
	}
	public void setRepostTopicModel(RepostTopicModel repostTopicModel) {
		this.repostTopicModel = repostTopicModel;
	}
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
    public int getImageIndex() {
        return imageIndex;
    }
    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }
    public PollTopicModel getPollTopicModel() {
        return pollTopicModel;
    }
    public void setPollTopicModel(PollTopicModel pollTopicModel) {
        this.pollTopicModel = pollTopicModel;
    }
    public SoundModel getSoundModel() {
        return soundModel;
    }
    public void setSoundModel(SoundModel soundModel) {
        this.soundModel = soundModel;
    }
}
