/*
 * Binds one brand into a single text row. The brand id is stored on the text view as a tag, parsed
 * into an int on tap and passed to the listener. The cell reports view type 2.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Brand;

public class BrandCell extends DataDelegate<Brand> {


    public static final int TYPE = 2;
    private int height;

    public interface OnItemClickListener {
        void onClick(int groupID);
    }

    private OnItemClickListener listener;

    public BrandCell(Brand brand, OnItemClickListener listener) {
        super(brand);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        holder.getTextView(R.id.tv_top).setText(mData.getName());
        // The click handler casts this tag to String before parsing it, so getBrandId must yield a
        // numeric String for the tap to produce an id.
        holder.getTextView(R.id.tv_top).setTag(mData.getBrandId());
        holder.getTextView(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int brand_id = Integer.valueOf((String) v.getTag());
                // With a null listener the tap only parses the tag and does nothing more.
                if (listener != null) {
                    listener.onClick(brand_id);
                }
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, null);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
