/*
 * Binds one OrderListTemp into an order card: a fixed shipped status line, then one goods row per
 * item grouped by user, with a one-dp divider before every group after the first. Tapping the card
 * passes the order id to the supplied OnClickListener through onItemClick. The goods container is
 * cleared on each bind because a recycled view can be bound again to another order.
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
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.util.DensityUtils;

public class TraderCell extends DataDelegate<OrderListTemp> {

    /**
     * May be null, in which case taps on the card do nothing.
     */
    private OnClickListener listener;

    public TraderCell(OrderListTemp data, OnClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        // View type id that this cell reports to its adapter.
        return 2;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // The order id rides on the view tag, and onClick unboxes it back to an int. The id is
        // read at tap time, not captured when the listener is created.
        holder.getItemView().setTag(mData.getOrderId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(tag);
                }
            }
        });
        holder.getTextView(R.id.tv_status).setText("您的订单已发货");
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);

        // Rows from an earlier bind are removed first; without this, a recycled holder would keep
        // adding rows on top of the old ones.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        // When the user list is null no goods rows are added. A non-null list must hold at least
        // one user, because the first user is read without a check.
        if (mData.getUserList() == null) {
            return;
        }

        // The first user's goods come first, with no divider before them.
        for (GoodsTemp goodsTemp : mData.getUserList().get(0).getGoodsTemp()) {
            // Inflated without a parent, so each row gets the container's default LinearLayout
            // params when addView is called.
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_trader_shop, null);
            TextView shop_desc = view.findViewById(R.id.shop_desc);
            shop_desc.setText(goodsTemp.getDescription());
            TextView shop_count = view.findViewById(R.id.shop_count);
            shop_count.setText("x" + goodsTemp.getCount());
            ImageView shop_pic = view.findViewById(R.id.shop_pic);

            // Thumbnails skip Glide's memory cache but are cached on disk, and loading_wait shows
            // until the image arrives.
            Glide.with(holder.getItemView().getContext()).load(goodsTemp.getThumbnailUrl())
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.loading_wait))
                    .into(shop_pic);

            container.addView(view);
        }


        // Further groups are built only when the order has more than one user.
        if (mData.getUserList().size() > 1) {
            for (UserTemp userTemp : mData.getUserList()) {
                // Skips the first user, whose goods were already added above.
                if (mData.getUserList().indexOf(userTemp) == 0) {
                    continue;
                }

                // The divider spans the container width and is 1 dp tall, converted to pixels for
                // the current display density, and is coloured with R.color.divider.
                View v = new View(holder.getItemView().getContext());
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(holder.getItemView().getContext(), 1)));
                v.setBackgroundColor(holder.getItemView().getContext().getResources().getColor(R.color.divider));
                container.addView(v);

                for (GoodsTemp goodsTemp : userTemp.getGoodsTemp()) {
                    View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_trader_shop, null);
                    TextView shop_desc = view.findViewById(R.id.shop_desc);
                    shop_desc.setText(goodsTemp.getDescription());
                    TextView shop_count = view.findViewById(R.id.shop_count);
                    shop_count.setText("x" + goodsTemp.getCount());
                    ImageView shop_pic = view.findViewById(R.id.shop_pic);
                    Glide.with(holder.getItemView().getContext()).load(goodsTemp.getThumbnailUrl())
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.loading_wait))
                            .into(shop_pic);
                    container.addView(view);
                }

            }
        }

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trader, parent, false);
        return new CellViewHolder(v);
    }

    /**
     * Callbacks for order actions. In this cell only the card tap is wired, and it calls
     * onItemClick with the order id.
     */
    public interface OnClickListener {

        void onBack(int userId, int orderId);

        void onSure(int orderId);

        void onDel(int goodsId, int orderId);

        void onBuy(int goodsId);

        void onPay(int orderId);

        void onMail(int orderId);

        void onItemClick(int orderId);
    }
}
