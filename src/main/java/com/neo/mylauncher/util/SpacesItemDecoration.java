package com.neo.mylauncher.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels between the items of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item but the first keeps space from the one before it, across or down.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (parent.getLayoutManager().canScrollHorizontally()) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
    }
}
