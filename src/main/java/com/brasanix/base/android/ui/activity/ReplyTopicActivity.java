/*
 * Lets the user write a reply to a topic and sends it in the background through
 * PostsService.replyTopic. initData copies the target ids and flags from the intent, and initViews
 * finds the text box and the two buttons. Tapping reply trims the text, refuses an empty one,
 * packs it with createContent and runs ReplyAsyncTask. The task disables the button and shows a
 * progress dialog before sending, and turns the button back on whether it finishes or is
 * cancelled.
 */
package com.brasanix.base.android.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Reply to a topic (extras boardId, topicId, toReplyId, isQuoteTopic, pageFrom): a text box whose
 * text is sent through PostsService.replyTopic. Success closes the screen with RESULT_OK; an
 * error code shows as text and the screen stays.
 */
public class ReplyTopicActivity extends BaseActivity {

    /**
     * Every target value comes from an intent extra and is passed to replyTopic as it is. Missing
     * extras default to 0 or false.
     */
    private long boardId;
    private long topicId;
    private long toReplyId;
    private boolean isQuote;
    private long pageFrom;

    private View backBtn;
    private View replyBtn;
    private EditText replyEdit;

    @Override
    protected void initData() {
        intent = getIntent();
        boardId = intent.getLongExtra("boardId", 0);
        topicId = intent.getLongExtra("topicId", 0);
        toReplyId = intent.getLongExtra("toReplyId", 0);
        isQuote = intent.getBooleanExtra("isQuoteTopic", false);
        pageFrom = intent.getLongExtra("pageFrom", 0);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_publish_topic_activity"));
        backBtn = findViewById(resource.getViewId("mc_forum_back_btn"));
        replyBtn = findViewById(resource.getViewId("mc_forum_reply_btn"));
        replyEdit = (EditText) findViewById(resource.getViewId("mc_forum_reply_edit"));
    }

    @Override
    protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        // The reply screen has no navigation bar.
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        replyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because the text is trimmed first, text of only spaces or newlines counts as
                // empty and is refused.
                String text = replyEdit.getText().toString().trim();
                if (StringUtil.isEmpty(text)) {
                    warnMessageById("mc_forum_publish_min_length_error");
                    return;
                }
                hideSoftKeyboard();
                // The JSON string built by createContent is the task's only parameter.
                new ReplyAsyncTask().execute(createContent(text));
            }
        });
    }

    @Override
    protected Collection<String> getRecycledImgUrls() {
        return recycleUrls;
    }

    /**
     * The reply content in the forum's content form: one text item, [{"type":0,"infor":text}].
     */
    private static String createContent(String text) {
        // Building the array can throw the checked JSONException. If it does, the stack trace is
        // printed and the array built so far is returned, for example "[]" if the item never got
        // in.
        JSONArray content = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put("type", PostsApiConstant.CONTENT_TEXT);
            item.put("infor", text);
            content.put(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Sends the reply off the UI thread and reports the outcome on it.
     */
    private class ReplyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // With the button disabled, a second tap cannot start a second send while this one
            // runs.
            replyBtn.setEnabled(false);
            // The task itself is passed to the dialog, so the dialog can cancel it.
            showProgressDialog("mc_forum_warn_reply", this);
        }

        @Override
        protected String doInBackground(String... params) {
            // A new service is built for each send, inside the background thread.
            PostsService postsService = new PostsServiceImpl(ReplyTopicActivity.this);
            // Only the board, topic, content, reply target, quote flag and page values come from
            // this screen. The other arguments are fixed empty strings and zeros.
            return postsService.replyTopic(boardId, topicId, params[0], "", toReplyId, isQuote,
                    pageFrom, 0, 0, "", 0);
        }

        @Override
        protected void onPostExecute(String result) {
            replyBtn.setEnabled(true);
            hideProgressDialog();
            // null is success; "" a failure with nothing to show; else an error code.
            if (result == null) {
                warnMessageById("mc_forum_reply_succ");
                // RESULT_OK tells the screen that started this one that a reply was posted.
                setResult(RESULT_OK);
                finish();
            } else if (!result.equals("")) {
                warnMessageByStr(MCForumErrorUtil.convertErrorCode(ReplyTopicActivity.this, result));
            }
        }

        @Override
        protected void onCancelled() {
            // Back in the progress dialog cancels the task, and onPostExecute then never runs.
            replyBtn.setEnabled(true);
        }
    }
}
