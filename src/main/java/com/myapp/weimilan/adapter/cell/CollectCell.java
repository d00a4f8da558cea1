/*
 * Binds one saved-product row of a recycler list to a CollectBean and sends its taps to the
 * OnItemClickListener given at construction. The change flag, set from outside through setChange,
 * puts the row into selection mode. In that mode the overlay frame is shown, both click handlers
 * stop forwarding, and the check box writes its state straight back into the bean. The image
 * height is worked out once, when Glide first delivers the thumbnail, and kept in height so later
 * binds of the same cell size the view before the image arrives.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.temp.CollectBean;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;

public class CollectCell extends DataDelegate<CollectBean> {
    public static final int TYPE = 1;
    /**
     * Image view height in pixels. It is 0 until the first successful thumbnail load computes it,
     * and is then reused on every later bind of this cell.
     */
    private int height ;
    /**
     * True while in selection mode. Click handlers read it at tap time, but frame visibility only
     * follows it on the next bind.
     */
    private boolean change ;
    private OnItemClickListener listener;
    public CollectCell(CollectBean data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        final ImageView imageView  = holder.getImageView(R.id.discover_item_img);
        // The listener receives only the view, so the product id is stored as its plain tag for
        // the listener to read back.
        holder.getItemView().setTag(mData.getProductId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode row taps are ignored here; only the check box reacts.
                if(change == true)  return;
                if(listener != null){
                    listener.onClick(view);
                }
            }
        });
        TextView car = holder.getTextView(R.id.collect_car);
        // The cart button carries the product id as its plain tag and the bind position under a
        // keyed tag, both rewritten on every bind of a reused view.
        car.setTag(mData.getProductId());
        car.setTag(R.id.collect,position);
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(change == true)  return;
                int productId = (Integer)view.getTag();
                // This local shadows the bind parameter; its value comes from the keyed tag set
                // above.
                int position = (Integer)view.getTag(R.id.collect);
                if(listener != null){
                    listener.onCar(productId,position);
                }
            }
        });
        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ": " + toString()+" height :"+height);
        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ":"+mData.getThumbnailUrl());
        // A height cached by an earlier load is applied before Glide starts, so the row has its
        // final size before the image arrives.
        if(height > 0){
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height =height;
            imageView.setLayoutParams(layoutParams);
        }
        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide. height stays 0, so the next
                // bind computes it again.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only the first successful load sizes the view, keeping the image aspect ratio at
                // a fixed width of 89 dp. Example: if dp2px returns 267 and the drawable is 534 by
                // 800, scale is 0.5 and the height becomes 400.
                if(height ==0 ) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    int defaultWidth = DensityUtils.dp2px(holder.getItemView().getContext(), 89.0F);
                    float scale = (float) defaultWidth / resource.getIntrinsicWidth();
                    int scaledHeight = Math.round(resource.getIntrinsicHeight() * scale);
                    layoutParams.height = scaledHeight;
                    height = scaledHeight;
                    MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + defaultWidth + " height :" + scaledHeight + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                    imageView.setLayoutParams(layoutParams);
                }
                // Returning false lets Glide still put the drawable into imageView.
                return false;
            }
        }).into(imageView);
        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
        holder.getTextView(R.id.discover_item_price).setText("\uffe5"+mData.getPrice());
        if(change == true){
            holder.getView(R.id.frame).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.frame).setVisibility(View.GONE);
        }

        ((CheckBox)holder.getView(R.id.check_choose)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.getView(R.id.check_choose)).setChecked(mData.isCheck());
        ((CheckBox)holder.getView(R.id.check_choose)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mData.setCheck(b);
            }
        });
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.item_collect, null);
        return new CellViewHolder(contentView);
    }

    public interface OnItemClickListener{
        void onClick(View v);
        void onCar(int productId , int position);
    }

    /**
     * Only stores the flag; visible rows show the new mode once they are bound again.
     */
    public void setChange(boolean b) {
        change = b;
    }
}
