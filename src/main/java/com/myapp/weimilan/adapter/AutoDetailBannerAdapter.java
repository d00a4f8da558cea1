/*
 * Supplies DetailBanner pages from a list of Advert items. An item whose type is -1 becomes a
 * video page; every other item becomes an image page loaded through Glide. A video page registers
 * a shared cover ImageView, its player container and a start button with a GSYVideoHelper, and a
 * click on the button starts playback. The first video page built while getNetworkType returns 1
 * and the static isPlay flag is false schedules an automatic start after 1000 ms.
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
public class AutoDetailBannerAdapter extends DetailBanner.BannerPagerAdapter {
    public static final String TAG = "DetailBanner";
    List<Advert> mData;
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Static, so it is shared by every instance. Once any instance auto-starts, later ones skip
     * auto-start until a resetting constructor or setIsPlay clears it.
     */
    private static boolean isPlay;
    /**
     * One cover view for the whole adapter. Each video page reuses it, so it is detached from its
     * earlier parent first.
     */
    private final ImageView imageView;
    private Context context;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private View listItemBtn;
    /**
     * Outer list adapter that is refreshed before playback. It may be null, and both uses check
     * for that.
     */
    private RVSimpleAdapter adapter;


    /**
     * Leaves both helper fields null and leaves isPlay as it was. Data passed here must therefore
     * hold no type -1 items, because the video branch dereferences the helper.
     */
    public AutoDetailBannerAdapter(final Context context, final List<Advert> data) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }

    /**
     * Resets the shared isPlay flag, so a video page built after this may auto-start again.
     */
    public AutoDetailBannerAdapter(final Context context, final RVSimpleAdapter adapter, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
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
     * Sets the shared flag from the caller. Passing true stops auto-start for every instance until
     * the flag is cleared.
     */
    public AutoDetailBannerAdapter(final Context context, final RVSimpleAdapter adapter, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, boolean isPlay) {
        this.mData = data;
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.context = context;
        AutoDetailBannerAdapter.isPlay = isPlay;
    }
    /**
     * With no outer adapter, both outer-list refresh steps are skipped.
     */
    public AutoDetailBannerAdapter(final Context context, final List<Advert> data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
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
        // Fetches only the front task. Returns true when that task's top activity has the same
        // class name as this adapter's context; the caller asks only for Activity contexts.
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
     * Adds the new page to container and returns that same view, which isViewFromObject and
     * destroyItem rely on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mData.get(position).getType() != -1) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layout_params);

            // skipMemoryCache keeps these page bitmaps out of Glide's memory cache, so each page
            // is decoded again rather than served from memory.
            Glide.with(context)
                    .load(mData.get(position).getPic_url())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        } else {
            View video_view = LayoutInflater.from(context).inflate(R.layout.item_video, container, false);
            gsyVideoPlayer = video_view.findViewById(R.id.video_item_player);

            // removeAllViews empties the whole previous parent, not just the cover, so the single
            // cover can be handed to this page.
            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeAllViews();
            }

            listItemBtn = video_view.findViewById(R.id.list_item_btn);
            // Final copies for the callbacks below. The listItemBtn field is overwritten by each
            // later video page, while itemBtn stays bound to this page's button.
            final View itemBtn = listItemBtn;
            final int videoPosition = position;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(mData.get(position).getPic_url())
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);

            smallVideoHelper.addVideoPlayer(position, imageView, TAG, gsyVideoPlayer, listItemBtn);
            // Disables the button and sets the flag at once, so another video page built during
            // the 1000 ms delay does not schedule a second start.
            if (NetworkHelper.getNetworkType(context) == 1 && !isPlay) {
                listItemBtn.setEnabled(false);
                isPlay = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Repeats a manual start in full: take the URL from getVideo_url, aim the
                        // helper at this position, bring a small window back to normal, release
                        // the old player and rebuild it from the helper's options.
                        String url = mData.get(videoPosition).getVideo_url();
                        gsySmallVideoHelperBuilder.setUrl(url);
                        smallVideoHelper.setPlayPositionAndTag(videoPosition, TAG);
                        if (smallVideoHelper.isSmall())
                            smallVideoHelper.smallVideoToNormal();
                        smallVideoHelper.getGsyVideoPlayer().release();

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
                        // The player layout must contain back, because its visibility is set
                        // without a null check.
                        View back = smallVideoHelper.getGsyVideoPlayer().findViewById(R.id.back);
                        back.setVisibility(View.GONE);
                        // A non-Activity context goes straight to startAfterPrepared. An Activity
                        // that is no longer in front instead gets its button enabled and visible
                        // again, so the user can start playback later.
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
            // Manual start: refresh the outer list, aim the helper at this page and its URL, start
            // playback, then refresh the banner pages.
            listItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    smallVideoHelper.setPlayPositionAndTag(videoPosition, TAG);
                    String url = mData.get(videoPosition).getVideo_url();
                    gsySmallVideoHelperBuilder.setUrl(url);
                    smallVideoHelper.startPlay();
                    AutoDetailBannerAdapter.this.notifyDataSetChanged();
                }
            });
            container.addView(video_view);
            return video_view;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // object is always the View that instantiateItem added to container.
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
     * Writes the static flag, which changes auto-start for every instance.
     */
    public void setIsPlay(boolean isPlay) {
        AutoDetailBannerAdapter.isPlay = isPlay;
    }

}
