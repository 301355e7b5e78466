package com.brasanix.base.android.ui.activity.fragmentActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login screen: user name and password, checked by the server. A good login keeps the user and
 * closes the screen, opening first the screen LoginInterceptor was asked for; a refused one shows
 * the server's error and stays.
 */
public class UserLoginFragmentActivity extends BaseFragmentActivity {

    private EditText userNameEdit;
    private EditText passwordEdit;
    private Button submitBtn;
    private Button backBtn;

    private UserService userService;
    private Class<?> goToActivityClass;
    private HashMap<String, Serializable> goParam;

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        userService = new UserServiceImpl(this);
        goToActivityClass = (Class<?>) getIntent().getSerializableExtra(
                LoginInterceptor.GO_TO_ACTIVITY_CLASS);
        goParam = (HashMap<String, Serializable>) getIntent().getSerializableExtra(
                LoginInterceptor.GO_PARAM);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_user_login_fragment_activity"));
        userNameEdit = (EditText) findViewById(resource.getViewId("mc_forum_user_login_email_edit"));
        passwordEdit = (EditText) findViewById(resource.getViewId("mc_forum_user_login_password_edit"));
        submitBtn = (Button) findViewById(resource.getViewId("mc_forum_user_login_submit_btn"));
        backBtn = (Button) findViewById(resource.getViewId("mc_forum_back_btn"));
    }

    @Override
    protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        // The login screen has no navigation bar.
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userName = userNameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
                    warnMessageById("mc_forum_user_name_and_email");
                    return;
                }
                hideSoftKeyboard();
                new LoginAsyncTask().execute(userName, password);
            }
        });
    }

    @Override
    protected List<String> getAllImageURL() {
        return null;
    }

    /**
     * Opens the screen the interceptor was asked for, with its parameters as extras.
     */
    private void goOn() {
        if (goToActivityClass != null) {
            Intent intent = new Intent(this, goToActivityClass);
            if (goParam != null) {
                for (Map.Entry<String, Serializable> entry : goParam.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }

    private class LoginAsyncTask extends AsyncTask<String, Void, UserInfoModel> {

        @Override
        protected void onPreExecute() {
            showProgressDialog("mc_forum_warn_login", this);
        }

        @Override
        protected UserInfoModel doInBackground(String... params) {
            return userService.loginUser(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(UserInfoModel result) {
            hideProgressDialog();
            if (result == null) {
                warnMessageById("mc_forum_unknow_error");
            } else if (!StringUtil.isEmpty(result.getErrorCode())) {
                warnMessageByStr(MCForumErrorUtil.convertErrorCode(
                        UserLoginFragmentActivity.this, result.getErrorCode()));
            } else {
                goOn();
            }
        }
    }
}
