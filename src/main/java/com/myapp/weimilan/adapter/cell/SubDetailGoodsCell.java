/*
 * Binds one goods tile of a subject detail list, with thumbnail, description and yuan-prefixed
 * price. Tapping the tile opens DetailActivity for that product.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.ui.activity.DetailActivity;

public class SubDetailGoodsCell extends DataDelegate<SubjectItem> {
    /**
     * Shares view type 3 with SubGoodsCell.
     */
    public final static int TYPE = 3;
    public static final String TAG = "GoodsCell";
    private int height;
    public SubDetailGoodsCell(SubjectItem data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        ImageView imageview = holder.getImageView(R.id.img_shop);

        // skipMemoryCache keeps this image out of Glide's memory cache, so each bind loads it
        // again from the disk cache or the network.
        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(imageview);
        TextView tv = holder.getTextView(R.id.price);
        TextView tv2 = holder.getTextView(R.id.tv_desc);
        tv2.setText(mData.getDescription());
        tv.setText("￥" + mData.getPrice());
        holder.getView(R.id.rl_container).setOnClickListener(v -> openDetail(holder, v));
    }

    /**
     * Passes the product id as the "id" extra and starts the activity from the item view's
     * context.
     */
    private void openDetail(CellViewHolder holder, View v) {
        Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
        intent.putExtra("id",mData.getProductId());
        holder.getItemView().getContext().startActivity(intent);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_detail_goods, parent, false);
        return new CellViewHolder(view);
    }
}
