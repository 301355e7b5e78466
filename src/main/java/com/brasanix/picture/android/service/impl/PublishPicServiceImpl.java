/*
 * Builds the publishing JSON by passing paths, descriptions and mentioned users straight to a
 * static helper. It keeps no state and takes no Context.
 */
package com.brasanix.picture.android.service.impl;

import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.picture.android.service.PublishPicService;
import com.brasanix.picture.android.service.impl.helper.PublishPicServiceImplHelper;

import java.util.List;

public class PublishPicServiceImpl implements PublishPicService {

    @Override
    public String createPublishPicJson(List<String> picPaths, List<String> picDesc, List<UserInfoModel> mentionedUsers) {
        return PublishPicServiceImplHelper.createPublishPicJson(picPaths, picDesc, mentionedUsers);
    }

}
