/*
 * Footer shown at the end of a list for pull-up loading. It inflates rv_load_more_layout, sets its
 * height from LOAD_MORE_HEIGHT through DensityUtils.dpToPx, and has nothing to bind per position.
 */
package com.myapp.weimilan.base.recycler.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.util.DensityUtils;

/**
 * 上拉加载的页尾
 */
public class LoadMoreFooter extends FooterDelegate {
    public static final int LOAD_MORE_HEIGHT = 80;

    public LoadMoreFooter(Object data) {
        super(data);
    }

    @Override
    protected View createFooterView(Context context) {
        setHeight(DensityUtils.dpToPx(context, LOAD_MORE_HEIGHT));
        return LayoutInflater.from(context).inflate(R.layout.rv_load_more_layout, null);
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemType() {
        // -4 is a type that every spacing decoration here skips, so this footer gets no inset.
        return -4;
    }
}
