/*
 * Banner view that stacks a ViewPager and a bottom tip TextView in a FrameLayout. setData inflates
 * one page view per model up front, installs a fresh PageAdapter and restarts auto-play. The inner
 * adapter hands each page to the Adapter callback to fill and wires its click to the Delegate.
 * Auto-play posts a task every three seconds that advances one page, wrapping to the first, and
 * runs only while the view is attached and holds more than one page; each page change updates the
 * tip text.
 */
package com.quasavio.humancapital.activity.store.index.autoscrollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图。每个数据模型一页，页面由setAdapter的Adapter填充，点击交给setDelegate的Delegate
 */
public class BGABanner extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;

    private ViewPager mViewPager;
    private TextView mTipTv;
    /**
     * Page views, one per model at the same index; setData replaces the whole list.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * After setData this is never null, because a null model list becomes an empty list.
     */
    private List<? extends Object> mModels = new ArrayList<>();
    /**
     * Tip text per page; it may be null or shorter than the page list, in which case showTip hides
     * the tip.
     */
    private List<String> mTips;
    private Adapter mAdapter;
    private Delegate mDelegate;
    /**
     * Tracks window attachment so that a setData call made while detached does not post the
     * auto-play task.
     */
    private boolean mAttached;

    private Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                // The modulo wraps the last page back to 0, e.g. with 3 pages item 2 goes to item
                // 0; the task then reposts itself, and with one page or none it stops
                // rescheduling.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipTv = new TextView(context);
        mTipTv.setTextColor(Color.WHITE);
        // Translucent black behind the white tip text.
        mTipTv.setBackgroundColor(0x66000000);
        mTipTv.setVisibility(GONE);
        // Added after the pager, so FrameLayout draws the tip on top of it at the bottom edge.
        addView(mTipTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for auto-play advances alike.
                showTip(position);
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置数据，每个模型用layoutResId生成一页；tips为每页底部的提示文字，可为null
     */
    public void setData(@LayoutRes int layoutResId, List<? extends Object> models, List<String> tips) {
        // Null models give an empty banner with no pages and no auto-play.
        mModels = models == null ? new ArrayList<Object>() : models;
        mTips = tips;
        mViews = new ArrayList<>();
        for (int i = 0; i < mModels.size(); i++) {
            // Inflated with the pager as parent only for layout params; instantiateItem attaches
            // the view later.
            mViews.add(LayoutInflater.from(getContext()).inflate(layoutResId, mViewPager, false));
        }
        // Setting a new adapter resets the pager to the new page list.
        mViewPager.setAdapter(new PageAdapter());
        // The tip for page 0 is set directly, since installing the adapter need not fire
        // onPageSelected for the first page.
        showTip(0);
        // startAutoPlay cancels any pending task before posting, so repeated setData calls never
        // queue two timers.
        startAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before startAutoPlay, which checks it.
        mAttached = true;
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Removes the pending advance so the task stops while detached; reattaching starts it
        // again.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAttached && mViews.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void showTip(int position) {
        // The size check covers a tips list shorter than the pages, e.g. 3 pages with 2 tips hides
        // the tip on page 2.
        if (mTips != null && position < mTips.size()) {
            mTipTv.setText(mTips.get(position));
            mTipTv.setVisibility(VISIBLE);
        } else {
            mTipTv.setVisibility(GONE);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, since instantiateItem returns the view as its key
            // object.
            return view == object;
        }

        /**
         * Adapter and Delegate are used as raw types here, so the view and model types their
         * implementations declare must match the inflated layout and the model list, or a cast
         * fails at call time.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Views come from mViews rather than being created here, so a position gets the same
            // view object each time and the Adapter refills it whenever the pager instantiates it
            // again.
            final View view = mViews.get(position);
            final Object model = mModels.get(position);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, view, model, position);
            }
            // A new listener replaces the previous one on each instantiation and captures this
            // position's model.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, view, model, position);
                    }
                }
            });
            // The view has to be added here because destroyItem removes it from the container when
            // the page leaves.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 页面点击回调
     */
    public interface Delegate<V extends View, M> {
        /**
         * Called with the page view, its model and its index when that page is clicked, and only
         * if a delegate was set.
         */
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * 页面填充
     */
    public interface Adapter<V extends View, M> {
        /**
         * Called on every instantiation of a page, so it can run several times for one page as the
         * pager destroys and recreates pages away from the current one.
         */
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }
}
