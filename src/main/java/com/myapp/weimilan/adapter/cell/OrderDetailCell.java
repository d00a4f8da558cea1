/*
 * Lists one order's goods under a user header taken from OrderTemp, with one row per
 * OrderGoodTemp. Each row has a button whose label and visibility come from that item's serviceId
 * and the order status. The ids the click needs are stored as tags on the button and read back to
 * call onBack.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.OrderGoodTemp;
import com.myapp.weimilan.bean.temp.OrderTemp;

public class OrderDetailCell extends DataDelegate<OrderTemp> {
    private OnItemClickListener listener;
    
    
    public OrderDetailCell(OrderTemp data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
        
    }
    
    /**
     * Called as onBack(orderId, productId, serviceId): the parameter named position receives the
     * product id.
     */
    public interface OnItemClickListener{
        void onBack(int id,int position,int serviceId);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_shoplist,parent,false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        ((SimpleDraweeView)holder.getImageView(R.id.user_head)).setImageURI(mData.getUserPic());
        holder.getTextView(R.id.user_name).setText(mData.getUserName());

        // Rows from a previous bind are removed, since the container survives recycling.
        LinearLayout container = (LinearLayout) holder.getView(R.id.shop_container);
        if(container.getChildCount() != 0){
            container.removeAllViews();
        }

        for(OrderGoodTemp orderTemp : mData.getGoods()){
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop,null);
            ((TextView)view.findViewById(R.id.shop_desc)).setText(orderTemp.getDescription());
            ((TextView)view.findViewById(R.id.shop_num)).setText("x" + orderTemp.getCount()+"");
            Glide.with(holder.getItemView().getContext()).load(orderTemp.getPic()).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait)).into((ImageView) view.findViewById(R.id.shop_pic));
            ((TextView)view.findViewById(R.id.shop_price)).setText("￥" + orderTemp.getPrice());

            Button btn = view.findViewById(R.id.order_back);
            // With no service yet and one of the three listed statuses, the button offers to
            // apply. Any nonzero serviceId offers to view, whatever the status. Otherwise,
            // including a null status, the button is hidden.
            if(orderTemp.getServiceId() == 0 && mData.getStatus() != null && (mData.getStatus().equals("已发货") || mData.getStatus().equals("待发货")
                    || mData.getStatus().equals("待确认"))) {
                btn.setVisibility(View.VISIBLE);
                btn.setText("申请售后");
            }else if(orderTemp.getServiceId() != 0){
                btn.setVisibility(View.VISIBLE);
                btn.setText("查看售后");
            }else{
                btn.setVisibility(View.GONE);
            }

            // key_word holds the product id, my_id the order id and product_id the service id; the
            // handler reads them back by the same keys. Tags are set even when the button is
            // hidden.
            btn.setTag(R.id.key_word,orderTemp.getProductId());
            btn.setTag(R.id.my_id,mData.getOrderId());
            btn.setTag(R.id.product_id,orderTemp.getServiceId());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag(R.id.key_word);
                    int orderId = (int) v.getTag(R.id.my_id);
                    int serviceId = (int) v.getTag(R.id.product_id);
                    if(listener != null){
                        listener.onBack(orderId,id,serviceId);
                    }
                }
            });
            container.addView(view);
        }
    }

    @Override
    public int getItemType() {
        // Same type value as OrderCell.
        return 2;
    }

}
