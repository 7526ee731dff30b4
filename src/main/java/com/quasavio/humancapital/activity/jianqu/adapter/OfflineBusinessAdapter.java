/*
 * Drives a mixed list of BaseBean items with two kinds of row, a banner carousel and icon tabs.
 * The base adapter asks setItemChildViewType for each position's type, and getItemLayoutId maps
 * that type to a layout through the table filled in the constructor. bindData then casts the item
 * to BannerBean or TabBean according to that type. When attached to a grid, banner rows span four
 * columns and tab rows span one.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.BannerBean;
import com.quasavio.humancapital.activity.jianqu.bean.BaseBean;
import com.quasavio.humancapital.activity.jianqu.bean.TabBean;
import com.quasavio.humancapital.activity.store.index.autoscrollviewpager.BGABanner;
import com.hzh.frame.widget.xrecyclerview.BaseRecyclerAdapter;
import com.hzh.frame.widget.xrecyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OfflineBusinessAdapter extends BaseRecyclerAdapter<BaseBean> {

    protected Activity mActivity;
    /**
     * Maps each item type to its layout resource. Only TYPE_BANNER and TYPE_TAB are registered, so
     * every item in the data must report one of these two types; an unregistered type yields a
     * null Integer that cannot be unboxed in getItemLayoutId.
     */
    private SparseArray<Integer> layouts;
    private User user = new Select().
            from(User.class).
            executeSingle();

    public OfflineBusinessAdapter(Activity context, List<BaseBean> data) {
        super(context, data);
        Log.d("888888888888888888888", data.toString());
        this.mActivity = context;
        if (layouts == null) {
            layouts = new SparseArray<>();
        }

        layouts.put(BaseBean.TYPE_BANNER, R.layout.homerecycle_item_top_banner);
        layouts.put(BaseBean.TYPE_TAB, R.layout.item_gr_vp);
    }


    @Override
    public int setItemChildViewType(int position) {
        return getDatas().get(position).getItemType();
    }


    @Override
    public int getItemLayoutId(int itemViewType) {
        return layouts.get(itemViewType);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, BaseBean item) {
        // The cast is chosen by getItemType, so an item that reports TYPE_BANNER must be a
        // BannerBean and one that reports TYPE_TAB must be a TabBean, or a ClassCastException
        // follows. Items of any other type bind nothing.
        int viewType = item.getItemType();
        if (viewType == BaseBean.TYPE_BANNER) {
            bindTopBannerData(holder, (BannerBean) item, position);
        } else if (viewType == BaseBean.TYPE_TAB) {
            bindIconListData(holder, (TabBean) item, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when the layout manager is a GridLayoutManager. In a 4-span
        // grid a banner takes all 4 spans and fills its row, while each tab takes 1, so four tabs
        // share a row.
        if (manager instanceof GridLayoutManager) {
            //表示头布局占一行，其余为一列
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == BaseBean.TYPE_BANNER ? 4 : 1;
                }
            });
        }
    }

    /**
     * 绑定顶部轮播图数据
     *
     * @param holder
     * @param item
     * @param position
     */
    private void bindTopBannerData(RecyclerViewHolder holder, BannerBean item, final int position) {
        BGABanner banner = (BGABanner) holder.getView(R.id.banner);
        banner.setDelegate(new BGABanner.Delegate<View, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, BannerBean model, int position) {
            }
        });
        // Each banner page parses the BannerBean's image URL with Uri.parse and loads it into the
        // page's SimpleDraweeView.
        banner.setAdapter(new BGABanner.Adapter<View, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, BannerBean model, int position) {
                ((SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content)).setImageURI(Uri.parse(model.getImgUrl()));
            }
        });
        List<BaseBean> data = new ArrayList<>();


        // Every banner-type item in the whole data list is gathered, not just the one being bound,
        // so the carousel shows all banners in data order and skips any tabs between them.
        for (BaseBean itemData : getDatas()) {
            if (itemData.getItemType() == BaseBean.TYPE_BANNER) {
                data.add(itemData);
            }
        }
        banner.setData(R.layout.homerecycle_top_banner_content, data, null);
    }

    /**
     * 图标列表项
     *
     * @param holder
     * @param item
     * @param position
     */
    private void bindIconListData(RecyclerViewHolder holder, TabBean item, int position) {
        // The tab's icon and label come straight from the TabBean's icon and text.
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        image.setImageURI(item.getIcon());
        ((TextView) holder.getView(R.id.name)).setText(item.getText());
    }
}
