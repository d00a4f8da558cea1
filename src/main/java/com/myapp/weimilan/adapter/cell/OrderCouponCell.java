/*
 * Binds the discount section of an order: the coupon amount, a tappable coupon row, and a field
 * for how many midou to spend, toggled by a switch. Edits are clamped to the data's midouPrice and
 * price, saved with setMidou_user and reported to OnCouponListener. The owner reads the chosen
 * values through getCoupon and getMidou, and sets setData and setCouponId before the next bind.
 * The field's watcher is kept as a view tag so each bind can remove the previous one.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.DiscountTemp;

public class OrderCouponCell extends DataDelegate<DiscountTemp> {
    private OnCouponListener listener;

    public OrderCouponCell(DiscountTemp discountTemp, OnCouponListener listener) {
        super(discountTemp);
        this.listener = listener;
    }
    /**
     * Coupon id currently held in the data, as last set by setCouponId or supplied with it.
     */
    public int getCoupon(){
        return mData.getCouponId();
    }

    /**
     * The midou amount saved by the watcher or switch; 0 after the field is cleared or the switch
     * turned off.
     */
    public int getMidou(){
        return mData.getMidou_user();
    }
    /**
     * Only updates the data; the new discount appears on the next bind.
     */
    public void setData(int priceS) {

        mData.setCouponPrice(priceS);

    }

    public void setCouponId(int couponId) {
        mData.setCouponId(couponId);
    }

    public interface OnCouponListener {
        void onItemClick();
        void onChecked(boolean isChecked, int count);
        void onTextChange(int count);
    }


    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellViewHolder holder = new CellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_coupon, parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(CellViewHolder holderS, int position) {
        holderS.getTextView(R.id.discount).setText("-￥" + mData.getCouponPrice());
        holderS.getView(R.id.coupon_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });

        holderS.getTextView(R.id.midou_title).setText("本次订单可用 " + mData.getMidou() + "米豆,抵 " + mData.getMidouPrice() + "元");
        EditText ed_midou = (EditText) holderS.getTextView(R.id.ed_midou);
        // A recycled EditText still carries the watcher from its previous bind, which would keep
        // writing into that bind's data; removing it first leaves exactly one watcher.
        Object oldWatcher = ed_midou.getTag(R.id.ed_midou);
        if (oldWatcher instanceof TextWatcher) {
            ed_midou.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Shows the saved amount if positive, else midouPrice; with a saved 0 and midouPrice 12
        // the field shows 12.
        int shownMidou = mData.getMidou_user() > 0 ? mData.getMidou_user() : mData.getMidouPrice();
        // Set before the new watcher is attached, so filling the field does not call
        // afterTextChanged.
        ed_midou.setText(shownMidou + "");
        holderS.getTextView(R.id.midou_sub).setText("x100米豆,折扣￥" + shownMidou + "元");

        TextWatcher midouWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field saves 0 without notifying the listener.
                if (TextUtils.isEmpty(s)) {
                    mData.setMidou_user(0);
                    return;
                }
                int count;
                try {
                    // Clamped first to midouPrice and then to price; with midouPrice 12, price 8
                    // and input 20 it becomes 12 and then 8. Each setText re-enters this method,
                    // which repeats the checks on the new text.
                    count = Integer.valueOf(s.toString());
                    if (count > mData.getMidouPrice()) {
                        count = mData.getMidouPrice();
                        ed_midou.setText(count + "");
                    }
                    if (count > mData.getPrice()) {
                        count = mData.getPrice();
                        ed_midou.setText(count + "");
                    }
                    if (listener != null) {
                        listener.onTextChange(count);
                    }
                    holderS.getTextView(R.id.midou_sub).setText("x100米豆,折扣￥" + count + "元");
                } catch (Exception e) {

                    // Text that does not parse as an int clears the field, which re-enters the
                    // watcher and saves 0, and the listener is told 0.
                    e.printStackTrace();
                    ed_midou.setText("");
                    if (listener != null) {
                        listener.onTextChange(0);
                    }
                }
                // Saves whatever the field holds once clamping is done, 0 when it is empty.
                mData.setMidou_user(Integer.valueOf(TextUtils.isEmpty(ed_midou.getText().toString()) ? "0" : ed_midou.getText().toString()));

            }
        };
        ed_midou.addTextChangedListener(midouWatcher);
        ed_midou.setTag(R.id.ed_midou, midouWatcher);

        // The split line and count container are stored on the switch so its handler can toggle
        // them from buttonView alone.
        SwitchCompat switchCompat = (SwitchCompat) holderS.getView(R.id.switch_user);
        switchCompat.setTag(R.id.splite, holderS.getView(R.id.splite));
        switchCompat.setTag(R.id.count_container, holderS.getView(R.id.count_container));
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((View) buttonView.getTag(R.id.splite)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ((View) buttonView.getTag(R.id.count_container)).setVisibility(isChecked ? View.VISIBLE : View.GONE);


                // The listener gets the field's count even when the switch turns off, but the
                // saved amount then becomes 0.
                int count = 0;
                if (!TextUtils.isEmpty(ed_midou.getText())) {
                    count = Integer.valueOf(ed_midou.getText().toString());
                }
                if (listener != null) {
                    listener.onChecked(isChecked, count);
                }

                if(isChecked){
                    mData.setMidou_user(count);
                }else{
                    mData.setMidou_user(0);
                }
            }
        });

    }

    /**
     * Type 1, distinct from the order cells, which return 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

}
