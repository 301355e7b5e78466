/*
 * Adds a comment bar to picture screens: a text box, a send button and a toggle that swaps the
 * soft keyboard for a paged emoticon panel. initViews binds the widgets and initData loads the
 * face list, points the reply request at the picture remark path and starts loading the current
 * user. changeKeyboardState is the one place that switches between the keyboard, the face panel
 * and neither, and keyboardState records which is active. ReplyAsyncTask posts a reply in the
 * background, locks the button and shows a cancellable spinner while it runs, then clears the box
 * and reports the outcome.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.api.PostsRestfulApiRequester;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.FacePagerAdapter;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseActvityWithComment extends BaseActivityWithFriend {
	protected UserInfoModel currUser;
	
	protected List<LinkedHashMap> faceList;
	
	protected Button commentBtn;
	protected ImageView chooseFace;
	protected EditText commentEdit;
	protected LinearLayout commentLayout;
	
	protected ViewStub faceViewStub;
	protected RelativeLayout faceLayout;
	protected boolean isFaceViewInflate = false;
	protected ViewPager facePager;
	protected FacePagerAdapter facePagerAdapter;
	protected ImageView select1, select2, select3;
	protected ImageView[] selects;
	
	protected ProgressDialog myDialog;
	
	protected final int KEYBOARD_STATE_HIDE = 0;
	protected final int KEYBOARD_STATE_SHOW = 1;
	protected final int FACE_STATE_SHOW = 2;

	/**
	 * The screen starts in the keyboard state, so the first tap on chooseFace opens the face
	 * panel.
	 */
	protected int keyboardState = KEYBOARD_STATE_SHOW;
	
	public final int MAX_COMMENT_DESC_LENGTH = 140;
	
	protected void initData() {
		super.initData();
		faceList = MCFaceUtil.getFaceConstant(this).getFaceList();
		// REQUEST_REPLY_URL is static, so from here on every reply sent through
		// PostsRestfulApiRequester in the process uses this path.
		PostsRestfulApiRequester.REQUEST_REPLY_URL = 
			"picshare/remark.do";
		
		// currUser is filled in later by onPostExecute, so it may still be null when a reply
		// starts; ReplyAsyncTask reloads it in that case.
		new GetCurrUser().execute(currentUserId);
	}

	protected void initViews() {
		super.initViews();
		
		commentBtn = (Button) findViewById(resource.getViewId("comment_btn"));
		commentLayout = (LinearLayout) findViewById(resource.getViewId("comment_layout"));
		commentEdit = (EditText) findViewById(resource.getViewId("comment_edit"));
		// Points the inherited mention field at the comment box, so friend mentions and
		// getMentionedFriend work on what the user types here.
		friendsEditText = commentEdit;
		
		chooseFace = (ImageView) findViewById(resource.getViewId("choose_face"));
		faceViewStub = (ViewStub) findViewById(resource.getViewId("face_layout_stub"));
	}
	
	protected void initFaceLayout() {
		faceLayout = (RelativeLayout) findViewById(resource.getViewId("face_layout"));
		facePager = (ViewPager) findViewById(resource.getViewId("face_pager"));
		facePagerAdapter = new FacePagerAdapter(this, faceList);
		facePager.setAdapter(facePagerAdapter);

		select1 = (ImageView) findViewById(resource.getViewId("select1"));
		select2 = (ImageView) findViewById(resource.getViewId("select2"));
		select3 = (ImageView) findViewById(resource.getViewId("select3"));
		
		selects = new ImageView[] { select1, select2, select3 };
		
		initFaceWidgetActions();
	}
	
	protected void initWidgetActions() {
		super.initWidgetActions();
		
		commentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				commentEdit.requestFocus();
				changeKeyboardState(KEYBOARD_STATE_SHOW);
				// Returning false leaves the touch to the EditText itself, so cursor placement and
				// selection still work after the state switch.
				return false;
			}
		});
		
		commentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEdit.requestFocus();
				changeKeyboardState(KEYBOARD_STATE_SHOW);
			}
		});
		
		chooseFace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// chooseFace toggles: from the keyboard or hidden state it opens the face panel,
				// and from the face panel it goes back to the keyboard.
				if (keyboardState != FACE_STATE_SHOW) {
					changeKeyboardState(FACE_STATE_SHOW);
				} else {
					changeKeyboardState(KEYBOARD_STATE_SHOW);
				}
			}
		});
	}
	
	protected void initFaceWidgetActions() {
		facePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				// Only three indicators exist, so a page index of three or more matches none and
				// leaves all three showing the unselected drawable.
				for (int i = 0; i < selects.length; i++) {
					if (i == position) {
						selects[i].setImageDrawable(getResources()
								.getDrawable(
										resource.getDrawableId("mc_forum_select2_2")));
					} else {
						selects[i].setImageDrawable(getResources()
								.getDrawable(
										resource.getDrawableId("mc_forum_select2_1")));
					}
				}
			}
		});
		
		facePagerAdapter.setOnFaceImageClickListener(new FacePagerAdapter.OnFaceImageClickListener() {
			@Override
			public void onFaceImageClick(String faceName, Drawable faceImg) {
				// The span covers the whole face name, so the box shows the picture while its text
				// still holds the name; a four-letter name is covered from 0 to 4.
				SpannableStringBuilder spanString = new SpannableStringBuilder(faceName);
				ImageSpan span = new ImageSpan(faceImg, ImageSpan.ALIGN_BASELINE);
				spanString.setSpan(span, 0, faceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The face goes in at the selection end, which is the cursor position when nothing
				// is selected.
				int currPostion = commentEdit.getSelectionEnd();
				commentEdit.getText().insert(currPostion, spanString);  
			}
		});
	}

	/**
	 * The state is stored before the views change. KEYBOARD_STATE_HIDE and any other value take
	 * the default branch. The null checks on faceLayout are needed because the panel stays
	 * uninflated until the face state is first requested.
	 */
	protected void changeKeyboardState(int kbState) {
		keyboardState = kbState;
		switch (keyboardState) {
		case KEYBOARD_STATE_SHOW:
			if (faceLayout != null) {
				faceLayout.setVisibility(View.GONE);
			}
			chooseFace.setBackgroundDrawable(getResources()
					.getDrawable(resource.getDrawableId("mc_forum_icon1")));
			
			showSoftKeyboard();
			break;
		case FACE_STATE_SHOW:
			// the face panel is inflated lazily on first use
			if (!isFaceViewInflate) {
				isFaceViewInflate = true;
				faceViewStub.inflate();
				initFaceLayout();
			}
			hideSoftKeyboard();
			
			chooseFace.setBackgroundDrawable(getResources().getDrawable(
					resource.getDrawableId("mc_forum_icon21")));
			// faceLayout is non-null here because initFaceLayout has run, either now or on an
			// earlier call.
			faceLayout.setVisibility(View.VISIBLE);
			break;
		default:
			hideSoftKeyboard();
			if (faceLayout != null) {
				faceLayout.setVisibility(View.GONE);
			}
			chooseFace.setBackgroundDrawable(getResources()
					.getDrawable(resource.getDrawableId("mc_forum_icon1")));
			break;
		}
	}
	
	public List<UserInfoModel> getMentionedFriend() {
		return getEditMentionedFriend(commentEdit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the face panel is open, any key, including back, only closes it and is consumed
		// rather than passed to the activity.
		if (keyboardState == FACE_STATE_SHOW) {
			changeKeyboardState(KEYBOARD_STATE_HIDE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Hook for subclasses, called only after a reply returns success; empty here.
	 */
	protected void afterComment() {
	}
	
	/**
	 * messageName is a string resource name looked up through resource. Each call replaces
	 * myDialog, so hideProgressDialog closes only the latest dialog.
	 */
	protected void showProgressDialog(String messageName, final AsyncTask task) {
		myDialog = new ProgressDialog(this);
		myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myDialog.setTitle(getResources().getString(resource.getStringId("dialog_tip")));
		myDialog.setMessage(getResources().getString(resource.getStringId(messageName)));
		myDialog.setIndeterminate(false);
		myDialog.setCancelable(true);  
		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes the dialog and cancels the task if it has not finished, which leads
				// to onCancelled instead of onPostExecute.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					hideProgressDialog();
		            if (task != null && (task.getStatus() != AsyncTask.Status.FINISHED)) {
		            	task.cancel(true);
		            }
		        }
				// Returning true for every key means the dialog consumes all key events, not just
				// back.
				return true;
			}
        });
		myDialog.show();
	}

	/**
	 * Uses cancel rather than dismiss, which also triggers any cancel listener set on the dialog.
	 */
	protected void hideProgressDialog() {
		if (myDialog != null)
			myDialog.cancel();
	}
	
	/**
	 * Loads the user's details off the UI thread and then stamps them with currentUserId on the UI
	 * thread.
	 */
	class GetCurrUser extends AsyncTask<Long, Void, UserInfoModel> {
		@Override
		protected UserInfoModel doInBackground(Long... userId) {
			UserService userService = new UserServiceImpl(BaseActvityWithComment.this);
			return userService.getUserInfo(userId[0]);
		}
		
		@Override
		protected void onPostExecute(UserInfoModel result) {
			super.onPostExecute(result);
			currUser = result;
			currUser.setUserId(currentUserId);
		}
	}

	/**
	 * Expects five string parameters in order: picture id, content, reply target id, quote flag
	 * and page-from id. The three ids must parse as long, or doInBackground throws.
	 */
	class ReplyAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			hideSoftKeyboard();
			
			try {
				showProgressDialog("warn_reply", this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Blocks repeat submissions until onPostExecute or onCancelled enables the button again.
			commentBtn.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Also reloaded after a login since the screen opened (the login gate): the sender is
			// the user logged in now.
			if (currUser == null || currentUserId != userService.getLoginUserId()) {
				currentUserId = userService.getLoginUserId();
				currUser = new UserServiceImpl(BaseActvityWithComment.this)
						.getUserInfo(currentUserId);
				currUser.setUserId(currentUserId);
			}
			
			PostsService postsService = new PostsServiceImpl(BaseActvityWithComment.this);
			
			long picId = Long.parseLong(params[0]);
			String rContent = params[1];
			String rTitle = "";
			long toReplyId = Long.parseLong(params[2]);
			// new Boolean(String) is true only for "true", ignoring case; any other text, such as
			// "1", gives false.
			boolean isQuote = new Boolean(params[3]);
			long pageFrom = Long.parseLong(params[4]);
			// The result drives onPostExecute: null counts as success, an empty string shows
			// nothing, and any other string is shown as an error code.
			return postsService.replyTopic(0, picId, rContent, rTitle, toReplyId, isQuote,
				pageFrom, 0, 0, "", 0);
		}

		@Override
		protected void onPostExecute(String result) {
			commentBtn.setEnabled(true);
			// The box is cleared and the keyboard and face panel are hidden whatever the outcome.
			commentEdit.setText("");
			changeKeyboardState(KEYBOARD_STATE_HIDE);
			try {
				hideProgressDialog();
			} catch (Exception e) {
			}
			if (result != null) {
				if (!result.equals("")) {
					warnMessageByStr(MCForumErrorUtil.convertErrorCode(BaseActvityWithComment.this, result));
				}
			} else {
				warnMessageById("comment_succ");
				
				afterComment();
			}
		}

		@Override
		protected void onCancelled() {
			// Back in the progress dialog cancels the task, and onPostExecute then never runs.
			commentBtn.setEnabled(true);
		}
	}
}
