/*
 * A serializable bean that bundles three PicModel slots named left, middle and right with an int
 * hasNext flag.
 */
package com.brasanix.picture.android.model;

import com.brasanix.forum.android.model.BaseModel;

public class RecommendPicModel extends BaseModel {

    private static final long serialVersionUID = -1362971673337972983L;

    /**
     * None of the slots is checked, so each one stays null unless it is set.
     */
    private PicModel leftModel;
    private PicModel middleModel;
    private PicModel rightModel;
    
    /**
     * An int flag like the one in CommentModel; nothing in this class interprets its values.
     */
    private int hasNext;

    public PicModel getLeftModel() {
        return leftModel;
    }

    public void setLeftModel(PicModel leftModel) {
        this.leftModel = leftModel;
    }

    public PicModel getMiddleModel() {
        return middleModel;
    }

    public void setMiddleModel(PicModel middleModel) {
        this.middleModel = middleModel;
    }

    public PicModel getRightModel() {
        return rightModel;
    }

    public void setRightModel(PicModel rightModel) {
        this.rightModel = rightModel;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }


}
