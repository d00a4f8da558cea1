/*
 * Shows a placed order's totals and identifiers in item_order_total: amounts, item count, order
 * number and creation time, plus a tracking-number row that appears only when getTrading_no is
 * non-empty. Two copy buttons put the order number or the tracking number on the system clipboard
 * and confirm with a short toast. Both handlers read mData when clicked, not when bound.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.temp.Total;

import java.text.SimpleDateFormat;

public class OrderTotalCell extends DataDelegate<Total> {

    private String notes;

    public OrderTotalCell(Total total) {
        super(total);
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, int position) {

        holder.getTextView(R.id.price).setText("￥" + mData.getPrice());
        holder.getTextView(R.id.coupon).setText("￥" + mData.getCoupon());
        holder.getTextView(R.id.level).setText("￥" + mData.getLevel_save());
        holder.getTextView(R.id.midou).setText("￥" + mData.getMidou());
        holder.getTextView(R.id.count).setText(mData.getCount() + "件");
        holder.getTextView(R.id.total).setText("￥" + mData.getTotal());

        holder.getTextView(R.id.order_no).setText("订单编号:" + mData.getTrade_no());
        // The creation time is shown as year-month-day hour:minute:second, with a new formatter
        // built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.getTextView(R.id.create_time).setText("创建时间:" + sdf.format(mData.getCreate_time()));
        // Both the tracking row and its copy button are hidden for an empty or null tracking
        // number, so the copy_track handler below cannot be tapped for such a value.
        if (TextUtils.isEmpty(mData.getTrading_no())) {
            holder.getTextView(R.id.order_trade).setVisibility(View.GONE);
            holder.getTextView(R.id.copy_track).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.order_trade).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.copy_track).setVisibility(View.VISIBLE);
            // A value with a colon shows only the part after the first colon, so "SF:123" displays
            // 123, and with more colons only the second segment appears; text without a colon is
            // shown whole.
            if (mData.getTrading_no().indexOf(":") == -1) {
                holder.getTextView(R.id.order_trade).setText("快递单号:" + mData.getTrading_no());
            } else {
                String[] split = mData.getTrading_no().split(":");
                holder.getTextView(R.id.order_trade).setText("快递单号:" + split[1]);
            }
        }
        holder.getTextView(R.id.copy_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mData.getTrade_no()); //需要复制的文字
                Toast.makeText(holder.getItemView().getContext(), "已复制订单号", Toast.LENGTH_SHORT).show();
            }
        });

        holder.getTextView(R.id.copy_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same part of the tracking number that the row displays, using the
                // same colon rule.
                if (mData.getTrading_no().indexOf(":") == -1) {
                    cmb.setText(mData.getTrading_no());
                } else {
                    String[] split = mData.getTrading_no().split(":");
                    cmb.setText(split[1]); //需要复制的文字
                }
                Toast.makeText(holder.getItemView().getContext(), "已复制快递单号", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_total, parent, false);
        return new CellViewHolder(v);
    }


    @Override
    public int getItemType() {
        // Returns view type 3, the same value OrderPayCell returns.
        return 3;
    }
}
