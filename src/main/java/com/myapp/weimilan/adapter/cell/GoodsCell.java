/*
 * Binds one Goods into a staggered-grid tile half the display width wide, sizing the image, video
 * frame and mask to the goods' own aspect ratio. Goods with a video URL get a thumbnail registered
 * with the shared GSYVideoHelper under the "GoodsCell" tag; others get a Glide image sized to the
 * tile. Tapping play goes through playVideo. It clears whatever the helper is playing, points the
 * helper and builder at this row's URL, starts playback and has the RVSimpleAdapter rebind the
 * affected rows.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class GoodsCell extends DataDelegate<Goods> {
    public static final int TYPE = 3;
    public static final String TAG = "GoodsCell";
    private OnItemClickListener listener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;

    /**
     * Image height from the latest bind, reused for the Glide override size and the video mask.
     */
    private int height;
    public GoodsCell(Goods data, OnItemClickListener listener, GSYVideoHelper smallVideoHelper,  GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(data);
        this.listener = listener;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }
    /**
     * Leaves the video helper, builder and adapter null, so this form only suits goods with an
     * empty video URL; the video branch and playVideo call them.
     */
    public GoodsCell(Goods data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new CellViewHolder(itemView);
    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        super.releaseResource(holder);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.discover_item_img);
        View itemRoot = holder.getItemView();
        View frame = holder.getView(R.id.frame);
        itemRoot.setTag(mData.getProductId());
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });


        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ": " + this.toString() + " height :"+ height);
        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() +":"+ mData.getThumbnailUrl());

        final ViewGroup.LayoutParams gridItemLayoutParams = imageView.getLayoutParams();
        final ViewGroup.LayoutParams frameLayoutParams = frame.getLayoutParams();
        Display display = ((WindowManager) holder.getItemView().getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Worked example: a 1080-pixel display gives a 540-pixel column. If the 7.5dp gutter
        // converts to 22 pixels, tiles are 518 wide, and a 1000x1500 goods gets scale 1000 / 518 ≈
        // 1.93 and height 1500 / 1.93 ≈ 777.
        int gridItemWidth = display.getWidth() / 2;
        float dataWidth = mData.getWidth() * 1.0f;
        float scale = dataWidth/ (gridItemWidth - DensityUtils.dp2px(holder.getItemView().getContext(), 7.5f));
        int newHeight = Math.round(mData.getHeight()/scale);

        gridItemLayoutParams.height = newHeight;
        height = newHeight;
        frameLayoutParams.height = newHeight;
        // Image and frame both take the column width minus the 7.5dp gutter.
        gridItemLayoutParams.width = gridItemWidth - DensityUtils.dp2px(holder.getItemView().getContext(), 7.5f);
        frameLayoutParams.width = gridItemWidth - DensityUtils.dp2px(holder.getItemView().getContext(), 7.5f);
           //----------------加载网络图片-----------
        imageView.setLayoutParams(gridItemLayoutParams);
        frame.setLayoutParams(frameLayoutParams);
        // Decodes at the tile size, skips the memory cache, keys the cache entry by the thumbnail
        // URL, caches all disk variants and shows a placeholder while loading; only the picture
        // branch applies these options.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.override(gridItemWidth-DensityUtils.dp2px(holder.getItemView().getContext(), 7.5f), height).skipMemoryCache(true);
        options.signature(new ObjectKey(mData.getThumbnailUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait);

        // A non-empty video URL selects the video layout, showing the frame and mask and hiding
        // the plain image.
        if(!TextUtils.isEmpty(mData.getVideoUrl())){
            frame.setVisibility(View.VISIBLE);
            holder.getView(R.id.video_mask).setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // A fresh thumbnail view is built on every bind and handed to the helper as the cover
            // for this position.
            ImageView thumbImg = new ImageView(holder.getItemView().getContext());
            thumbImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams mMaskLayoutParam = holder.getView(R.id.video_mask).getLayoutParams();
            mMaskLayoutParam.width = gridItemWidth - DensityUtils.dp2px(holder.getItemView().getContext(), 7.5f);
            mMaskLayoutParam.height = height;
            holder.getView(R.id.video_mask).setLayoutParams(mMaskLayoutParam);
            Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(thumbImg);

            // Registers this adapter position with the helper, using the frame as the player
            // container and video_play as its start button.
            smallVideoHelper.addVideoPlayer(position, thumbImg, TAG, (ViewGroup) frame,holder.getView(R.id.video_play));
            // playVideo reads the URL and position from these tags, not from mData.
            holder.getView(R.id.video_play).setTag(R.id.product_url,mData.getVideoUrl());
            holder.getView(R.id.video_play).setTag(R.id.my_id,position);
            holder.getView(R.id.video_play).setOnClickListener((view)->playVideo(view));
        }else {
            frame.setVisibility(View.GONE);
            holder.getView(R.id.video_mask).setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Both callbacks return false, so Glide still puts the drawable or error into
            // imageView itself; the listener only logs.
            Glide.with(holder.getItemView().getContext())
                    .load(mData.getThumbnailUrl())
                    .apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    e.printStackTrace();
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                    MilanLog.logInfo("Goods item1"+":" + mData.getDescription()+ " height :"+ resource.getIntrinsicHeight() + " width :" + resource.getIntrinsicWidth() +" data width :" + mData.getWidth() + " data height :" + mData.getHeight());
                    return false;
                }
            }).into(imageView);
        }

        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
        // Price is truncated, e.g. 199.9 shows as "￥199".
        holder.getTextView(R.id.discover_item_price).setText("￥"+(int)mData.getPrice());
        holder.getTextView(R.id.discover_item_brand).setText(mData.getUserName());
        holder.getTextView(R.id.discover_brand_title).setText(mData.getDescription());

    }

    private void playVideo(View v) {
        int position = (int) v.getTag(R.id.my_id);
        //释放其他的
        if (smallVideoHelper.getPlayPosition() >= 0) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                smallVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
            }else {
                smallVideoHelper.backFromFull();
            }
        }
        // Position and tag are set before startPlay so the helper plays in this row's container.
        smallVideoHelper.setPlayPositionAndTag(position, TAG);
        String url = (String) v.getTag(R.id.product_url);
        // The builder gets a title such as "title 3" and the tagged URL before playback starts.
        gsySmallVideoHelperBuilder
                .setVideoTitle("title " + position)
                .setUrl(url);
        smallVideoHelper.startPlay();
        // Rebinds this row after playback starts.
        adapter.notifyItemChanged(position);
    }

    public interface OnItemClickListener {
        void onClick(View view);
    }
}
