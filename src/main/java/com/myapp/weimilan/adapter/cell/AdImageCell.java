/*
 * Binds one advert into a list row, either as a tappable image or, when the advert carries a video
 * URL, as a video slot managed by a shared GSYVideoHelper. The row height is worked out once from
 * the advert's declared width and height against the screen width, then cached in the height field
 * for later binds. Taps on the image or the video cover open a product detail screen or a web
 * page. Taps on the play button go through onVideoClick, which swaps the playing row and uses the
 * adapter to redraw the rows involved.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class AdImageCell extends DataDelegate<Advert> {

    private static final String TAG = "ADImageCell";
    public static final int TYPE = 5;

    public AdImageCell(Advert mData) {
        super(mData);
    }

    /**
     * Video adverts need this constructor: the video branch of onBindViewHolder and onVideoClick
     * both dereference the helper, the builder and the adapter.
     */
    public AdImageCell(Advert mData, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(mData);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;
    /**
     * Pixel height cached across binds of this cell; 0 means it is not yet known.
     */
    private int height;

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        final ImageView imageView = holder.getImageView(R.id.topic_item_img);
        // The click handler reads the advert back from this tag rather than from mData.
        imageView.setTag(R.id.key_word, mData);
        RelativeLayout videoMaskLayout = (RelativeLayout) holder.getView(R.id.video_mask);
        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.frame);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Advert advert = (Advert) v.getTag(R.id.key_word);
                // A non-empty, non-zero product id wins over the URL, and a non-numeric id makes
                // Integer.valueOf throw NumberFormatException. A null URL or one equal to "#"
                // means there is no target, so the tap does nothing.
                if (!TextUtils.isEmpty(advert.getProductId()) && Integer.valueOf(advert.getProductId()) != 0) {
                    Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(advert.getProductId()));
                    holder.getItemView().getContext().startActivity(intent);
                } else if (advert.getUrl() != null && !advert.getUrl().equals("#")) {
                    Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                    intent.putExtra("url", advert.getUrl());
                    holder.getItemView().getContext().startActivity(intent);
                }
            }
        });
        if (this.height > 0) {
            ViewGroup.LayoutParams mLayoutParams = imageView.getLayoutParams();
            mLayoutParams.height = this.height;
            imageView.setLayoutParams(mLayoutParams);
        } else {
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams mLayoutParams = imageView.getLayoutParams();
            float scale = (float) mData.getWidth() / width;
            this.height = Math.round(mData.getHeight() / scale);
            mLayoutParams.height = this.height;
            imageView.setLayoutParams(mLayoutParams);
        }
        MilanLog.logInfo(mData.getPic_url());
        if (TextUtils.isEmpty(mData.getVideo_url())) {
            Glide.with(holder.getItemView().getContext())
                    .load(mData.getPic_url())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Here height still means the field, because the local of the same
                            // name is declared further down. This fallback runs only when the
                            // earlier step produced 0, and it sizes the row from the loaded image
                            // instead: a view width of 1080 and a 720 x 400 drawable give scale
                            // 1.5 and height 600.
                            if (height == 0) {
                                ViewGroup.LayoutParams mLayoutParams = imageView.getLayoutParams();
                                int width = imageView.getWidth();
                                float scale = (float) width / resource.getIntrinsicWidth();
                                int height = Math.round(resource.getIntrinsicHeight() * scale);
                                mLayoutParams.height = height;
                                AdImageCell.this.height = height;
                                MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + width + " height :" + height + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                                imageView.setLayoutParams(mLayoutParams);
                            }
                            // Returning false lets Glide go on and set the drawable into the view.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            MilanLog.logError("fuckup : onFragmentVisibleChange :" + (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) + ", isPause :" + smallVideoHelper.getGsyVideoPlayer().isShowPauseCover());
            // Video mode hides the plain image and shows the mask and frame that host the player.
            // A fresh cover view is built on each bind and handed to the helper.
            videoMaskLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            ImageView newCover = new ImageView(holder.getItemView().getContext());
            newCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.video_mask).getLayoutParams();
            layoutParams.width = frameLayout.getLayoutParams().width;
            // The mask takes the frame's width and the cached height, so it matches the image size
            // computed above.
            layoutParams.height = this.height;
            holder.getView(R.id.video_mask).setLayoutParams(layoutParams);
            Glide.with(holder.getItemView().getContext())
                    .load(mData.getPic_url())
                    .into(newCover);
            // Registers this row's cover and frame with the helper under its position and TAG, so
            // the helper can place the player here when this position plays.
            smallVideoHelper.addVideoPlayer(position, newCover, TAG, frameLayout, holder.getView(R.id.video_play));
            // onVideoClick reads the URL and the position back from these two tags.
            holder.getView(R.id.video_play).setTag(R.id.product_url, mData.getVideo_url());
            holder.getView(R.id.video_play).setTag(R.id.my_id, position);
            //页面进入时，如果处于初始状态，自动播放
            if (smallVideoHelper.getPlayPosition() < 0 && smallVideoHelper.getGsyVideoPlayer().getCurrentState() != 5) {
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                String url = mData.getVideo_url();
                gsySmallVideoHelperBuilder
                        .setVideoTitle("title " + position)
                        .setUrl(url);
                new Handler().postDelayed(() -> {
                    startPlayAt(position);
                }, 1000L);
            }
            holder.getView(R.id.video_play).setOnClickListener(controlView -> {
                onVideoClick(controlView);
            });
            newCover.setTag(R.id.key_word, mData);
            newCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Advert advert = (Advert) v.getTag(R.id.key_word);
                    if (!TextUtils.isEmpty(advert.getProductId()) && Integer.valueOf(advert.getProductId()) != 0) {
                        Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
                        intent.putExtra("id", Integer.valueOf(advert.getProductId()));
                        holder.getItemView().getContext().startActivity(intent);
                    } else if (advert.getUrl() != null && !advert.getUrl().equals("#")) {
                        Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                        intent.putExtra("url", advert.getUrl());
                        holder.getItemView().getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Stops whatever is playing, then plays the tapped row. A small-window player is reset and
     * released, and its old row is redrawn; a full-screen one is brought back instead. The old
     * position must be read before setPlayPositionAndTag overwrites it.
     */
    private void onVideoClick(View v) {
        int position = (int) v.getTag(R.id.my_id);
        if (smallVideoHelper.getPlayPosition() >= 0) {
            //释放掉视频
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                smallVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
            } else {
                smallVideoHelper.backFromFull();
            }
        }
        //正常播放
        smallVideoHelper.setPlayPositionAndTag(position, TAG);
        String url = (String) v.getTag(R.id.product_url);
        gsySmallVideoHelperBuilder
                .setVideoTitle("title " + position)
                .setUrl(url);
        smallVideoHelper.startPlay();
        // Redraws the tapped row so that its binding reflects the new play position.
        adapter.notifyItemChanged(position);
    }

    /**
     * Target of the deferred autoplay; the URL and position must already be set on the builder and
     * helper, as the bind step does.
     */
    private void startPlayAt(int position) {
        smallVideoHelper.startPlay();
        adapter.notifyItemChanged(position);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root gets no layout params from its XML
        // attributes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
