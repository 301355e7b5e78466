/*
 * Adds an @-mention picker on top of the location-aware picture publisher. A friend list overlay
 * fills a read-only staging field with "@nickname " tokens, and Done inserts that text into the
 * focused description. ObtainMetionFriendsTask loads the friend list, from a per-user local cache
 * when one exists and otherwise from the network, and the result replaces friends, which item
 * clicks index into. metionedFriends holds the users already named in the descriptions and
 * selectedFriends those staged in the current session; together they cap mentions at MAX_AT_COUNT.
 * Each time the picker opens, the description texts are re-parsed so that deleted mentions stop
 * counting.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.db.MentionFriendDBUtil;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.MentionFriendService;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.MentionFriendServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.service.impl.helper.MentionFriendServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.forum.android.ui.activity.adapter.MetionFriendAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class BasePublishPicWithFriend extends BasePublishPicWithLocation {

    /**
     * Upper bound on already-mentioned plus currently staged friends; a click that would go past
     * it shows a toast instead of adding the friend.
     */
    protected static final int MAX_AT_COUNT = 5;

    protected TextView noMEntionFriendText;

    protected ListView metionFriedtList;

    protected MetionFriendAdapter metionFriendAdapter;

    /**
     * Backs the picker list and is indexed by click position; a successful load replaces it as a
     * whole, so positions refer to the latest list.
     */
    protected List<UserInfoModel> friends;

    /**
     * Friends picked in the open picker session; cleared when the picker opens and moved into
     * metionedFriends on Done.
     */
    protected List<UserInfoModel> selectedFriends;

    /**
     * Mentions already present in the descriptions, rebuilt from their text by
     * getDescMentionedFriend; it can hold placeholder users with id 0 for nicknames that matched
     * no earlier mention.
     */
    protected List<UserInfoModel> metionedFriends;

    protected EditText mentionEditText;

    protected Button mentionFriendsBackBtn;

    protected RelativeLayout mentionFriendLayout;

    protected Button selectDoneBtn;

    protected ProgressDialog loadFriendDialog;

    protected MentionFriendService mentionFriendservice;

    protected UserService userService;

    /**
     * Set in initData from the logged-in user and used as the key for both the cached and the
     * network friend lookups.
     */
    protected long currentUserId = 0;

    protected boolean startTask = false;

    protected char spaceChar = ' ';

    protected String at = "@";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();

        mentionFriendservice = new MentionFriendServiceImpl(this);
        userService = new UserServiceImpl(getApplicationContext());
        currentUserId = userService.getLoginUserId();
        selectedFriends = new ArrayList<UserInfoModel>();
        metionedFriends = new ArrayList<UserInfoModel>();
        friends = new ArrayList<UserInfoModel>();
        // Created here so that onPostExecute can call isShowing even when no loading dialog was
        // shown; the task replaces it when it does show one.
        loadFriendDialog = new ProgressDialog(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mentionFriendLayout = (RelativeLayout) findViewById(resource
                .getViewId("mention_friends_layout"));
        mentionEditText = (EditText) findViewById(resource
                .getViewId("mention_edit_text"));
        metionFriedtList = (ListView) findViewById(resource
                .getViewId("mention_friend_list"));
        // The adapter starts with the still-empty friends list; onPostExecute later hands it the
        // loaded list through setUserInfoList.
        metionFriendAdapter = new MetionFriendAdapter(this, friends);
        metionFriedtList.setAdapter(metionFriendAdapter);
        noMEntionFriendText = (TextView) findViewById(resource
                .getViewId("no_mention_friend_Text"));
        mentionFriendsBackBtn = (Button) findViewById(resource
                .getViewId("mention_friends_back_btn"));
        selectDoneBtn = (Button) findViewById(resource
                .getViewId("select_done_btn"));
        // TYPE_NULL keeps the keyboard from editing the staging field, so its text changes only
        // through list clicks and resets.
        mentionEditText.setInputType(InputType.TYPE_NULL);
        mentionEditText.clearFocus();
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        takeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-parsing first means mentions the user deleted from descriptions no longer
                // count toward MAX_AT_COUNT in the new session.
                getDescMentionedFriend();
                selectedFriends.clear();
                mentionEditText.setText("");
                changeViewState(FRIENDS_VIEW);
                // The list is fetched only while it is empty, so later openings reuse the loaded
                // friends.
                if (friends == null || friends.isEmpty()) {
                    new ObtainMetionFriendsTask().execute(true);
                }
            }
        });
        mentionFriendsBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeViewState(PIC_VIEW);
            }
        });
        selectDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Staged friends become counted mentions without a duplicate check; the next
                // picker opening rebuilds metionedFriends from the text anyway.
                metionedFriends.addAll(selectedFriends);

                // When nothing or the title has focus, the text goes to the first picture's
                // description, which requires picItems to hold at least one item.
                if (focusEdit == null || focusEdit == titleEdit) {
                    focusEdit = picItems.get(0).publishPicDesc;
                }

                // Inserts at the end of the current selection, so selected text is kept and the
                // mentions are placed after it.
                focusEdit.getText().insert(focusEdit.getSelectionEnd(),
                        mentionEditText.getText().toString());
                changeViewState(PIC_VIEW);
            }
        });

        mentionEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the field never takes focus or moves its
                // cursor, and the keyboard is hidden instead.
                hideSoftKeyboard();
                return true;
            }
        });
        metionFriedtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                UserInfoModel mentionFriend = friends.get(position);

                // The separator row added in onPostExecute has id -1, so clicks on it do nothing.
                if (mentionFriend.getUserId() > -1) {

                    // Example: with 3 mentions in the text and 1 staged, 4 < 5 lets one more
                    // through; on the next click the sum is 5 and the limit toast appears.
                    if ((metionedFriends.size() + selectedFriends.size()) < MAX_AT_COUNT) {
                        // The trailing space matters: getDescMentionedFriend uses it to find where
                        // the nickname ends.
                        mentionEditText.getText().insert(
                                mentionEditText.getSelectionEnd(),
                                at + mentionFriend.getNickname() + " ");
                        selectedFriends.add(mentionFriend);
                    } else {
                        // Passes the limit as the string "5" into the localized message.
                        String string = MCStringBundleUtil.resolveString(
                                resource.getStringId("mention_friend_count"),
                                MAX_AT_COUNT + "",
                                BasePublishPicWithFriend.this);
                        Toast.makeText(BasePublishPicWithFriend.this, string,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void changeViewState(int viewState) {
        this.viewState = viewState;
        switch (viewState) {
            case POI_VIEW:
                poiLayout.setVisibility(View.VISIBLE);
                mentionFriendLayout.setVisibility(View.GONE);
                horizontalLayout.scrollerToRight();
                break;
            case FRIENDS_VIEW:
                hideSoftKeyboard();
                mentionFriendLayout.setVisibility(View.VISIBLE);
                poiLayout.setVisibility(View.GONE);
                horizontalLayout.scrollerToRight();
                break;
            default:
                horizontalLayout.scrollerToLeft();
        }
    }

    /**
     * Collects the mentions of every picture description in order and replaces metionedFriends
     * with them. Each description is parsed against the list as it was before this call, because
     * the field is reassigned only after the loop.
     */
    protected List<UserInfoModel> getDescMentionedFriend() {
        List<UserInfoModel> userList = new ArrayList<UserInfoModel>();
        int j = picItems.size();
        for (int i = 0; i < j; i++) {
            List<UserInfoModel> list = getDescMentionedFriend(picItems.get(i).publishPicDesc);
            if (list != null)
                userList.addAll(list);
        }
        metionedFriends = userList;
        return userList;
    }

    private List<UserInfoModel> getDescMentionedFriend(EditText contentEdit) {
        List<UserInfoModel> list = null;
        String mentionfriendcount = "";
        String content = contentEdit.getText().toString();
        if (metionedFriends != null) {
            for (int i = 0; i < metionedFriends.size(); i++) {
                UserInfoModel mentionfriend = metionedFriends.get(i);
                // Builds a lookup string such as "@Ann,@Bob,". The check below searches for
                // "@name,", so a nickname that is only a prefix of another, such as "Bo", does not
                // match.
                mentionfriendcount = mentionfriendcount + at
                        + mentionfriend.getNickname() + ",";
            }
            List<UserInfoModel> tempList = new ArrayList<UserInfoModel>();
            if (content.contains(at)) {
                // split takes a regex, but "@" has no special meaning, so it splits on each
                // literal at sign and drops trailing empty pieces.
                String[] s = content.split(at);
                // s[0] is the text before the first "@", so it names no one.
                for (int j = 1; j < s.length; j++) {
                    int endIndex = s[j].indexOf(spaceChar);
                    // Pieces with no space, such as a mention at the very end of the text, are
                    // skipped.
                    if (endIndex > -1) {
                        String nickname = s[j].substring(0, endIndex);
                        UserInfoModel user = new UserInfoModel();
                        if (!mentionfriendcount.contains(at + nickname + ",")) {
                            user.setUserId(0);
                            user.setNickname(nickname);
                        } else {
                            user = getUserFromFriendsList(metionedFriends,
                                    nickname);
                        }
                        // getUserFromFriendsList returns null when no nickname matches exactly,
                        // and that token is then left out.
                        if (user != null)
                            tempList.add(user);
                    }
                }
            }
            list = tempList;
        }
        return list;
    }

    /**
     * Linear scan that returns the first user whose nickname equals name exactly, or null; the
     * parameter shadows the friends field.
     */
    private UserInfoModel getUserFromFriendsList(List<UserInfoModel> friends,
                                                 String name) {
        UserInfoModel user = null;
        int s = friends.size();
        for (int i = 0; i < s; i++) {
            if (name.equals(friends.get(i).getNickname())) {
                user = friends.get(i);
                break;
            }
        }
        return user;
    }

    /**
     * Loads the mention candidates off the UI thread; the Boolean argument chooses the cache-first
     * path (true) or a network-only fetch (false).
     */
    private class ObtainMetionFriendsTask extends
            AsyncTask<Boolean, Void, List<UserInfoModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<UserInfoModel> doInBackground(Boolean... params) {

            Boolean isLocal = params[0];
            List<UserInfoModel> mentionFriendList = null;
            if (isLocal) {
                String jsonStr = null;
                try {
                    // Any exception while reading the cache is printed and leaves jsonStr null,
                    // which leads to the network fetch below.
                    jsonStr = MentionFriendDBUtil
                            .getInstance(BasePublishPicWithFriend.this)
                            .getMentionFriendJsonString(currentUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (StringUtil.isEmpty(jsonStr)) {
                    // doInBackground runs off the UI thread, so the loading dialog is shown
                    // through mHandler before the blocking network call.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            loadFriendDialog = ProgressDialog
                                    .show(BasePublishPicWithFriend.this,
                                            getResources()
                                                    .getString(
                                                            resource.getStringId("mc_forum_please_wait")),
                                            getResources()
                                                    .getString(
                                                            resource.getStringId("mc_forum_loading")), true);
                        }
                    });
                    mentionFriendList = mentionFriendservice
                            .getForumMentionFriendByNet(currentUserId);
                } else {
                    mentionFriendList = MentionFriendServiceImplHelper
                            .parseMentionFriendListJson(jsonStr);
                }
            } else {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        loadFriendDialog = ProgressDialog
                                .show(BasePublishPicWithFriend.this,
                                        getResources()
                                                .getString(
                                                        resource.getStringId("mc_forum_please_wait")),
                                        getResources()
                                                .getString(
                                                        resource.getStringId("mc_forum_loading")), true);
                    }
                });
                mentionFriendList = mentionFriendservice
                        .getForumMentionFriendByNet(currentUserId);
            }

            return mentionFriendList;
        }

        @Override
        protected void onPostExecute(List<UserInfoModel> result) {
            // Covers both cases: a posted dialog that was shown, and the never-shown dialog from
            // initData.
            if (loadFriendDialog.isShowing()) {
                loadFriendDialog.dismiss();
            }

            if (result != null && result.size() > 0) {
                // A non-empty error code on the first element marks the whole result as failed;
                // the message is shown and friends stays unchanged.
                if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    Toast.makeText(BasePublishPicWithFriend.this, MCPicErrorUtil.convertErrorCode(BasePublishPicWithFriend.this, result.get(0).getErrorCode()),
                                    Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // New results come first. If friends already held users, a separator with id
                    // -1 and role -1 follows, then the previous list; for example, result [A, B]
                    // with old friends [C] gives [A, B, separator, C].
                    List<UserInfoModel> tempList = new ArrayList<UserInfoModel>();
                    tempList.addAll(result);
                    if (BasePublishPicWithFriend.this.friends != null
                            && BasePublishPicWithFriend.this.friends.size() > 0) {
                        UserInfoModel user = new UserInfoModel();
                        user.setUserId(-1l);
                        user.setRoleNum(-1);
                        tempList.add(user);
                        tempList.addAll(BasePublishPicWithFriend.this.friends);
                    }
                    noMEntionFriendText.setVisibility(View.GONE);
                    metionFriendAdapter.setUserInfoList(tempList);
                    metionFriendAdapter.notifyDataSetInvalidated();
                    metionFriendAdapter.notifyDataSetChanged();
                    // Assigned together with the adapter update, so click positions index the same
                    // list the adapter shows.
                    friends = tempList;
                }
            }
            // Shows the empty text after an error, an empty result or a null result, as long as no
            // friends were loaded earlier.
            if (friends == null || friends.size() == 0) {
                noMEntionFriendText.setVisibility(View.VISIBLE);
            }
        }
    }


    private int containUserIndex(List<UserInfoModel> userlist, UserInfoModel user) {
        for (int i = 0, j = userlist.size(); i < j; i++) {
            UserInfoModel userInfo = userlist.get(i);
            if (userInfo.getUserId() == user.getUserId()) {
                return i;
            }
        }
        return -1;
    }
}
