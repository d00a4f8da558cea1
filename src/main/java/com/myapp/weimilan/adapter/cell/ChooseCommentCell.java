/*
 * Binds one purchased goods item into a row showing the buyer's avatar and name, the order date,
 * the description, price and thumbnail. Tapping the row opens UploadCommentActivity for that item
 * and expects a result under request code 1002. The cell reports view type 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.ui.activity.UploadCommentActivity;

import java.util.Calendar;

public class ChooseCommentCell extends DataDelegate<GoodsTemp> {

    public ChooseCommentCell(GoodsTemp goodsTemp) {
        super(goodsTemp);
    }

    /**
     * One Calendar per cell, reset from the item's creation date on every bind, so a date from an
     * earlier bind does not carry over.
     */
    private final Calendar calendar = Calendar.getInstance();

    private void startUploadComment(CellViewHolder holder, View view) {
        Intent intent = new Intent(holder.getItemView().getContext(), UploadCommentActivity.class);
        // The GoodsTemp goes in the extra named bean, and the result comes back to the hosting
        // Activity with request code 1002; the item view's context must be that Activity, since it
        // is cast below.
        intent.putExtra("bean", mData);
        ((Activity) holder.getItemView().getContext()).startActivityForResult(intent, 1002);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getImageView(R.id.user_head);
        simpleDraweeView.setImageURI(mData.getHeadPicUrl());

        holder.getItemView().setOnClickListener(view -> startUploadComment(holder, view));

        holder.getTextView(R.id.user_name).setText(mData.getUserName());
        // The date prints as year/month/day with no zero padding, the month moved up by one.
        calendar.setTime(mData.getCreate_date());
        // Calendar.MONTH is zero-based
        holder.getTextView(R.id.order_time).setText(calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH));
        holder.getTextView(R.id.shop_desc).setText(mData.getDescription());
        holder.getTextView(R.id.shop_price).setText("￥" + mData.getPrice());
        Glide.with(holder.getItemView()).load(mData.getThumbnailUrl()).into(holder.getImageView(R.id.shop_first));
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_comment, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
