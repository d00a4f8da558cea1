/*
 * Binds one order into a list row: a header with the first buyer's avatar and name plus the order
 * status, then that buyer's goods lines, then a divider, a header and goods lines for each further
 * buyer in the order detail's user list. All goods and buyer views are inflated into one
 * LinearLayout. While they are built, item counts and count-times-price sums are added up, so the
 * footer shows totals over every buyer. A tap anywhere on the row reports the work id to the
 * listener given at construction.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.myapp.weimilan.bean.WorkInfo;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.util.DensityUtils;

import java.util.List;

public class BackCell extends DataDelegate<WorkInfo> {

    private OnClickListener listener;

    public BackCell(WorkInfo info, OnClickListener listener) {
        super(info);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        // Without an order detail the method returns before touching any view, because every later
        // step reads the user list from it.
        if (mData.getOrderDetail() == null) {
            return;
        }
        // The pay button's parent is hidden as a whole, so this row never offers a payment action.
        View clickableView = (View) holder.getView(R.id.order_pay).getParent();
        clickableView.setVisibility(View.GONE);
        // The work id rides on the item view as its tag, and the click handler reads it back as an
        // int instead of capturing mData.
        holder.getItemView().setTag(mData.getWorkId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int order_id = (int) view.getTag();
                if (listener != null) {
                    listener.onItemClick(order_id);
                }
            }
        });

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.user_head);
        List<UserTemp> userTempList = mData.getOrderDetail().getUserList();
        // Only the first user fills the fixed header; the list must hold at least one user, since
        // get(0) is read here and again below.
        simpleDraweeView.setImageURI(userTempList.get(0).getHeadPicUrl());

        holder.getTextView(R.id.user_name).setText(mData.getOrderDetail().getUserList().get(0).getName());
        holder.getTextView(R.id.tv_status).setText(mData.getStatus());

        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        // A rebind would otherwise append a second set of goods views to those left from the
        // previous bind, so the container is emptied first.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }
        // Running totals over every buyer: item count and price times count. For example, goods of
        // 2 × 30 and 1 × 15 give 3 items and 75.
        int totalCommentNumber = 0;
        int totalPrice = 0; //总共多少钱
        List<GoodsTemp> goodsTemp = mData.getOrderDetail().getUserList().get(0).getGoodsTemp();

        for (GoodsTemp temp : goodsTemp) {

            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, null);
            ((TextView) view.findViewById(R.id.shop_desc)).setText(temp.getDescription());      //商品描述
            ((TextView) view.findViewById(R.id.shop_num)).setText("x" + temp.getCount());         //商品数量
            // The first buyer's thumbnails skip the memory cache, keep all disk cache variants and
            // show a loading placeholder; the later buyers' thumbnails below use Glide's default
            // options.
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait);
            Glide.with(holder.getItemView().getContext()).load(temp.getThumbnailUrl()).apply(options).into(((ImageView) view.findViewById(R.id.shop_pic)));
            ((TextView) view.findViewById(R.id.shop_price)).setText("￥" + temp.getCount() * temp.getPrice());         //商品价格

            totalCommentNumber += temp.getCount();
            totalPrice += temp.getPrice() * temp.getCount();

            container.addView(view);
        }

        // Further buyers exist only when the list has more than one user; each gets a 1 dp
        // divider, its own avatar and name header, then its goods rows, all appended to the same
        // container.
        if (mData.getOrderDetail().getUserList().size() > 1) {
            for (UserTemp temp : mData.getOrderDetail().getUserList()) {
                // Index 0 was already drawn in the fixed header above, so it is skipped here.
                if (mData.getOrderDetail().getUserList().indexOf(temp) == 0) {
                    continue;
                }
                View divider = new View(holder.getItemView().getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(holder.getItemView().getContext(), 1));
                divider.setLayoutParams(params);
                divider.setBackgroundColor(holder.getItemView().getContext().getResources().getColor(R.color.divider));
                container.addView(divider);

                View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.layout_user_head, null);
                ((SimpleDraweeView) view.findViewById(R.id.user_head)).setImageURI(temp.getHeadPicUrl());
                ((TextView) view.findViewById(R.id.user_name)).setText(temp.getName());

                container.addView(view);

                for (GoodsTemp tmp : temp.getGoodsTemp()) {

                    View view1 = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, null);
                    ((TextView) view1.findViewById(R.id.shop_desc)).setText(tmp.getDescription());      //商品描述
                    ((TextView) view1.findViewById(R.id.shop_num)).setText(("x" + tmp.getCount()));         //商品数量
                    Glide.with(holder.getItemView().getContext()).load(tmp.getThumbnailUrl()).into(((ImageView) view1.findViewById(R.id.shop_pic)));
                    ((TextView) view1.findViewById(R.id.shop_price)).setText("￥" + tmp.getCount() * tmp.getPrice());         //商品价格

                    // The totals keep growing across buyers, so the footer covers the whole order
                    // and not only the first buyer.
                    totalCommentNumber += tmp.getCount();
                    totalPrice += tmp.getPrice() * tmp.getCount();

                    container.addView(view1);
                }
            }
        }

        // With the example above the footer reads 共3件  合计:￥75, that is, the item count followed by
        // the total price.
        holder.getTextView(R.id.ed_title).setText("共" + totalCommentNumber + "件  合计:￥" + totalPrice);
        holder.getTextView(R.id.ed_title).setTextSize(15);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        // Reported as this row's view type.
        return 2;
    }


    /**
     * Receives the work id that was stored on the tapped row.
     */
    public interface OnClickListener {
        void onItemClick(int order_id);
    }
}
