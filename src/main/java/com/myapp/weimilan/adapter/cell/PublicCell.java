/*
 * Renders one notice as a card in item_public with a title, a time, an image and a tv_isend view,
 * and forwards taps to an OnClickListener. The image and tv_isend heights are worked out once and
 * cached in height. On the first bind they come from the notice's own width and height scaled to
 * the screen width. If that gives zero, they come instead from the loaded drawable's size in the
 * Glide callback. Later binds reuse the cached value.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.util.DensityUtils;

public class PublicCell extends DataDelegate<DataContainer.Notice> {
    /**
     * Receives taps on notices; it may be null, in which case taps are ignored.
     */
    private OnClickListener listener;
    /**
     * Cached pixel height for both the image and tv_isend; 0 means not yet computed.
     */
    private int height;

    public PublicCell(DataContainer.Notice notice, OnClickListener listener) {
        super(notice);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        final ImageView imageView = holder.getImageView(R.id.img);
        TextView title = holder.getTextView(R.id.tv_title);
        TextView time = holder.getTextView(R.id.tv_time);
        final TextView isEnd = holder.getTextView(R.id.tv_isend);
        // The notice is stored as the view's tag so the click handler reads it back from the
        // clicked view.
        holder.getItemView().setTag(mData);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataContainer.Notice tag = (DataContainer.Notice) view.getTag();
                // Only notices whose getIsEnd is 0 reach the listener; any other value leaves the
                // tap without effect.
                if (tag.getIsEnd() == 0) {
                    if (listener != null) {
                        listener.onItemClick(tag);
                    }
                }
            }
        });
        time.setText("时间:"+ mData.getC_time());
        title.setText(mData.getNoticeTitle());
        if (height > 0) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
            imageView.setLayoutParams(lp);
            ViewGroup.LayoutParams lp2 = isEnd.getLayoutParams();
            lp2.height = height;
            isEnd.setLayoutParams(lp2);
        } else {
            // Target width is the screen width minus 20dp, and the notice's own size is scaled to
            // it: a 600x300 notice on a 1080px screen at 3x density gives a width of 1020, a rate
            // of about 0.588 and a height of 510.
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth() - DensityUtils.dp2px(holder.getItemView().getContext(), 20.0F);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            float rate = mData.getWidth() * 1.0f / width;
            height = Math.round(mData.getHeight() / rate);
            lp.height = Math.round(mData.getHeight() / rate);

            ViewGroup.LayoutParams lp2 = isEnd.getLayoutParams();
            height = Math.round(mData.getHeight() / rate);
            lp2.height = Math.round(mData.getHeight() / rate);
            lp2.width = width;
            isEnd.setLayoutParams(lp2);

            imageView.setLayoutParams(lp);
        }

        // A non-zero getIsEnd shows the tv_isend view, matching the taps ignored above.
        if (mData.getIsEnd() == 0) {
            isEnd.setVisibility(View.GONE);
        } else {
            isEnd.setVisibility(View.VISIBLE);
        }

        // The image is always fetched without the memory cache and shows a placeholder while
        // loading.
        Glide.with(holder.getItemView().getContext())
                .load(mData.getImg())
                .apply(new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait_long))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Fallback sizing runs only when the cached height is still 0, for example
                    // because the notice's height is 0. The image and tv_isend then take the
                    // view's current width and the drawable's aspect ratio. Returning false lets
                    // Glide still place the drawable into the view.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //调整图片大小和ImageView一样
                        if (height == 0) {
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            int width = imageView.getWidth();
                            ViewGroup.LayoutParams lp2 = isEnd.getLayoutParams();
                            float rate = width * 1.0f / resource.getIntrinsicWidth();
                            height = Math.round(resource.getIntrinsicHeight() * rate);
                            lp.height = height;

                            lp2.width = width;
                            lp2.height = height;
                            isEnd.setLayoutParams(lp2);

                            imageView.setLayoutParams(lp);
                        }
                        return false;
                    }
                }).into(imageView);

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public, parent, false);
        return new CellViewHolder(v);
    }

    @Override
    public int getItemType() {
        return 2;
    }


    /**
     * Callback for a tapped notice whose getIsEnd is 0.
     */
    public interface OnClickListener {
        void onItemClick(DataContainer.Notice notice);
    }

}
