/*
 * Sets the insets of each item in a two-column StaggeredGridLayoutManager list backed by
 * RVSimpleAdapter. The item view type picks one of three cases: side and bottom margins, no
 * spacing at all, or column spacing chosen by span index. Column items also get a top inset.
 */
package com.myapp.weimilan.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.adapter.RVSimpleAdapter;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public StaggeredSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        RVSimpleAdapter adapter = (RVSimpleAdapter) parent.getAdapter();
        if (position < 0) {
            return;
        }
        int itemViewType = adapter.getItemViewType(position);
        // Integer division: spacing 16 gives bottom 12, and spacing 10 gives 7.
        if (itemViewType == 5) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = (spacing * 3) / 4;
            return;
        }
        if (itemViewType == -4 || itemViewType == 4 || itemViewType == 15 || itemViewType == 1 || itemViewType == 2
                || itemViewType == 4 || itemViewType == 11) return;
        outRect.top = this.spacing;
        // The cast needs a StaggeredGridLayoutManager. With spacing 20, the left column gets 20
        // left and 10 right, and the right column gets 10 left and 20 right, so the middle gap (10
        // + 10) matches the outer edges.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // even index: left column, odd index: right column
        if (layoutParams.getSpanIndex() % 2 == 0) {
            outRect.left = spacing;
            outRect.right = outRect.left / 2;
        }
        if (layoutParams.getSpanIndex() % 2 == 1) {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
    }
}
