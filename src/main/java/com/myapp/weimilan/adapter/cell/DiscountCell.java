/*
 * Binds one Goods into an item_discount row and forwards row, buy and collect taps to an optional
 * OnItemClickListener. The product id, Goods and position are stored as view tags at bind time.
 * Each click handler reads them back from the clicked view, so a recycled row reports the goods it
 * currently shows.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;

public class DiscountCell extends DataDelegate<Goods> {
    private OnItemClickListener listener;

    public DiscountCell(Goods data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        // View type 0 for every discount row.
        return 0;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        // Read back and cast to int in onClick; a null listener turns every tap here into a no-op.
        holder.getItemView().setTag(mData.getProductId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int productId = (int) v.getTag();
                if(listener != null){
                    listener.onItemClick(productId);
                }
            }
        });
        holder.getTextView(R.id.shop_buy).setTag(mData);
        holder.getTextView(R.id.shop_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods goods = (Goods) v.getTag();
                if(listener != null){
                    listener.onItemBuy(goods);
                }
            }
        });
        // Both branches set checked and enabled, so a recycled view never keeps the previous
        // goods' state; a value of 1 locks the box checked and disabled.
        if(mData.getIsCollect() == 1){
            ((CompoundButton) holder.getView(R.id.shop_collect)).setChecked(true);
            ((CompoundButton) holder.getView(R.id.shop_collect)).setEnabled(false);
        }else {
            ((CompoundButton) holder.getView(R.id.shop_collect)).setChecked(false);
            ((CompoundButton) holder.getView(R.id.shop_collect)).setEnabled(true);
        }

        holder.getView(R.id.shop_collect).setTag(mData.getProductId());
        // The adapter position is stored under a second key, so onItemCollect receives both the
        // product id and the row to update.
        holder.getView(R.id.shop_collect).setTag(R.id.my_id,position);
        holder.getView(R.id.shop_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int productId = (int) v.getTag();
                int position = (int) v.getTag(R.id.my_id);
                if(listener != null){
                    listener.onItemCollect(productId,position);
                }
            }
        });

        SimpleDraweeView userHead = (SimpleDraweeView) holder.getView(R.id.user_head);

        userHead.setImageURI(mData.getHeadPicUrl());

        holder.getTextView(R.id.shop_desc).setText(mData.getDescription());
        // Full price value after the yuan sign, unlike GoodsCell, which truncates it to an int.
        holder.getTextView(R.id.shop_price).setText("￥"+ mData.getPrice());

        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(holder.getImageView(R.id.shop_pic));


        holder.getTextView(R.id.user_name).setText(mData.getUserName());
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new CellViewHolder(itemView);
    }

    /**
     * Callbacks for tapping the row, the collect box and the buy label.
     */
    public interface OnItemClickListener{
        void onItemClick(int productId);
        void onItemCollect(int productId, int position);
        void onItemBuy(Goods goods);

    }
}
