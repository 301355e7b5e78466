/*
 * Calls PlazaRestfulApiRequester and turns each JSON reply into models. Both methods parse the
 * reply's list array, prefix each item's image path with a base address from the reply, and on any
 * failure return one model carrying the error code from withError. searchList also sets the paging
 * fields on the first model only. Requests run on the calling thread.
 */
package com.brasanix.plaza.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.model.BaseModel;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.plaza.android.api.PlazaRestfulApiRequester;
import com.brasanix.plaza.android.service.PlazaService;
import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlazaServiceImpl implements PlazaService {

    /**
     * Passed to the requester for each call, which needs it to read settings and post.
     */
    private Context context;

    public PlazaServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<PlazaAppModel> getPlazaApps(String forumKey, long forumId, long userId) {
        String jsonStr = PlazaRestfulApiRequester.getPlazaApps(context, forumKey, forumId, userId);
        List<PlazaAppModel> appList = new ArrayList<PlazaAppModel>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString gives an empty string when icon_url is missing, so the icon becomes the
            // bare app_icon value.
            String iconUrl = json.optString("icon_url");
            // A missing list array, or a reply that is not JSON at all, throws and sends the
            // method to the error branch.
            JSONArray list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PlazaAppModel app = new PlazaAppModel();
                app.setAppName(item.optString("app_name"));
                app.setAppIcon(iconUrl + item.optString("app_icon"));
                appList.add(app);
            }
        } catch (Exception e) {
            // Drops any apps parsed before the failure, so the result is only the error model.
            appList.clear();
            appList.add(withError(new PlazaAppModel(), jsonStr));
        }
        return appList;
    }

    @Override
    public List<SearchModel> searchList(String keyword, int[] searchTypes, long userId, int page,
            int pageSize) {
        StringBuilder types = new StringBuilder();
        // Joins the types with commas, e.g. {1, 3} gives "1,3"; a null or empty array gives an
        // empty string.
        for (int i = 0; searchTypes != null && i < searchTypes.length; i++) {
            types.append(i == 0 ? "" : ",").append(searchTypes[i]);
        }
        String jsonStr = PlazaRestfulApiRequester.search(context, keyword, types.toString(),
                userId, page, pageSize);
        List<SearchModel> searchList = new ArrayList<SearchModel>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            String imgUrl = json.optString("img_url");
            JSONArray list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                SearchModel search = new SearchModel();
                // optInt and optLong give 0 for a missing field, so a result without them reads as
                // type 0 and topic 0.
                search.setBaikeType(item.optInt("baike_type"));
                search.setTopicId(item.optLong("topic_id"));
                search.setTitle(item.optString("title"));
                search.setDesc(item.optString("desc"));
                // Same joining as the app icons: reply base img_url followed by the item's
                // pic_path.
                search.setPicPath(imgUrl + item.optString("pic_path"));
                searchList.add(search);
            }
            // An empty result carries no paging; page and has_next are only kept when there is a
            // first model to hold them.
            if (!searchList.isEmpty()) {
                searchList.get(0).setPage(json.optInt("page"));
                // has_next is true only when the reply sends 1.
                searchList.get(0).setHasNext(json.optInt("has_next") == 1);
            }
        } catch (Exception e) {
            // As with apps, partial results are dropped so the list holds only the error model.
            searchList.clear();
            searchList.add(withError(new SearchModel(), jsonStr));
        }
        return searchList;
    }

    /**
     * The reply's error code on the model (the connection failure code when there is no reply).
     */
    private <T extends BaseModel> T withError(T model, String jsonStr) {
        model.setErrorCode(BaseJsonHelper.formJsonRS(jsonStr));
        return model;
    }
}
