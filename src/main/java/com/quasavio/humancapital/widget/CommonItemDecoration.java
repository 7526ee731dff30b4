/*
 * Draws dividers between RecyclerView rows in two steps that must agree. getItemOffsets reserves
 * dividerSize pixels below each child when vertical, or to its right otherwise. onDraw then paints
 * a rectangle of the same size into that gap. Changing the thickness or the orientation test in
 * only one of them would leave the line either overlapping the rows or leaving a blank gap.
 */
package com.quasavio.humancapital.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线，1dp浅灰色。orientation同LinearLayoutManager：VERTICAL在条目下方画横线，HORIZONTAL在右侧画竖线
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int dividerSize;
    private Paint paint = new Paint();

    public CommonItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // One dp in pixels, rounded and never below 1. For example, density 1.5 gives 2 px, while
        // density 0.4 rounds to 0 and is raised to 1.
        this.dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, so lines are drawn for the rows on screen, and
        // the last row also gets one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
