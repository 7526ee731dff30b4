/*
 * Binds each GoodsBean into a product card: a main picture and a tag icon sized from the screen
 * width, a title led by a highlighted tag, a sale price beside a struck-through original price, a
 * view count and a sold-out badge. The base adapter calls convert for each row it shows. Rows are
 * recycled, so every view is set again on each call. The adapter's context must be an Activity,
 * because the screen width is read through it.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.AppApplication;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.GoodsBean;
import com.quasavio.humancapital.util.DensityUtil;
import com.quasavio.humancapital.widget.RoundedBackgroundSpan;

import java.util.List;

public class GoodListAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {

    public GoodListAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_rv_good_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        SimpleDraweeView image = helper.getView(R.id.image);
        image.setImageURI(item.path);
        ImageView imgHot = helper.getView(R.id.image_hot);
        // The icon is loaded through the application context at its original pixel size. Its size
        // on screen comes from the layout params set below.
        Glide.with(AppApplication.getInstance())
                .load(item.goods_icon)
                .override(Target.SIZE_ORIGINAL)
                .into(imgHot);
        // The main picture is half the screen wide and half that tall. On a 1080-pixel screen it
        // becomes 540 by 270, and the icon below gets 1080/8 = 135 by 135/2 = 67 after integer
        // division.
        int screeWidth = DensityUtil.getScreeWidth((Activity) mContext)/2;
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width=screeWidth;
        layoutParams.height=screeWidth/2;
        image.setLayoutParams(layoutParams);
        int hotWidth = DensityUtil.getScreeWidth((Activity) mContext)/8;
        ViewGroup.LayoutParams layoutParamsHot = imgHot.getLayoutParams();
        layoutParamsHot.width=hotWidth;
        layoutParamsHot.height=hotWidth/2;
        imgHot.setLayoutParams(layoutParamsHot);
        helper.setText(R.id.good_name,item.goods_name);
        helper.setText(R.id.hot_name,item.goods_tag);
        TextView tvTitle = helper.getView(R.id.good_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With no tag, the title is just the name. Otherwise the tag is padded by one space on
        // each side and given a RoundedBackgroundSpan built from the yellow and black colours. For
        // example, tag "HOT" and name "Tea" give " HOT " spanning 0 to 5, followed by " Tea"
        // unstyled.
        if(TextUtils.isEmpty(item.goods_tag)){
            builder.append(item.goods_name);
            tvTitle.setText(builder);
        }else {
            String string = " " + item.goods_tag + " ";
            builder.append(string);
            builder.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(AppApplication.getInstance(),R.color.yellow),ContextCompat.getColor(AppApplication.getInstance(),R.color.black)),builder.length()-string.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            builder.append(item.goods_name);
            tvTitle.setText(builder);
        }
        helper.setText(R.id.hot_saleprice,"¥"+item.special_price);
        TextView hot_originlprice = helper.getView(R.id.hot_originlprice);
        hot_originlprice.setText("¥"+item.cost_price);
        // setFlags replaces every existing paint flag with strike-through alone, so anti-aliasing
        // has to be switched back on in the next line.
        hot_originlprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hot_originlprice.getPaint().setAntiAlias(true);//抗锯齿
        helper.setText(R.id.tv_readnum,item.read_sum+"人查看");
        // Both branches are needed because a recycled row may still show the badge from an earlier
        // item. Only an inventory of exactly zero shows it.
        if(item.goods_inventory==0){
            helper.getView(R.id.img_sell_out).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_sell_out).setVisibility(View.GONE);
        }
    }
}
