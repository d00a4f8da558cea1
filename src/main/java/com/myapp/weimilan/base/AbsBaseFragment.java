package com.myapp.weimilan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.CellDelegate;

import java.util.List;

/**
 * List page: a RecyclerView of cells under pull-to-refresh, with an optional toolbar above it.
 * Subclasses turn their data into cells and load pages; this class asks for the next page when
 * the list is scrolled to its end and hasMore allows it.
 */
public abstract class AbsBaseFragment<T> extends BaseFragment {
    protected RecyclerView mRecyclerView;
    protected FrameLayout mToolbarContainer;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RVSimpleAdapter mAdapter;
    /**
     * The same adapter as mAdapter.
     */
    protected RVSimpleAdapter adapter;
    protected boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rv_base_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The layout manager is set before initView, so a subclass may replace it there.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mAdapter = adapter = new RVSimpleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The footer shows while a page is loading, so no second request starts then.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastItemVisible(recyclerView)
                        && !mAdapter.isShowLoadMore() && hasMore()) {
                    startLoadMore();
                    loadMore();
                }
            }
        });
        View toolbar = createToolbar();
        if (toolbar != null) {
            mToolbarContainer.addView(toolbar);
        }
        initView();
    }

    private boolean isLastItemVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisibleItem = Math.max(lastVisibleItem, position);
            }
        }
        return layoutManager != null && lastVisibleItem == layoutManager.getItemCount() - 1;
    }

    protected abstract List<CellDelegate> buildCells(List<T> data);

    /**
     * Runs once the list, its adapter and the toolbar are set up.
     */
    public abstract void initView();

    public abstract void loadMore();

    public abstract void refresh();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Returns the view put above the list, or null for none.
     */
    protected View createToolbar() {
        return null;
    }

    /**
     * No next page while the list shows a state view or the load-more footer.
     */
    protected boolean hasMore() {
        return !(mAdapter.isShowEmpty() || mAdapter.isShowError() || mAdapter.isShowLoading()
                || mAdapter.isShowLoadMore());
    }

    public void startLoadMore() {
        mAdapter.showLoadMore();
    }

    public void finishLoadMore() {
        mAdapter.hideLoadMore();
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshColor(int colorRes) {
        mSwipeRefreshLayout.setColorSchemeResources(colorRes);
    }
}
