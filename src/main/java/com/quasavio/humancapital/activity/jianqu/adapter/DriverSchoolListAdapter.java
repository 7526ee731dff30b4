/*
 * Renders HumanMessageBean.NewItem entries in item_rv_driverschool_list_info rows. The picture is
 * loaded by a Fresco controller whose listener calls adjustSdv once the image arrives, and
 * adjustSdv resizes the view. isDriverScoool picks the mode. When false, the row shows the
 * discounted price and the struck-through original price and hides the company line. When true, it
 * shows the company line and hides both prices. Both price texts are filled in either mode.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.HumanMessageBean;
import com.quasavio.humancapital.util.DensityUtil;

import java.util.List;

public class DriverSchoolListAdapter extends BaseQuickAdapter<HumanMessageBean.NewItem, BaseViewHolder> {
    /**
     * Read on every bind; change it before the data is shown, or call notifyDataSetChanged
     * afterwards so rows already bound pick up the new mode.
     */
    public boolean isDriverScoool = false;

    public DriverSchoolListAdapter(@Nullable List<HumanMessageBean.NewItem> data) {
        super(R.layout.item_rv_driverschool_list_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HumanMessageBean.NewItem item) {
        SimpleDraweeView simpl = helper.getView(R.id.image);

        // setOldController lets Fresco reuse the recycled view's controller instead of allocating
        // a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpl.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }

                    @Override
                    public void onFinalImageSet(
                            String id, ImageInfo imageInfo, Animatable animatable) {
                        // Runs once the final image is decoded, passing its pixel size.
                        adjustSdv(simpl, imageInfo.getWidth(), imageInfo.getHeight());
                    }
                })
                .setUri(Uri.parse(item.news_pic)).build();

        simpl.setController(controller);


        TextView tv = (TextView) helper.getView(R.id.tv_title);
        tv.setText(item.news_title);

        tv = (TextView) helper.getView(R.id.tv_title_addr);
        tv.setText(item.news_comp);

        if (!isDriverScoool) {
            tv = (TextView) helper.getView((R.id.tv_title_addr));
            tv.setVisibility(View.GONE);

            tv = (TextView) helper.getView((R.id.tv_price));
            tv.setVisibility(View.VISIBLE);

            tv = (TextView) helper.getView((R.id.tv_price_origal));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv = (TextView) helper.getView((R.id.tv_title_addr));
            tv.setVisibility(View.VISIBLE);

            tv = (TextView) helper.getView((R.id.tv_price));
            tv.setVisibility(View.GONE);

            tv = (TextView) helper.getView((R.id.tv_price_origal));
            tv.setVisibility(View.GONE);

        }

        tv = (TextView) helper.getView(R.id.tv_price);
        tv.setText("￥" + item.news_pref_price);

        tv = (TextView) helper.getView(R.id.tv_price_origal);
        tv.setText("￥" + item.news_orig_price);

        tv = (TextView) helper.getView(R.id.tv_price_origal);
        // setFlags replaces the paint's whole flag set with strike-through alone, which is why
        // anti-aliasing is turned back on on the next line.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线并加清晰
        tv.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Sets the view to half the screen width and half of that in height, whatever the image's own
     * size. For example, a 1080-pixel screen gives 540 by 270. The cast needs mContext to be an
     * Activity.
     */
    private void adjustSdv(
            SimpleDraweeView simpleDraweeView, int intrinsicWidth, int intrinsicHeight) {

        int screenWidth = DensityUtil.getScreeWidth((Activity) mContext)/2;
        ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = (int) ((float) intrinsicWidth / intrinsicHeight * screenWidth);
        lp.height = screenWidth/2;
        simpleDraweeView.setLayoutParams(lp);
    }

}
