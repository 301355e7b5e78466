/*
 * Parses the topic server replies: write results, upload results, and a topic page with its
 * replies. getPosts builds a flat list of PostsModel whose first element wraps the TopicModel and
 * whose later elements wrap ReplyModel objects, each tagged with its post type. Topic and reply
 * bodies both go through getContentList. Every public method catches all exceptions and answers
 * with a fixed fallback instead of throwing.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.BaseRestfulApiConstant;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.model.PostsModel;
import com.brasanix.forum.android.model.ReplyModel;
import com.brasanix.forum.android.model.TopicContentModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.update.android.constant.MCUpdateConstant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the replies of the topic requests.
 */
public class PostsServiceImplHelper implements PostsApiConstant {

    /**
     * The result of a write: null when "rs" says success, the error code (possibly "") when it
     * does not, and the connection failure code when there is no reply or it is not JSON.
     */
    public static String getResult(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing "rs" reads as 0, so such a reply is treated as a failure and returns
            // "errcode", or "" when that is absent too.
            if (json.optInt(PostsApiConstant.RS) == 0) {
                return json.optString(BaseRestfulApiConstant.ERROR_CODE);
            }
            // Null marks success, so callers must test for null before treating the result as an
            // error code.
            return null;
        } catch (Exception e) {
            return MCUpdateConstant.CONNECTION_FAIL;
        }
    }

    /**
     * The uploaded file's path ("pic_path"), "#" followed by the error code, or null when the
     * reply is missing or not JSON.
     */
    public static String getUploadPath(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json.optInt(PostsApiConstant.RS) == 0) {
                // The leading "#" lets the caller tell an error from a path by its first
                // character; errcode "x" comes back as "#x".
                return "#" + json.optString(BaseRestfulApiConstant.ERROR_CODE);
            }
            // getString throws when a success reply has no "pic_path", and that is turned into
            // null.
            return json.getString(PIC_PATH);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The topic (element 0) and its replies; null when the reply has no topic or list. Icons and
     * the topic's picture are full addresses; the content entries stay relative to the topic's
     * base url.
     */
    public static List<PostsModel> getPosts(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString gives "" for a missing base, so pictures and icons then keep their
            // relative values.
            String imgUrl = json.optString(BaseRestfulApiConstant.BASE_URL);
            String iconUrl = json.optString(BaseRestfulApiConstant.ICON_URL);
            // getJSONObject and getJSONArray throw when either key is missing, and that is what
            // makes the whole result null.
            JSONObject topicJson = json.getJSONObject(TOPIC);
            JSONArray replyArray = json.getJSONArray(LIST);
            List<PostsModel> postsList = new ArrayList<PostsModel>();

            TopicModel topic = new TopicModel();
            topic.setTopicId(topicJson.optLong(TOPIC_ID));
            topic.setBoardId(topicJson.optLong(BOARD_ID));
            topic.setBoardName(topicJson.optString(BOARD_NAME));
            topic.setTitle(topicJson.optString(TITLE));
            topic.setContent(topicJson.optString(CONTENT));
            topic.setStatus(topicJson.optInt(STATUS));
            topic.setUserId(topicJson.optLong(USER_ID));
            topic.setUserNickName(topicJson.optString(USER_NICK_NAME));
            // Icons are made absolute by plain joining: icon_url "base/" and icon "a.png" give
            // "base/a.png".
            topic.setIcon(iconUrl + topicJson.optString(ICON));
            topic.setLevel(topicJson.optInt(USER_LEVEL));
            topic.setRoleNum(topicJson.optInt(ROLE_NUM));
            topic.setCreateDate(topicJson.optLong(CREATE_DATE));
            topic.setLastReplyDate(topicJson.optLong(LAST_REPLY_DATE));
            topic.setHitCount(topicJson.optInt(HITS));
            topic.setReplieCount(topicJson.optInt(REPLYES));
            topic.setIsFavor(topicJson.optInt(IS_FAVOR));
            topic.setLocation(topicJson.optString(POLL_LOCATION));
            // The prefix is added even when pic_path is empty, which leaves just the base url.
            topic.setPicPath(imgUrl + topicJson.optString(PIC_PATH));
            topic.setBaseUrl(imgUrl);
            // hasNext is stored twice: as the raw int here, and as a boolean on the PostsModel,
            // where only exactly 1 counts as true.
            topic.setHasNext(json.optInt(HAS_NEXT));
            topic.setTopicContentList(getContentList(topicJson.optJSONArray(TOPIC_CONTENT)));
            PostsModel topicPosts = new PostsModel();
            topicPosts.setPostType(POSTS_TYPE_TOPIC);
            topicPosts.setTopic(topic);
            topicPosts.setPage(json.optInt(BaseRestfulApiConstant.PAGE));
            topicPosts.setHasNext(json.optInt(HAS_NEXT) == 1);
            // Page, hasNext and rs are kept only on this first element; reply elements carry none
            // of them.
            topicPosts.setRs(json.optInt(PostsApiConstant.RS));
            // Adding the topic before the loop is what keeps it at index 0, with the replies after
            // it in server order.
            postsList.add(topicPosts);

            for (int i = 0; i < replyArray.length(); i++) {
                JSONObject replyJson = replyArray.getJSONObject(i);
                ReplyModel reply = new ReplyModel();
                reply.setReplyPostsId(replyJson.optLong(REPLY_POSTS_ID));
                reply.setReplyUserId(replyJson.optLong(REPLY_USER_ID));
                // A reply's nickname comes from the reply name key, not the user nickname key the
                // topic uses.
                reply.setUserNickName(replyJson.optString(REPLY_NAME));
                reply.setIcon(iconUrl + replyJson.optString(ICON));
                reply.setLevel(replyJson.optInt(USER_LEVEL));
                reply.setRoleNum(replyJson.optInt(ROLE_NUM));
                reply.setLocation(replyJson.optString(POLL_LOCATION));
                reply.setPostsDate(replyJson.optLong(POSTS_DATE));
                reply.setTitle(replyJson.optString(TITLE));
                reply.setStatus(replyJson.optInt(STATUS));
                reply.setReplyContent(replyJson.optString(REPLY_CONTENT));
                // Reply pieces come from the content key, while the topic reads its topic content
                // key; the plain reply text is kept separately above.
                reply.setReplyContentList(getContentList(replyJson.optJSONArray(CONTENT)));
                // Only the value 1 marks a quote; the quote user and quote content are read either
                // way and are "" when absent.
                reply.setQuote(replyJson.optInt(IS_QUOTE) == 1);
                reply.setQuoteUserName(replyJson.optString(QUOTE_USER_NAME));
                reply.setQuoteContent(replyJson.optString(QUOTE_CONTENT));
                PostsModel replyPosts = new PostsModel();
                replyPosts.setPostType(POSTS_TYPE_REPLY);
                replyPosts.setReply(reply);
                postsList.add(replyPosts);
            }
            return postsList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one TopicContentModel per array entry, with type and infor kept as sent. A null
     * array, which optJSONArray gives for a missing key, yields an empty list rather than null.
     */
    private static List<TopicContentModel> getContentList(JSONArray contentArray) {
        List<TopicContentModel> contentList = new ArrayList<TopicContentModel>();
        for (int i = 0; contentArray != null && i < contentArray.length(); i++) {
            JSONObject contentJson = contentArray.optJSONObject(i);
            TopicContentModel content = new TopicContentModel();
            content.setType(contentJson.optInt(TYPE));
            content.setInfor(contentJson.optString(INFOR));
            contentList.add(content);
        }
        return contentList;
    }
}
