/*
 * Renders one order as a list row. The header shows the first user, and the container lists that
 * user's goods, then a divider, a header and goods rows for each further user. A count and money
 * summary follows, along with action buttons whose visibility depends on the status string.
 * Binding stores the ids each button needs as view tags, and the click handlers read them back
 * from the clicked view. Most clicks go to OnClickListener, while the send and receive buttons
 * open the Unicorn customer-service screen directly.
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
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.util.DensityUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Delegate bound to one OrderListTemp held as mData by DataDelegate; getItemType reports 2 for it.
 */
public class OrderCell extends DataDelegate<OrderListTemp> {
    /**
     * May be null: every click handler checks it before calling, and binding hides the bar holding
     * the buy button when it is null.
     */
    private OnClickListener listener;
    
    
    /**
     * The listener is optional; passing null keeps the row read-only apart from the service
     * buttons.
     */
    public OrderCell(OrderListTemp data, OnClickListener listener) {
        super(data);
        this.listener = listener;
        
    }
    
    /**
     * Callbacks raised from the row's buttons; the int each one receives comes from the tag set on
     * that button during binding, so it is not always the order id.
     */
    public interface OnClickListener {
        void onItemClick(int orderId);
        void onPay(int orderId);
        void onMail(int orderId);
        void onSure(int orderId);
        void onBack(int orderId,int position);
        void onBuy(int orderId);
        void onDel(int orderId,int position);
    }

    /**
     * Inflated with the parent for layout params but not attached, as RecyclerView attaches the
     * row itself.
     */
    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order,parent,false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // Without a user list nothing is bound and no handlers are set; everything below reads
        // getUserList().get(0), so the list must also be non-empty.
        if(mData.getUserList() == null){
            return;
        }
        // The order id rides on the row's own tag, so the click handler below reads the value from
        // the last bind, not a captured one.
        holder.getItemView().setTag(mData.getOrderId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();
                if(listener != null){
                    listener.onItemClick(orderId);
                }
            }
        });

        ((SimpleDraweeView)holder.getImageView(R.id.user_head)).setImageURI(mData.getUserList().get(0).getHeadPicUrl());
        // Only the first user appears in the fixed header; the other users are appended to the
        // container further down.
        holder.getTextView(R.id.user_name).setText(mData.getUserList().get(0).getName());
        holder.getTextView(R.id.tv_status).setText(mData.getStatus());

        // The container survives recycling, so views from a previous order are removed before the
        // rows are rebuilt.
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        if(container.getChildCount() != 0){
            container.removeAllViews();
        }
        // Both sums run over every user's goods. For example, one item priced 30 with count 2 plus
        // one priced 15 with count 1 gives count 3 and total 75.
        int total = 0;
        int count = 0;
        for(GoodsTemp goodsTemp : mData.getUserList().get(0).getGoodsTemp()){
            // Inflated with a null parent, so the row gets the container's default layout params
            // when added.
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop,null);

            ((TextView)view.findViewById(R.id.shop_desc)).setText(goodsTemp.getDescription());
            ((TextView)view.findViewById(R.id.shop_num)).setText("x" + goodsTemp.getCount()+"");
            // First-user thumbnails skip the memory cache, keep Glide's ALL disk cache and show a
            // placeholder while loading; later users' thumbnails use Glide defaults.
            Glide.with(holder.getItemView().getContext()).load(goodsTemp.getThumbnailUrl()).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait)).into((ImageView) view.findViewById(R.id.shop_pic));
            ((TextView)view.findViewById(R.id.shop_price)).setText("￥" + goodsTemp.getCount() * goodsTemp.getPrice());
            count += goodsTemp.getCount();
            total += goodsTemp.getPrice() * goodsTemp.getCount();
            container.addView(view);
        }

        // Each user after the first adds three things in order: a one-dp divider, a header view
        // and then that user's goods rows.
        if(mData.getUserList().size() > 1){
            for(UserTemp userTemp : mData.getUserList()){
                // Skips the first user, already shown in the fixed header, by checking the list
                // index.
                if(mData.getUserList().indexOf(userTemp) == 0){
                    continue;
                }

                View divider = new View(holder.getItemView().getContext());
                // dp2px turns 1dp into pixels for the screen density, so the divider is one
                // density-independent pixel tall.
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(holder.getItemView().getContext(),1.0F)));
                divider.setBackgroundColor(holder.getItemView().getContext().getResources().getColor(R.color.divider));
                container.addView(divider);

                View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.layout_user_head,null);
                ((SimpleDraweeView)view.findViewById(R.id.user_head)).setImageURI(userTemp.getHeadPicUrl());
                ((TextView)view.findViewById(R.id.user_name)).setText(userTemp.getName());
                container.addView(view);

                // Same row layout and sums as the first user's loop, so count and total cover the
                // whole order.
                for(GoodsTemp goodsTemp : userTemp.getGoodsTemp()){
                    View goodView = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop,null);
                    ((TextView)goodView.findViewById(R.id.shop_desc)).setText(goodsTemp.getDescription());
                    ((TextView)goodView.findViewById(R.id.shop_num)).setText("x" + goodsTemp.getCount()+"");
                    Glide.with(holder.getItemView().getContext()).load(goodsTemp.getThumbnailUrl()).into((ImageView) goodView.findViewById(R.id.shop_pic));
                    ((TextView)goodView.findViewById(R.id.shop_price)).setText("￥" + goodsTemp.getCount() * goodsTemp.getPrice());
                    count += goodsTemp.getCount();
                    total += goodsTemp.getPrice() * goodsTemp.getCount();
                    container.addView(goodView);
                }
            }
        }

        // The status string chooses which of the seven buttons show. Every branch sets all seven,
        // so a recycled row does not keep the previous order's buttons. A status matching no
        // branch leaves the visibility from the previous bind.
        if(mData.getStatus().equals("待付款")) {
            holder.getView(R.id.order_pay).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_send).setVisibility(View.GONE);
            holder.getView(R.id.order_receive).setVisibility(View.GONE);
            holder.getView(R.id.order_mail).setVisibility(View.GONE);
            holder.getView(R.id.order_sure).setVisibility(View.GONE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }else if(mData.getStatus().equals("已发货")){
            holder.getView(R.id.order_pay).setVisibility(View.GONE);
            holder.getView(R.id.order_del).setVisibility(View.GONE);
            holder.getView(R.id.order_send).setVisibility(View.GONE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_mail).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_sure).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }else if(mData.getStatus().equals("待发货") || mData.getStatus().equals("待确认")){
            holder.getView(R.id.order_pay).setVisibility(View.GONE);
            holder.getView(R.id.order_del).setVisibility(View.GONE);
            holder.getView(R.id.order_send).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_mail).setVisibility(View.GONE);
            holder.getView(R.id.order_sure).setVisibility(View.GONE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }else if(mData.getStatus().equals("已完成")){
            holder.getView(R.id.order_pay).setVisibility(View.GONE);
            holder.getView(R.id.order_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_send).setVisibility(View.GONE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_mail).setVisibility(View.GONE);
            holder.getView(R.id.order_sure).setVisibility(View.GONE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }else if(mData.getStatus().equals("已关闭")){
            holder.getView(R.id.order_pay).setVisibility(View.GONE);
            holder.getView(R.id.order_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_send).setVisibility(View.GONE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_mail).setVisibility(View.GONE);
            holder.getView(R.id.order_sure).setVisibility(View.GONE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }else if(mData.getStatus().equals("审核")){
            holder.getView(R.id.order_pay).setVisibility(View.GONE);
            holder.getView(R.id.order_del).setVisibility(View.GONE);
            holder.getView(R.id.order_send).setVisibility(View.GONE);
            holder.getView(R.id.order_receive).setVisibility(View.GONE);
            holder.getView(R.id.order_mail).setVisibility(View.GONE);
            holder.getView(R.id.order_sure).setVisibility(View.GONE);
            holder.getView(R.id.order_buy).setVisibility(View.GONE);
        }
        // Summary text from the sums above; for count 3 and total 75 it reads "共3件  合计:￥75".
        holder.getTextView(R.id.ed_title).setText("共"+  count +"件  合计:￥" + total);
        // Pay and send read the order id from their plain tag.
        holder.getView(R.id.order_pay).setTag(mData.getOrderId());
        holder.getView(R.id.order_send).setTag(mData.getOrderId());
        // Builds a ConsultSource from the order id, also placed in its custom field, and opens the
        // customer-service screen without involving the listener.
        holder.getView(R.id.order_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();
                String url = "http://shop.example/app/order-detail?id=" + orderId;

                ConsultSource source = new ConsultSource(url, "shop-android", "custom information string");
                source.custom = orderId+"";
                // 打开客服界面
                Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);

            }
        });
        // Receive repeats the send handler exactly, so both buttons open customer service for this
        // order.
        holder.getView(R.id.order_receive).setTag(mData.getOrderId());
        holder.getView(R.id.order_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();
                String url = "http://shop.example/app/order-detail?id=" + orderId;

                ConsultSource source = new ConsultSource(url, "shop-android", "custom information string");
                source.custom = orderId+"";
                // 打开客服界面
                Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);

            }
        });
        // Forwards the order id from the tag to onPay.
        holder.getView(R.id.order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();

                if(listener != null){
                    listener.onPay(orderId);
                }
            }
        });

        // Mail and sure store the adapter position under key_word, and their handlers pass that
        // position as the argument to onMail and onSure.
        holder.getView(R.id.order_mail).setTag(R.id.key_word,position);
        holder.getView(R.id.order_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag(R.id.key_word);

                if(listener != null){
                    listener.onMail(orderId);
                }
            }
        });

        holder.getView(R.id.order_sure).setTag(R.id.key_word,position);
        holder.getView(R.id.order_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag(R.id.key_word);
                if(listener != null){
                    listener.onSure(orderId);
                }
            }
        });

        // Buy keeps the position in its plain tag, so onBuy also receives the position.
        holder.getView(R.id.order_buy).setTag(position);
        holder.getView(R.id.order_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();
                if(listener != null){
                    listener.onBuy(orderId);
                }
            }
        });

        // Delete needs two values, so the order id goes in the plain tag and the position under
        // key_word; onDel receives both.
        holder.getView(R.id.order_del).setTag(mData.getOrderId());
        holder.getView(R.id.order_del).setTag(R.id.key_word,position);
        holder.getView(R.id.order_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = (int) v.getTag();
                int position = (int) v.getTag(R.id.key_word);

                if(listener != null){
                    listener.onDel(orderId,position);
                }
            }
        });

        // Set on every bind so a recycled row follows the current listener rather than an earlier
        // one.
        if(listener == null){
            ((View)(holder.getView(R.id.order_buy).getParent())).setVisibility(View.GONE);
        }else {
            ((View)(holder.getView(R.id.order_buy).getParent())).setVisibility(View.VISIBLE);

        }

    }

    /**
     * Same type value as OrderDetailCell; OrderCouponCell returns 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }

}
