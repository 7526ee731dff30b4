/*
 * Checks the trimmed phone and password before any request, alerting about the first one that is
 * missing, then posts both through BaseHttp as call 1001. A reply counts as success only when
 * result is 1 and data.code is 1. On any other reply, the message shown prefers data.msg over the
 * top-level msg.
 */
package com.quasavio.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with phone and password (1001). On success the reply's data becomes the local user, and a
 * route path handed as "targetPath" (by LoginInterceptor) is opened before the screen closes.
 */
@Route(path = "/login/login")
public class LoginUI extends BaseUI {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_login);
        getTitleView().setContent(getString(R.string.screens_login));
        etPhone = (EditText) findViewById(R.id.login_phone);
        etPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so a password of only spaces counts as empty.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    alert(getString(R.string.screens_login_phone_empty));
                } else if (TextUtils.isEmpty(password)) {
                    alert(getString(R.string.screens_login_password_empty));
                } else {
                    login(phone, password);
                }
            }
        });
    }

    private void login(String phone, String password) {
        JSONObject params = new JSONObject();
        // put throws only for a null name or a non-finite number, so with these string values the
        // catch is not expected to run.
        try {
            params.put("phone", phone);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(this, 1001, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // All three checks must hold: a result of 1 with no data object, or with a data
                // code other than 1, still counts as a failure.
                if (result.optInt("result") == 1 && data != null && data.optInt("code") == 1) {
                    UserTools.getInstance().createUser(data);
                    // Callers that only want the login itself pass a non-path such as "this".
                    String targetPath = getIntent().getStringExtra("targetPath");
                    // The pattern needs a leading slash, a group without slashes, another slash
                    // and at least one more character. For example, /jianqu/list passes, while
                    // this or /login does not.
                    if (targetPath != null && targetPath.matches("/[^/]+/.+")) {
                        ARouter.getInstance().build(targetPath).navigation(LoginUI.this);
                    }
                    // The screen closes after any successful login, whether or not a target was
                    // opened.
                    finish();
                } else if (data != null && !TextUtils.isEmpty(data.optString("msg"))) {
                    alert(data.optString("msg"));
                } else {
                    alert(result.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                // Runs when the request itself fails, as opposed to a reply that reports a
                // failure.
                alert(getString(R.string.screens_login_fail));
            }
        });
    }
}
