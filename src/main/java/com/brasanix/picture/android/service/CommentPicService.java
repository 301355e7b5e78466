/*
 * Declares a paged lookup of comments on one picture, chosen by its id.
 */
package com.brasanix.picture.android.service;

import com.brasanix.picture.android.model.CommentModel;

import java.util.List;

/**
 * 评论
 *
 */
public interface CommentPicService {

    public List<CommentModel> getCommentList(int page, int pageSize, long picId);
}
