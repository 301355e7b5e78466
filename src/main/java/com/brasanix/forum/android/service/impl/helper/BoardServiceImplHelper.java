/*
 * Turns forum-info JSON replies into models. getForumInfo builds a ForumModel holding counters and
 * a list of board categories, and lays out each category's boards according to the category type.
 * getForumInfoStrWithLastUpdateTime stamps a last-update time into the raw JSON text, which
 * getForumInfo later reads back with a default of 0. getForumBoardInfo flattens the boards of
 * every category into one plain list. All methods are static and stateless. On parsing failure
 * they return null, except the stamping method, which returns its input unchanged.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.BoardApiConstant;
import com.brasanix.forum.android.model.BoardCategoryModel;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.model.ForumModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoardServiceImplHelper implements BoardApiConstant {

    /**
     * Parses the whole forum reply in one pass; any exception anywhere discards the partial result
     * and returns null.
     */
    public static ForumModel getForumInfo(String str) {
        ForumModel forumModel = new ForumModel();
        try {
            JSONObject jsonObject = new JSONObject(str);
            forumModel.setOnlineUserNum(jsonObject.optInt("online_user_num"));
            forumModel.setTdVisitors(jsonObject.optInt("td_visitors"));
            forumModel.setLastUpdateTime(jsonObject.optLong("last_update_time", 0));
            List<BoardCategoryModel> list = new ArrayList<BoardCategoryModel>();
            // If the list key is missing, jsonArray is null; the resulting exception is caught
            // below and the whole method returns null.
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                BoardCategoryModel boardCategoryModel = new BoardCategoryModel();
                boardCategoryModel.setBoardCategoryId(jobj
                        .optLong("board_category_id"));
                boardCategoryModel.setBoardCategoryName(jobj
                        .optString("board_category_name"));
                boardCategoryModel.setBoardCategoryType(jobj
                        .optInt("board_category_type"));
                List<BoardModel> boardList = new ArrayList<BoardModel>();
                // Other category types skip both branches below and keep an empty boardList; for
                // types 1 and 2, a missing board_list makes jsonBoardArray null and fails the
                // whole parse.
                JSONArray jsonBoardArray = jobj.optJSONArray("board_list");

                // type 1: one board per row
                if (boardCategoryModel.getBoardCategoryType() == 1) {
                    for (int k = 0, s = jsonBoardArray.length(); k < s; k++) {
                        BoardModel boardModel = new BoardModel();
                        JSONObject boardjson = jsonBoardArray.optJSONObject(k);
                        boardModel.setBoardId(boardjson.optLong("board_id"));
                        boardModel
                                .setBoardName(boardjson.optString("board_name"));
                        boardModel.setLastPostsDate(boardjson
                                .optLong("last_posts_date"));
                        boardModel.setPostsTotalNum(boardjson
                                .optInt("posts_total_num"));
                        boardModel.setTodayPostsNum(boardjson
                                .optInt("td_posts_num"));
                        boardModel.setTopicTotalNum(boardjson
                                .optInt("topic_total_num"));
                        boardModel.setPicPath(boardjson.optString("pic_path"));
                        boardModel.setBoardDesc(boardjson.optString("board_desc"));
                        // getString, unlike the opt calls, throws when img_url is missing at the
                        // top level, so a reply without it makes the method return null; the same
                        // top-level URL is copied into every board.
                        boardModel.setBaseUrl(jsonObject.getString("img_url"));
                        boardList.add(boardModel);
                    }
                }

                // type 2: boards grouped in pairs, the second slot is null for an odd count
                if (boardCategoryModel.getBoardCategoryType() == 2) {
                    // Steps two boards at a time; for example, 5 boards give k = 0, 2, 4,
                    // producing three wrapper entries whose lists are [0,1], [2,3] and [4,null].
                    for (int k = 0, s = jsonBoardArray.length(); k < s; k = k + 2) {
                        // The wrapper entry carries only its boards list; its own id, name and
                        // counters stay at their defaults.
                        BoardModel model = new BoardModel();
                        List<BoardModel> bl = new ArrayList<BoardModel>();

                        BoardModel boardModel = new BoardModel();
                        JSONObject boardjson = jsonBoardArray.optJSONObject(k);
                        boardModel.setBoardId(boardjson.optLong("board_id"));
                        boardModel
                                .setBoardName(boardjson.optString("board_name"));
                        boardModel.setLastPostsDate(boardjson
                                .optLong("last_posts_date"));
                        boardModel.setPostsTotalNum(boardjson
                                .optInt("posts_total_num"));
                        boardModel.setTodayPostsNum(boardjson
                                .optInt("td_posts_num"));
                        boardModel.setTopicTotalNum(boardjson
                                .optInt("topic_total_num"));
                        boardModel.setPicPath(boardjson.optString("pic_path"));
                        boardModel.setBoardDesc(boardjson.optString("board_desc"));
                        boardModel.setBaseUrl(jsonObject.getString("img_url"));
                        bl.add(boardModel);

                        BoardModel boardModel2 = new BoardModel();
                        if (k + 1 < s) {

                            JSONObject boardjson2 = jsonBoardArray
                                    .optJSONObject(k + 1);
                            boardModel2.setBoardId(boardjson2.optLong("board_id"));
                            boardModel2.setBoardName(boardjson2
                                    .optString("board_name"));
                            boardModel2.setLastPostsDate(boardjson2
                                    .optLong("last_posts_date"));
                            boardModel2.setPostsTotalNum(boardjson2
                                    .optInt("posts_total_num"));
                            boardModel2.setTodayPostsNum(boardjson2
                                    .optInt("td_posts_num"));
                            boardModel2.setTopicTotalNum(boardjson2
                                    .optInt("topic_total_num"));
                            boardModel2.setPicPath(boardjson2.optString("pic_path"));
                            boardModel2.setBoardDesc(boardjson2
                                    .optString("board_desc"));
                            boardModel2.setBaseUrl(jsonObject
                                    .getString("img_url"));
                            bl.add(boardModel2);
                        } else {
                            // Adding null keeps every pair list at exactly two slots, so consumers
                            // must null-check the second one.
                            boardModel2 = null;
                            bl.add(boardModel2);
                        }
                        model.setBoards(bl);
                        boardList.add(model);
                    }
                }
                // Category types other than 1 and 2 still get attached, with an empty board list.
                boardCategoryModel.setBoardList(boardList);
                list.add(boardCategoryModel);
            }
            forumModel.setBoardCategoryList(list);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null rather than a half-filled model lets callers treat any malformed
            // reply as no data.
            forumModel = null;
        }
        return forumModel;
    }

    /**获取forum信息json串，并加入last_update_time*/
    public static String getForumInfoStrWithLastUpdateTime(String res,
            long lastUpdateTime) {
        try {
            // put replaces any last_update_time already present, so the newest stamp always wins.
            JSONObject jsonObject = new JSONObject(res);
            jsonObject.put("last_update_time", lastUpdateTime);
            return jsonObject.toString();
        } catch (Exception e) {
            // On a parse failure the original text is returned untouched, so the caller still has
            // something to store.
            return res;
        }
    }
    
    /**
     * Collects the boards of all categories into one flat list in reply order, ignoring the
     * category type and the pairing used by getForumInfo.
     */
    public static List<BoardModel> getForumBoardInfo(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            List<BoardModel> boardList = new ArrayList<BoardModel>();
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                // board_list is read as text and re-parsed; a missing key gives an empty string,
                // which the JSONArray constructor rejects, so the method returns null.
                String board = jobj.optString("board_list");
                JSONArray jsonBoardArray = new JSONArray(board);
                for (int k = 0, s = jsonBoardArray.length(); k < s; k++) {
                    BoardModel boardModel = new BoardModel();
                    JSONObject boardjson = jsonBoardArray.optJSONObject(k);
                    boardModel.setBoardId(boardjson.optLong("board_id"));
                    boardModel.setBoardName(boardjson.optString("board_name"));
                    boardModel.setLastPostsDate(boardjson
                            .optLong("last_posts_date"));
                    boardModel.setPostsTotalNum(boardjson
                            .optInt("posts_total_num"));
                    boardModel
                            .setTodayPostsNum(boardjson.optInt("td_posts_num"));
                    boardModel
                            .setTopicTotalNum(boardjson.optInt("topic_total_num"));
                    // Unlike getForumInfo, these entries get no picture path, description or base
                    // URL.
                    boardList.add(boardModel);
                }
            }
            return boardList;
        } catch (Exception e) {
            // Any parsing failure, including a missing list key, yields null rather than a partial
            // list.
            return null;
        }
    }

}
