/*
 * Routed screen that only hands the download URL title resource to PlainUI.
 */
package com.quasavio.humancapital.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

@Route(path = "/user/UserDownloadUrlUI")
public class UserDownloadUrlUI extends PlainUI {
    public UserDownloadUrlUI() { super(R.string.screens_user_download_url); }
}
