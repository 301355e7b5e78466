/*
 * A board category as parsed from the forum reply, grouping its boards under an id, a name and a
 * type; of its fields only the type can be read back through a getter.
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * A category of boards; its type tells how its boards are laid out.
 */
public class BoardCategoryModel extends BaseModel {

    private static final long serialVersionUID = -2745601153928860710L;

    private long boardCategoryId;
    private String boardCategoryName;
    /**
     * Plain int kept as the server sent it; the layout it selects is decided by the code that
     * calls getBoardCategoryType.
     */
    private int boardCategoryType;
    private List<BoardModel> boardList;

    public void setBoardCategoryId(long boardCategoryId) {
        this.boardCategoryId = boardCategoryId;
    }

    public void setBoardCategoryName(String boardCategoryName) {
        this.boardCategoryName = boardCategoryName;
    }

    public int getBoardCategoryType() {
        return boardCategoryType;
    }

    public void setBoardCategoryType(int boardCategoryType) {
        this.boardCategoryType = boardCategoryType;
    }

    public void setBoardList(List<BoardModel> boardList) {
        this.boardList = boardList;
    }
}
