/*
 * Adds a left inset of a fixed pixel spacing to each item of an RVSimpleAdapter list, except items
 * whose view type is -4 or 11.
 */
package com.myapp.weimilan.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.adapter.RVSimpleAdapter;

public class LeftSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int lastAdapterPosition;

    public LeftSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RVSimpleAdapter adapter = (RVSimpleAdapter) parent.getAdapter();
        lastAdapterPosition = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) is returned for a view that has no adapter position, such as one being
        // removed; such a view gets no offset.
        if (lastAdapterPosition == -1) {
            return;
        }
        int itemViewType = adapter.getItemViewType(lastAdapterPosition);
        // Example: with spacing 12, a type 3 item gets left 12, while a -4 item keeps a zero
        // inset.
        if (itemViewType == -4 || itemViewType == 11) return;
        outRect.left = spacing;
    }

}
