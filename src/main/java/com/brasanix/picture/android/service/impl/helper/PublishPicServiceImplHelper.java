/*
 * Serializes post content for publishing as a JSON array string. createPublishPicJson emits one
 * image entry per picture path with its description, and createCommentPicJson emits a single text
 * entry. Mentioned friends become a "friendList" array of name, userId and platId, with every "@"
 * removed from the nickname. Exceptions are printed, and the array built so far is still returned
 * as a string.
 */
package com.brasanix.picture.android.service.impl.helper;

import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.picture.android.api.constant.PicInfoConstant;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishPicServiceImplHelper
  implements PostsApiConstant, PicInfoConstant
{
  /**
   * descs is read at each picture's index, so an out-of-range description ends the loop through
   * the catch, and only the entries added before it are returned. Two paths and one friend give
   * two objects, and only the first holds friendList.
   */
  public static String createPublishPicJson(List<String> picPaths, List<String> descs, List<UserInfoModel> mentionedFriends)
  {
    JSONArray contentArray = new JSONArray();
    try
    {
      for (int picIndex = 0; picIndex < picPaths.size(); picIndex++)
      {
        JSONObject contentJson = new JSONObject();
        // mentioned friends are attached to the first picture only
        if ((picIndex == 0) && (mentionedFriends != null) && (mentionedFriends.size() > 0) && (!mentionedFriends.isEmpty()))
        {
          JSONArray friendArray = new JSONArray();
          for (int friendIndex = 0; friendIndex < mentionedFriends.size(); friendIndex++)
          {
            UserInfoModel friend = mentionedFriends.get(friendIndex);
            JSONObject friendJson = new JSONObject();
            friendJson.put("name", friend.getNickname().replace("@", ""));
            friendJson.put("userId", friend.getUserId());
            friendJson.put("platId", friend.getPlatformId());
            friendArray.put(friendJson);
          }
          contentJson.put("friendList", friendArray);
        }
        contentJson.put("type", CONTENT_IMG);
        contentJson.put("infor", picPaths.get(picIndex));
        contentJson.put("desc", descs.get(picIndex));
        contentArray.put(contentJson);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return contentArray.toString();
  }

  /**
   * The content string goes into infor unchanged, and a null or empty friend list leaves
   * friendList out.
   */
  public static String createCommentPicJson(String content, List<UserInfoModel> mentionedFriends)
  {
    JSONArray contentArray = new JSONArray();
    try
    {
      JSONObject contentJson = new JSONObject();
      if ((mentionedFriends != null) && (mentionedFriends.size() > 0) && (!mentionedFriends.isEmpty()))
      {
        JSONArray friendArray = new JSONArray();
        for (int friendIndex = 0; friendIndex < mentionedFriends.size(); friendIndex++)
        {
          UserInfoModel friend = mentionedFriends.get(friendIndex);
          JSONObject friendJson = new JSONObject();
          friendJson.put("name", friend.getNickname().replace("@", ""));
          friendJson.put("userId", friend.getUserId());
          friendJson.put("platId", friend.getPlatformId());
          friendArray.put(friendJson);
        }
        contentJson.put("friendList", friendArray);
      }
      contentJson.put("type", CONTENT_TEXT);
      contentJson.put("infor", content);
      contentArray.put(contentJson);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return contentArray.toString();
  }
}
