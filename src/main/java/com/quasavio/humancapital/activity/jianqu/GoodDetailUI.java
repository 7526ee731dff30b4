/*
 * Shows one goods item and lets the user share it, contact the store, bargain, add it to the cart
 * or buy it now. onCreateBase binds the views and hides the branch-store section. loadData then
 * sends query 6005 with the intent's "good_id" extra, parses the response's "data" with Gson into
 * the shared info field, and calls setData to fill the price, banner, title, countdown, store card
 * and the two-tab pager. Most click cases return early while info is still null, so those actions
 * do nothing until the response has been applied. Cart and buy both open the quantity dialog from
 * showCardDialog, which either posts write request 4010 or starts StoreOrderInfoUI with the
 * computed total.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.MerchantListAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.GoodDetailBean;
import com.quasavio.humancapital.activity.jianqu.bean.MerchantBean;
import com.quasavio.humancapital.activity.store.StoreOrderInfoUI;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
import com.quasavio.humancapital.util.Util;
import com.quasavio.humancapital.widget.AmountView;
import com.quasavio.humancapital.widget.ConfirmDialog;
import com.quasavio.humancapital.widget.RoundedBackgroundSpan;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.toast.BaseToast;
import com.hzh.frame.widget.xtoast.XToastImageText;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.utils.Log;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodDetailUI extends BaseUI implements View.OnClickListener {
    private MyPagerAdapter myPagerAdapter;
    private TextView tv_show_all_shop;
    /**
     * Lists the branch stores after the first one. setData shows the first branch in the merchant
     * card instead of in this list.
     */
    private MerchantListAdapter adapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Holds the detail fragment and then the comment fragment, in that order. setViewPagerInfo
     * appends to it, and the pager titles are matched to it by index.
     */
    private ArrayList<Fragment> fragmentItems = new ArrayList<>();
    /**
     * Tab titles matched by index to fragmentItems. Its length must equal the number of fragments,
     * or getPageTitle reads past the end of the title list.
     */
    private String[] stateTitle = new String[]{"详情", "评价"};
    private BGAProgressBar procee_percent;
    private TextView tv_percent;
    /**
     * Stays null until query 6005 succeeds with a parsable payload whose code is not negative. The
     * click cases and dialogs read it, so they check for null before using it.
     */
    private GoodDetailBean info = null;
    /**
     * The first entry of store_branch, shown in the merchant card. It stays null when there are no
     * branches, and setData then hides the whole card.
     */
    private MerchantBean merchantBean;
    private RecyclerView rv_shop_list;
    TextView tv_cut_price;

    /**
     * The layout must be set before initView looks up views. The merchant section starts hidden
     * because only the loaded data tells whether any branches exist.
     */
    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_goods_detail);
        getTitleView().setContent("商品详情");
        initView();
        showOrHideMerchantList(false);
        loadData();
    }

    /**
     * With true it shows the toggle and its dividers but keeps the list itself GONE, which matches
     * the collapsed tag 0 that initView sets. With false it hides all four views.
     */
    private void showOrHideMerchantList(boolean isShow) {
        if (isShow) {
            findViewById(R.id.tv_show_all_shop_line).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_show_all_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_shop_list).setVisibility(View.GONE);
            findViewById(R.id.tv_rv_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_show_all_shop_line).setVisibility(View.GONE);
            findViewById(R.id.tv_show_all_shop).setVisibility(View.GONE);
            findViewById(R.id.rv_shop_list).setVisibility(View.GONE);
            findViewById(R.id.tv_rv_line).setVisibility(View.GONE);
        }
    }

    /**
     * Caches the views setData and onClick need and routes every tappable control to this
     * activity's onClick.
     */
    private void initView() {
        tv_cut_price = findViewById(R.id.tv_cut_price);
        mTabLayout = findViewById(R.id.tablayoutItem);
        mViewPager = findViewById(R.id.detail_viewpager);
        rv_shop_list = findViewById(R.id.rv_shop_list);
        tv_show_all_shop = findViewById(R.id.tv_show_all_shop);
        tv_percent = findViewById(R.id.tv_percent);
        procee_percent = findViewById(R.id.procee_percent);
        findViewById(R.id.merchant_detail).setOnClickListener(this);
        findViewById(R.id.tv_pay_now).setOnClickListener(this);
        findViewById(R.id.tv_add_to_card).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.tv_merchant_connact_phone).setOnClickListener(this);
        findViewById(R.id.img_custom_service).setOnClickListener(this);
        findViewById(R.id.tv_cut_price).setOnClickListener(this);
        tv_show_all_shop.setOnClickListener(this);
        // Tag 0 means the branch list is collapsed and 1 means expanded. onClick casts the tag to
        // int, so it must always hold an Integer.
        tv_show_all_shop.setTag(0);
    }

    /**
     * Opens a ConfirmDialog built from the given number, 60 margin, that does not close on an
     * outside tap. The customer-service dialog calls it after it has dismissed itself.
     */
    private void makePhone(String phone) {
        ConfirmDialog dailog = ConfirmDialog.newInstance(phone)
                .setMargin(60)
                .setOutCancel(false);
        dailog.show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Login is required only for add-to-cart, pay-now
        // and bargain; users who are not logged in are routed to "/login/login" with targetPath
        // "this".
        switch (v.getId()) {
            case R.id.img_custom_service:
                if (info == null) {
                    return;
                }
                showCustomerService();
                break;
            case R.id.img_share:
                if (info == null) {
                    return;
                }
                // Sharing needs a non-empty shareUrl. Without one the tap is ignored silently, so
                // the share screen never gets an empty URL.
                if (TextUtils.isEmpty(info.shareUrl)) {
                    return;
                }
                showShareDialog(info.shareUrl);
                break;
            case R.id.tv_add_to_card:
                // Like pay-now, nothing opens before the goods have loaded.
                if (info == null) {
                    return;
                }
                if (UserTools.getInstance().getIsLogin()) {
                    showCardDialog(1);
                } else {
                    ARouter.getInstance().build("/login/login").withString("targetPath", "this").greenChannel().navigation();
                }
                break;
            // Here login is checked before info. An active_flag of "0" or "2" shows a toast and
            // stops. Only then is the bargain URL built by appending the user id; for example, a
            // bargain URL ending in "?id=7" with user id 42 becomes "?id=7&user_id=42".
            case R.id.tv_cut_price:
                if (UserTools.getInstance().getIsLogin()) {
                    if (info == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(info.goods_bargain_url)) {
                        return;
                    }
                    if ("0".equalsIgnoreCase(info.active_flag)) {
                        XToastImageText.makeContent(getApplicationContext(), "活动还未开始").show();
                        return;
                    }
                    if ("2".equalsIgnoreCase(info.active_flag)) {
                        XToastImageText.makeContent(getApplicationContext(), "活动已结束").show();
                        return;
                    }
                    // Reads the single stored User row through ActiveAndroid, and its id goes into
                    // the bargain URL.
                    User user = new Select().from(User.class)
                            .executeSingle();
                    String goodId = getIntent().getStringExtra("good_id");
                    String userId = user.getUserid();
                    String url = info.goods_bargain_url + "&user_id=" + userId;
                    Log.d("xxxxx", url);
                    showShareDialog(url);
                } else {
                    ARouter.getInstance().build("/login/login").withString("targetPath", "this").greenChannel().navigation();
                }
                break;
            case R.id.tv_merchant_connact_phone:
                if (info == null) {
                    return;
                }
                if (TextUtils.isEmpty(info.store_phone)) {
                    return;
                }
                // Shows the same dialog that makePhone builds, using the store phone from the
                // loaded goods, and only when that phone is non-empty.
                ConfirmDialog dailog = ConfirmDialog.newInstance(info.store_phone)
                        .setMargin(60)
                        .setOutCancel(false);
                dailog.show(getSupportFragmentManager());
                break;
            case R.id.tv_pay_now:
                if (info == null) {
                    return;
                }
                if (UserTools.getInstance().getIsLogin()) {
                    // Opens the quantity dialog in buy-now mode (mark 2). Any mark other than 1
                    // takes the buy path when confirmed.
                    showCardDialog(2);
                } else {
                    ARouter.getInstance().build("/login/login").withString("targetPath", "this").greenChannel().navigation();
                }
                break;
            case R.id.tv_show_all_shop:
                if (info == null) {
                    return;
                }
                // The toggle needs at least one branch. With exactly one branch, setData has
                // already hidden the toggle because the list below it would be empty.
                if (info.store_branch == null || info.store_branch.size() == 0) {
                    return;
                }
                // Flips between collapsed (0) and expanded (1), showing or hiding the list and
                // swapping the arrow to match, so the tag, the list visibility and the arrow stay
                // in step.
                if ((int) (tv_show_all_shop.getTag()) == 0) {
                    rv_shop_list.setVisibility(View.VISIBLE);
                    tv_show_all_shop.setTag(1);
                    changeDircetion(true);
                } else {
                    rv_shop_list.setVisibility(View.GONE);
                    tv_show_all_shop.setTag(0);
                    changeDircetion(false);
                }
                break;
        }
    }

    /**
     * Puts the text on the clipboard as plain text labelled "Label". It returns false if getting
     * the clipboard service or setting the clip throws, so the caller shows its success message
     * only when copying worked.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Builds a centred dialog with a 0.4 dim that closes on an outside tap. One listener serves
     * all three tappable views, and each view's tag carries the value it acts on: the store phone
     * for the call row and wechatNo for both WeChat rows.
     */
    private void showCustomerService() {
        NiceDialog niceDialog = NiceDialog.init();
        View.OnClickListener clickListenerInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_makephone:
                        // The tag is null when store_phone is null; the dialog then stays open and
                        // nothing happens.
                        if (v.getTag() == null) {
                            return;
                        }
                        niceDialog.dismiss();
                        makePhone(v.getTag().toString());
                        break;
                    case R.id.tv_wx_desc:
                    case R.id.tv_wx:
                        // For the WeChat rows the dialog closes before the null check, unlike the
                        // phone row, so a tap always closes it even when there is nothing to copy.
                        niceDialog.dismiss();
                        if (v.getTag() == null) {
                            return;
                        }
                        if (copy(v.getTag().toString())) {
                            alert("复制成功");
                        }
                        break;
                }
            }
        };
        niceDialog.setLayoutId(R.layout.ui_good_contact_service_new)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_wx = holder.getView(R.id.tv_wx);
                        TextView tv_wx_desc = holder.getView(R.id.tv_wx_desc);

                        // Both WeChat views carry the same value, so tapping either the number or
                        // its description copies it.
                        tv_wx.setTag(info.wechatNo);
                        tv_wx_desc.setTag(info.wechatNo);
                        tv_wx_desc.setOnClickListener(clickListenerInfo);

                        holder.getView(R.id.tv_wx).setOnClickListener(clickListenerInfo);
                        TextView tv_makephone = holder.getView(R.id.tv_makephone);
                        tv_makephone.setTag(info.store_phone);
                        holder.getView(R.id.tv_makephone).setOnClickListener(clickListenerInfo);
                    }
                })
                .setDimAmount(0.4f)
                .setGravity(Gravity.CENTER)
                .setMargin(20)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }


    /**
     * The parameter shadows the info field and is a URL, either shareUrl or the bargain URL. A
     * non-empty URL is passed as the "url" extra to the QR-code share route; an empty one shows an
     * alert instead.
     */
    private void showShareDialog(String info) {
        if (!Util.isEmpty(info)) {
            ARouter.getInstance().build("/store/StoreGoodsQrCodeShareUI")
                    .withString("url", info)
                    .navigation();
        } else {
            alert("分享资源加载失败");
        }
    }


    /**
     * Opens a bottom sheet dimmed at 0.3 for picking a quantity. mark 1 adds to the cart and any
     * other value buys now. The total price is recomputed from special_price each time the amount
     * changes, so special_price must parse as a number or Double.valueOf throws.
     */
    private void showCardDialog(int mark) {
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.ui_good_add_to_card)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        if (info == null) {
                            return;
                        }
                        final AmountView amount_view = holder.getView(R.id.amount_view);
                        // The amount view receives the inventory count, and the same count is
                        // shown in the stock label further down.
                        amount_view.setGoods_storage(info.goods_inventory);
                        final TextView tv_saleprice = holder.getView(R.id.tv_saleprice);
                        TextView tv_good_desc = holder.getView(R.id.tv_good_desc);
                        final TextView tv_good_num = holder.getView(R.id.tv_good_num);
                        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                            @Override
                            public void onAmountChange(View view, int amount) {
                                // The unit price times the amount goes through BigDecimal before
                                // it is shown. For example, "12.5" with an amount of 3 gives 37.5,
                                // displayed as "¥37.5".
                                Double price = Double.valueOf(info.special_price);
                                BigDecimal bright = BigDecimal.valueOf(price);
                                BigDecimal aright = bright.multiply(new BigDecimal(amount));
                                tv_saleprice.setText("¥" + aright.doubleValue());
                            }
                        });
                        tv_good_desc.setText(info.goods_name);
                        TextView tv_original_price = holder.getView(R.id.tv_original_price);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An emptied amount field keeps the dialog open until a
                                // number is entered.
                                if (TextUtils.isEmpty(amount_view.etAmount.getText())) {
                                    return;
                                }
                                niceDialog.dismiss();
                                // The field was just checked to be non-empty, but Integer.valueOf
                                // still throws on text that is not an integer.
                                int num = Integer.valueOf(amount_view.etAmount.getText().toString());
                                if (1 == mark) { // 加入购物车
                                    addToCard("" + num, info.goods_id, info.store_id);
                                } else { //立即购买
                                    // The total is computed the same way as the live label; for
                                    // example, "12.5" times 2 gives 25.0. It is passed on as the
                                    // string "25.0", and buyRightNow parses it back into a double.
                                    Double price = Double.valueOf(info.special_price);
                                    BigDecimal bright = BigDecimal.valueOf(price);
                                    BigDecimal aright = bright.multiply(new BigDecimal(num));
                                    // The first picture path becomes the order icon, and an empty
                                    // string is passed when the goods have no pictures.
                                    if (info.goods_pics != null && info.goods_pics.size() > 0) {
                                        buyRightNow("" + num, info.goods_id, info.goods_name, info.special_price, info.goods_pics.get(0).path, "" + aright.doubleValue());
                                    } else {
                                        buyRightNow("" + num, info.goods_id, info.goods_name, info.special_price, "", "" + aright.doubleValue());
                                    }
                                }
                            }
                        });
                        // These labels show the unit price and full stock until the amount
                        // listener replaces the price with a total.
                        tv_good_num.setText("还有" + info.goods_inventory + "份");
                        tv_saleprice.setText("¥" + info.special_price);
                        tv_original_price.setText("¥" + info.cost_price);
                        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
                        ImageView img_good_info_tag = holder.getView(R.id.img_good_info_tag);
                        if (info.goods_pics != null && info.goods_pics.size() > 0) {
                            Glide.with(getApplicationContext()).load(info.goods_pics.get(0).path)
                                    .into(img_good_info_tag);
                        }
                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    /**
     * Builds the cart body with empty property and spec_info, outline_type "1" and the logged-in
     * user's id, then posts write request 4010. A JSONException while building is only printed,
     * and the request is still sent.
     */
    private void addToCard(String num, String goodId, String storeId) {
        JSONObject data = new JSONObject();
        try {
            data.put("property", "");
            data.put("spec_info", "");
            data.put("count", num);
            data.put("user_id", UserTools.getInstance().getUser().getUserid());
            data.put("goods_id", goodId);
            data.put("store_id", storeId);
            data.put("outline_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write(GoodDetailUI.this, 4010, data,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Success needs result 1 in the outer object and code 1 in its "data"
                        // object. Otherwise the message at whichever level failed is shown; onFail
                        // shows a fixed failure toast.
                        if (1 == obj.optInt("result")) {
                            JSONObject data = obj.optJSONObject("data");
                            if (1 == data.optInt("code")) {
                                XToastImageText.makeContent(GoodDetailUI.this,
                                        R.mipmap.base_open_white, "加入购物车成功")
                                        .show();
                            } else {
                                BaseToast.getInstance()
                                        .setMsg(data.optString("msg"))
                                        .show();
                            }
                        } else {
                            BaseToast.getInstance()
                                    .setMsg(obj.optString("msg"))
                                    .show();
                        }
                    }

                    @Override
                    public void onFail() {
                        BaseToast.getInstance()
                                .setMsg("提交失败")
                                .show();
                    }
                });
    }

    /**
     * Packs the single-item order into StoreOrderInfoUI's extras. number is parsed back to int,
     * priceSum and sumDbMoney both carry the total as a double, dbMoney is 0.0, and the attribute,
     * integral and area fields are empty. For example, num "2" and priceSum "25.0" give number 2
     * and priceSum 25.0.
     */
    private void buyRightNow(String num, String goodId, String goodsName, String goods_price, String icon, String priceSum) {
        Intent intent = new Intent(this, StoreOrderInfoUI.class);
        intent.putExtra("name", goodsName);
        intent.putExtra("number", Integer.valueOf(num));
        intent.putExtra("attrIds", "");
        intent.putExtra("attrs", "");
        intent.putExtra("price", goods_price);
        intent.putExtra("useIntegralValue", "");
        intent.putExtra("useIntegralSet", "");
        intent.putExtra("goodArea", "");
        intent.putExtra("icon", icon);
        intent.putExtra("outline", 0);
        intent.putExtra("giftName", "");
        intent.putExtra("priceSum", new BigDecimal(priceSum).doubleValue());
        // Passed as a four-element String array under "expressInfo"; the receiving screen decides
        // what each element means.
        String[] items = {"no", "0.0", "0.0", "0.0"};
        intent.putExtra("expressInfo", items);
        intent.putExtra("goodsId", goodId);
        intent.putExtra("dbMoney", 0.0);
        intent.putExtra("sumDbMoney", new BigDecimal(priceSum).doubleValue());
        intent.putExtra("outline_type", "1");
        intent.putExtra("isOffLine", true);
        startActivity(intent);
    }

    /**
     * invoke serve
     */
    public void loadData() {
        // The loading indicator is shown first, and both callbacks dismiss it, so it never stays
        // on screen after a reply or a failure.
        showLoding();
        JSONObject data = new JSONObject();
        try {
            data.put("goods_id", getIntent().getStringExtra("good_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().query(6005, data, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
                Log.d("6005", obj.toString());
                dismissLoding();
                // A positive result is parsed, and a payload with a negative code shows its msg
                // and skips setData. A result of zero or less shows the outer msg. onFail only
                // removes the loading indicator, so info stays null and the screen stays empty.
                if (obj.optInt("result") > 0) {
                    Gson gson = new Gson();
                    info = gson.fromJson(
                            obj.optString("data"),
                            GoodDetailBean.class
                    );
                    if (info == null) {
                        return;
                    }
                    if (info.code < 0) {
                        alert(info.msg);
                        return;
                    }
                    setData();
                } else {
                    alert(obj.optString("msg"));
                }
            }

            @Override
            public void onFail() {
                dismissLoding();

            }
        });
    }

    /**
     * Treats time as milliseconds from now, adds the current clock, and formats the result in the
     * device time zone. For example, "3600000" read at 10:00:00 gives 11:00:00 on the same day. A
     * null or non-numeric value makes Long.valueOf throw.
     */
    private String changeTime(String time) {
        long mea = Calendar.getInstance().getTimeInMillis() + Long.valueOf(time);
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(mea);
        date = new Date(lt);
        String res = sdf.format(date);
        return res;
    }

    /**
     * Needs a non-null info, which loadData guarantees by calling it only after its null and code
     * checks. It fills the screen and finally builds the tab pager.
     */
    public void setData() {
        // The first branch goes into the merchant card and the rest into the list. With one
        // branch, subList(1, 1) is empty, so the toggle and its divider are hidden.
        if (info.store_branch != null && info.store_branch.size() > 0) {
            merchantBean = info.store_branch.get(0);
            showOrHideMerchantList(true);
            adapter = new MerchantListAdapter(info.store_branch.subList(1, info.store_branch.size()));
            rv_shop_list.setAdapter(adapter);
            rv_shop_list.setLayoutManager(new LinearLayoutManager(this));
            adapter.notifyDataSetChanged();
            if (1 == info.store_branch.size()) {
                findViewById(R.id.tv_show_all_shop).setVisibility(View.GONE);
                findViewById(R.id.tv_show_all_shop_line).setVisibility(View.GONE);
            }
        } else {
            showOrHideMerchantList(false);
        }
        // goods_percent must be an integer string. "45" sets progress to 45, while "45.5" makes
        // Integer.valueOf throw.
        if (!TextUtils.isEmpty(info.goods_percent)) {
            procee_percent.setProgress(Integer.valueOf(info.goods_percent));
        }
        // Only is_bargain "0" hides the bargain button and countdown; any other value, including
        // null, shows them. A flag other than 0, 1 or 2 leaves the countdown text as the layout
        // defines it.
        if ("0".equalsIgnoreCase(info.is_bargain)) {
            findViewById(R.id.tv_cut_price).setVisibility(View.GONE);
            findViewById(R.id.tv_count_down).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_cut_price).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_count_down).setVisibility(View.VISIBLE);
            if ("0".equalsIgnoreCase(info.active_flag)) { // 0：未开始；1：进行中；2.已结束
                ((TextView) findViewById(R.id.tv_count_down)).setText("活动将于" + changeTime(info.residue_time) + "开始");
            } else if ("1".equalsIgnoreCase(info.active_flag)) {
                ((TextView) findViewById(R.id.tv_count_down)).setText("活动将于" + changeTime(info.residue_time) + "结束");
            } else if ("2".equalsIgnoreCase(info.active_flag)) {
                ((TextView) findViewById(R.id.tv_count_down)).setText("活动已经结束");
            }
        }
        tv_percent.setText("已抢" + info.goods_percent + "%");
        ((TextView) findViewById(R.id.tv_saleprice)).setText("¥" + info.special_price);
        ((TextView) findViewById(R.id.tv_original_price)).setText("¥" + info.cost_price);
        ((TextView) findViewById(R.id.tv_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ((TextView) findViewById(R.id.tv_original_price)).getPaint().setAntiAlias(true);//抗锯齿
        // Banner taps are ignored. Each page loads its PicPath.path into the item's
        // SimpleDraweeView, using the top-banner item layout.
        BGABanner banner = findViewById(R.id.good_banner);
        banner.setDelegate(new BGABanner.Delegate<View, GoodDetailBean.PicPath>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, GoodDetailBean.PicPath model, int position) {

            }
        });
        banner.setAdapter(new BGABanner.Adapter<View, GoodDetailBean.PicPath>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, GoodDetailBean.PicPath model, int position) {
                SimpleDraweeView draweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                draweeView.setImageURI(Uri.parse(model.path));
            }
        });
        banner.setData(R.layout.homerecycle_top_banner_content, info.goods_pics, null);
        TextView tv_good_title = (TextView) findViewById(R.id.tv_good_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Without a tag the title is only the goods name.
        if (TextUtils.isEmpty(info.goods_tag)) {
            builder.append(info.goods_name);
            tv_good_title.setText(builder);
        } else {
            // tag padded with spaces, drawn on a rounded background before the name
            String blank = "  " + info.goods_tag + "  ";
            builder.append(blank);
            // The span starts at length minus blank.length, which is 0 here, so it covers exactly
            // the padded tag. For example, tag "HOT" gives "  HOT  ", a span from 0 to 7.
            // EXCLUSIVE_EXCLUSIVE keeps the space and name appended afterwards off the yellow
            // background.
            builder.setSpan(new RoundedBackgroundSpan(
                    ContextCompat.getColor(AppApplication.getInstance(),
                            R.color.yellow),
                    ContextCompat.getColor(AppApplication.getInstance(),
                            R.color.black)),
                    builder.length() - blank.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            builder.append(info.goods_name);
            tv_good_title.setText(builder);
        }
        ((WebView) findViewById(R.id.tv_good_tips)).loadDataWithBaseURL(null, info.goods_explain, "text/html", "utf-8", null);
        ((SimpleDraweeView) findViewById(R.id.img_merchant_icon)).setImageURI(info.store_avatar);
        // Store details come from the first branch, not from info. With no branch, the card, list
        // and toggle are all hidden.
        if (merchantBean != null) {
            ((TextView) findViewById(R.id.tv_merchant_name)).setText(merchantBean.store_name);
            ((TextView) findViewById(R.id.tv_merchant_name)).setText(merchantBean.store_name);
            ((TextView) findViewById(R.id.tv_merchant_business_time)).setText("营业时间  " + merchantBean.store_opentime);
            ((TextView) findViewById(R.id.tv_merchant_connact_phone)).setText("联系方式  " + merchantBean.store_phone);
            ((TextView) findViewById(R.id.tv_merchant_addres)).setText("联系地址  " + merchantBean.store_address);
        } else {
            findViewById(R.id.merchant_detail).setVisibility(View.GONE);
            findViewById(R.id.rv_shop_list).setVisibility(View.GONE);
            findViewById(R.id.tv_show_all_shop).setVisibility(View.GONE);
            findViewById(R.id.tv_show_all_shop_line).setVisibility(View.GONE);
        }
        // Runs last, once the page has loaded, so the detail tab gets goods_detail_url and the
        // comment tab gets the parsed comments.
        setViewPagerInfo(info.goods_detail_url, info.goods_comment);
    }

    /**
     * Puts an up arrow to the right of the toggle text when the list is expanded and a down arrow
     * when it is collapsed, with 20 px padding.
     */
    private void changeDircetion(boolean up) {
        Drawable rightDrawable;
        if (up) {
            rightDrawable = getResources().getDrawable(R.mipmap.good_detail_up);
        } else {
            rightDrawable = getResources().getDrawable(R.mipmap.good_detail_down);
        }
        tv_show_all_shop.setCompoundDrawablePadding(20);
        tv_show_all_shop.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    /**
     * Fragments are added in the same order as stateTitle. The offscreen limit equals the fragment
     * count, so both pages stay alive. setupWithViewPager runs after the adapter is set, so the
     * tabs take their labels from getPageTitle.
     */
    private void setViewPagerInfo(String url, List<GoodDetailBean.Comment> comment) {
        fragmentItems.add(GoodDetailFM.newInstance(url));
        fragmentItems.add(GoodDetailCommentFM.newInstance(comment));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragmentItems);
        List<String> title = new ArrayList<>();
        for (String str : stateTitle) {
            title.add(str);
        }
        myPagerAdapter.setmTitleList(title);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setOffscreenPageLimit(fragmentItems.size());
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Serves the fragments and titles stored through its setters. Both setters must be called
     * before the adapter is attached, or getCount and getPageTitle hit a null list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList;

        public void setmTitleList(List<String> mTitleList) {
            this.mTitleList = mTitleList;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        public void setFragments(ArrayList<Fragment> items) {
            this.mFragmentList = items;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the stored instance. FragmentPagerAdapter asks for it only when no fragment
         * exists yet for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
