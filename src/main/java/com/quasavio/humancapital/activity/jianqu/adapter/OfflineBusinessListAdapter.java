/*
 * Binds each GoodsBean into a full-width offline goods card and wires its buy button to a quantity
 * dialog that launches the order screen. convert sizes both images from the screen width, builds
 * the tag-prefixed title, shows the prices and the view count, and switches the button between its
 * sold-out and buy states. A buy click opens showCardDialog for a logged-in user and the login
 * route otherwise. Confirming the dialog totals the price and passes it to buyRightNow, which
 * starts StoreOrderInfoUI from mActivity, so the owner must set mActivity before any buy tap.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.comn.tools.UserTools;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.quasavio.humancapital.activity.store.StoreOrderInfoUI;
import com.quasavio.humancapital.util.DensityUtil;
import com.quasavio.humancapital.widget.AmountView;
import com.quasavio.humancapital.widget.RoundedBackgroundSpan;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class OfflineBusinessListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private SparseArray<Integer> layouts;
    /**
     * Public and never assigned here; showCardDialog casts it to FragmentActivity, and buyRightNow
     * starts the order screen from it.
     */
    public Activity mActivity;
    private User user;

    public OfflineBusinessListAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_rv_good_info, data);
        user = new Select().from(User.class).executeSingle();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.image);
        draweeView.setImageURI(item.path);

        ImageView imageView = helper.getView(R.id.image_hot);
        // SIZE_ORIGINAL asks Glide for the image's own pixel size, and the layout params set just
        // below still fix the view's box.
        Glide.with(AppApplication.getInstance()).load(item.goods_icon).override(Target.SIZE_ORIGINAL).into(imageView);
        // mContext must be an Activity, or this cast throws ClassCastException. The badge takes a
        // quarter of the screen width at a 2:1 ratio, so a 1080 px screen gives 270 x 135.
        int width = DensityUtil.getScreeWidth(((Activity) mContext)) / 4;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 2;
        imageView.setLayoutParams(layoutParams);
        ((TextView) helper.getView(R.id.good_name)).setText(item.goods_name);
        ((TextView) helper.getView(R.id.hot_name)).setText(item.goods_tag);
        // The main picture spans the full screen width at half that height, 1080 x 540 on a 1080
        // px screen.
        int width1 = DensityUtil.getScreeWidth(((Activity) mContext));
        ViewGroup.LayoutParams layoutParamsp = draweeView.getLayoutParams();
        layoutParamsp.width = width1;
        layoutParamsp.height = width1 / 2;
        draweeView.setLayoutParams(layoutParamsp);

        TextView textView = helper.getView(R.id.good_title);
        // With a tag, the title starts with the tag padded by a space on each side, under a
        // rounded yellow span covering 0..content.length(), then an unstyled space, then the name.
        // For tag "A" and name "B" the text is " A  B" with the span on 0..3. Without a tag it is
        // just the name, or empty text.
        if (TextUtils.isEmpty(item.goods_tag)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(item.goods_name)) {
                spannableString.append(item.goods_name);
            }
            textView.setText(spannableString);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            String leftSpace = " ";
            String rightSpace = " ";
            String content = leftSpace + item.goods_tag + rightSpace;
            stringBuilder.append(content);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the space and the name appended afterwards outside
            // the badge.
            stringBuilder.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(AppApplication.getInstance(), R.color.yellow), ContextCompat.getColor(AppApplication.getInstance(), R.color.black)), stringBuilder.length() - content.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(rightSpace);
            if (!TextUtils.isEmpty(item.goods_name)) {
                stringBuilder.append(item.goods_name);
            }
            textView.setText(stringBuilder);
        }

        ((TextView) helper.getView(R.id.hot_saleprice)).setText("¥" + item.special_price);
        TextView t = helper.getView(R.id.hot_originlprice);
        t.setText("¥" + item.cost_price);
        // setFlags leaves strike-through as the only paint flag and so drops anti-aliasing, which
        // the next line restores.
        t.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        t.getPaint().setAntiAlias(true);
        ((TextView) helper.getView(R.id.tv_readnum)).setText(item.read_sum + "人查看");
        // Holders are recycled, so each branch resets the button's visibility, text, background,
        // colour and listener. Zero stock shows the sold-out overlay and clears the listener; any
        // other value, a negative one included, shows the buy state.
        if (item.goods_inventory == 0) {
            helper.getView(R.id.img_sell_out).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_sell_out).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_sell_out)).setText("已售罄");
            ((TextView) helper.getView(R.id.tv_sell_out)).setBackgroundResource(R.drawable.gray_circle_corner_bg);
            ((TextView) helper.getView(R.id.tv_sell_out)).setTextColor(Color.parseColor("#aaaaaa"));
            ((TextView) helper.getView(R.id.tv_sell_out)).setOnClickListener(null);
        } else {
            helper.getView(R.id.img_sell_out).setVisibility(View.GONE);
            helper.getView(R.id.tv_sell_out).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_sell_out)).setText("马上抢");
            ((TextView) helper.getView(R.id.tv_sell_out)).setBackgroundResource(R.drawable.appcolor_circle_corner_bg);
            ((TextView) helper.getView(R.id.tv_sell_out)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.tv_sell_out)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user goes to the login route, with ARouter's interceptors
                    // skipped by greenChannel. A logged-in user gets the quantity dialog, with the
                    // row's prices turned into Strings.
                    if (UserTools.getInstance().getIsLogin()) {
                        showCardDialog(item.goods_inventory, "" + item.special_price, item.goods_name, "" + item.cost_price, item.goods_id, item.path);
                    } else {
                        ARouter.getInstance().build("/login/login").withString("targetPath", "this").greenChannel().navigation();
                    }
                }
            });
        }
    }

    /**
     * 选择购买数量并立即购买的弹窗
     *
     * @param goods_inventory 商品库存
     */
    private void showCardDialog(int goods_inventory, String special_price, String goods_name, String cost_price, String goods_id, String goodPicPath) {
        // Shows a bottom dialog dimmed to 0.3. convertView binds the amount picker, the
        // description, the stock text, the unit price, the struck-through original price and the
        // picture to the values captured from the tapped row.
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.ui_good_add_to_card)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        AmountView amount_view = (AmountView) holder.getView(R.id.amount_view);
                        amount_view.setGoods_storage(goods_inventory);
                        TextView tv_saleprice = (TextView) holder.getView(R.id.tv_saleprice);
                        TextView tv_good_num = (TextView) holder.getView(R.id.tv_good_num);
                        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                            @Override
                            public void onAmountChange(View view, int amount) {
                                // The total follows every amount change. BigDecimal.valueOf uses
                                // Double.toString, so "9.9" times 3 prints "¥29.7" without binary
                                // rounding noise. A non-numeric special_price throws
                                // NumberFormatException here.
                                BigDecimal priceBg = BigDecimal.valueOf(Double.valueOf(special_price));
                                priceBg = priceBg.multiply(new BigDecimal(amount));
                                tv_saleprice.setText("¥" + priceBg.doubleValue());
                            }
                        });
                        ((TextView) holder.getView(R.id.tv_good_desc)).setText(goods_name);
                        TextView originalPrice = holder.getView(R.id.tv_original_price);
                        ((TextView) holder.getView(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An emptied amount field keeps the dialog open until a
                                // number is entered.
                                if (TextUtils.isEmpty(amount_view.etAmount.getText())) {
                                    return;
                                }
                                // The dialog is dismissed before parsing. The amount and the total
                                // are recomputed from the edit text and special_price rather than
                                // read from the label, so 2 at "9.9" gives "19.8".
                                niceDialog.dismiss();
                                int number = Integer.valueOf(amount_view.etAmount.getText().toString());
                                BigDecimal priceBg = BigDecimal.valueOf(Double.valueOf(special_price));
                                priceBg = priceBg.multiply(new BigDecimal(number));
                                buyRightNow("" + number, goods_id, goods_name, special_price, goodPicPath, "" + priceBg.doubleValue());
                            }
                        });
                        tv_good_num.setText("还有" + goods_inventory + "份");
                        tv_saleprice.setText("¥" + special_price);
                        originalPrice.setText("¥" + cost_price);
                        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPrice.getPaint().setAntiAlias(true);
                        ImageView img_good_info_tag = (ImageView) holder.getView(R.id.img_good_info_tag);
                        // Glide is given the application context, so the request follows the app's
                        // lifecycle, not the dialog's.
                        Glide.with(mContext.getApplicationContext())
                                .load(goodPicPath)
                                .into(img_good_info_tag);
                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM).show(((FragmentActivity) mActivity).getSupportFragmentManager());

    }

    /**
     * Launches StoreOrderInfoUI as an offline order. priceSum goes through BigDecimal to a double
     * that is sent both as priceSum and as sumDbMoney, and dbMoney is 0.0. The remaining extras
     * are fixed empty strings, zero or a constant expressInfo array.
     */
    private void buyRightNow(String number, String goodsId, String name, String price, String icon, String priceSum) {
        Intent intent = new Intent(mActivity, StoreOrderInfoUI.class);
        intent.putExtra("name", name);
        // Integer.valueOf throws NumberFormatException on a non-integer string; the only caller
        // passes one built from an int.
        intent.putExtra("number", Integer.valueOf(number));
        intent.putExtra("attrIds", "");
        intent.putExtra("attrs", "");
        intent.putExtra("price", price);
        intent.putExtra("useIntegralValue", "");
        intent.putExtra("useIntegralSet", "");
        intent.putExtra("goodArea", "");
        intent.putExtra("icon", icon);
        intent.putExtra("outline", 0);
        intent.putExtra("giftName", "");
        intent.putExtra("priceSum", new BigDecimal(priceSum).doubleValue());
        intent.putExtra("expressInfo", new String[]{"no", "0.0", "0.0", "0.0"});
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("dbMoney", 0.0);
        intent.putExtra("sumDbMoney", new BigDecimal(priceSum).doubleValue());
        intent.putExtra("outline_type", "1");
        intent.putExtra("isOffLine", true);
        mActivity.startActivity(intent);
    }
}
