/*
 * Shows the header of an after-sales record: a title built from the "status" string, then either
 * the approval note or the order amount, over a fixed background image.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

import java.util.Map;

public class WorkImageCell extends DataDelegate<Map<String, String>> {

    public static final int TYPE = 11;

    public WorkImageCell(Map<String, String> data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        ImageView topic_item_img = holder.getImageView(R.id.topic_item_img);
        // substring(5) drops the first five characters, so status needs at least five characters;
        // a seven-character value, for example, keeps only its last two.
        holder.getTextView(R.id.desc_status).setText("(" + mData.get("status").substring(5) + ") 售后");
        // An empty "approve" value or the literal text "null" counts as no approval note, so the
        // order price is shown instead.
        if (TextUtils.isEmpty(mData.get("approve")) || mData.get("approve").equals("null")) {
            holder.getTextView(R.id.desc_back).setText("订单金额: ￥" + mData.get("price"));
        } else {
            holder.getTextView(R.id.desc_back).setText("审核信息:" + mData.get("approve"));
        }
        topic_item_img.setImageResource(R.mipmap.work_detail_top_bg);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_image, parent, false);

        return new CellViewHolder(view);
    }
}
