/*
 * Shows a single string in the tv_top text of the item_brand_top layout and reports view type 1,
 * where BrandCell reports 2; it holds no listener.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

public class BrandTopCell extends DataDelegate<String> {


    public static final int TYPE = 1;
    private int height;


    public BrandTopCell(String s) {
        super(s);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        holder.getTextView(R.id.tv_top).setText(mData);

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_top, null);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
