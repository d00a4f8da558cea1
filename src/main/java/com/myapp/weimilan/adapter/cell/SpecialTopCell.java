/*
 * Shows the top item of a special page as either an autoplaying video or a static picture,
 * followed by an HTML description in a WebView. On bind, the media area is sized from the item's
 * width and height. When videoUrl is set, the cell registers a cover and play button with the
 * shared GSYVideoHelper, and on Wi-Fi it starts playback itself after a one-second delay. Taps go
 * through onVideoPlayClicked or the cover's listener, which claim the helper's play position and
 * refresh rows through the adapter. Each bind replaces the previous description WebView so the
 * container holds one.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.NetworkHelper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.Map;

public class SpecialTopCell extends DataDelegate<Map<String, String>> {
    private static final String TAG = "SPECIAL_TOP_CELL";
    /**
     * Video helper shared with the rest of the list; its play position decides which row owns the
     * single player.
     */
    private GSYVideoHelper smallVideoHelper;
    /**
     * Adapter used only to refresh rows after play state changes.
     */
    private RVSimpleAdapter adapter;
    /**
     * Builder whose URL and title are set before each startPlay call.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Media height in pixels, cached in the cell after the first bind so later binds reuse it
     * without recomputing.
     */
    private int height;


    /**
     * Leaves the helper, builder and adapter null, yet the video branch of onBindViewHolder calls
     * the helper. Use this only for data whose videoUrl is empty.
     */
    public SpecialTopCell(Map<String, String> data) {
        super(data);
    }

    public SpecialTopCell(Map<String, String> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.adapter = adapter;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

    }

    @Override
    public int getItemType() {
        // View type 1, the same value as StoreCell.TYPE.
        return 1;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {

        ImageView imageView = holder.getImageView(R.id.top_img);
        holder.getImageView(R.id.video_play);
        final RelativeLayout videoMaskLayout = (RelativeLayout) holder.getView(R.id.video_mask);
        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.frame);

        // All three views get the same height so the picture, the video frame and its mask line
        // up.
        if (height > 0) {
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            ViewGroup.LayoutParams vParams = frameLayout.getLayoutParams();
            ViewGroup.LayoutParams maskParams = videoMaskLayout.getLayoutParams();
            imgParams.height = height;
            vParams.height = height;
            maskParams.height = height;
            imageView.setLayoutParams(imgParams);
            frameLayout.setLayoutParams(vParams);
            videoMaskLayout.setLayoutParams(maskParams);
        } else {
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            // Scales the item's declared size to the screen width. For example, width "750",
            // height "500" and a 1080 px screen give a scale of about 0.694 and a height of 720. A
            // missing or non-numeric value throws NumberFormatException.
            float scale = (1.0f * Integer.valueOf(mData.get("width"))) / screenWidth;
            height = Math.round(Integer.valueOf(mData.get("height")) / scale);
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            ViewGroup.LayoutParams vParams = frameLayout.getLayoutParams();
            ViewGroup.LayoutParams maskParams = videoMaskLayout.getLayoutParams();
            imgParams.height = height;
            vParams.height = height;
            maskParams.height = height;
            imageView.setLayoutParams(imgParams);
            frameLayout.setLayoutParams(vParams);
            videoMaskLayout.setLayoutParams(maskParams);
        }

        // A non-empty videoUrl selects the video layout and hides the static image.
        if (!TextUtils.isEmpty(mData.get("videoUrl"))) {
            videoMaskLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // A fresh cover view is built on every bind and handed to the helper as the player's
            // cover.
            ImageView coverView = new ImageView(holder.getItemView().getContext());
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //大图布局
            ViewGroup.LayoutParams params1 = holder.getView(R.id.video_mask).getLayoutParams();
            // The mask takes the frame's width and the computed height so it covers the player
            // area exactly.
            params1.width = frameLayout.getLayoutParams().width;
            params1.height = height;
            holder.getView(R.id.video_mask).setLayoutParams(params1);

            //小窗口播放，全屏的话需要传入放大布局，一般为当前窗口布局
            Glide.with(holder.getItemView().getContext()).load(mData.get("url")).into(coverView);

            // Registers this row's cover, frame and play button with the helper under TAG, so the
            // helper can place the player here.
            smallVideoHelper.addVideoPlayer(position, coverView, TAG, frameLayout, holder.getView(R.id.video_play));

            //保存好对应的播放地址和位置
            holder.getView(R.id.video_play).setTag(R.id.product_url, mData.get("videoUrl"));
            // onVideoPlayClicked reads these two tags back to learn which URL to play and which
            // row to refresh.
            holder.getView(R.id.video_play).setTag(R.id.my_id, position);
            //如果wifi环境自动播放
            if (NetworkHelper.getNetworkType(holder.getItemView().getContext()) == ConnectivityManager.TYPE_WIFI) {
                if (smallVideoHelper.getPlayPosition() < 0) {
                    // Claims position 0 rather than the bound position, matching the
                    // notifyItemChanged(0) in startPlayAfterPrepared.
                    smallVideoHelper.setPlayPositionAndTag(0, TAG);
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                    // Releases whatever the player held before it is rebuilt for this URL.
                    smallVideoHelper.getGsyVideoPlayer().release();
                    if (smallVideoHelper.getGsyVideoOptionBuilder() == null) {
                        throw new NullPointerException("mVideoOptionBuilder can't be null");
                    }
                    // The URL is set on the constructor's builder, then the helper's option
                    // builder is applied to its player.
                    gsySmallVideoHelperBuilder.setUrl(mData.get("videoUrl"));
                    smallVideoHelper.getGsyVideoOptionBuilder().build(smallVideoHelper.getGsyVideoPlayer());
                    // The play button is hidden because playback starts without a tap.
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    //触发全屏逻辑
                    if (smallVideoHelper.getGsyVideoPlayer().getFullscreenButton() != null) {
                        // Fullscreen clicks are routed to the helper so it can move the player
                        // into its full-screen layout.
                        smallVideoHelper.getGsyVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                smallVideoHelper.doFullBtnLogic();
                            }
                        });
                    }
                    //隐藏返回按钮
                    smallVideoHelper.getGsyVideoPlayer().findViewById(R.id.back).setVisibility(View.GONE);

                    MilanLog.logError("special Cell: " + smallVideoHelper.getPlayPosition());
                    // Waits one second on the binding thread's looper, then starts playback once
                    // the player is prepared.
                    new Handler().postDelayed(() -> startPlayAfterPrepared(), 1000);

                    // Disabled so a tap cannot start a second playback while the autoplay is
                    // pending.
                    holder.getView(R.id.video_play).setEnabled(false);
                }
            } else {
                // Off Wi-Fi the user has to start the video by tapping the play button.
                holder.getView(R.id.video_play).setEnabled(true);
            }

            holder.getView(R.id.video_play).setOnClickListener(v -> onVideoPlayClicked(v));

            coverView.setTag(R.id.product_url, mData.get("videoUrl"));
            coverView.setTag(R.id.my_id, position);
            // Tapping the cover starts this row's video directly, without releasing an earlier
            // small-window player first.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int positionInfo = (int) v.getTag(R.id.my_id);
                    String url = (String) v.getTag(R.id.product_url);
                    smallVideoHelper.setPlayPositionAndTag(positionInfo, TAG);
                    gsySmallVideoHelperBuilder.setVideoTitle("title " + positionInfo).setUrl(url);
                    smallVideoHelper.startPlay();
                    adapter.notifyItemChanged(positionInfo);
                }
            });

        } else {
            // Without a video the row shows the picture alone.
            videoMaskLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            Glide.with(holder.getItemView().getContext()).load(mData.get("url")).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its own failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Runs only while no height has been stored. It fits the image to the view's
                    // current width, for example a 540×400 drawable in a 1080 px view gives scale
                    // 2.0 and a height of 800. Returning false lets Glide still set the drawable.
                    if (height == 0) {
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int imgWidth = imageView.getWidth();
                        float scale = (float) imgWidth / resource.getIntrinsicWidth();
                        int imgHeight = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = imgHeight;
                        height = imgHeight;
                        MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition()+", scale :"+scale+", width:"+imgWidth+" height :"+imgHeight+", intrinsicWidth :"+resource.getIntrinsicWidth());
                        imageView.setLayoutParams(params);
                    }
                    return false;
                }
            }).into(imageView);
        }

        // A new WebView is built on every bind and loads the desc HTML with an empty base URL and
        // UTF-8 text encoding.
        WebView webView = new WebView(holder.getItemView().getContext());
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        WebSettings s = webView.getSettings();
        s.setDefaultTextEncodingName("UTF-8");
        webView.setLayoutParams(p);
        webView.setId(R.id.webView);
        webView.loadDataWithBaseURL("", mData.get("desc"), "text/html; charset=UTF-8", null, "");
        // Two children means no WebView has been added yet. Otherwise the old one is removed and
        // destroyed first, so the container never holds more than one.
        if (((ViewGroup) holder.getView(R.id.container_desc)).getChildCount() == 2) {
            ((ViewGroup) holder.getView(R.id.container_desc)).addView(webView);
        } else {
            // Finds the previous WebView by the id given at setId above, so that id must stay
            // unique inside the container.
            WebView oldWebView = ((ViewGroup) holder.getView(R.id.container_desc)).findViewById(R.id.webView);
            ((ViewGroup) holder.getView(R.id.container_desc)).removeView(oldWebView);
            oldWebView.destroy();
            ((ViewGroup) holder.getView(R.id.container_desc)).addView(webView);
        }
    }

    private void startPlayAfterPrepared() {
        // Refreshes row 0, the position claimed during autoplay, before starting the prepared
        // player.
        adapter.notifyItemChanged(0);
        smallVideoHelper.getGsyVideoPlayer().startAfterPrepared();
    }

    /**
     * Handles a play-button tap. If another row holds the player, a small-window player is reset
     * and released and its row refreshed, while a full-screen one is brought back first. Then this
     * row's position, title and URL are set, playback starts and the row is refreshed.
     */
    private void onVideoPlayClicked(View v) {
        int positionInfo = (int) v.getTag(R.id.my_id);
        if (smallVideoHelper.getPlayPosition() >= 0) {
            if (smallVideoHelper.isSmall()) {
                //释放掉之前的
                smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                smallVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
            } else {
                smallVideoHelper.backFromFull();
            }
        }
        smallVideoHelper.setPlayPositionAndTag(positionInfo, TAG);
        String url = (String) v.getTag(R.id.product_url);
        gsySmallVideoHelperBuilder.setVideoTitle("title " + positionInfo).setUrl(url);

        smallVideoHelper.startPlay();
        //刷新
        adapter.notifyItemChanged(positionInfo);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_top, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        // Only delegates to the base class; the WebView and player are cleaned up elsewhere (the
        // WebView on the next bind).
        super.releaseResource(holder);
    }
}
