/*
 * Logs users in and out and reads user info. loginUser parses the reply before storing anything,
 * so a failed login leaves any earlier login in place. isLogin and getLoginUserId read back what
 * it stored, and logout removes the access.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.UserRestfulApiRequester;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.db.UserJsonDBUtil;
import com.brasanix.forum.android.db.constant.UserJsonDBConstant;
import com.brasanix.forum.android.db.helper.UserJsonDBHelper;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.service.impl.helper.UserServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;

/**
 * The login is the access token, secret and user id kept in SharedPreferencesDB; the logged-in
 * user's info is kept in UserJsonDBUtil.
 */
public class UserServiceImpl implements UserService {

    private Context context;

    public UserServiceImpl(Context context) {
        this.context = context;
    }

    public boolean isLogin() {
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(context);
        // Both parts are needed: a stored user id of 0 or an empty token each make this false.
        return sharedPreferencesDB.getUserId() != 0
                && !StringUtil.isEmpty(sharedPreferencesDB.getAccessToken());
    }

    public long getLoginUserId() {
        // Returns the stored id without checking the token, so it can be nonzero while isLogin is
        // false.
        return SharedPreferencesDB.getInstance(context).getUserId();
    }

    /**
     * Never null: a failure gives a model carrying only the error code.
     */
    public UserInfoModel getUserInfo(long userId) {
        String jsonStr = UserRestfulApiRequester.getUserInfo(context, userId);
        UserInfoModel user = UserServiceImplHelper.parseUserInfo(jsonStr);
        if (user == null) {
            user = new UserInfoModel();
            // formJsonRS can give an empty code, so callers may get a model with neither user data
            // nor an error code, its userId still 0.
            user.setErrorCode(BaseJsonHelper.formJsonRS(jsonStr));
        }
        return user;
    }

    /**
     * On success the access and the user are stored, so isLogin() becomes true, and the user
     * comes back with no error code; otherwise the model carries the server's error code and
     * nothing is stored.
     */
    public UserInfoModel loginUser(String userName, String password) {
        String jsonStr = UserRestfulApiRequester.login(context, userName, password);
        UserInfoModel user = UserServiceImplHelper.parseUserInfo(jsonStr);
        if (user == null) {
            user = new UserInfoModel();
            user.setErrorCode(BaseJsonHelper.formJsonRS(jsonStr));
            return user;
        }
        // Read from the same reply that parsed as a user; the two access strings are passed to
        // saveUserAccess in array order.
        String[] access = UserServiceImplHelper.parseUserAccess(jsonStr);
        SharedPreferencesDB.getInstance(context).saveUserAccess(access[0], access[1],
                user.getUserId());
        // Saved as the current user's row, keyed by user id, with JSON text that formUserInfo can
        // read back.
        UserJsonDBUtil.getInstance(context).saveUserInfoModel(user.getUserId(),
                UserJsonDBConstant.IS_CURR_USER, UserJsonDBHelper.buildUserInfo(user));
        return user;
    }

    /**
     * Forgets the stored access; the user is logged out even when the server is unreachable.
     */
    public boolean logout() {
        // Only the preferences are cleared; the user row in UserJsonDBUtil is not touched here,
        // and no request goes to the server.
        SharedPreferencesDB.getInstance(context).removeUserAccess();
        return true;
    }
}
