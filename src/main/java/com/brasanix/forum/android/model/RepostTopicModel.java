/*
 * Adds no fields of its own beyond BaseModel's error code and paging.
 */
package com.brasanix.forum.android.model;

/**
 * A topic quoted by a repost.
 */
public class RepostTopicModel extends BaseModel {

    private static final long serialVersionUID = -1409632577314217762L;
}
