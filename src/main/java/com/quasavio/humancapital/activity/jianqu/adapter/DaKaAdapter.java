/*
 * Lists check-in activities (DaKaItemBean) in item_daka_item rows, with title, time range,
 * content, visitor and check-in counts, and the picture loaded through Fresco's SimpleDraweeView.
 * The row button depends on is_join. For "0", it opens a confirmation dialog that either calls
 * joinDaka or, when the stored "login" flag is false, routes to /login/login. For any other value,
 * it opens DakaPublicUI with the item. Tapping elsewhere on the row opens DaKaDetailUI. joinDaka
 * posts request 7009 and, when the server reports success, calls getData on the hosting
 * DaKaListUI. The dialog, the request and the reload all need mContext to be a DaKaListUI.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.content.Intent;
import android.view.View;

import com.activeandroid.query.Select;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.DaKaDetailUI;
import com.quasavio.humancapital.activity.jianqu.DaKaListUI;
import com.quasavio.humancapital.activity.jianqu.DakaPublicUI;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.humancapital.widget.ConfirmCommonDialog;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.BaseSP;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.widget.toast.BaseToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaKaAdapter extends BaseQuickAdapter<DaKaItemBean, BaseViewHolder> {
    /**
     * Locally stored User row, or null when the table is empty; joinDaka reloads it before
     * building its request.
     */
    private User user;

    public DaKaAdapter(List<DaKaItemBean> data) {
        super(R.layout.item_daka_item, data);
        // The user is read from the local database when the adapter is built, and again by
        // joinDaka, so a login made through the join dialog is seen.
        user = new Select().from(User.class).executeSingle();
    }


    @Override
    protected void convert(BaseViewHolder helper, DaKaItemBean item) {
        helper.setText(R.id.tv_daka_title, item.activity_title);
        helper.setText(R.id.tv_daka_begin_time, item.activity_begintime);
        // The end-time view shows the whole range, e.g. begintime "08:00" and endtime "09:00" give
        // "08:00-09:00".
        helper.setText(R.id.tv_daka_end_time, item.activity_begintime + "-" + item.activity_endtime);
        helper.setText(R.id.tv_daka_content, item.activity_content);
        helper.setText(R.id.tv_num_zuji, item.person_num + "人留下了足迹");
        helper.setText(R.id.tv_num_daka, "打卡次数共" + item.clock_count + "次数");

        SimpleDraweeView simpl = (SimpleDraweeView) helper.getView(R.id.img_icon);
        simpl.setImageURI(item.activity_pic);
        // Only exactly "0" gives the join label; null or any other value gives the check-in label.
        // The click handler below tests the same condition, so the label and the action agree.
        if ("0".equals(item.is_join)) {
            helper.setText(R.id.tv_join_daka, "加入");
        } else {
            helper.setText(R.id.tv_join_daka, "打卡");
        }

        // A new listener replaces the old one on each bind, so a recycled row acts on the item it
        // now shows.
        helper.getView(R.id.tv_join_daka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(item.is_join)) {
                    ConfirmCommonDialog dialog = ConfirmCommonDialog.newInstance("加入活动", "打卡必须加入当前活动,确认加入？", "取消", "加入");
                    dialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The login flag is read when the dialog button is tapped, not when
                            // the row was bound.
                            boolean isLonigin = BaseSP.getInstance().getBoolean("login", false);
                            if (isLonigin) {
                                joinDaka(item);
                            } else {
                                ARouter.getInstance()
                                        .build("/login/login")
                                        .navigation();
                            }

                        }
                    });
                    dialog.setMargin(60).setOutCancel(false);
                    // The dialog needs the fragment manager of the hosting DaKaListUI; any other
                    // host makes this cast throw ClassCastException.
                    dialog.show(((DaKaListUI) mContext).getSupportFragmentManager());
                } else {
                    Intent intent = new Intent(mContext, DakaPublicUI.class);
                    // The bean travels as an extra under "item", so DaKaItemBean must be
                    // Serializable or Parcelable.
                    intent.putExtra("item", item);
                    mContext.startActivity(intent);
                }

            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DaKaDetailUI.class);
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds {activity_id, user_id} and leaves out each key whose source is null. It sends the
     * body as request 7009 and reports the outcome with toasts. The outer "result" must be "1" and
     * data.code must be "1" for the join to count: then the server's msg is shown and the list
     * reloads. If the code is different, the server's msg is shown. If result is not "1", or the
     * request fails, a fixed failure text is shown.
     */
    public void joinDaka(DaKaItemBean item) {
        JSONObject object = new JSONObject();
        user = new Select().from(User.class).executeSingle();
        try {
            if (item != null) object.put("activity_id", item.activity_id);
            if (user != null) object.put("user_id", user.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseHttp.getInstance().write((DaKaListUI) mContext, 7009, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
               String result =  object.optString("result");
                if("1".equals(result)){
                    JSONObject data = object.optJSONObject("data");
                   String code = data.optString("code");
                   if("1".equals(code)){
                       BaseToast.getInstance().setMsg(data.optString("msg")).show();
                       // The list is reloaded only while the context is still a DaKaListUI.
                       if(mContext != null && mContext instanceof DaKaListUI){
                           ((DaKaListUI)mContext).getData();
                       }
                   }else{
                       BaseToast.getInstance().setMsg(data.optString("msg")).show();
                   }
                }else {
                    BaseToast.getInstance().setMsg("加入活动失败").show();
                }
            }

            @Override
            public void onFail() {
                BaseToast.getInstance().setMsg("加入活动失败").show();
            }
        });
    }

}
