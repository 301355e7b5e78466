/*
 * Lists boards by name in a reusable row layout, reading boardList on every getCount and getView.
 * setBoardList swaps the list, and the caller must then call notifyDataSetChanged for the view to
 * follow.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.BoardModel;

import java.util.List;

/**
 * The boards a picture can be published to, one name a row.
 */
public class PublishBoardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BoardModel> boardList;
    private MCResource resource;

    public PublishBoardListAdapter(Context context, List<BoardModel> boardList) {
        // Held by reference, so later changes to the caller's list show after the next refresh.
        this.boardList = boardList;
        resource = MCResource.getInstance(context);
        inflater = LayoutInflater.from(context);
    }

    public void setBoardList(List<BoardModel> boardList) {
        // Does not notify observers; without notifyDataSetChanged the list view keeps the old row
        // count.
        this.boardList = boardList;
    }

    @Override
    public int getCount() {
        return boardList.size();
    }

    @Override
    public Object getItem(int position) {
        return boardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; the name is set on every call so a reused row never keeps the previous
        // board.
        if (convertView == null) {
            convertView = inflater.inflate(resource.getLayoutId("publish_board_item"), null);
        }
        TextView boardText = (TextView) convertView.findViewById(resource.getViewId("publish_board_text"));
        boardText.setText(boardList.get(position).getBoardName());
        return convertView;
    }
}
