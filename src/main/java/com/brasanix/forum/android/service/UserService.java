/*
 * Login state, the logged-in user's id, user lookup by id, login by name and password, and logout.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.UserInfoModel;

public interface UserService {

    public boolean isLogin();

    public long getLoginUserId();

    public UserInfoModel getUserInfo(long userId);

    public UserInfoModel loginUser(String userName, String password);

    public boolean logout();
}
