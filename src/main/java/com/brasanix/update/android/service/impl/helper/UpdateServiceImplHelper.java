/*
 * Turns the server's JSON reply into an UpdateModel. Every field comes from the nested "update"
 * object except the icon. The icon is the top-level logo_url prefix joined to the update's logo
 * value. Any exception during parsing yields null, and its stack trace is printed.
 */
package com.brasanix.update.android.service.impl.helper;

import com.brasanix.update.android.constant.MCUpdateConstant;
import com.brasanix.update.android.model.UpdateModel;

import org.json.JSONObject;

/**
 * Implements MCUpdateConstant only to refer to its key names unqualified.
 */
public class UpdateServiceImplHelper implements MCUpdateConstant{
	
	public static UpdateModel getUpdateInfo(String jsonStr){ 
		// 更新信息实例
		UpdateModel updateModel = new UpdateModel();
		// A null or malformed jsonStr makes the JSONObject constructor throw, and the catch below
		// turns that into null.
		try {
           JSONObject jsonObject = new JSONObject(jsonStr);
            // Read from the top level, not from "update"; if it is absent, the prefix is "" and
            // the icon is the logo value alone.
            String logo_url = jsonObject.optString(UPDATE_APP_URL);
           // Without an "update" object there is no update and null is returned; missing keys give
           // "" or 0.
           JSONObject jo = jsonObject.optJSONObject(UPDATE);
           if(jo != null){
               
                 String desc = jo.optString(UPDATE_DESC);
                 int id = jo.optInt(UPDATE_ID);
                 String link = jo.optString(UPDATE_LINK);
                 long size = jo.optLong(UPDATE_SIZE);
                 long time = jo.optLong(UPDATE_TIME);
                 String ver_name = jo.optString(UPDATE_VER_NAME);
                 String app_name = jo.optString(UPDATE_APP_NAME);
                 // Plain string concatenation with no separator: prefix "img/" and logo "a.png"
                 // give "img/a.png".
                 String app_icon = logo_url + jo.optString(UPDATE_APP_ICON);
                 int show_detail = jo.optInt(UPDATE_SHOW_DETAIL);
                 String type = jo.optString(UPDATE_TYPE);
                 updateModel.setDesc(desc);
                 updateModel.setId(id);
                 updateModel.setLink(link);
                 updateModel.setSize(size);
                 updateModel.setTime(time);
                 updateModel.setVer_name(ver_name);
                 updateModel.setAppName(app_name);
                 updateModel.setIcon(app_icon);
                 updateModel.setShowDetail(show_detail);
                 updateModel.setType(type);
           }else{
               updateModel = null;
           }
		}catch (Exception e) {
		    updateModel = null;
    		e.printStackTrace();
		}
		return updateModel;
	}
	
}
