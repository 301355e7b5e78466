/*
 * Parses a JSON notice-list response into PicNoticeModel objects, one per entry of the "list"
 * array. Root-level img_url and icon_url are prefixed onto each entry's pic_path and icon, and the
 * root page number is set on every notice. rs and has_next go onto the first notice only. A
 * JSONException is printed and the method returns null instead of a list.
 */
package com.brasanix.picture.android.service.impl.helper;

import com.brasanix.picture.android.api.constant.PicInfoConstant;
import com.brasanix.picture.android.model.PicNoticeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicNoticeImplHelper implements PicInfoConstant
{
  public static List<PicNoticeModel> getPicNoticList(String jsonStr)
  {
    try
    {
      List<PicNoticeModel> noticeList = new ArrayList<>();
      JSONObject rootJson = new JSONObject(jsonStr);
      String imgUrl = rootJson.optString("img_url");
      String iconUrl = rootJson.optString("icon_url");
      int page = rootJson.optInt("page");
      int hasNext = rootJson.optInt("has_next");
      int rs = rootJson.optInt("rs");
      JSONArray listJson = rootJson.optJSONArray("list");
      int count = listJson.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject itemJson = listJson.optJSONObject(index);
        PicNoticeModel notice = new PicNoticeModel();
        notice.setComment(itemJson.optString("comment"));
        // Prefixes are joined by plain concatenation, so a base "a/" and an icon "b.png" give
        // "a/b.png". An absent key yields "" from optString, which leaves only the base.
        notice.setIcon(iconUrl + itemJson.optString("icon"));
        notice.setIs_read(itemJson.optInt("is_read"));
        notice.setIs_reply(itemJson.optInt("is_reply"));
        notice.setPicPath(imgUrl + itemJson.optString("pic_path"));
        notice.setReplyDate(itemJson.optLong("replied_date"));
        notice.setReplyNickName(itemJson.optString("reply_nickname"));
        notice.setReplyRemindId(itemJson.optInt("reply_remind_id"));
        notice.setReplyPicId(itemJson.optInt("reply_posts_id"));
        notice.setPicId(itemJson.optInt("topic_id"));
        notice.setPicSubject(itemJson.optString("topic_subject"));
        notice.setType(itemJson.optInt("type"));
        notice.setUserId(itemJson.optLong("user_id"));
        notice.setPage(page);
        noticeList.add(notice);
      }
      // paging info is carried by the first element
      if ((noticeList != null) && (noticeList.size() > 1))
      {
        // This runs only when at least two notices were parsed, so a one-item or empty list
        // carries no rs or has_next.
        noticeList.get(0).setPage(page);
        noticeList.get(0).setRs(rs);
        noticeList.get(0).setHas_next(hasNext);
      }
      return noticeList;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    return null;
  }
}
