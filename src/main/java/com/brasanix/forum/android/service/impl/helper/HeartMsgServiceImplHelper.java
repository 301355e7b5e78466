/*
 * Converts message and heartbeat JSON between server text and models. It parses polled message
 * lists with their counters, single stored messages, paged user lists and plain status replies,
 * and it serialises one message model back to JSON. createHeartMsgJson writes the same keys that
 * parseHeatJson reads, so a model can be stored as text and restored. All methods are static and
 * stateless, and most turn any exception into null or false.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.BaseRestfulApiConstant;
import com.brasanix.forum.android.constant.HeartMsgConstant;
import com.brasanix.forum.android.constant.UserConstant;
import com.brasanix.forum.android.model.HeartMsgModel;
import com.brasanix.forum.android.model.SoundModel;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartMsgServiceImplHelper implements UserConstant,
        HeartMsgConstant, BaseRestfulApiConstant {

    /**
     * Returns null both when rs is 0 and when parsing fails; on success the list always has at
     * least one element.
     */
    public static List<HeartMsgModel> parseHeartMsgJson(String res,long currentUserId) {
        List<HeartMsgModel> heartMsgList = new ArrayList<HeartMsgModel>();
        try {
            JSONObject jsonObj = new JSONObject(res);
            int rs = jsonObj.optInt("rs");
            if(rs == 0){
                return null;
            }
            int replyNoticeNum = jsonObj.optInt("reply_notice_num");
            int msgTotalNum = jsonObj.optInt("msg_total_num");
            int relationalNoticeNum=jsonObj.optInt("relational_notice_num");
            String iconUrl = jsonObj.optString("icon_url");
            // Multiplied by 1000, so an hb_time of 30 becomes 30000.
            int hbTime = jsonObj.optInt("hb_time") * 1000;
            JSONArray jsonArray = jsonObj.optJSONArray("list");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                HeartMsgModel heartMsgModel = new HeartMsgModel();
                // Every message in the batch shares the reply's single top-level icon_url.
                heartMsgModel.setIconUrl(iconUrl);
                heartMsgModel.setFormUserId(obj.optLong("from_user_id"));
                heartMsgModel.setFromUserNickname(obj.optString("from_user_nickname"));
                heartMsgModel.setFromUserIcon(obj.optString("icon"));
                // The recipient is the caller's own id, and its icon is left empty because the
                // reply does not supply either.
                heartMsgModel.setToUserId(currentUserId);
                heartMsgModel.setToUserIcon("");
                heartMsgModel.setContent(obj.optString("content"));
                heartMsgModel.setCreateDate(obj.optLong("create_date"));
                heartMsgModel.setMsgId(obj.optLong("msg_id"));
                heartMsgModel.setType(obj.optInt("type"));
                // type 3 is a sound message, its content holds the sound path
                if (obj.optInt("type") == MSG_AUDIO) {
                    SoundModel soundModel = new SoundModel();
                    soundModel.setSoundTime(obj.optInt("time"));
                    soundModel.setSoundPath(obj.optString("content"));
                    heartMsgModel.setSoundModel(soundModel);
                }
                heartMsgList.add(heartMsgModel);
            }
            // The counters live only on the first element; with no messages, a placeholder
            // carrying only the counters is added so callers can still read hbTime and the totals
            // from index 0.
            if (heartMsgList.size() == 0) {
                HeartMsgModel heartBeatModel = new HeartMsgModel();
                heartBeatModel.setHbTime(hbTime);
                heartBeatModel.setMsgTotalNum(msgTotalNum);
                heartBeatModel.setReplyNoticeNum(replyNoticeNum);
                heartBeatModel.setRelationalNoticeNum(relationalNoticeNum);
                heartMsgList.add(heartBeatModel);
            } else if (heartMsgList.size() > 0) {
                // For example, three messages leave the counters on the first message only, while
                // the other two keep their defaults.
                HeartMsgModel heartBeatModel = heartMsgList.get(0);
                heartBeatModel.setHbTime(hbTime);
                heartBeatModel.setMsgTotalNum(msgTotalNum);
                heartBeatModel.setReplyNoticeNum(replyNoticeNum);
                heartBeatModel.setRelationalNoticeNum(relationalNoticeNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            heartMsgList = null;
        }
        return heartMsgList;
    }

    /**
     * Reads one message stored as text by createHeartMsgJson, using the same keys, and restores
     * the recipient fields from the text instead of from a caller argument.
     */
    public static HeartMsgModel parseHeatJson(String res) {
        HeartMsgModel heartMsgModel=null;
        try {
            // An empty string yields null without parsing; a null res throws inside the try and
            // also yields null.
            if (res.equals("")) {
                heartMsgModel = null;
            } else {
                heartMsgModel = new HeartMsgModel();
                JSONObject jsonObj = new JSONObject(res);

                heartMsgModel.setIconUrl(jsonObj.optString("icon_url"));
                heartMsgModel.setFormUserId(jsonObj.optLong("from_user_id"));
                heartMsgModel.setFromUserNickname(jsonObj.optString("from_user_nickname"));
                heartMsgModel.setFromUserIcon(jsonObj.optString("icon"));
                heartMsgModel.setToUserId(jsonObj.optLong("to_user_id"));
                heartMsgModel.setToUserIcon(jsonObj.optString("to_user_icon"));
                heartMsgModel.setContent(jsonObj.optString("content"));
                heartMsgModel.setCreateDate(jsonObj.optLong("create_date"));
                heartMsgModel.setMsgId(jsonObj.optLong("msg_id"));
                heartMsgModel.setType(jsonObj.optInt("type"));

                // When the message is audio, time is read as the duration; createHeartMsgJson
                // writes an empty string there when there is no sound model, and optInt turns that
                // into 0.
                if (jsonObj.optInt("type") == MSG_AUDIO) {
                    SoundModel soundModel = new SoundModel();
                    soundModel.setSoundTime(jsonObj.optInt("time"));
                    soundModel.setSoundPath(jsonObj.optString("content"));
                    heartMsgModel.setSoundModel(soundModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            heartMsgModel = null;
        }
        return heartMsgModel;
    }

    /**
     * Writes only the message fields; hbTime and the notice counters are not included, so they are
     * lost on a round trip through parseHeatJson.
     */
    public static String createHeartMsgJson(HeartMsgModel heartMsgModel) {
        if (heartMsgModel == null) {
            return null;
        } else {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("icon_url", heartMsgModel.getIconUrl());
                jsonObj.put("from_user_id", heartMsgModel.getFormUserId());
                jsonObj.put("from_user_nickname",
                        heartMsgModel.getFromUserNickname());
                jsonObj.put("icon",
                        heartMsgModel.getFromUserIcon());
                jsonObj.put("to_user_id", heartMsgModel.getToUserId());
                jsonObj.put("to_user_icon",
                        heartMsgModel.getToUserIcon());
                jsonObj.put("content", heartMsgModel.getContent());
                jsonObj.put("create_date", heartMsgModel.getCreateDate());
                jsonObj.put("msg_id", heartMsgModel.getMsgId());
                jsonObj.put("type", heartMsgModel.getType());
                SoundModel soundModel = heartMsgModel.getSoundModel();
                // Messages without a sound model still get a time key, holding an empty string
                // instead of a number.
                if (soundModel != null) {
                    jsonObj.put("time", heartMsgModel.getSoundModel().getSoundTime());
                }else{
                    jsonObj.put("time","");
                }
                return jsonObj.toString();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The total is an estimate built from paging: page 2 with a pageSize of 20 gives 40, or 60
     * when has_next is positive.
     */
    public static List<UserInfoModel> getMsgUserList(String res, int page,
            int pageSize) {
        int total = page * pageSize;
        try {
            JSONObject jsonObject = new JSONObject(res);
            List<UserInfoModel> userInfoList = new ArrayList<UserInfoModel>();

            String icon_url = jsonObject.optString("icon_url");
            int has_next = jsonObject.optInt("has_next");
            if (has_next > 0) {
                total = (page + 1) * pageSize;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.setUserId(jobj.optLong("uid"));
                userInfoModel.setNickname(jobj.optString("name"));
                // Icon paths in the reply are relative and are prefixed with the shared icon_url.
                userInfoModel.setIcon(icon_url + jobj.optString("icon"));
                userInfoList.add(userInfoModel);
            }
            if (userInfoList.size() > 0) {
                // Paging metadata is carried only on the first user, as with the counters in
                // parseHeartMsgJson.
                UserInfoModel model = userInfoList.get(0);
                // A single page with nothing after it uses the exact list size instead of the
                // page-based estimate.
                if (page == 1 && has_next == 0) {
                    model.setTotalNum(userInfoList.size());
                } else {
                    model.setTotalNum(total);
                }
                model.setPage(page);
                model.setHasNext(has_next);
                model.setRs(jsonObject.optInt("rs"));
                userInfoList.set(0, model);
            }
            return userInfoList;
        } catch (Exception e) {
            // A missing list key or malformed reply returns null; an empty list is returned as an
            // empty list, with no metadata.
            return null;
        }
    }

    public static boolean updateMessage(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // optInt gives 0 for a missing rs, so only a present, nonzero rs counts as success.
            int rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean sendMessage(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // Same rule as updateMessage: any nonzero rs is success, and a missing rs or
            // unparseable text is failure.
            int rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean parseSetUserBlack(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // Same rs rule as updateMessage.
            int rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    public static String parseUploadAudioJson(String res) {
        String soundPath = null;
        try {
            JSONObject jsonObj = new JSONObject(res);
            int rs = jsonObj.optInt("rs");
            if (rs == 0) {
                return null;
            } else {
                // The result is sound_url followed directly by sound_path; a missing key
                // contributes an empty string rather than failing.
                soundPath = jsonObj.optString("sound_url")+jsonObj.optString("sound_path");
            }
            return soundPath;
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure falls through to the final return, which yields null.
            soundPath = null;
        }
        return soundPath;
    }
}
