/*
 * Shows an order confirmation screen filled from the launching intent's extras. It lets the user
 * change the address, delivery method and invoice through child screens, then submits the order.
 * onCreateBase fills the views and starts an asynchronous default-address lookup, and onClick
 * opens child screens. onActivityResult writes their replies into the shared fields addressId,
 * expressKey, expressInfo, invoiceValue and invoiceUnitName. payment later validates these fields
 * and builds the order request from them. Picking an address runs updTransFee, which refetches
 * fees for that address and recomputes the total for the delivery key already chosen.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.payment.PaymentSuccessUI;
import com.quasavio.humancapital.activity.comn.payment.PaymentUI;
import com.quasavio.humancapital.util.Util;
import com.hzh.frame.comn.annotation.ViewInject;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.core.ImageFrame.BaseImage;
import com.hzh.frame.ui.activity.BaseUI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with ViewInject are bound by the base framework to the views of the same id in
 * ui_store_order_info.
 */
public class StoreOrderInfoUI extends BaseUI implements View.OnClickListener {

    @ViewInject(R.id.icon)
    SimpleDraweeView icon;

    @ViewInject(R.id.name)
    TextView name;

    @ViewInject(R.id.attrs)
    TextView attrs;

    @ViewInject(R.id.dbMoney)
    TextView dbMoney;

    @ViewInject(R.id.sumDbMoneyFrame)
    LinearLayout sumDbMoneyFrame;

    @ViewInject(R.id.sumDbMoney)
    TextView sumDbMoney;

    @ViewInject(R.id.price)
    TextView price;

    @ViewInject(R.id.price1)
    TextView price1;

    @ViewInject(R.id.giftName)
    TextView giftName;

    @ViewInject(R.id.outlineType)
    TextView outlineType;

    @ViewInject(R.id.expressName)
    TextView expressName;

    @ViewInject(R.id.expressMoney)
    TextView expressMoney;

    @ViewInject(R.id.serviceCode)
    EditText serviceCode;

    @ViewInject(R.id.msg)
    EditText msg;

    @ViewInject(R.id.invoiceName)
    TextView invoiceName;

    @ViewInject(R.id.priceSum)
    TextView priceSum;

    @ViewInject(R.id.gift)
    LinearLayout gift;


    /**
     * Index 0 is "yes" or "no"; updTransFee fills indexes 1, 2 and 3 with the ems, express and
     * mail fee strings, in that order. The value from the intent is read the same way, with index
     * 2 used as the express fee.
     */
    private String[] expressInfo;
    /**
     * Stays null until the default-address reply or the address screen sets it; payment replaces
     * it with a fixed value when isOffLine is set.
     */
    private String addressId;
    /**
     * Loaded from the local database when the activity is constructed; reloaded in onRestart and
     * after a successful order.
     */
    private User user = new Select().from(User.class).executeSingle();
    /**
     * One of "express_trans_fee", "mail_trans_fee", "ems_trans_fee" or empty; it picks which fee
     * updTransFee applies and which transport word payment sends.
     */
    private String expressKey = "";
    private String invoiceUnitName = "";
    /**
     * Sent as invoiceType; a value of 1 makes payment require a non-empty invoiceUnitName.
     */
    private int invoiceValue = 0;
    /**
     * When true, the address row is hidden and payment skips the address check.
     */
    private boolean isOffLine;

    @Override
    protected void onCreateBase() {
        expressInfo = getIntent().getStringArrayExtra("expressInfo");
        setContentView(R.layout.ui_store_order_info);
        getTitleView().setContent("确认订单");
        isOffLine = getIntent().getBooleanExtra("isOffLine", false);
        if (isOffLine) {
            findViewById(R.id.address).setVisibility(View.GONE);
        }
        name.setText(getIntent().getStringExtra("name"));
        // A missing number defaults to 0, which payment later rejects.
        attrs.setText("数量:" + getIntent().getIntExtra("number", 0) + " " + getIntent().getStringExtra("attrs"));

        // Both reimbursable-amount rows show only for a positive dbMoney; a missing extra reads as
        // 0 and hides them.
        if (getIntent().getDoubleExtra("dbMoney", 0) > 0) {
            dbMoney.setVisibility(View.VISIBLE);
            sumDbMoneyFrame.setVisibility(View.VISIBLE);
            dbMoney.setText("(可报销:¥" + Util.doubleFormat(getIntent().getDoubleExtra("dbMoney", 0)) + ")");
            sumDbMoney.setText("¥" + Util.doubleFormat(getIntent().getDoubleExtra("sumDbMoney", 0)));
        } else {
            dbMoney.setVisibility(View.GONE);
            sumDbMoneyFrame.setVisibility(View.GONE);
        }
        price.setText(getIntent().getStringExtra("price"));
        // price1 and priceSum both start from the priceSum extra; priceSum is rewritten below when
        // a shipping fee applies.
        price1.setText("¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)));
        priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)));
        // Only an exact empty string hides the gift row; any other value, including a missing
        // extra, shows it.
        if ("".equals(getIntent().getStringExtra("giftName"))) {
            gift.setVisibility(View.GONE);
        } else {
            gift.setVisibility(View.VISIBLE);
            giftName.setText("[赠品]" + getIntent().getStringExtra("giftName"));
        }

        // Only outline 1 gets the first label; payment uses the same test to choose the screen
        // opened after ordering.
        if (1 == getIntent().getIntExtra("outline", 0)) {
            outlineType.setText("线下支付");
        } else {
            outlineType.setText("在线支付");
        }
        // With fees charged, express becomes the default choice; e.g. priceSum 100 and
        // expressInfo[2] "12.5" give a total of 112.5. A first element other than "yes" or "no"
        // leaves the labels and an empty expressKey.
        if (expressInfo != null) {
            if ("yes".equals(expressInfo[0])) {
                expressMoney.setText("+¥" + expressInfo[2]);
                expressName.setText("商家配送(快递)");
                expressKey = "express_trans_fee";
                priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0) + Double.parseDouble(expressInfo[2])));
            } else if ("no".equals(expressInfo[0])) {
                expressMoney.setText("+¥0.00");
                expressName.setText("商家配送(包邮)");
                expressKey = "";
            }

        }
        // payment sends this field's text as service_user; onRestart may hide and clear it again.
        serviceCode.setVisibility(View.GONE);
        serviceCode.setText("");
        BaseImage.getInstance().load(getIntent().getStringExtra("icon"), icon);

        // The address listener is set even when the row was hidden for offline orders.
        findViewById(R.id.address).setOnClickListener(this);
        findViewById(R.id.payExpress).setOnClickListener(this);
        findViewById(R.id.invoice).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        // The lookup is asynchronous, so confirming before its reply finds addressId null and
        // shows the address alert.
        httpDefaultAddress();
    }

    @Override
    public void onClick(View v) {
        // onActivityResult switches on the result code, so the branch taken depends on the code
        // each child screen sets, not on the request codes 1, 2 and 3 passed here.
        switch (v.getId()) {
            case R.id.address:
                startActivityForResult(new Intent(this, StoreAddressManageLUI.class), 1);
                break;
            case R.id.payExpress:
                // The current delivery state goes to the child screen so it can show the present
                // choice and return an updated one.
                Intent payExpress = new Intent(this, StorePayExpressUI.class);
                payExpress.putExtra("icon", getIntent().getStringExtra("icon"));
                payExpress.putExtra("expressInfo", expressInfo);
                payExpress.putExtra("expressMoney", expressMoney.getText().toString());
                payExpress.putExtra("expressName", expressName.getText().toString());
                payExpress.putExtra("expressKey", expressKey);
                payExpress.putExtra("outline", getIntent().getIntExtra("outline", 0));
                startActivityForResult(payExpress, 2);
                break;
            case R.id.invoice:
                Intent invoice = new Intent(this, StoreInvoiceUI.class);
                invoice.putExtra("invoiceValue", invoiceValue);
                startActivityForResult(invoice, 3);
                break;
            case R.id.confirm:
                payment();
                break;
        }
    }


    /**
     * 获取默认地址
     */
    public void httpDefaultAddress() {
        // A JSONException is only logged, and the request is sent either way.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(3031, jsonObject, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view and addressId change only when both result and code are 1; any other
                // reply leaves the no-address state unchanged.
                if (1 == data.optInt("result")) {
                    JSONObject object = data.optJSONObject("data");
                    if (1 == object.optInt("code")) {
                        JSONObject info = object.optJSONObject("model");

                        findViewById(R.id.noAddress).setVisibility(View.GONE);
                        findViewById(R.id.yesAddress).setVisibility(View.VISIBLE);

                        ((TextView) findViewById(R.id.addressInfo)).setText(info.optString("area") + " " + info.optString("area_info"));
                        ((TextView) findViewById(R.id.addressName)).setText(info.optString("trueName"));
                        ((TextView) findViewById(R.id.addressPhone)).setText(info.optString("mobile"));
                        // Unlike a manual pick, the default address does not trigger updTransFee,
                        // so the fees from the intent stay in use.
                        addressId = info.optString("id");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // The address reply also calls updTransFee, because shipping fees are fetched per
            // address and goods.
            case 1: {
                findViewById(R.id.noAddress).setVisibility(View.GONE);
                findViewById(R.id.yesAddress).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.addressInfo)).setText(data.getStringExtra("address"));
                ((TextView) findViewById(R.id.addressName)).setText(data.getStringExtra("name"));
                ((TextView) findViewById(R.id.addressPhone)).setText(data.getStringExtra("phone"));
                addressId = data.getStringExtra("id");
                updTransFee();
            }
            break;
            case 2: {
                expressMoney.setText(data.getStringExtra("expressMoney"));
                expressName.setText(data.getStringExtra("expressName"));
                expressKey = data.getStringExtra("expressKey");
                // The total is always the base priceSum extra plus the returned expressValue, so
                // repeated changes do not pile up; e.g. 100 plus 8 shows 108.
                priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0) + data.getDoubleExtra("expressValue", 0)));
            }
            break;
            case 3: {
                invoiceName.setText(data.getStringExtra("invoiceName"));
                invoiceUnitName = data.getStringExtra("invoiceUnitName");
                // Kept for the next visit to the invoice screen and for the unit-name check in
                // payment.
                invoiceValue = data.getIntExtra("invoiceValue", 0);
            }
            break;
        }
    }


    /**
     * Fetches fees for the current addressId and goodsId, rebuilds expressInfo and re-applies the
     * fee for the existing expressKey. If fees are charged but no key is set, the screen is left
     * unchanged, so payment will ask for a delivery method.
     */
    public void updTransFee() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr_id", addressId);
            jsonObject.put("goods_id", getIntent().getStringExtra("goodsId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(3075, jsonObject, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (1 == data.optInt("result")) {
                    JSONObject object = data.optJSONObject("data");
                    if (1 == object.optInt("code")) {
                        // The array order here is the one every index read in this class depends
                        // on: flag, ems, express, mail.
                        expressInfo = new String[]{object.optString("isPackageMail"), object.optString("ems_trans_fee"), object.optString("express_trans_fee"), object.optString("mail_trans_fee")};
                        if ("yes".equals(expressInfo[0])) {
                            if ("mail_trans_fee".equals(expressKey)) {
                                expressMoney.setText("+¥" + expressInfo[3]);
                                expressName.setText("商家配送(平邮)");
                                expressKey = "mail_trans_fee";
                                priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)
                                        + Double.parseDouble(expressInfo[3])));
                            } else if ("express_trans_fee".equals(expressKey)) {
                                expressMoney.setText("+¥" + expressInfo[2]);
                                expressName.setText("商家配送(快递)");
                                expressKey = "express_trans_fee";
                                priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)
                                        + Double.parseDouble(expressInfo[2])));
                            } else if ("ems_trans_fee".equals(expressKey)) {
                                expressMoney.setText("+¥" + expressInfo[1]);
                                expressName.setText("商家配送(EMS)");
                                expressKey = "ems_trans_fee";
                                priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)
                                        + Double.parseDouble(expressInfo[1])));
                            }
                        } else if ("no".equals(expressInfo[0])) {
                            // Free shipping clears the key and resets the total to the base
                            // priceSum.
                            expressMoney.setText("+¥0.00");
                            expressName.setText("商家配送(包邮)");
                            expressKey = "";
                            priceSum.setText("合计:¥" + Util.doubleFormat(getIntent().getDoubleExtra("priceSum", 0)));
                        }
                    } else {
                        // A reply with code other than 1 surfaces the server's message; a result
                        // other than 1 shows nothing.
                        alert(object.optString("msg"));
                    }
                }
            }
        });
    }


    /**
     * Checks run in order: address, quantity, delivery method, invoice unit name. Each failure
     * alerts and returns before any request is built.
     */
    public void payment() {
        if (isOffLine) {
            addressId = "10086";
        }
        String outline_type_ = getIntent().getStringExtra("outline_type");

        // An outline_type of "1" lifts the address requirement even without an address.
        if (Util.isEmpty(addressId) && !"1".equals(outline_type_)) {
            alert("请选择收货地址");
            return;
        }


        if (getIntent().getIntExtra("number", 0) < 1) {
            alert("商品数量不能小于1");
            return;
        }
        // Transport word trace: a null expressInfo sends an empty word, "no" keeps the express
        // default, "yes" maps the key to its word, and an unknown key sends empty.
        String expressTemp = "快递";
        if (expressInfo != null) {
            if ("yes".equals(expressInfo[0])) {
                if (Util.isEmpty(expressKey)) {
                    alert("请选择配送方式");
                    return;
                } else {
                    if ("mail_trans_fee".equals(expressKey)) {
                        expressTemp = "平邮";
                    } else if ("express_trans_fee".equals(expressKey)) {
                        expressTemp = "快递";
                    } else if ("ems_trans_fee".equals(expressKey)) {
                        expressTemp = "ems";
                    } else {
                        expressTemp = "";
                    }
                }
            }
        } else {
            expressTemp = "";
        }

        // A company invoice (value 1) cannot be sent without a unit name.
        if (invoiceValue == 1 && Util.isEmpty(invoiceUnitName)) {
            alert("请填写单位名称");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr_id", addressId);
            jsonObject.put("property", getIntent().getStringExtra("attrIds").trim());
            jsonObject.put("spec_info", getIntent().getStringExtra("attrs").trim());
            jsonObject.put("count", getIntent().getIntExtra("number", 0));
            jsonObject.put("transport", expressTemp.trim());
            jsonObject.put("invoiceType", invoiceValue);
            jsonObject.put("invoic", invoiceUnitName.trim());
            jsonObject.put("msg", msg.getText().toString().trim());
            jsonObject.put("service_user", serviceCode.getText().toString().trim());
            jsonObject.put("user_id", user.getUserid());
            jsonObject.put("goods_id", getIntent().getStringExtra("goodsId"));
            // The boolean extra is sent as the string "1" or "0".
            if (getIntent().getBooleanExtra("is_bargain", false)) {
                jsonObject.put("is_bargain", "1");
            } else {
                jsonObject.put("is_bargain", "0");
            }
            // A missing or empty outline_type is sent as "0".
            jsonObject.put("outline_type", TextUtils.isEmpty(outline_type_) ? "0" : outline_type_);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // write takes this activity as context, unlike the query calls above.
        BaseHttp.getInstance().write(this, 4002, jsonObject, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (1 == data.optInt("result")) {
                    JSONObject object = data.optJSONObject("data");
                    if (1 == object.optInt("code")) {
                        // The user is reloaded before saving so the stored service code goes onto
                        // the current database row, which onRestart later reads.
                        user = new Select().from(User.class).executeSingle();
                        user.setService(serviceCode.getText().toString().trim());
                        user.save();
                        // outline 1 goes straight to the success screen; otherwise the payment
                        // screen gets the order id and the server's totalPrice.
                        if (1 == getIntent().getIntExtra("outline", 0)) {
                            Intent intent = new Intent(StoreOrderInfoUI.this, PaymentSuccessUI.class);
                            intent.putExtra("orderId", object.optString("order_id"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(StoreOrderInfoUI.this, PaymentUI.class);
                            intent.putExtra("orderId", object.optString("order_id"));
                            intent.putExtra("money", object.optString("totalPrice"));
                            startActivity(intent);
                        }
                    } else {
                        alert(object.optString("msg"));
                    }
                }
            }

            @Override
            public void onFail() {
                // Shown when the request itself fails, as opposed to a server reply with a non-1
                // code.
                alert("订单生成失败");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloaded because a successful order saves a new service code to the stored user.
        user = new Select().from(User.class).executeSingle();
        // A missing or empty goodArea counts as "0", so the field is hidden and cleared. With
        // goodArea "1" it is hidden only when a service code is already stored, and is otherwise
        // left as it was.
        if ("1".equals(Util.isEmpty(getIntent().getStringExtra("goodArea")) ? "0" : getIntent().getStringExtra("goodArea"))) {
            if (user.getService() != null && !"".equals(user.getService())) {
                serviceCode.setVisibility(View.GONE);
                serviceCode.setText("");
            }
        } else {
            serviceCode.setVisibility(View.GONE);
            serviceCode.setText("");
        }
    }
}
