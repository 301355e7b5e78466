/*
 * Adds an @-mention friend picker to a navigation activity. A horizontal layout twice the screen
 * width holds the normal content on its left half and a friend list on its right half, and
 * changeState scrolls between them, inflating the friend list the first time it is shown. Tapping
 * takeUser loads friends through ObtainMetionFriendsTask, from the local cache or the network. The
 * user picks up to MAX_AT_COUNT names, and the done button inserts the "@name " text into the
 * subclass's friendsEditText. getEditMentionedFriend later parses the edited text back into user
 * models.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.base.android.ui.activity.view.MCHorizontalLayout;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.db.MentionFriendDBUtil;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.MentionFriendService;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.MentionFriendServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.service.impl.helper.MentionFriendServiceImplHelper;
import com.brasanix.forum.android.util.PhoneUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.forum.android.ui.activity.adapter.MetionFriendAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivityWithFriend extends BaseNavActivity {

	/**
	 * Caps metionedFriends plus selectedFriends taken together, not each list on its own.
	 */
	protected static final int MAX_AT_COUNT = 5;	//@好友上限
	
	protected LinearLayout leftLayout;
	protected LinearLayout rightLayout;
	protected MCHorizontalLayout horizontalLayout;
	protected ImageView takeUser;
	protected ViewStub mentionFriendsViewStub;	//好友layout容器
	protected Button mentionFriendsBackBtn;		//好友退出按钮
	protected boolean isMentionFriendsViewStubInflate = false;	//好友layout容器是否已加载
	protected TextView noMEntionFriendText;		//未@好友text
	protected RelativeLayout mentionFriendLayout;//好友layout
	protected int screenWidth;					//屏幕宽度
	protected EditText mentionEditText;			//@编辑框
	protected ListView metionFriedtList;		//好友列表
	protected Button selectDoneBtn;				//选择完成btn
	protected MetionFriendAdapter metionFriendAdapter; 	//好友适配器
	protected MentionFriendService mentionFriendservice;
	protected UserService userService;
	protected long currentUserId = 0;
	protected List<UserInfoModel> friends;				//好友列表
	protected boolean startTask = false;
	/**
	 * A true parameter tries the cached JSON for currentUserId first and falls back to the
	 * network; false always goes to the network.
	 */
	private class ObtainMetionFriendsTask extends AsyncTask<Boolean, Void, List<UserInfoModel>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<UserInfoModel> doInBackground(Boolean... params) {
			List<UserInfoModel> mentionFriendList = null;
			Boolean isLocal = params[0];
			if(isLocal){
				String jsonStr = null;
				try {
					jsonStr = MentionFriendDBUtil.getInstance(BaseActivityWithFriend.this).
						getMentionFriendJsonString(currentUserId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An empty cache or a failed read leads to a network fetch. The progress dialog is
				// posted through mHandler because doInBackground runs off the UI thread.
				if(StringUtil.isEmpty(jsonStr)){
					mHandler.post(new Runnable() {
					@Override
					public void run() {
						loadFriendDialog = ProgressDialog.show(BaseActivityWithFriend.this, 
								BaseActivityWithFriend.this.getResources().getString(resource.
										getStringId("please_wait")),
								BaseActivityWithFriend.this.getResources().getString
										(resource.getStringId("loading")),   true);  
					}
					});
					mentionFriendList = mentionFriendservice.getForumMentionFriendByNet(currentUserId);
				}else{
					mentionFriendList = MentionFriendServiceImplHelper.parseMentionFriendListJson(jsonStr);
				}
			}else{
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						loadFriendDialog = ProgressDialog.show(BaseActivityWithFriend.this, 
								BaseActivityWithFriend.this.getResources().getString(resource.
										getStringId("please_wait")),
								BaseActivityWithFriend.this.getResources().getString
										(resource.getStringId("loading")),   true);  
					}
					});
					mentionFriendList = mentionFriendservice.getForumMentionFriendByNet(currentUserId);
			}
			
			return mentionFriendList;
		}

		@Override
		protected void onPostExecute(List<UserInfoModel> result) {
			// initData creates loadFriendDialog up front, so this check has an object even when no
			// dialog was shown.
			if(loadFriendDialog.isShowing()){
				loadFriendDialog.dismiss();
			}
			if(result!=null&&result.size()>0){
				// An error is reported through the first element's error code, and the list is
				// then left unchanged.
				if(!StringUtil.isEmpty(result.get(0).getErrorCode())){
					Toast.makeText(BaseActivityWithFriend.this, 
							MCPicErrorUtil.convertErrorCode(BaseActivityWithFriend.this, 
									result.get(0).getErrorCode()), 
							Toast.LENGTH_SHORT).show();;
				}else{
					// Builds new results, then a marker user with id -1 and role -1, then the
					// earlier friends. For example, 3 fetched and 2 earlier friends give 6 entries
					// with the marker at index 3. The marker is added only when earlier friends
					// exist.
					List<UserInfoModel> tempList = new ArrayList<UserInfoModel>();
					tempList.addAll(result);
					if(friends!=null&&friends.size()>0){
						UserInfoModel user = new UserInfoModel();
						user.setUserId(-1);
						user.setRoleNum(-1);
						tempList.add(user);
						tempList.addAll(friends);
					}
					noMEntionFriendText.setVisibility(View.GONE);
					metionFriendAdapter.setUserInfoList(tempList);
					metionFriendAdapter.notifyDataSetInvalidated();
					metionFriendAdapter.notifyDataSetChanged();
					// friends and the adapter now hold the same list, so list positions in
					// onItemClick index into friends correctly.
					friends=tempList;
				}
			}
			// Runs after an error or an empty result too, so the empty-list text appears whenever
			// nothing has been loaded.
			if(friends==null||friends.size()==0){
				noMEntionFriendText.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	protected ProgressDialog loadFriendDialog;
	
	
	/**
	 * A mention in the text is "@" + nickname + spaceChar; getEditMentionedFriend relies on this
	 * shape to parse names back out.
	 */
	protected char spaceChar = ' ';
	protected String at = "@";
	protected List<UserInfoModel> selectedFriends;  //用户刚选择的在屏幕可编辑显示的好友列表
	protected List<UserInfoModel> metionedFriends;  //用户已经编辑了的已选择了的好友用户，不可编辑显示
	
	@Override
	protected void initData() {
		super.initData();
		mentionFriendservice = new MentionFriendServiceImpl(this);
		userService = new UserServiceImpl(getApplicationContext());
		currentUserId = userService.getLoginUserId();
		selectedFriends = new ArrayList<UserInfoModel>();
		metionedFriends = new ArrayList<UserInfoModel>();
		friends = new ArrayList<UserInfoModel>();
		// Created here so that onPostExecute can call isShowing before any dialog has been shown.
		loadFriendDialog = new ProgressDialog(BaseActivityWithFriend.this);
	}

	@Override
	protected void initViews() {
		horizontalLayout = (MCHorizontalLayout)findViewById(resource.getViewId("horizontal_layout"));
		leftLayout = (LinearLayout)findViewById(resource.getViewId("left_layout"));
		rightLayout = (LinearLayout)findViewById(resource.getViewId("right_layout"));
		mentionFriendsViewStub = (ViewStub)findViewById(resource.getViewId("mention_friends_view_stub"));
		screenWidth = PhoneUtil.getDisplayWidth(this);
		// Gives the layout params if none exist, so the width assignments below do not hit null.
		if(horizontalLayout.getLayoutParams() == null) {
			horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
		// Two screen widths hold two panes of one screen width each, so scrolling fully left or
		// right shows exactly one pane.
		horizontalLayout.getLayoutParams().width = screenWidth * 2;
		leftLayout.getLayoutParams().width = screenWidth;
		rightLayout.getLayoutParams().width = screenWidth;
		horizontalLayout.setLeftLayout(leftLayout);
		horizontalLayout.setRightLayout(rightLayout);
		takeUser = (ImageView)findViewById(resource.getViewId("take_user"));
		
	}

	@Override
	protected void initWidgetActions() {
		takeUser.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Takes a snapshot of the mentions already in the subclass's text and clears
				// selectedFriends, so the count check covers both and only this visit's picks are
				// new.
				metionedFriends = getMentionedFriend();
				selectedFriends.clear();
				changeState(FRIENDS_VIEW);
				mentionEditText.setText("");
				// Friends are fetched only while the list is empty; after that, later visits reuse
				// the loaded list.
				if(friends!=null&&!friends.isEmpty()){
				}else{
					(new ObtainMetionFriendsTask()).execute(true);
				}
			}
		});
	}
	/**
	 * 初始化metion 好友界面
	 */
	protected void initFriendView() {
		mentionFriendLayout = (RelativeLayout)findViewById(
				resource.getViewId("mention_friends_layout"));
		mentionEditText = (EditText)findViewById(resource.getViewId("mention_edit_text"));
		metionFriedtList = (ListView)findViewById(resource.getViewId("mention_friend_list"));
		metionFriendAdapter = new MetionFriendAdapter(this, friends);
		metionFriedtList.setAdapter(metionFriendAdapter);
		noMEntionFriendText = (TextView)findViewById(resource.getViewId("no_mention_friend_Text"));
		mentionFriendsBackBtn = (Button)findViewById(resource.getViewId("mention_friends_back_btn"));
		selectDoneBtn = (Button)findViewById(resource.getViewId("select_done_btn"));
		// TYPE_NULL together with the touch listener, which consumes every touch, means this field
		// changes only through list taps.
		mentionEditText.setInputType(EditorInfo.TYPE_NULL);
		mentionEditText.clearFocus();
		initFriendWidgetActions();
	}

	protected void initFriendWidgetActions() {
		mentionFriendsBackBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				changeState(NORMAL_VIEW);
			}
		});
		selectDoneBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Records the picks even when friendsEditText is null; the "@name " text is
				// inserted only when the subclass has set that field.
				metionedFriends.addAll(selectedFriends);
				if(friendsEditText!=null){
					friendsEditText.getText().insert(friendsEditText.getSelectionEnd(), 
							mentionEditText.getText().toString());
				}
				changeState(NORMAL_VIEW);
			}
		});
		mentionEditText.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				return true;
			}
		});
		metionFriedtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				UserInfoModel mentionFriend = friends.get(position);
				// Skips marker entries, whose id is -1.
				if(mentionFriend.getUserId()>-1){
					// For example, 3 mentioned and 2 selected make 5, which is not below 5, so a
					// toast shows the limit instead of adding a sixth name.
					if(metionedFriends.size()+selectedFriends.size()<MAX_AT_COUNT){
						mentionEditText.getText().insert(mentionEditText.getSelectionEnd(), 
								at + mentionFriend.getNickname() + " ");
						selectedFriends.add(mentionFriend);
					}else{
						String string=MCStringBundleUtil.resolveString(resource.
								getStringId("mention_friend_count"), 
								MAX_AT_COUNT+"", BaseActivityWithFriend.this);
						Toast.makeText(BaseActivityWithFriend.this, string, Toast.LENGTH_SHORT).show();;
					}
					
				}
			}
		});
	}
	protected EditText friendsEditText;
	/**
	 * The only states handled are 0 and 2; any other value falls to the default branch and scrolls
	 * left.
	 */
	protected final int NORMAL_VIEW = 0, FRIENDS_VIEW = 2;
	protected int viewState = NORMAL_VIEW;
	/**
	 * 切换界面
	 * @param state
	 */
	protected void changeState(int state){
		viewState = state;
		switch(state){
		case NORMAL_VIEW:
			horizontalLayout.scrollerToLeft();
			break;
		case FRIENDS_VIEW:
			// A ViewStub can be inflated only once, so the flag guards the inflate, and
			// initFriendView looks up the views that the inflate created.
			if (!isMentionFriendsViewStubInflate) {
				mentionFriendsViewStub.inflate();
				isMentionFriendsViewStubInflate = true;
				initFriendView();
			}
			hideSoftKeyboard();
			mentionFriendLayout.setVisibility(View.VISIBLE);
			horizontalLayout.scrollerToRight();
			break;
		default:
			horizontalLayout.scrollerToLeft();
		}
	}
	
	protected List<UserInfoModel>  getEditMentionedFriend(EditText contentEdit) {
		String mentionfriendcount="";
		String content=contentEdit.getText().toString();
		List<UserInfoModel> tempList=new ArrayList<UserInfoModel>();
		if(metionedFriends!=null){
			for(int i=0;i<metionedFriends.size();i++){
				UserInfoModel mentionfriend=metionedFriends.get(i);
				// The trailing comma makes the lookup match whole names only, so "@an," does not
				// match inside "@ann,".
				mentionfriendcount=mentionfriendcount+at+mentionfriend.getNickname()+",";
			}
			if(content.contains(at)){
				String[] s=content.split(at);
				// s[0] is the text before the first "@", so it names no one.
				for(int j=1;j<s.length;j++){
					int endIndex = s[j].indexOf(spaceChar);
					if(endIndex > -1){
						String nickname=s[j].substring(0, endIndex);
						UserInfoModel user = new UserInfoModel();
						if(!mentionfriendcount.contains(at+nickname+",")){
							user.setUserId(0);
							user.setNickname(nickname);
						}else{
							user=getUserFromFriendsList(metionedFriends,nickname);
						}
						// getUserFromFriendsList can return null, and a null result is not added.
						if(user!=null)tempList.add(user);
					}
				}
			}
		}
		return tempList;
	}

	/**
	 * 获取已编辑输入的好友列表
	 * @return
	 */
	public abstract List<UserInfoModel> getMentionedFriend() ;
	
	/**
	 * Linear search that returns the first friend with an equal nickname, or null if none matches.
	 */
	private UserInfoModel getUserFromFriendsList(List<UserInfoModel> friendList,
			String nickname) {
		UserInfoModel user=null;
		int s=friendList.size();
		for(int i=0;i<s;i++){
			if(nickname.equals(friendList.get(i).getNickname())){
				user=friendList.get(i);
				break;
			}
		}
		return user;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key pressed while the friend view is open, not only back, returns to the normal view
		// and is consumed.
		if(viewState != NORMAL_VIEW) {
			changeState(NORMAL_VIEW);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
