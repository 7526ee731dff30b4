/*
 * Gives each grid cell left, right, top and bottom offsets so that cells in spanCount columns are
 * spaced evenly, with the outer edges spaced too when includeEdge is set. The column is derived
 * from the adapter position, so this assumes every item fills exactly one span.
 */
package com.quasavio.humancapital.activity.jianqu.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1 gets
        // left 5 and right 10. The outer edges and the inner gap (5 + 5) are therefore all 10
        // wide.
        if (includeEdge) {
            //列左
            outRect.left = spacing - column * spacing / spanCount;
            //列右
            outRect.right = (column + 1) * spacing / spanCount;
            //行开始
            if (position < spanCount) {
                outRect.top = spacing;
            }
            //每行结束
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount; //1 * 10 / 2 = 5
            outRect.right = spacing - (column + 1) * spacing / spanCount; //10 - (1 + 1) * 10 / 2 = 5
            // Only rows after the first get a top gap, so the first row sits flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
