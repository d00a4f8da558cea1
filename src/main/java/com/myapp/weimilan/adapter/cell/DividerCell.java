/*
 * Supplies view type 4 rows that inflate item_divider and bind nothing from their Advert.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Advert;

public class DividerCell extends DataDelegate<Advert> {
    public static final int TYPE = 4;

    private int height;
    public DividerCell(Advert data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the layout_ attributes on item_divider's root
        // element.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider,
                null);

        return new CellViewHolder(item);
    }

    /**
     * Empty, since a divider has no per-item content.
     */
    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

    }


}
