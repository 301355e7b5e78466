/*
 * Carries the state of one poll as a mutable bean on top of BaseModel: a status and type code, an
 * id array, a deadline, a visibility flag and a list of PollItemModel entries. Every field has
 * only a plain getter and setter, with no checks or derived values, so whatever a caller stores
 * comes back unchanged.
 */
package com.brasanix.forum.android.model;

import java.util.List;

public class PollTopicModel extends BaseModel {
    
	/**
	 * Fixed version stamp for Java serialization; changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = -5162029968955435535L;
    
    private int pollStatus;
    private int[] pollId;
    private long deadline;
    private boolean is_visible;
    private int poolType;
    private List<PollItemModel> pooList;

    public int getPollStatus() {
        return pollStatus;
    }
    public void setPollStatus(int pollStatus) {
        this.pollStatus = pollStatus;
    }
    /**
     * Returns the stored array itself, not a copy, so writes through the result change this model;
     * null until setPollId is called.
     */
    public int[] getPollId() {
        return pollId;
    }
    public void setPollId(int[] pollId) {
        this.pollId = pollId;
    }
    public long getDeadline() {
        return deadline;
    }
    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
    public boolean isIs_visible() {
        return is_visible;
    }
    public void setIs_visible(boolean is_visible) {
        this.is_visible = is_visible;
    }
    public int getPoolType() {
        return poolType;
    }
    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }
    public List<PollItemModel> getPooList() {
        return pooList;
    }
    /**
     * Keeps the caller's list reference, so later changes to that list show up through getPooList.
     */
    public void setPooList(List<PollItemModel> pooList) {
        this.pooList = pooList;
    }

}
