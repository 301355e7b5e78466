/*
 * Declares a paged lookup of the users tied to one picture by its id.
 */
package com.brasanix.picture.android.service;

import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public interface FavorersService {

    public List<UserInfoModel> getUserList(int page, int pageSize, long picId);
}
