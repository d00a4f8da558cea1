/*
 * Shows the status banner of an order: an image and a description chosen from the map's "status"
 * entry. For an unpaid order it also starts a countdown that ticks once per second, seeded from
 * OrderService.
 */
package com.myapp.weimilan.adapter.cell;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.service.OrderService;

import java.util.Map;

public class OrderImageCell extends DataDelegate<Map<String,String>> {

    /**
     * Public constant, also what getItemType returns.
     */
    public final static int TYPE = 11;

    public OrderImageCell(Map<String,String> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        ImageView topicImage = holder.getImageView(R.id.topic_item_img);
        TextView descStatus = holder.getTextView(R.id.desc_status);
        int image = 0;
        // Expects a non-null "status" entry; an unmatched status leaves image at 0 and the
        // description text as it was.
        if(mData.get("status").equals("待付款")){
            image = R.mipmap.order_pay;
            // The map's "id" must parse as an integer to look up the remaining count.
            int count = OrderService.getRemaining(Integer.valueOf(mData.get("id")));
            // The runnable reposts itself every 1000 ms, decrementing its own copy until it
            // reaches 0. With 5 remaining it runs six times, the last run seeing 0 and stopping.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                int rCount = count;
                @Override
                public void run() {
                    if (rCount > 0) {
                        --rCount;
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
            descStatus.setText("等待买家付款");
        }else if(mData.get("status").equals("待发货")){
            image = R.mipmap.order_send;
            descStatus.setText("买家已付款");
        }else if(mData.get("status").equals("已发货")){
            image = R.mipmap.order_sended;
            descStatus.setText("卖家已发货");
        }else if(mData.get("status").equals("已完成")){
            image = R.mipmap.order_finish;
            descStatus.setText("交易成功");
        }else if(mData.get("status").equals("待确认")){
            image = R.mipmap.order_send;
            descStatus.setText("买家已付款");
        }
        topicImage.setImageResource(image);


    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext()) .inflate(R.layout.item_order_image, parent, false));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

}
