/*
 * Shows up to nine images as a grid of square cells. setUrlList keeps the first nine URLs, makes
 * one centre-cropped ImageView per URL loaded through Glide, and hides the layout when the list is
 * empty. onMeasure sizes every cell from the available width, and onLayout places the children by
 * index using getColumns. Both therefore depend on mUrlList matching the child views, which
 * setUrlList keeps in step by rebuilding both together.
 */
package com.quasavio.humancapital.widget.wechat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿微信朋友圈的九宫格图片：最多9张，每行3张，4张时排成2x2，1张时占两格宽
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private List<String> mUrlList = new ArrayList<>();
    private int mSpacing;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells: 4 dp converted to pixels.
        mSpacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        // A new list each time, filled by copying, so later changes to the caller's list do not
        // reach the grid; null gives an empty grid.
        mUrlList = new ArrayList<>();
        if (urlList != null) {
            mUrlList.addAll(urlList.subList(0, Math.min(urlList.size(), MAX_COUNT)));
        }
        removeAllViews();
        for (String url : mUrlList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#DDDDDD"));
            addView(imageView);
            Glide.with(getContext()).load(url).into(imageView);
        }
        setVisibility(mUrlList.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    private int getColumns() {
        // Four images use two columns to form a 2x2 block; every other count uses three.
        return mUrlList.size() == 4 ? 2 : 3;
    }

    // 单元格边长：按3列计算，单张图占两格宽
    private int getCellSize(int width) {
        // Example: a width of 300 with spacing 4 gives (300-8)/3 = 97 per cell. A single image
        // gets 97*2+4 = 198, the width of two cells and the gap between them.
        int cell = (width - mSpacing * 2) / 3;
        return mUrlList.size() == 1 ? cell * 2 + mSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int cell = getCellSize(width);
            // Ceiling division: 5 children in 3 columns give (5+2)/3 = 2 rows, and 4 children in 2
            // columns give 2 rows.
            int rows = (count + getColumns() - 1) / getColumns();
            // Two rows of 97 with spacing 4 give 97*2+4 = 198.
            height = rows * cell + (rows - 1) * mSpacing;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cell size is read back from the measured width, so onLayout relies on the
            // preceding onMeasure.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
