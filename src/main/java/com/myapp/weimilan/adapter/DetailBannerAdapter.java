/*
 * Builds DetailBanner pages from a list of Advert items: type -1 gives a video page and any other
 * type gives an image page loaded through Glide. Each video page hands one shared cover ImageView,
 * the inflated player container and a start button to a GSYVideoHelper. A button click plays the
 * item's getUrl address. Building the first video page while getNetworkType returns 1 and the
 * static isPlay flag is false also posts an automatic start after 1000 ms.
 */
package com.myapp.weimilan.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.NetworkHelper;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 自动循环图片组件数据适配器
 */
public class DetailBannerAdapter extends DetailBanner.BannerPagerAdapter {
    public static final String TAG = "DetailBanner";
    List<Advert> mData;
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Static and shared by all instances. After one auto-start, later pages skip auto-start until
     * a constructor that resets it or setIsPlay clears it.
     */
    private static boolean isPlay;
    /**
     * A single cover view for every video page, detached from its previous parent before each
     * reuse.
     */
    private final ImageView imageView;
    private Context context;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private View listItemBtn;
    /**
     * Outer list adapter refreshed before playback. It may be null, and each use checks for that.
     */
    private RVSimpleAdapter adapter;


    /**
     * Leaves the helper and builder null and isPlay unchanged. Only data without type -1 items
     * suits this constructor, since video pages call the helper.
     */
    public DetailBannerAdapter(final Context context, final List<Advert> data) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }

    /**
     * Clears the shared isPlay flag, allowing one more auto-start.
     */
    public DetailBannerAdapter(final Context context, final RVSimpleAdapter adapter, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.context = context;
        isPlay = false;
    }

    /**
     * Sets the shared flag from the caller; true disables auto-start for all instances until it is
     * cleared.
     */
    public DetailBannerAdapter(final Context context, final RVSimpleAdapter adapter, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, boolean isPlay) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.context = context;
        DetailBannerAdapter.isPlay = isPlay;
    }
    /**
     * No outer adapter is kept, so refreshing the outer list is skipped.
     */
    public DetailBannerAdapter(final Context context, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.context = context;
        isPlay = false;

    }

    /**
     * 检测当前activity是否在最上层显示。
     *
     * @return true activity在最上层显示。false 未在最上层显示。
     */
    private boolean isTopActivity() {
        // Looks at the single front task and compares its top activity's class name with the class
        // of context. Only Activity contexts reach this call.
        ActivityManager manager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo != null) {
                ComponentName topActivity = runningTaskInfo.topActivity;
                return this.context.getClass().getName().equals(topActivity.getClassName());

            }
        }
        return false;
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }
    FrameLayout gsyVideoPlayer;
    /**
     * Returns the same view it adds to container, which is the key isViewFromObject and
     * destroyItem compare against.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mData.get(position).getType() != -1) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layout_params);
            // skipMemoryCache(true) keeps each page bitmap out of Glide's memory cache, so
            // revisited pages are decoded again.
            Glide.with(context)
                    .load(mData.get(position).getPic_url())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        } else {
            View video_view = LayoutInflater.from(context).inflate(R.layout.item_video, container, false);
            gsyVideoPlayer = video_view.findViewById(R.id.video_item_player);
            // Clears every child of the cover's old parent so that the one cover can be used for
            // this page.
            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeAllViews();
            }
            listItemBtn = video_view.findViewById(R.id.list_item_btn);
            // Final copies for the callbacks. The listItemBtn field changes with each new video
            // page; itemBtn keeps this page's button.
            final View itemBtn = listItemBtn;
            final int videoPosition = position;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(mData.get(position).getPic_url())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
            smallVideoHelper.addVideoPlayer(position, imageView, TAG, gsyVideoPlayer, listItemBtn);
            // The flag is set and the button disabled before the delay, so only one auto-start is
            // scheduled even if more video pages are built within that second.
            if (NetworkHelper.getNetworkType(context) == 1 && !isPlay) {
                listItemBtn.setEnabled(false);
                isPlay = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Does the same steps as a manual start: set URL and position, return a
                        // small window to normal, release the old player, rebuild it from the
                        // helper's options, then hide the start button.
                        String url = mData.get(videoPosition).getUrl();
                        gsySmallVideoHelperBuilder.setUrl(url);
                        smallVideoHelper.setPlayPositionAndTag(videoPosition, TAG);
                        if (smallVideoHelper.isSmall())
                            smallVideoHelper.smallVideoToNormal();
                        smallVideoHelper.getGsyVideoPlayer().release();

                        // The player is rebuilt from the helper's option builder, so playback
                        // needs that builder to exist.
                        if (smallVideoHelper.getGsyVideoOptionBuilder() == null) {
                            throw new NullPointerException("mVideoOptionBuilder can't be null");
                        }
                        smallVideoHelper.getGsyVideoOptionBuilder().build(smallVideoHelper.getGsyVideoPlayer());
                        itemBtn.setVisibility(View.GONE);
                        if (smallVideoHelper.getGsyVideoPlayer().getFullscreenButton() != null) {
                            smallVideoHelper.getGsyVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    smallVideoHelper.doFullBtnLogic();
                                }
                            });
                        }
                        // The player layout must contain back, since it is hidden without a null
                        // check.
                        View back = smallVideoHelper.getGsyVideoPlayer().findViewById(R.id.back);
                        back.setVisibility(View.GONE);
                        // A non-Activity context starts playback directly. If the Activity is not
                        // in front, the button is restored and playback is not started.
                        if (!(context instanceof Activity)) {
                            ;
                        } else if (!isTopActivity()) {
                            itemBtn.setEnabled(true);
                            itemBtn.setVisibility(View.VISIBLE);
                            return;
                        }
                        smallVideoHelper.getGsyVideoPlayer().startAfterPrepared();
                    }
                }, 1000);
            }
            // Manual start: refresh the outer list, point the helper at this page and its getUrl
            // address, start, and refresh the banner.
            listItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    smallVideoHelper.setPlayPositionAndTag(videoPosition, TAG);
                    String url = mData.get(videoPosition).getUrl();
                    gsySmallVideoHelperBuilder.setUrl(url);
                    smallVideoHelper.startPlay();
                    DetailBannerAdapter.this.notifyDataSetChanged();
                }
            });
            container.addView(video_view);
            return video_view;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // object is always the View that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Changes the static flag and so affects auto-start for every instance.
     */
    public void setIsPlay(boolean isPlay) {
        DetailBannerAdapter.isPlay = isPlay;
    }

}
