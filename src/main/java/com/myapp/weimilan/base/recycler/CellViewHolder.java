/*
 * Holds one RecyclerView item view and finds its child views by id through a per-holder cache.
 * Later binds of the same holder can then skip findViewById. The typed getters and both text
 * setters all go through findView.
 */
package com.myapp.weimilan.base.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 的ViewHolder
 */
public class CellViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache = new SparseArray<>();

    private View itemView;

    /**
     * 构造函数
     *
     * @param itemView
     */
    public CellViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public Button getButton(int id) {
        return findView(id);
    }

    public ImageView getImageView(int id) {
        return findView(id);
    }

    public View getItemView() {
        return itemView;
    }

    public TextView getTextView(int id) {
        return findView(id);
    }

    public <V extends View> V getView(int id) {
        return findView(id);
    }

    /**
     * Returns the cached view for this id, or else searches itemView and caches the result. A null
     * result is cached too, but SparseArray.get still returns null for it, so the search runs
     * again on the next call. The cast is unchecked, so asking for the wrong view type fails with
     * a ClassCastException at the caller.
     */
    protected <V extends View> V findView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }


    public void setTextResource(int viewId, int stringId) {
        getTextView(viewId).setText(stringId);
    }


    public void setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
    }
}
