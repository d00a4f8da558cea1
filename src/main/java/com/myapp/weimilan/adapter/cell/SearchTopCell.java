/*
 * Adds a fixed search header row from item_search_top. Binding sets nothing because the layout
 * carries no per-item data, and the header reports view type 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;

public class SearchTopCell extends DataDelegate {

    private OnEmptyListener listener;

    public SearchTopCell(Object o, OnEmptyListener listener) {
        super(o);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_top, parent, false);
        return new CellViewHolder(v);
    }

    @Override
    public int getItemType() {
        return 1;
    }


    /**
     * Callback with no arguments, supplied through the constructor.
     */
    public interface OnEmptyListener {
        void onClick();
    }
}
