/*
 * Shows an order's payment summary and collects a free-text note. Binding writes the price, the
 * coupon, midou and discount deductions and the final total into the item_pay_total layout. It
 * also attaches one text watcher to the ed_notes field that copies every edit into notes, which
 * the owner reads back through getNotes.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.temp.Total;

public class OrderPayCell extends DataDelegate<Total> {

    /**
     * Last text typed into ed_notes; stays null until the field is first edited.
     */
    private String notes;

    private TextWatcher notesWatcher;

    public OrderPayCell(Total total) {
        super(total);
    }

    public String getNotes() {
        return notes;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        holder.getTextView(R.id.price).setText("￥" + mData.getPrice());
        holder.getTextView(R.id.coupon).setText("-￥" + mData.getCoupon());
        holder.getTextView(R.id.midou).setText("-￥" + mData.getMidou());
        // The discount applies after coupon and midou are taken off: price 200, coupon 20, midou
        // 10 and discount 10 give a base of 170, a discount of 17 and, below, a total of 153.
        holder.getTextView(R.id.discount).setText("-￥"
                + ((mData.getPrice() - mData.getCoupon() - mData.getMidou()) * mData.getDiscount() / 100));

        holder.getTextView(R.id.price_total).setText("￥"
                + ((mData.getPrice() - mData.getCoupon() - mData.getMidou())
                - (mData.getPrice() - mData.getCoupon() - mData.getMidou()) * mData.getDiscount() / 100));

        // The watcher is created once and reused, so it is detached from this view before being
        // attached again; without this, each rebind of the same view would add another copy that
        // also writes notes.
        if (notesWatcher != null) {
            holder.getTextView(R.id.ed_notes).removeTextChangedListener(notesWatcher);
        }
        if (notesWatcher == null) notesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                notes = s.toString();
            }
        };
        holder.getTextView(R.id.ed_notes).addTextChangedListener(notesWatcher);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_total, parent, false);
        return new CellViewHolder(v);
    }

    @Override
    public int getItemType() {
        return 3;
    }

}
