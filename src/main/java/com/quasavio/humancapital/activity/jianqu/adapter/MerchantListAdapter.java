/*
 * Binds MerchantBean rows showing the store name, avatar, opening time, phone and address. Tapping
 * the phone line opens a ConfirmDialog built with that store's number. The dialog is shown through
 * the public fragmentManager field, which the owner must set before any phone line is tapped.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.MerchantBean;
import com.quasavio.humancapital.widget.ConfirmDialog;

import java.util.List;

public class MerchantListAdapter extends BaseQuickAdapter<MerchantBean,BaseViewHolder> {
    public FragmentManager fragmentManager;
    public MerchantListAdapter(@Nullable List<MerchantBean> data) {
        super(R.layout.item_rv_merchant_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        helper.setText(R.id.tv_merchant_name,item.store_name);
        SimpleDraweeView image = helper.getView(R.id.img_merchant_icon);
        image.setImageURI(item.store_avatar);
        helper.setText(R.id.tv_merchant_business_time,"营业时间  "+item.store_opentime);
        helper.setText(R.id.tv_merchant_connact_phone,"联系方式  "+item.store_phone);
        helper.setText(R.id.tv_merchant_addres,"联系地址  "+item.store_address);
        // A new listener is attached on every bind, so a recycled row opens the dialog for the
        // item it currently shows and not an earlier one. fragmentManager is read when the click
        // happens, not when the row is bound.
        helper.getView(R.id.tv_merchant_connact_phone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ConfirmDialog.newInstance(
                        item.store_phone)
                        .setMargin(60)
                        .setOutCancel(false)
                        .show(fragmentManager);
            }
        });
    }
}
