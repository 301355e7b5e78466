/*
 * Adds no fields; it carries only what BaseModel holds.
 */
package com.brasanix.forum.android.model;

/**
 * One choice of a poll.
 */
public class PollItemModel extends BaseModel {

    private static final long serialVersionUID = 4913279185473530311L;
}
