/*
 * Turns a LinearLayoutManager into a pager that shows one page at a time. A PagerSnapHelper snaps
 * each scroll to a single item, and page events go to an optional PageListener. Each scroll call
 * records its delta, and the child-detach listener reads it to report which way a page left. When
 * scrolling goes idle, the position of the snapped view is reported as selected, with a flag for
 * the last item.
 */
package com.myapp.weimilan.base.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class PageLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper;
    private RecyclerView recyclerView;
    private PageListener pageListener;
    private int lastScrollDy;

    /**
     * Registered on the RecyclerView in onAttachedToWindow. It fires as item views enter or leave
     * the window, not on every layout pass.
     */
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Reports a page as loaded only when the newly attached view is the only child laid
            // out.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageAttached();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // the sign of the last scroll delta tells the direction the view left in
            if (lastScrollDy >= 0) {
                // A delta of zero counts as forward, so action_up is true; getPosition gives the
                // adapter position of the view that left.
                if (pageListener != null) {
                    pageListener.onPageScrolled(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageScrolled(false, getPosition(view));
                }
            }
        }
    };

    public PageLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    /**
     * Every constructor calls this, so snapHelper exists before onAttachedToWindow and
     * onScrollStateChanged use it.
     */
    public void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public PageLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    public PageLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the helper makes drags and flings settle on one item, which findSnapView
        // reports later.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);

    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the listener added on attach, so a detached manager sends no further attach or
        // detach callbacks.
        view.removeOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                getPosition(snapHelper.findSnapView(this));

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                getPosition(snapHelper.findSnapView(this));

                break;
            case RecyclerView.SCROLL_STATE_IDLE:

                // Example: with 5 items, settling on position 4 gives onPageSelected(4, true), and
                // position 2 gives false. The callback is skipped unless exactly one child is laid
                // out.
                int position = getPosition(snapHelper.findSnapView(this));
                if (pageListener != null && getChildCount() == 1) {
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both scroll overrides store the latest delta here, so lastScrollDy holds dx in
        // horizontal mode and dy in vertical mode; a positive value means moving toward later
        // positions.
        lastScrollDy = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }
}
