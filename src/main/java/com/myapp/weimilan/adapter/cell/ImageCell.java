/*
 * Binds one Goods as a full-width image or an inline video tile, optionally followed by a
 * horizontally scrolling strip of its subject items. The tile height is worked out once, from the
 * goods' width/height ratio against the screen width, and cached in height so later binds reuse
 * it. For video goods the cell registers with the shared GSYVideoHelper and uses the
 * RVSimpleAdapter from the four-argument constructor; both auto-play and play taps change the
 * helper's play position and call notifyItemChanged so the affected rows rebind. Taps open
 * SpecialDetailActivity, WebViewActivity, or DetailActivity for strip items. The video branch
 * dereferences smallVideoHelper, so goods with a video URL need the four-argument constructor.
 */
package com.myapp.weimilan.adapter.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.ScreenUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageCell extends DataDelegate<Goods> {

    public static final int TYPE = 2;
    private boolean isShow;
    /**
     * Key passed to the helper with every play position; every ImageCell uses the same key.
     */
    public static final String TAG = "GoodsCell";

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;

    /**
     * Cached pixel height shared by the image, video mask and frame; it stays 0 until first
     * computed.
     */
    private int height;

    public ImageCell(Goods goods, boolean isShow) {
        super(goods);
        this.isShow = isShow;
    }

    public ImageCell(Goods goods, GSYVideoHelper smallVideoHelper,
                     GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(goods);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }

    public ImageCell(Goods goods) {
        super(goods);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Starts whatever URL and position were last set on the helper and builder, then rebinds that
     * row; it runs delayed from auto-play.
     */
    private void startPlayAt(final int position) {
        smallVideoHelper.startPlay();
        adapter.notifyItemChanged(position);
    }

    private void onPlayClick(View view) {
        // The position and URL come from tags that onBindViewHolder put on the play button.
        final int position = (int) view.getTag(R.id.my_id);
        // A non-negative play position means another video is active; a small player is reset,
        // released and its row rebound, while a full-screen one is brought back first.
        if (smallVideoHelper.getPlayPosition() >= 0) {
            //需要停止
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                smallVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
            } else {
                smallVideoHelper.backFromFull();
            }
        }
        //修改播放item的tag(my_id为当前的item的key)
        smallVideoHelper.setPlayPositionAndTag(position, TAG);

        String url = (String) view.getTag(R.id.product_url);

        // The builder is shared with the helper, so the URL set here is what startPlay plays; the
        // title follows the position, e.g. "title 4".
        gsySmallVideoHelperBuilder.setVideoTitle("title " + position).setUrl(url);
        smallVideoHelper.startPlay();
        //更新到状态
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, int i) {
        MilanLog.logError("fuckerMan start :" + System.currentTimeMillis());
        ImageView img = viewHolder.getImageView(R.id.topic_item_img);
        viewHolder.getImageView(R.id.video_play);
        RelativeLayout videoMask = (RelativeLayout) viewHolder.getView(R.id.video_mask);
        FrameLayout frame = (FrameLayout) viewHolder.getView(R.id.frame);
        // Once height is known, the image, mask and frame all take it, so the video overlays the
        // image area exactly.
        if (this.height > 0) {
            ViewGroup.LayoutParams imgLayoutP = img.getLayoutParams();
            ViewGroup.LayoutParams videoMaskLayoutP = videoMask.getLayoutParams();
            ViewGroup.LayoutParams frameLayoutP = frame.getLayoutParams();
            imgLayoutP.height = height;
            videoMaskLayoutP.height = height;
            frameLayoutP.height = height;
            img.setLayoutParams(imgLayoutP);
            videoMask.setLayoutParams(videoMaskLayoutP);
            frame.setLayoutParams(frameLayoutP);
        } else {
            WindowManager wm = (WindowManager) viewHolder.getItemView().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams imgLayoutP = img.getLayoutParams();
            ViewGroup.LayoutParams videoMaskLayoutP = videoMask.getLayoutParams();
            ViewGroup.LayoutParams frameLayoutP = frame.getLayoutParams();
            //根据宽度比例计算出高度
            float scale = mData.getWidth() * 1.0f / width;
            // Example: goods 750 wide and 1000 high on a 1080 px screen give scale 750/1080 ≈
            // 0.694 and height round(1000/0.694) = 1440.
            int newHeight = Math.round(mData.getHeight() / scale);
            // Because this branch always assigns height, the resource-ready resize further down
            // only runs when this result rounds to 0.
            this.height = newHeight;
            imgLayoutP.height = newHeight;
            videoMaskLayoutP.height = newHeight;
            frameLayoutP.height = newHeight;
            img.setLayoutParams(imgLayoutP);
            videoMask.setLayoutParams(videoMaskLayoutP);
            frame.setLayoutParams(frameLayoutP);
        }

        //特殊处理
        if (i == 2) {
            // Adapter positions 2 and 3 show a heading with fixed text; all other positions hide
            // it, which also resets reused holders.
            viewHolder.getView(R.id.title).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_title).setText("新客专享");
        } else if (i == 3) {
            viewHolder.getView(R.id.title).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.tv_title).setText("精选推荐");
        } else {
            viewHolder.getView(R.id.title).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getVideoUrl())) {
            //视频盒子 控制显示
            MilanLog.logError("fuckup : onFragmentVisibleChange :" + (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5)
                    + ", isPause :" + smallVideoHelper.getGsyVideoPlayer().isShowPauseCover());
            // Video layout: the mask and frame are shown and the static image is hidden.
            videoMask.setVisibility(View.VISIBLE);
            frame.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);

            //没有参数设置默认的格式
            ImageView imageView = new ImageView(viewHolder.getItemView().getContext());
            // A fresh cover ImageView is built on each bind and handed to the helper as the video
            // thumbnail.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //videoMask mFrame 同样大小
            ViewGroup.LayoutParams layo = viewHolder.getView(R.id.video_mask).getLayoutParams();
            // The mask takes the frame's width and the cached height so the two line up.
            layo.width = frame.getLayoutParams().width;
            layo.height = this.height;
            viewHolder.getView(R.id.video_mask).setLayoutParams(layo);
            Glide.with(viewHolder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(imageView);
            // Registers the cover, frame and play button with the helper at this position under
            // TAG.
            smallVideoHelper.addVideoPlayer(i, imageView, TAG, frame, viewHolder.getView(R.id.video_play));
            // These tags are read back by onPlayClick.
            viewHolder.getView(R.id.video_play).setTag(R.id.product_url, mData.getVideoUrl());
            viewHolder.getView(R.id.video_play).setTag(R.id.my_id, i);

            //如果没有播放，自动播放第一个；如果第一个已经播放了，那么剩下的只能保持其他状态（滚动中、暂停、）
            if (smallVideoHelper.getPlayPosition() < 0 && smallVideoHelper.getGsyVideoPlayer().getCurrentState() != 5) {
                // Auto-play happens only when no position is set and the player state is not 5.
                // The position and URL are set now, and playback starts 1000 ms later on a Handler
                // for the binding thread. The lambda captures i, so the row that gets started is
                // the one bound here.
                smallVideoHelper.setPlayPositionAndTag(i, TAG);
                String url = mData.getVideoUrl();
                gsySmallVideoHelperBuilder.setVideoTitle("title " + i).setUrl(url);
                new Handler().postDelayed(
                        () -> startPlayAt(i)
                        , 1000);

            }
            // Play taps go through onPlayClick, which stops any other active video before starting
            // this one.
            viewHolder.getView(R.id.video_play).setOnClickListener(
                    (view) -> {
                        onPlayClick(view);
                    }

            );

            //默认触发点击事件
            imageView.setTag(R.id.product_id, mData.getProductId());
            imageView.setTag(R.id.product_url, mData.getSubjectUrl());
            imageView.setTag(R.id.key_word, mData.getSubjectItem());
            // A tap on the video cover always opens SpecialDetailActivity with only the product
            // id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    int productId = (int) v.getTag(R.id.product_id);
                    String url = (String) v.getTag(R.id.product_url);
                    ArrayList<SubjectItem> subjectItems = (ArrayList<SubjectItem>) v.getTag(R.id.key_word);
                    Intent intent = new Intent(context, SpecialDetailActivity.class);
                    intent.putExtra("id", productId);
                    context.startActivity(intent);

                }
            });
        } else {
            // Non-video layout: the opposite visibility, with the click data kept as tags on the
            // static image.
            videoMask.setVisibility(View.GONE);
            frame.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setTag(R.id.product_id, mData.getProductId());
            img.setTag(R.id.product_url, mData.getSubjectUrl());
            img.setTag(R.id.key_word, mData.getSubjectItem());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    int productId = (int) v.getTag(R.id.product_id);
                    String url = (String) v.getTag(R.id.product_url);
                    ArrayList<SubjectItem> subjectItems = (ArrayList<SubjectItem>) v.getTag(R.id.key_word);
                    // Routing: with an empty URL, SpecialDetailActivity opens, with the subject
                    // list added when it is non-empty. Otherwise the web view opens unless the URL
                    // is "#", in which case nothing happens.
                    if (TextUtils.isEmpty(url)) {
                        if (subjectItems != null && subjectItems.size() > 0) {

                            Intent intent = new Intent(context, SpecialDetailActivity.class);
                            // putParcelableArrayListExtra needs SubjectItem to be Parcelable.
                            intent.putParcelableArrayListExtra("list", subjectItems);
                            intent.putExtra("id", productId);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, SpecialDetailActivity.class);
                            intent.putExtra("id", productId);
                            context.startActivity(intent);
                        }
                    } else {
                        if (!url.equals("#")) {
                            // Calls getThemeView with the product id before opening the web page.
                            ApiClient.getInstance().getThemeView(productId);
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }

                    }
                }
            });
        }

        //ScrollView
        if (mData.getSubjectItem() != null && mData.getSubjectItem().size() > 0) {
            MilanLog.logError("fuckerMan start subjectItem :" + System.currentTimeMillis());
            // The strip is shown only when the goods have subject items.
            HorizontalScrollView llChildRoot = (HorizontalScrollView) viewHolder.getView(R.id.scroll_view);
            viewHolder.getImageView(R.id.scroll_before).setVisibility(View.VISIBLE);
            llChildRoot.setVisibility(View.VISIBLE);
            LinearLayout llChild = (LinearLayout) viewHolder.getView(R.id.ll_container);
            List<SubjectItem> subList = mData.getSubjectItem();
            // Clears strip items from a previous bind so a reused holder doesn't duplicate them.
            if (llChild.getChildCount() != 0) {
                llChild.removeAllViews();
            }
            for (int ip = 0; ip < subList.size(); ip++) {
                View item = LayoutInflater.from(viewHolder.getItemView().getContext()).inflate(R.layout.item_discover, llChild, false);
                // The subject's product id is stored as the tag that the item's click handler
                // reads.
                item.setTag(subList.get(ip).getProductId());
                //获取item的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                // Each item is a third of the screen wide, e.g. 360 px on a 1080 px screen, so
                // more than three items scroll horizontally.
                params.weight = 1;
                //设置item的宽度为屏幕的1/3
                params.width = (int) (ScreenUtils.getScreenWidth(viewHolder.getItemView().getContext()) / 3f);

                //通知组件更改自身
                item.setLayoutParams(params);
                // startActivityForResult with request code 1001 needs the item's context to be an
                // Activity, or the cast fails.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, DetailActivity.class);
                        Integer productId = (Integer) v.getTag();
                        intent.putExtra("id", productId);
                        Log.e("fucker", "main page :" + context);
                        ((Activity) context).startActivityForResult(intent, 1001);

                    }
                });
                //动态设置padding
                ImageView imageView = (ImageView) item
                        .findViewById(R.id.discover_item_img);
                LinearLayout itemContainer = (LinearLayout) item.findViewById(R.id.item_container);
                // Adds 3 dp padding on the top, bottom and outer edges only: left on the first
                // item, right on the last. A single item takes the first branch and gets only left
                // padding.
                if (ip == 0) {
                    itemContainer.setPadding(DensityUtils.dp2px(itemContainer.getContext(), 3), DensityUtils.dp2px(itemContainer.getContext(), 3), 0, DensityUtils.dp2px(itemContainer.getContext(), 3));
                } else if (ip == subList.size() - 1) {
                    itemContainer.setPadding(0, DensityUtils.dp2px(itemContainer.getContext(), 3), DensityUtils.dp2px(itemContainer.getContext(), 3), DensityUtils.dp2px(itemContainer.getContext(), 3));
                } else {
                    itemContainer.setPadding(0, DensityUtils.dp2px(itemContainer.getContext(), 3), 0, DensityUtils.dp2px(itemContainer.getContext(), 3));
                }
                //获取组件的布局参数
                ViewGroup.LayoutParams ivParams = imageView.getLayoutParams();
                // 更改组件宽高为屏幕宽度的1/3

                ivParams.width = (int) (ScreenUtils.getScreenWidth(viewHolder.getItemView().getContext()) / 3f);
                // The strip image is a square a third of the screen wide.
                ivParams.height = (int) (ScreenUtils.getScreenWidth(viewHolder.getItemView().getContext()) / 3f);

                imageView.setLayoutParams(ivParams);

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // A thumbnail equal to this literal gets a grey background and no image load; any
                // other URL loads through Glide with the memory cache skipped and a placeholder.
                if (subList.get(ip).getThumbnailUrl().equals("http://1.com")) {
                    imageView.setBackgroundColor(Color.parseColor("#dfdfdf"));
                } else {
                    RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait);
                    Glide.with(viewHolder.getItemView().getContext())
                            .load(subList.get(ip).getThumbnailUrl())
                            .apply(requestOptions)
                            .into(imageView);
                }

                TextView tvTitle = (TextView) item.findViewById(R.id.discover_item_title);
                TextView tvPesos = (TextView) item.findViewById(R.id.discover_item_price);
                tvTitle.setText(subList.get(ip).getDescription());
                // The price is cast to int, so fractions are dropped: 19.9 shows as "￥19".
                tvPesos.setText("￥" + (int) subList.get(ip).getPrice());
                llChild.addView(item);
            }
        }
        MilanLog.logError("fuckerMan end subjectItem :" + System.currentTimeMillis());
        // The same literal check applies to the main image.
        if (mData.getThumbnailUrl().equals("http://1.com")) {
            img.setBackgroundColor(Color.parseColor("#dfdfdf"));
        } else {

            // Only non-video goods load into img; the video cover was loaded into its own
            // ImageView earlier.
            if (TextUtils.isEmpty(mData.getVideoUrl())) {
                Glide.with(viewHolder.getItemView().getContext()).load(mData.getThumbnailUrl())
                        .apply(new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait_long))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                // Returning false lets Glide handle the failure in its default
                                // way.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                //绑定 重新设置图片区域高度
                                if (height == 0) {
                                    // Resizes only while height is unset. Example: a 1080 px wide
                                    // view and a 540×720 drawable give scale 2 and height 1440,
                                    // which is then cached.
                                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                                    int width = img.getWidth();
                                    //根据宽度比例计算出高度
                                    float scale = (float) width / resource.getIntrinsicWidth();
                                    int newHeight = Math.round(scale * resource.getIntrinsicHeight());
                                    layoutParams.height = newHeight;
                                    height = newHeight;
                                    MilanLog.logInfo("StaggerLayoutManager item" + viewHolder.getAdapterPosition() + ", scale :" + scale
                                            + ", width:" + width + " height :" + newHeight + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                                    img.setLayoutParams(layoutParams);
                                }


                                // Returning false lets Glide still set the drawable into img.
                                return false;
                            }
                        })
                        .into(img);
            }
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_* attributes from the XML are not applied by
        // inflate.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, null);
        return new CellViewHolder(view);
    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        // Only delegates to the base release.
        super.releaseResource(holder);
    }
}
