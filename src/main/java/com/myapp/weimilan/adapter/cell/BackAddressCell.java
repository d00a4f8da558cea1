/*
 * Shows a return shipment's receiver and address, plus a tracking-number row when a number is
 * known. Tapping that row calls the listener passed at construction. setData swaps in another
 * address, which appears on the next bind.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Address;

public class BackAddressCell extends DataDelegate<Address> {
    private String tradeNo;
    private OnItemClickListener listener;

    public BackAddressCell(Address mData, String tradeNo, OnItemClickListener listener) {
        super(mData);
        this.tradeNo = tradeNo;
        this.listener = listener;
    }

    public Address getData() {
        return mData;
    }

    public void setData(Address data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // A missing number or the literal text "null" hides the row's grandparent container.
        // Otherwise the container is shown, since a recycled view may have been hidden.
        if (TextUtils.isEmpty(tradeNo) || tradeNo.equals("null")) {
            ((View) holder.getTextView(R.id.tracket_no).getParent().getParent()).setVisibility(View.GONE);
        } else {
            ((View) holder.getTextView(R.id.tracket_no).getParent().getParent()).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tracket_no).setText("快递单号:" + tradeNo);
            ((View) holder.getTextView(R.id.tracket_no).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick();
                    }
                }
            });
        }
        holder.getTextView(R.id.receiver_name).setText("收货人: " + mData.getContact());
        holder.getTextView(R.id.receiver_phone).setText(mData.getPhone());
        // Uses the same split as the address list, on a comma, "^[" or "]". This binding reads
        // indexes 0 to 3, so the address needs at least four parts or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] results = mData.getAddress().split(",|\\^\\[|\\]");
        holder.getTextView(R.id.receive_province).setText("收货地址: " + results[0]);
        holder.getTextView(R.id.receive_city).setText(results[1]);
        holder.getTextView(R.id.receive_area).setText(results[2]);
        holder.getTextView(R.id.receive_detail).setText(results[3]);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_address, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 5;
    }

    /**
     * Fired only from the tracking-number row, which is shown only when a number was given.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
