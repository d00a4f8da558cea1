/*
 * Renders a list of Advert items as an auto-started image banner inside a recycler cell, and sizes
 * the cell so its height keeps the ratio of the height and width passed at construction.
 * onCreateViewHolder inflates the header layout and, on the first pre-draw pass, sets the item
 * height from the measured width. onBindViewHolder stores the list on the Banner as its tag and
 * installs a click handler that opens either a product detail screen or a web page. It also
 * supplies a banner adapter that loads each picture with rounded corners into a full-size
 * ImageView held by the nested BannerViewHolder.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class TopicCell extends DataDelegate<List<Advert>> {

    /**
     * View type id that this cell reports through getItemType.
     */
    public static final int TYPE = 1;
    /**
     * Reference width and height; only their ratio is used, in the pre-draw resize of
     * onCreateViewHolder.
     */
    private int width, height;
    private DetailBannerAdapter detailBannerAdapter;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;

    public TopicCell(List<Advert> data, int width, int height) {
        super(data);
        this.width = width;
        this.height = height;
    }

    public TopicCell(List<Advert> data, int width, int height, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(data);
        this.width = width;
        this.height = height;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        Banner discover_img = (Banner) holder.getView(R.id.discover_imgs);
        // The click handler reads the list back from this tag and indexes it with the clicked page
        // position, so the tag and the adapter data are the same list.
        discover_img.setTag(mData);
        discover_img.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                List<Advert> adverts = (List<Advert>) discover_img.getTag();
                Advert currentData = adverts.get(position);
                // An empty URL or the placeholder "#" means the advert points at a product, whose
                // id goes to DetailActivity as the "id" extra; any other URL opens WebViewActivity
                // with it as the "url" extra.
                if (TextUtils.isEmpty(currentData.getUrl()) || currentData.getUrl().equals("#")) {
                    Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(currentData.getProductId()));
                    holder.getItemView().getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                    intent.putExtra("url", currentData.getUrl());
                    holder.getItemView().getContext().startActivity(intent);
                }
            }
        });
        discover_img.setAdapter(new BannerAdapter<Advert, BannerViewHolder>(mData) {
            @Override
            public void onBindView(BannerViewHolder holder, Advert data, int position, int size) {
                // Each page loads getPic_url into its own ImageView, with corners rounded by a
                // 30-pixel radius.
                Glide.with(holder.imageView).load(data.getPic_url())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);

            }

            @Override
            public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                //宽高均为match_parent
                imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                //设置居中显示
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                return new BannerViewHolder(imageView);
            }
        });
        // Playback starts only after the listener and adapter are set, so the first page shown
        // already has its image and click handling.
        discover_img.start();

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params cast in the pre-draw listener are the
        // ones the RecyclerView assigns when it attaches the item.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_head_discover, null);
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the resize runs once per inflated view and
                // not on every later draw.
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: width 750 and height 300 give a scale of 0.4, so a measured width of
                // 1080 becomes a height of Math.round(432.0) = 432.
                float scale = height * 1.f / width;
                MilanLog.logInfo("resize " + "width :" + width + ", height :" + height + ", scale :" + scale + ", displayWidth :" + v.getWidth());
                // This cast requires the cell to be laid out by a StaggeredGridLayoutManager; with
                // any other layout manager it throws ClassCastException.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
                layoutParams.height = Math.round(v.getWidth() * scale);
                v.setLayoutParams(layoutParams);
                // Returning true lets the current frame draw, with the new height already
                // requested through setLayoutParams.
                return true;
            }
        });

        return new CellViewHolder(v);

    }

    /**
     * Wraps the ImageView built in onCreateHolder so that onBindView can load each picture into
     * it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
