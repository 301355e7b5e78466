/*
 * Fetches the users tied to a picture over the network and parses them into user models. A failed
 * parse becomes an empty list, or one placeholder user carrying the error code, never null. Each
 * request uses the Context given at construction.
 */
package com.brasanix.picture.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.api.FavorersRestfulApiRequester;
import com.brasanix.picture.android.service.FavorersService;
import com.brasanix.picture.android.service.impl.helper.PicServiceImplHelper;

import java.util.ArrayList;
import java.util.List;

public class FavorersServiceImpl implements FavorersService {

    private Context context;

    public FavorersServiceImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<UserInfoModel> getUserList(int page, int pageSize, long picId) {
        List<UserInfoModel> userList = null;
        String jsonStr = FavorersRestfulApiRequester.getFavorersList(context, page, pageSize, picId);
        userList = PicServiceImplHelper.getUserList(jsonStr);
        // The helper returns null when the reply is not a user list. The error code is read from
        // the same raw JSON, and a placeholder is added only when that code is non-empty, so an
        // unreadable reply with no code yields an empty list.
        if (userList == null) {
            userList = new ArrayList<UserInfoModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                UserInfoModel user = new UserInfoModel();
                user.setErrorCode(errorCode);
                userList.add(user);
            }
        }
        return userList;
    }
}
