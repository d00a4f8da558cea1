/*
 * Builds and fills full-width image views for an advert carousel, optionally backed by a GSY video
 * player. createView sizes a Fresco view from the next advert's width and height, cycling through
 * the list with a shared index. In autoplay mode it also creates a fresh player and option builder
 * at the start of each pass. bindView then loads either an Advert's picture or a string URL. The
 * string path also configures that shared player with the view as thumbnail, so it needs an
 * earlier autoplay createView call.
 */
package com.myapp.weimilan.util;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.bean.Advert;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 广告栏图片绑定工厂
 */
public class AdvertViewFactory{
    /**
     * Passed to setPlayTag for every player this factory configures.
     */
    public static final String PLAYER_TAG = "RecyclerView2List";

    /**
     * Replaced together with videoBuilder whenever createView starts a new pass over the adverts
     * in autoplay mode; bindView always configures the most recent one.
     */
    private StandardGSYVideoPlayer player;
    private GSYVideoOptionBuilder videoBuilder;

    private List<Advert> adverts;
    /**
     * Counts created views and is wrapped back into range before it picks an advert, so views
     * follow the list order cyclically.
     */
    private int index;
    public int firstVisible;
    public int lastVisible;
    private boolean autoPlay;

    public AdvertViewFactory(List<Advert>adverts, boolean play)
    {
        this.adverts = adverts;
        this.index = 0;
        this.autoPlay = play;
    }


    private void enterFullscreen(Context context ,StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(context, true, true);
    }

    public View createView(final Context context)
    {
        // True when index is 0, adverts.size(), twice the size and so on, which is before the
        // first view of each pass. With an empty list this modulo, or the wrap below, throws
        // ArithmeticException.
        if(autoPlay && index % adverts.size() == 0)
        {
            videoBuilder = new GSYVideoOptionBuilder();
            player = new StandardGSYVideoPlayer(context);
        }
        SimpleDraweeView view = new SimpleDraweeView(context);
        ViewGroup.LayoutParams params=view.getLayoutParams();
        Matrix matrix = new Matrix();
        if(index >= adverts.size())
        {
           index %= adverts.size();
        }

        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // the view is at most three quarters of the display height
        int maxHeight = display.getHeight() / 4 * 3;
        int width = display.getWidth();
        float scale = width * 1.0f / adverts.get(index).getWidth();

        // Worked example: on a 1080 x 1920 display, a 540 x 600 advert gives scale 2.0 and height
        // round(1080 * 600 / 540) = 1200. That is under the limit 1920 / 4 * 3 = 1440, so nothing
        // is cropped.
        float scaleHeight = adverts.get(index).getHeight() * 1.0f / adverts.get(index).getWidth();
        int height = Math.round(width * scaleHeight);
        MilanLog.logInfo("detail topic "+index + " width :" + adverts.get(index).getWidth() +
                ",display width :" + width + ", scale :"+ scale);
        matrix.setScale(scale, scale);
        // A 500 x 1000 advert on the same display would need 2160 pixels. The matrix is then
        // shifted by (1440 - 2160) / 2 = -360 so the middle of the scaled image shows, and the
        // view is capped at 1440.
        if(height > maxHeight)
        {
            matrix.postTranslate(0.0f, (maxHeight - height) * 1.0f / 2.0f);
            height = maxHeight;
        }
        view.setImageMatrix(matrix);
        // A freshly created view normally has no layout params yet, so the else branch builds
        // them.
        if(params != null)
        {
            params.width = width;
            params.height = height;
        }else
        {
            params = new ViewGroup.LayoutParams(width,height);

        }
        view.setLayoutParams(params);
        // Advances only after the view is sized, so the next call moves on to the following
        // advert.
        index ++;

        return view;

    }

    public void bindView(final Context context,Object object,View view)
    {

        // Any other object type leaves the view untouched.
        if(object instanceof Advert)
        {
            Advert entity = (Advert) object;
            SimpleDraweeView view1 = (SimpleDraweeView)view;
            view1.setImageURI(entity.getPic_url());
        }else if(object instanceof String)
        {
            SimpleDraweeView view1 = (SimpleDraweeView)view;
            view1.setImageURI((String) object);
            videoBuilder.setIsTouchWiget(false).setThumbImageView(view).setUrl((String)object)
                   .setSetUpLazy(true).setVideoTitle("")
                   .setCacheWithPlay(true)
                   .setRotateViewAuto(true).setLockLand(true)
                   .setPlayTag(PLAYER_TAG)
                   .setShowFullAnimation(true)
                   .setNeedLockFull(true)
                   .setPlayPosition(0)
                   .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Sound is on only in fullscreen: leaving fullscreen mutes again,
                        // onPrepared mutes when playback starts inline, and entering fullscreen
                        // unmutes.
                        GSYVideoManager.instance().setNeedMute(true);

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!player.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // Sets the fullscreen player's title from the first extra callback
                        // argument.
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }
                })
                   .build(player);
            player.getTitleTextView().setVisibility(View.GONE);
            player.getBackButton().setVisibility(View.GONE);
            // The player's own fullscreen button is overridden to open the window fullscreen
            // through enterFullscreen with both flags set.
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullscreen(context,player);
                }
            });

        }
    }


}
