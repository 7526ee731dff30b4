/*
 * Screen that fetches the user's single address with request 3031, shows it in place of the empty
 * view, and makes it tappable so its fields go back to the caller. onCreateBase triggers the load
 * once. The reply callback fills the views and attaches the click listener, so until a valid reply
 * arrives the item cannot be tapped and no result is set.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's delivery address (3031). Tapping it returns result 1 with address, name, phone and
 * id, as StoreOrderInfoUI reads them.
 */
@Route(path = "/store/StoreAddressManageLUI")
public class StoreAddressManageLUI extends BaseUI {

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_new_address);
        getTitleView().setContent(getString(R.string.screens_address));
        loadAddress();
    }

    private void loadAddress() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", UserTools.getInstance().getUser().getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3031, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // Any reply other than result 1 and data.code 1 with a model object leaves the
                // empty view showing.
                if (result.optInt("result") != 1 || data == null || data.optInt("code") != 1 || data.optJSONObject("model") == null) {
                    return;
                }
                final JSONObject model = data.optJSONObject("model");
                // Area "X" and area_info "Y 5" give "X Y 5"; a missing key gives an empty part,
                // since optString defaults to "".
                final String address = model.optString("area") + " " + model.optString("area_info");
                findViewById(R.id.address_empty).setVisibility(View.GONE);
                View item = findViewById(R.id.address_item);
                item.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.address_name)).setText(model.optString("trueName"));
                ((TextView) findViewById(R.id.address_phone)).setText(model.optString("mobile"));
                ((TextView) findViewById(R.id.address_text)).setText(address);
                // model and address are final so the listener can read the same values that were
                // displayed.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        intent.putExtra("name", model.optString("trueName"));
                        intent.putExtra("phone", model.optString("mobile"));
                        intent.putExtra("id", model.optString("id"));
                        // The result code is 1 rather than RESULT_OK (-1), so the caller must test
                        // for 1.
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        });
    }
}
