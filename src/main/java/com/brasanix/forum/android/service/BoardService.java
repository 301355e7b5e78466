/*
 * Two sources for the same board list: the local copy and the server.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.BoardModel;

import java.util.List;

public interface BoardService {

    public List<BoardModel> getBoadListByLocal();

    public List<BoardModel> getBoadListByNet();
}
