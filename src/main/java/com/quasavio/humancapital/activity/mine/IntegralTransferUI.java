/*
 * Screen that shows the user's available points and sends a points transfer to another user id.
 * onCreateBase binds the views, asks the server for the balance through getJfUserAbleData, and
 * wires the confirm button. The button checks both inputs, asks for confirmation in a two-button
 * dialog, and only then calls getIntegralTransferData. Both requests build their JSON body from
 * user, so user must be populated before onCreateBase runs. After a transfer reply the activity
 * restarts itself, which runs onCreateBase again and reloads the balance.
 */
package com.quasavio.humancapital.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.hzh.frame.comn.annotation.SelectTable;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.xdialog.XDialog2Button;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分转账
 */
public class IntegralTransferUI extends BaseUI{

    /**
     * This class never assigns the field, yet both requests read its user id, so it has to be
     * populated before they run.
     */
    @SelectTable( table = User.class)
    private User user;
    private EditText etzMoney;
    private EditText etzId;
    private TextView tvUserMoney;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.activity_integral_transfer_ui);
        getTitleView().setContent("积分转账");
        etzMoney = (EditText) findViewById(R.id.etzMoney);
        etzId = (EditText) findViewById(R.id.etzId);
        tvUserMoney = (TextView) findViewById(R.id.tvUserMoney);
        getJfUserAbleData();
        findViewById(R.id.btSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed first, so input made only of spaces counts as empty and
                // is rejected by the checks below.
                final String toUserId = etzId.getText().toString().trim();
                final String money = etzMoney.getText().toString().trim();
                if (TextUtils.isEmpty(toUserId)){
                    alert("转账id不能为空！");
                } else if (TextUtils.isEmpty(money)){
                    alert("转账积分不能为空！");
                }else {
                    new XDialog2Button(IntegralTransferUI.this).setMsg("你确定要积分转账吗?").setCallback(new XDialog2Button.XDialog2ButtonCallBack() {
                        @Override
                        public void confirm() {
                            getIntegralTransferData(money, toUserId);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();

                }

            }
        });
    }

    //积分转账
    private void getIntegralTransferData(String integral, String toUserId) {
        JSONObject object = new JSONObject();
        try {
            // If any put throws, the exception is only printed and the request still goes out with
            // the keys added so far.
            object.put("user_id",user.getUserid());
            object.put("integral",integral);
            object.put("to_user_id",toUserId);
            object.put("moneyType","integral");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The transfer goes through writeGreen while the balance lookup uses query, and the
        // numeric ids are passed through as given.
        BaseHttp.getInstance().writeGreen(4035, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj) {

                // A result other than 1 shows nothing, and both branches below show the same msg
                // taken from data.
                if (obj.optInt("result") == 1){
                    JSONObject jsonObject = obj.optJSONObject("data");
                    int code = jsonObject.optInt("data");
                    if (code == 1){
                         alert(jsonObject.optString("msg"));
                    }else{
                        alert(jsonObject.optString("msg"));

                    }
                }
                // Runs whatever the result: the screen closes and a fresh copy starts, whose
                // onCreateBase fetches the balance again, so the displayed points are reloaded.
                finish();
                Intent intent = new Intent(IntegralTransferUI.this,IntegralTransferUI.class);
                startActivity(intent);
            }
        });

    }


    //得到积分转账的可用积分
    private void getJfUserAbleData() {

        JSONObject object = new JSONObject();

        try {
            object.put("user_id",user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3063, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj) {

                // Expects nested data. For example,
                // {"result":1,"data":{"code":1,"data":{"integral":"120"}}} puts 120 into
                // tvUserMoney. A code other than 1 shows the inner msg, and a result other than 1
                // leaves the field unchanged.
                if (obj.optInt("result") == 1){
                    JSONObject jsonObject = obj.optJSONObject("data");
                    int code = jsonObject.optInt("code");
                    if (code == 1){
                        JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                        String integral = jsonObject2.optString("integral");
                        tvUserMoney.setText(integral);
                    }else{
                        alert(jsonObject.optString("msg"));
                    }
                }
            }
        });

    }
}
