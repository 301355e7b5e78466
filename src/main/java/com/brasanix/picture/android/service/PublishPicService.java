/*
 * Declares building a JSON string from picture paths, their descriptions and the mentioned users.
 */
package com.brasanix.picture.android.service;

import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public interface PublishPicService {

    public String createPublishPicJson(List<String>picPaths, List<String> picDesc, List<UserInfoModel> mentionedUsers);
}
