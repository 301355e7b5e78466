/*
 * Fetches the board list from the server and parses it with BoardServiceImplHelper. Only when
 * parsing succeeds does it store the reply text, stamped with the current time, in BoardDBUtil.
 * The local read parses that stored text with the same helper, so the stored form must stay
 * readable by getForumBoardInfo.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.BoardRestfulApiRequester;
import com.brasanix.forum.android.db.BoardDBUtil;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.service.BoardService;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.service.impl.helper.BoardServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The board list comes from the server and is kept in the board table for later local reads.
 */
public class BoardServiceImpl implements BoardService {

    private Context context;

    public BoardServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * The boards kept from the last network read; null when none are kept.
     */
    public List<BoardModel> getBoadListByLocal() {
        String jsonStr = BoardDBUtil.getInstance(context).getBoardJsonString();
        // Covers both null and empty stored text, so a device that never fetched boards gets null
        // without parsing.
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        return BoardServiceImplHelper.getForumBoardInfo(jsonStr);
    }

    /**
     * Fetches and keeps the boards. An error gives one model carrying the error code.
     */
    public List<BoardModel> getBoadListByNet() {
        String jsonStr = BoardRestfulApiRequester.getBoards(context);
        List<BoardModel> boardList = BoardServiceImplHelper.getForumBoardInfo(jsonStr);
        // A null parse means the reply was an error or unreadable; when it also holds no error
        // code, the caller gets an empty list rather than null.
        if (boardList == null) {
            boardList = new ArrayList<BoardModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                BoardModel board = new BoardModel();
                board.setErrorCode(errorCode);
                boardList.add(board);
            }
        } else {
            // Only a parsed reply is stored, so a failed fetch never overwrites the last good
            // copy.
            BoardDBUtil.getInstance(context).updateBoardJsonString(
                    BoardServiceImplHelper.getForumInfoStrWithLastUpdateTime(jsonStr,
                            System.currentTimeMillis()));
        }
        return boardList;
    }
}
