/*
 * Renders one Goods as a card in a staggered grid with an image, description, price, collect
 * toggle and cart icon. Each click handler reads the product id from the tag of the view that was
 * clicked and passes it, with the bound position, to the listener. The image height is measured
 * once from the first loaded drawable and kept in a field, so later binds size the image before
 * the load finishes.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.util.MilanLog;

/**
 * 功能描述:
 * 特定功能包括：
 * 1、收藏
 * 2、加入购物车
 */

public class SpecialCell extends DataDelegate<Goods> {

    private SpecialCell.OnItemClickListener listener;
    /**
     * Measured image height in pixels; 0 means it has not been measured yet.
     */
    private int height;

    public SpecialCell(Goods data, SpecialCell.OnItemClickListener listeners) {
        super(data);
        listener = listeners;
    }

    public static final int TYPE = 3;
    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout_* attributes are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, null);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        final ImageView imageView = holder.getImageView(R.id.discover_item_img);

        View ll = holder.getItemView();
        // The product id is stored on the root view, so listener.onClick can read it from the view
        // it receives.
        ll.setTag(mData.getProductId());
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v);
                }
            }
        });

        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ": " + this.toString() + " height :" + height);
        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ":" + mData.getThumbnailUrl() );

        // Applies the measured height before loading, so a rebound card takes its final size at
        // once instead of resizing when the image arrives.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }

        Glide.with(holder.getItemView().getContext())
                .load(mData.getThumbnailUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Scales the height to the view's width, e.g. width 360 and an intrinsic
                        // size of 720x1080 give a scale of 0.5 and a height of 540. If the view
                        // has not been laid out yet, the width is 0, the height stays 0, and the
                        // next load measures again.
                        if (height == 0) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            int width = imageView.getWidth();
                            float scale = (float) width / resource.getIntrinsicWidth();
                            int newHeight = Math.round(resource.getIntrinsicHeight() * scale);
                            layoutParams.height = newHeight;
                            height = newHeight;
                            MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:"+ width + " height :" + newHeight + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                            imageView.setLayoutParams(layoutParams);
                        }

                        // Returning false lets Glide go on to set the drawable into imageView.
                        return false;
                    }

                })
                .into(imageView);

        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());


        holder.getTextView(R.id.discover_item_price).setText("￥" + mData.getPrice());


         // Both branches set the state because holders are reused. An item that is already
         // collected shows checked and disabled, so collect cannot be sent for it again.
         if(mData.getIsCollect()==1){
             ((CompoundButton)holder.getView(R.id.special_collect)).setChecked(true);
             ((CompoundButton)holder.getView(R.id.special_collect)).setEnabled(false);

         }else {
             ((CompoundButton)holder.getView(R.id.special_collect)).setChecked(false);
             ((CompoundButton)holder.getView(R.id.special_collect)).setEnabled(true);

         }
        holder.getView(R.id.special_collect).setTag(mData.getProductId());
        holder.getView(R.id.special_collect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the product id set on bind; the cast unboxes it.
                final int  collectId = (int) v.getTag();
                if(listener != null) {
                    listener.onCollect(collectId,position);
                }
            }
        });

        holder.getImageView(R.id.special_cart).setTag(mData.getProductId());
        holder.getImageView(R.id.special_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int collectId = (int) v.getTag();
                if(listener != null) {
                    listener.onCart(collectId,position);
                }
            }
        });


    }

    /**
     * onClick gets the card view, whose tag is the product id; the other two methods get the id
     * and the position that was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view);
        void onCollect(int collectId,int position);
        void onCart(int cartId,int position);
    }

}
