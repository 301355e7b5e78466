/*
 * Converts picture-service JSON responses into PicModel, CommentModel and UserInfoModel objects,
 * and groups picture lists into rows of three. The entry points that take a String read the
 * root-level img_url, icon_url and paging fields, then hand nested arrays to getPicContents,
 * getComments and getFavors. Those helpers rethrow failures, so the entry point can print them and
 * return null; getPicDetail(String) instead returns null without printing. Comment users get the
 * icon base concatenated onto their icon, while sharers and favorers keep the raw icon with the
 * base in a separate field. getRecommendPics builds on getPictures and reuses the paging data that
 * getPictures puts on its first element.
 */
package com.brasanix.picture.android.service.impl.helper;

import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.constant.PicInfoConstant;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.PicContentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.RecommendPicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicServiceImplHelper extends BaseJsonHelper
  implements PicInfoConstant, PostsApiConstant
{
  /**
   * Walks the root "list" array and builds one PicModel per entry, with its images, comments,
   * favorers and sharer. Any exception, including one caused by a missing "list" array, ends in a
   * null return.
   */
  public static List<PicModel> getPictures(String json)
  {
    List<PicModel> picList = new ArrayList<>();
    try
    {
      JSONObject rootJson = new JSONObject(json);
      String imgUrl = rootJson.optString("img_url");
      String iconUrl = rootJson.optString("icon_url");
      int page = rootJson.optInt("page");
      int hasNext = rootJson.optInt("has_next");
      int rs = rootJson.optInt("rs");
      JSONArray listJson = rootJson.optJSONArray("list");
      int count = listJson.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject picJson = listJson.optJSONObject(index);
        int status = picJson.optInt("status");
        PicModel pic = new PicModel();
        pic.setStatus(status);
        pic.setId(picJson.optLong("id"));
        pic.setTitle(picJson.optString("title"));
        pic.setCommentNum(picJson.optInt("comments_num"));
        pic.setFavorsNum(picJson.optInt("favorers_num"));
        pic.setLocation(picJson.optString("location"));
        pic.setFavor(picJson.optInt("favor"));
        pic.setCreatedTime(picJson.optLong("created_time"));
        // Passing pic lets getPicContents mark it as having a description while the content array
        // is read.
        pic.setContent(getPicContents(picJson.optJSONArray("content"), imgUrl, pic));
        // Comments are given the page of the response, not a page of their own.
        pic.setComments(getComments(picJson.optJSONArray("comments"), imgUrl, iconUrl, page));
        pic.setFavors(getFavors(picJson.optJSONArray("favorers"), iconUrl));
        pic.setPage(page);
        JSONObject sharerJson = picJson.optJSONObject("sharer");
        if (sharerJson != null)
        {
          UserInfoModel sharer = new UserInfoModel();
          sharer.setUserId(sharerJson.optLong("user_id"));
          sharer.setNickname(sharerJson.optString("nickname"));
          sharer.setLevel(sharerJson.optInt("level"));
          // The icon is stored without a prefix and the base goes to setIconUrl. Comment users in
          // getComments differ: their icon is joined with the base.
          sharer.setIcon(sharerJson.optString("icon"));
          sharer.setIconUrl(iconUrl);
          pic.setSharer(sharer);
        }
        picList.add(pic);
      }
      // paging info is carried by the first element
      if ((picList != null) && (picList.size() > 1))
      {
        picList.get(0).setPage(page);
        picList.get(0).setRs(rs);
        picList.get(0).setHasNext(hasNext);
      }
      return picList;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    }
  }

  /**
   * Wraps the single "pic" object of a detail response. Any parse failure, including one caused by
   * a missing "pic" object, is swallowed and yields null with nothing printed.
   */
  public static PicModel getPicDetail(String json)
  {
    PicModel pic = null;
    try
    {
      JSONObject rootJson = new JSONObject(json);
      String imgUrl = rootJson.optString("img_url");
      String iconUrl = rootJson.optString("icon_url");
      JSONObject picJson = rootJson.optJSONObject("pic");
      pic = getPicDetail(picJson, imgUrl, iconUrl);
    }
    catch (Exception exception)
    {
    }
    return pic;
  }

  /**
   * Parses one picture object. Unlike getPictures, it sets no page, reads comments as page 1, and
   * leaves the sharer unset when "sharer" is absent. Exceptions pass to the caller.
   */
  public static PicModel getPicDetail(JSONObject picJson, String baseURL, String iconURL)
    throws Exception
  {
    PicModel pic = new PicModel();
    try
    {
      int status = picJson.optInt("status");
      pic.setStatus(status);
      pic.setId(picJson.optLong("id"));
      pic.setTitle(picJson.optString("title"));
      pic.setCommentNum(picJson.optInt("comments_num"));
      pic.setFavorsNum(picJson.optInt("favorers_num"));
      pic.setLocation(picJson.optString("location"));
      pic.setFavor(picJson.optInt("favor"));
      pic.setCreatedTime(picJson.optLong("created_time"));
      pic.setContent(getPicContents(picJson.optJSONArray("content"), baseURL, pic));
      pic.setComments(getComments(picJson.optJSONArray("comments"), baseURL, iconURL, 1));
      pic.setFavors(getFavors(picJson.optJSONArray("favorers"), iconURL));
      JSONObject sharerJson = picJson.optJSONObject("sharer");
      UserInfoModel sharer = new UserInfoModel();
      if (sharerJson != null)
      {
        sharer.setUserId(sharerJson.optLong("user_id"));
        sharer.setNickname(sharerJson.optString("nickname"));
        sharer.setLevel(sharerJson.optInt("level"));
        sharer.setIcon(sharerJson.optString("icon"));
        sharer.setIconUrl(iconURL);
        pic.setSharer(sharer);
      }
      return pic;
    }
    catch (Exception exception)
    {
      throw exception;
    }
  }

  /**
   * Returns only entries whose type equals CONTENT_IMG, and each keeps its base URL separate from
   * its infor path. A non-empty desc on any kept entry sets hasDesc on picModel, when one is
   * passed. A null array throws.
   */
  public static List<PicContentModel> getPicContents(JSONArray contentJsonArray, String baseURL, PicModel picModel)
    throws Exception
  {
    List<PicContentModel> contentList = new ArrayList<>();
    try
    {
      int count = contentJsonArray.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject contentJson = contentJsonArray.optJSONObject(index);
        int type = contentJson.optInt("type");
        // only image entries are kept
        if (type == CONTENT_IMG)
        {
          PicContentModel content = new PicContentModel();
          content.setType(type);
          content.setInfor(contentJson.optString("infor"));
          String desc = contentJson.optString("desc");
          if (!StringUtil.isEmpty(desc))
          {
            content.setDesc(desc);
            if (picModel != null)
              picModel.setHasDesc(true);
          }
          if (content.getType() == CONTENT_IMG)
            content.setBaseUrl(baseURL);
          contentList.add(content);
        }
      }
      return contentList;
    }
    catch (Exception exception)
    {
      throw exception;
    }
  }

  /**
   * Works like getPicContents but keeps entries of every type, so the text parts of a comment
   * survive. Only image entries receive the base URL.
   */
  public static List<PicContentModel> getComtentContents(JSONArray contentJsonArray, String baseURL, PicModel picModel)
    throws Exception
  {
    List<PicContentModel> contentList = new ArrayList<>();
    try
    {
      int count = contentJsonArray.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject contentJson = contentJsonArray.optJSONObject(index);
        int type = contentJson.optInt("type");
        PicContentModel content = new PicContentModel();
        content.setType(type);
        content.setInfor(contentJson.optString("infor"));
        String desc = contentJson.optString("desc");
        if (!StringUtil.isEmpty(desc))
        {
          content.setDesc(desc);
          if (picModel != null)
            picModel.setHasDesc(true);
        }
        if (content.getType() == CONTENT_IMG)
          content.setBaseUrl(baseURL);
        contentList.add(content);
      }
      return contentList;
    }
    catch (Exception exception)
    {
      throw exception;
    }
  }

  /**
   * Builds one CommentModel per array entry, each with its sender, an optional addressee, its
   * content parts and the given page. A "from" object is read for every comment. Errors are
   * printed and then rethrown.
   */
  public static List<CommentModel> getComments(JSONArray commentJsonArray, String baseURL, String iconUrl, int page)
    throws Exception
  {
    List<CommentModel> commentList = new ArrayList<>();
    try
    {
      int count = commentJsonArray.length();
      for (int index = 0; index < count; index++)
      {
        CommentModel comment = new CommentModel();
        JSONObject commentJson = commentJsonArray.optJSONObject(index);
        comment.setId(commentJson.optLong("id"));
        comment.setTime(commentJson.optLong("time"));
        comment.setPage(page);
        JSONObject fromJson = commentJson.optJSONObject("from");
        UserInfoModel fromUser = new UserInfoModel();
        fromUser.setUserId(fromJson.optLong("user_id"));
        fromUser.setNickname(fromJson.optString("nickname"));
        // The icon base is concatenated here, so an icon "u.png" under a base "i/" becomes
        // "i/u.png".
        fromUser.setIcon(iconUrl + fromJson.optString("icon"));
        UserInfoModel toUser = null;
        // "to" is the literal string "null" when the comment replies to nobody
        if (!commentJson.optString("to").equals("null"))
        {
          JSONObject toJson = commentJson.optJSONObject("to");
          toUser = new UserInfoModel();
          toUser.setUserId(toJson.optLong("user_id"));
          toUser.setNickname(toJson.optString("nickname"));
          toUser.setIcon(iconUrl + toJson.optString("icon"));
        }
        // A null picModel keeps comment descriptions from changing any picture's hasDesc flag.
        comment.setContent(getComtentContents(commentJson.optJSONArray("content"), baseURL, null));
        comment.setFormUser(fromUser);
        comment.setToUser(toUser);
        commentList.add(comment);
      }
      return commentList;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      throw exception;
    }
  }

  /**
   * Reads user entries with their level and raw icon, and puts the icon base in a separate field.
   * The same parser serves both the favorers of a picture and the root list in getUserList.
   */
  public static List<UserInfoModel> getFavors(JSONArray favorsJsonArray, String iconURL)
    throws Exception
  {
    List<UserInfoModel> userList = new ArrayList<>();
    try
    {
      int count = favorsJsonArray.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject userJson = favorsJsonArray.optJSONObject(index);
        UserInfoModel user = new UserInfoModel();
        user.setUserId(userJson.optInt("user_id"));
        user.setNickname(userJson.optString("nickname"));
        user.setLevel(userJson.optInt("level"));
        user.setIcon(userJson.optString("icon"));
        user.setIconUrl(iconURL);
        userList.add(user);
      }
      return userList;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      throw exception;
    }
  }

  /**
   * Parses a paged comment list from the root "list" array. rs and has_next go onto the first
   * comment only when there are two or more comments, and a failure returns null.
   */
  public static List<CommentModel> getCommentPictures(String jsonStr)
  {
    try
    {
      JSONObject rootJson = new JSONObject(jsonStr);
      String iconUrl = rootJson.optString("icon_url");
      int page = rootJson.optInt("page");
      int hasNext = rootJson.optInt("has_next");
      int rs = rootJson.optInt("rs");
      // The base URL is null here, so the image parts of these comments carry no base URL.
      List<CommentModel> commentList = getComments(rootJson.optJSONArray("list"), null, iconUrl, page);
      if ((commentList != null) && (commentList.size() > 1))
      {
        commentList.get(0).setPage(page);
        commentList.get(0).setRs(rs);
        commentList.get(0).setHasNext(hasNext);
      }
      return commentList;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Applies the same paging pattern as getCommentPictures to a list of users parsed by getFavors.
   */
  public static List<UserInfoModel> getUserList(String jsonStr)
  {
    try
    {
      JSONObject rootJson = new JSONObject(jsonStr);
      String iconUrl = rootJson.optString("icon_url");
      int page = rootJson.optInt("page");
      int hasNext = rootJson.optInt("has_next");
      int rs = rootJson.optInt("rs");
      List<UserInfoModel> userList = getFavors(rootJson.optJSONArray("list"), iconUrl);
      if ((userList != null) && (userList.size() > 1))
      {
        userList.get(0).setPage(page);
        userList.get(0).setRs(rs);
        userList.get(0).setHasNext(hasNext);
      }
      return userList;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null when getPictures fails or finds nothing, so past this point the row list is never
   * empty.
   */
  public static List<RecommendPicModel> getRecommendPics(String json)
  {
    List<PicModel> picList = getPictures(json);
    if ((picList == null) || (picList.isEmpty()))
      return null;
    // group pictures into rows of three
    List<RecommendPicModel> rowList = new ArrayList<>();
    int fullRows = picList.size() / 3;
    // For example, seven pictures give fullRows 2 and remainder 1. That produces rows [0,1,2] and
    // [3,4,5], then a last row holding only picture 6 in the left slot.
    int remainder = picList.size() % 3;
    for (int row = 0; row < fullRows; row++)
    {
      RecommendPicModel fullRow = new RecommendPicModel();
      fullRow.setLeftModel(picList.get(row * 3 + 0));
      fullRow.setMiddleModel(picList.get(row * 3 + 1));
      fullRow.setRightModel(picList.get(row * 3 + 2));
      rowList.add(fullRow);
    }
    if (remainder > 0)
    {
      RecommendPicModel lastRow = new RecommendPicModel();
      if (remainder == 1)
        lastRow.setLeftModel(picList.get(fullRows * 3 + 0));
      if (remainder == 2)
      {
        lastRow.setLeftModel(picList.get(fullRows * 3 + 0));
        lastRow.setMiddleModel(picList.get(fullRows * 3 + 1));
      }
      rowList.add(lastRow);
    }
    // has_next is taken from the first picture, where getPictures stored it, and moved onto the
    // first row so that callers paging by rows can read it. Index 0 exists here because the empty
    // case returned earlier.
    rowList.get(0).setHasNext(picList.get(0).getHasNext());
    return rowList;
  }
}
