package com.sollario.psreadersdk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list: a horizontal offset on each side and a vertical offset above each
 * item (and below the last one when the edges are included).
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalOffset;
    private final int mVerticalOffset;
    private final boolean mIncludeEdge;

    public ItemOffsetDecoration(int horizontalOffset, int verticalOffset, boolean includeEdge) {
        mHorizontalOffset = horizontalOffset;
        mVerticalOffset = verticalOffset;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(mHorizontalOffset, mVerticalOffset, mHorizontalOffset, mIncludeEdge && last ? mVerticalOffset : 0);
    }
}
