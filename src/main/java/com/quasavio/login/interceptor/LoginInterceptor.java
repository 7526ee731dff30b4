package com.quasavio.login.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quasavio.comn.tools.UserTools;

/**
 * Sends a logged-out user to the login screen, which opens the wanted route after logging in. The
 * main, login and jianqu groups always pass (the jianqu screens check login themselves where they
 * need it); greenChannel navigations never reach here.
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String group = postcard.getGroup();
        if (UserTools.getInstance().getIsLogin() || "main".equals(group) || "login".equals(group) || "jianqu".equals(group)) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new RuntimeException("Login required: " + postcard.getPath()));
            ARouter.getInstance().build("/login/login").withString("targetPath", postcard.getPath()).greenChannel().navigation();
        }
    }

    @Override
    public void init(Context context) {
    }
}
