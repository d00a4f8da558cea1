/*
 * Binds one goods item into item_sample_goods as a price, a description and a thumbnail loaded
 * with Glide, and reports view type 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.temp.GoodsTemp;

public class SampleGoodCell extends DataDelegate<GoodsTemp> {

    public SampleGoodCell(GoodsTemp goodsTemp) {
        super(goodsTemp);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // Appending an empty string turns the price into text, so setText is never handed a number
        // it could treat as a resource id.
        holder.getTextView(R.id.discover_item_price).setText(mData.getPrice() + "");
        // Glide is started from the item view, so the request follows the lifecycle of the screen
        // holding that view.
        Glide.with(holder.getItemView()).load(mData.getThumbnailUrl())
                .into(holder.getImageView(R.id.discover_item_img));
        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sample_goods, null);
        return new CellViewHolder(v);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
