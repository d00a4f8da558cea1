package com.myapp.weimilan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.footer.FooterDelegate;
import com.myapp.weimilan.base.recycler.footer.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of cells. Each cell creates and binds its own views, chosen by its item
 * type. Besides the cells it can show one state view (empty, error or loading) in place of the
 * list, and the load-more footer at its end.
 */
public class RVSimpleAdapter extends RecyclerView.Adapter<CellViewHolder> {
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_ERROR = -2;
    public static final int TYPE_LOADING = -3;

    private List<CellDelegate> mData = new ArrayList<>();
    private LoadMoreFooter loadMoreFooter;
    /**
     * The empty, error or loading cell while one is shown, else null.
     */
    private StateCell stateCell;
    /**
     * The cell that last bound each holder, so it can release the holder when it is recycled.
     */
    private final Map<CellViewHolder, CellDelegate> boundCells = new HashMap<>();

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first cell of this type creates the holder; cells sharing a type share holders.
        for (CellDelegate cell : mData) {
            if (cell.getItemType() == viewType) {
                return cell.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no cell of type " + viewType);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        CellDelegate cell = mData.get(position);
        boundCells.put(holder, cell);
        cell.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(CellViewHolder holder) {
        super.onViewRecycled(holder);
        CellDelegate cell = boundCells.remove(holder);
        if (cell != null) {
            cell.releaseResource(holder);
        }
    }

    /**
     * In a staggered grid only type 3, the goods card, takes one column. Every other cell, the
     * footer and the state views included, takes the whole row.
     */
    @Override
    public void onViewAttachedToWindow(CellViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.getItemView().getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getItemViewType() != 3);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSize() {
        return mData.size();
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public List<CellDelegate> getData() {
        return mData;
    }

    public CellDelegate get(int position) {
        return mData.get(position);
    }

    /**
     * Adds before the load-more footer. Real content replaces a shown state view.
     */
    public void add(CellDelegate cell) {
        hideState();
        int position = isShowLoadMore() ? mData.size() - 1 : mData.size();
        mData.add(position, cell);
        notifyItemInserted(position);
    }

    public void add(int position, CellDelegate cell) {
        hideState();
        mData.add(position, cell);
        notifyItemInserted(position);
    }

    /**
     * An empty list changes nothing, so a state view shown before stays.
     */
    public void addAll(List<CellDelegate> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }
        hideState();
        int position = isShowLoadMore() ? mData.size() - 1 : mData.size();
        mData.addAll(position, cells);
        notifyItemRangeInserted(position, cells.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // The cells after it bind with their new positions.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * Removes the cells and the load-more footer. A shown state view stays until content is
     * added or another state is shown.
     */
    public void clear() {
        mData.clear();
        loadMoreFooter = null;
        if (stateCell != null) {
            mData.add(stateCell);
        }
        notifyDataSetChanged();
    }

    public void showEmpty(View emptyView) {
        showState(new StateCell(TYPE_EMPTY, emptyView));
    }

    public void showError(View errorView) {
        showState(new StateCell(TYPE_ERROR, errorView));
    }

    /**
     * Shows the default error view, R.layout.discover_error.
     */
    public void showError() {
        showState(new StateCell(TYPE_ERROR, null));
    }

    public void hideLoading() {
        if (isShowLoading()) {
            hideState();
        }
    }

    public boolean isShowEmpty() {
        return stateCell != null && stateCell.type == TYPE_EMPTY;
    }

    public boolean isShowError() {
        return stateCell != null && stateCell.type == TYPE_ERROR;
    }

    public boolean isShowLoading() {
        return stateCell != null && stateCell.type == TYPE_LOADING;
    }

    public void showLoadMore() {
        if (isShowLoadMore()) {
            return;
        }
        loadMoreFooter = new LoadMoreFooter(null);
        mData.add(loadMoreFooter);
        notifyItemInserted(mData.size() - 1);
    }

    public void hideLoadMore() {
        if (!isShowLoadMore()) {
            return;
        }
        int position = mData.indexOf(loadMoreFooter);
        mData.remove(position);
        loadMoreFooter = null;
        notifyItemRemoved(position);
    }

    public boolean isShowLoadMore() {
        return loadMoreFooter != null && mData.contains(loadMoreFooter);
    }

    /**
     * The state view replaces everything in the list.
     */
    private void showState(StateCell cell) {
        mData.clear();
        loadMoreFooter = null;
        stateCell = cell;
        mData.add(cell);
        notifyDataSetChanged();
    }

    private void hideState() {
        if (stateCell == null) {
            return;
        }
        int position = mData.indexOf(stateCell);
        stateCell = null;
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A state view filling the list. It keeps the view it was given for its whole life.
     */
    private static class StateCell extends FooterDelegate {
        final int type;

        StateCell(int type, View view) {
            super(null);
            this.type = type;
            setFooterView(view);
        }

        @Override
        public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view still held by an earlier holder is taken out of it first.
            if (footerView != null && footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        protected View createFooterView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.discover_error, null);
        }

        /**
         * A holder reused from an earlier state view of the same type gets this cell's view.
         */
        @Override
        public void onBindViewHolder(CellViewHolder viewHolder, int position) {
            LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.rv_cell_state_root_layout);
            if (footerView == null) {
                footerView = createFooterView(layout.getContext());
            }
            if (footerView.getParent() != layout) {
                if (footerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                layout.removeAllViews();
                layout.addView(footerView);
            }
        }

        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public void releaseResource(CellViewHolder holder) {

        }
    }
}
