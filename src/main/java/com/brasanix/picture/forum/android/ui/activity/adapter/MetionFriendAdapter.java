/*
 * Adapts a list of users for choosing someone to mention, mixing section headers with user rows.
 * An entry whose userId is -1 is a header, and its role picks the title: admin or my friends.
 * Every other entry becomes a row showing the nickname, including a -1 entry with any other role.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.constant.MentionFriendConstant;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public class MetionFriendAdapter extends BaseAdapter {
	
	private List<UserInfoModel> userInfoList;
	private LayoutInflater inflater;
	private MCResource resource;

    public MetionFriendAdapter(Context context, List<UserInfoModel> userInfoList) {
        this.userInfoList = userInfoList;
        inflater = LayoutInflater.from(context);
        resource = MCResource.getInstance(context);
    }

	@Override
	public int getCount() {
		return userInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return userInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	public List<UserInfoModel> getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(List<UserInfoModel> userInfoList) {
		// Replaces the list reference only, and no redraw is triggered.
		this.userInfoList = userInfoList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UserInfoModel infoModel = userInfoList.get(position);
		
		// A userId of -1 marks a header entry rather than a real user.
		if (infoModel.getUserId() == -1) {
			if (infoModel.getRoleNum() == MentionFriendConstant.ROLE_ADMIN) {
				convertView = inflater.inflate(resource.getLayoutId("mention_friends_divider_item"), null);
				TextView adminText = (TextView) convertView.findViewById(resource.getViewId("mention_friends_title_text"));
				// setText with a string resource id shows the resolved string.
				adminText.setText(resource.getStringId("mention_friend_admin"));
				return convertView;
			} else if (infoModel.getRoleNum() == MentionFriendConstant.ROLE_GENERAL_USER){
				convertView = inflater.inflate(resource.getLayoutId("mention_friends_divider_item"), null);
				TextView adminText = (TextView) convertView.findViewById(resource.getViewId("mention_friends_title_text"));
				adminText.setText(resource.getStringId("my_friends"));
				return convertView;
			}
		}
		
		// Each call inflates a fresh view. Because convertView is never reused, header rows and
		// user rows never get each other's layouts.
		convertView = inflater.inflate(resource.getLayoutId("mention_friend_item"), null);
		TextView text = (TextView) convertView.findViewById(resource.getViewId("mention_friend_name_text"));
		text.setText(infoModel.getNickname());
		
		return convertView;
	}
}
