/*
 * Lets the user edit a share text and share it together with a generated QR-code image. On
 * creation it shows the loading state and fetches the candidate texts; for a user with an id it
 * also fetches the invite code. Only the invite-code request dismisses the loading state, so
 * without a user it is dismissed at once. round swaps in a random text from the fetched list.
 * share builds the QR image from the invite code, the user id or neither, then hands the text and
 * the saved image to ShareTools.
 */
package com.quasavio.humancapital.activity.comn.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.tools.ShareTools;
import com.quasavio.humancapital.util.ImageUtil;
import com.hzh.frame.comn.annotation.SelectTable;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareContentUI extends BaseUI {
    @SelectTable(table = User.class)
    private User user;
    /**
     * Holds the invite code from loadYqCode. It stays null until that request succeeds, and share
     * then falls back to the user id.
     */
    private String yqCode;
    private EditText shareContent;
    /**
     * Holds the texts from loadContentList; round picks from it and refetches while it is null or
     * empty.
     */
    private JSONArray list;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_user_share);
        getTitleView().setContent("分享");
        showLoding();
        shareContent = (EditText) findViewById(R.id.share_content);
        loadContentList();
        if (user != null && !Util.isEmpty(user.getUserid())) {
            loadYqCode();
        } else {
            dismissLoding();
        }
    }

    public void loadYqCode() {
        JSONObject cp = new JSONObject();
        try {
            cp.put("userid", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(null, 2971, cp, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                if (1 == result.optInt("result")) {
                    JSONObject data = result.optJSONObject("data");
                    // Both the outer result and the nested data code must equal 1 before the
                    // invite code is kept. Otherwise a message is shown, and the loading state is
                    // still dismissed.
                    if (1 == data.optInt("code")) {
                        yqCode = data.optString("inviteCode");
                    } else {
                        alert(data.optString("msg"));
                    }
                } else {
                    alert("获取失败");
                }
                dismissLoding();
            }

            @Override
            public void onFail() {
                showLodingFail();
            }
        });
    }

    public void loadContentList() {
        BaseHttp.getInstance().query(1055, null, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                if ("1".equals(result.optString("result"))) {
                    JSONObject data = result.optJSONObject("data");
                    if (1 == data.optInt("code")) {
                        list = data.optJSONArray("list");
                        // The first entry's CONTENT becomes the initial text; an empty list leaves
                        // the field as it is.
                        if(list!=null&&list.length()>0){
                            JSONObject object = null;
                            try {
                                object = (JSONObject) list.get(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            shareContent.setText(object.optString("CONTENT"));
                        }
                    } else {
                        alert(data.optString("msg"));
                    }

                }
            }

        });
    }

    public void round(View view) {
        if(list!=null&&list.length()>0){
            // Math.random() is below 1, so the index runs from 0 to length-1. With five entries, a
            // draw of 0.93 gives 4.65, truncated to 4.
            int i = (int)(Math.random() * list.length());
            JSONObject object = null;
            try {
                object = (JSONObject) list.get(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareContent.setText(object.optString("CONTENT"));
        }else{
            loadContentList();
        }
    }

    public void share(View view) {
        if (!Util.isEmpty(shareContent.getText().toString().trim())) {
            Bitmap bitmap = null;
            // Without a username the QR code points at the bare inviter page with blank name and
            // phone. With one, it carries the invite code, or the user id if no code was fetched.
            if (user == null || Util.isEmpty(user.getUsername())) {

                bitmap = ImageUtil.create2DCode("http://mall.shop.example/inviter.htm", this, "", "", false);
            } else {
                if (!Util.isEmpty(yqCode)) {
                    bitmap = ImageUtil.create2DCode("http://mall.shop.example/inviter.htm?user_id=" + yqCode, this, user.getUsername(), user.getPhone(), false);
                }else{
                    bitmap = ImageUtil.create2DCode("http://mall.shop.example/inviter.htm?user_id=" + user.getUserid(), this, user.getUsername(), user.getPhone(), false);
                }

            }
            ShareTools.showShare(getApplicationContext(), "乐乐会员", shareContent.getText().toString().trim(),
                    ImageUtil.saveBitmap("code", bitmap), "");
        } else {
            alert("内容不能为空");
        }

    }
}
