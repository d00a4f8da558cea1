/*
 * Binds one coupon row from a Coupon. It shows the coupon's value, minimum spend, name and
 * validity range, whether its end date has passed, and which user, product or type it is limited
 * to. Row taps pass the coupon id to a listener, which is present only after setListener is
 * called. The end-date check formats today and parses it back, so both sides are compared by date
 * only.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponCell extends DataDelegate<Coupon> {
    public static final int TYPE = 12 ;
    /**
     * Static, so one formatter is shared by every CouponCell. Its pattern drops the time of day.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private OnItemClickListener listener;
    public CouponCell(Coupon data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        // The coupon id is stored as the plain tag; the click handler reads it back and passes it
        // to onItemClick.
        holder.getItemView().setTag(mData.getCouponId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int coupon = (int)view.getTag();
                if(listener != null){
                    listener.onItemClick(coupon);
                }
            }
        });

        // Type "1" shows the price with a currency-sign prefix. Any other type shows the price
        // followed by a percent suffix.
        if(mData.getType().equals("1")){
            holder.getTextView(R.id.coupon_price).setText("\uffe5"+mData.getPrice());
        }else{
            holder.getTextView(R.id.coupon_price).setText(mData.getPrice()+"%\u6298\u6263");
        }
        holder.getTextView(R.id.coupon_limit).setText("\u6ee1"+mData.getLimitPrice()+"\u5143\u53ef\u7528");
        holder.getTextView(R.id.coupon_scope).setText(mData.getName());
        // Today is formatted and re-parsed to the start of the day, so it compares with the end
        // date by date only. On the end date itself both parse to the same instant, after() is
        // false, and the else branch is taken.
        Date date = new Date(System.currentTimeMillis());
        String currentTime = sdf.format(date);
        try {
           if(sdf.parse(currentTime).after(sdf.parse(mData.getInEffectiveDate()))){
               holder.getTextView(R.id.coupon_state).setText("\u5df2\u4f7f\u7528");
               holder.getView(R.id.coupon_container).setBackground(holder.getItemView().getContext().getResources().getDrawable(R.mipmap.coupon_pass));
               holder.getImageView(R.id.img_pass).setVisibility(View.VISIBLE);
            }else{
               holder.getTextView(R.id.coupon_state).setText("\u672a\u4f7f\u7528");
               holder.getView(R.id.coupon_container).setBackground(null);
               holder.getImageView(R.id.img_pass).setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.getTextView(R.id.coupon_time).setText("\u4f7f\u7528\u671f\u9650:"+mData.getEffectiveDate()+"~"+mData.getInEffectiveDate());
       // Only one restriction line is shown, checked in the order user, product, type. An empty
       // value or "0" counts as no restriction, and if none applies the line is hidden.
       if(!TextUtils.isEmpty(mData.getRelateUserId()) && !mData.getRelateUserId().equals("0")){
            holder.getTextView(R.id.coupon_user).setText("\u4ec5"+mData.getRelateUserName()+"\u53ef\u7528");
            holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
       }else if(!TextUtils.isEmpty(mData.getRelateProduct()) && !mData.getRelateProduct().equals("0") ){
            holder.getTextView(R.id.coupon_user).setText("\u4ec5\u7279\u6b8a\u5546\u54c1\u53ef\u7528");
            holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
       }else if(!TextUtils.isEmpty(mData.getTypeID()) && !mData.getTypeID().equals("0") ){
           holder.getTextView(R.id.coupon_user).setText("\u4ec5"+mData.getTypeNAME()+"\u53ef\u7528");
           holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
       } else{
           holder.getTextView(R.id.coupon_user).setVisibility(View.GONE);
       }
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.item_coupon, parent, false);
        return new CellViewHolder(contentView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The argument is the coupon id taken from the item view's tag.
         */
        void onItemClick(int position);
    }
}
