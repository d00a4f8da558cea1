package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoHelper: one player shared by the rows of a list. Rows
 * register their container, cover and play button (addVideoPlayer); the row at the play position
 * and tag gets the player, the others their cover. It also moves the player to full screen (into
 * the full view container, or over the activity) and into a small window. The player plays
 * nothing (see StandardGSYVideoPlayer).
 */
public class GSYVideoHelper {

    private final Context context;
    private final StandardGSYVideoPlayer player;
    private final Map<String, ViewGroup> containers = new HashMap<>();
    private GSYVideoHelperBuilder optionBuilder;
    private ViewGroup fullViewContainer;
    private int playPosition = -1;
    private String playTag = "NULL";
    private boolean full;
    private boolean small;

    public GSYVideoHelper(Context context) {
        this(context, new StandardGSYVideoPlayer(context));
    }

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Registers a row: with the player in it when it is the row playing, else with its cover and
     * its play button shown.
     */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        containers.put(tag + position, container);
        if (isCurrentViewPlaying(position, tag)) {
            if (!full) {
                if (player.getParent() != container) {
                    container.removeAllViews();
                    detach(player);
                    container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            container.removeAllViews();
            detach(cover);
            container.addView(cover);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCurrentViewPlaying(int position, String tag) {
        return playPosition == position && playTag.equals(tag);
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        this.playPosition = playPosition;
        this.playTag = playTag;
    }

    /**
     * Builds the player from the option builder, puts it into the row at the play position and
     * tag, and starts it.
     */
    public void startPlay() {
        if (optionBuilder == null) {
            throw new NullPointerException("mVideoOptionBuilder can't be null");
        }
        if (small) {
            smallVideoToNormal();
        }
        player.release();
        optionBuilder.build(player);
        ViewGroup container = containers.get(playTag + playPosition);
        if (container != null && !full && player.getParent() != container) {
            container.removeAllViews();
            detach(player);
            container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFullBtnLogic();
            }
        });
        player.startPlayLogic();
    }

    /**
     * Stops the player and takes it out of its row; nothing is playing afterwards.
     */
    public void releaseVideoPlayer() {
        if (small) {
            player.hideSmallVideo();
            small = false;
        }
        if (full) {
            player.moveBack();
            full = false;
        }
        detach(player);
        player.release();
        playPosition = -1;
        playTag = "NULL";
    }

    /**
     * Enters or leaves full screen.
     */
    public void doFullBtnLogic() {
        VideoAllCallBack callBack = optionBuilder != null ? optionBuilder.getVideoAllCallBack() : null;
        if (!full) {
            ViewGroup target = fullViewContainer != null ? fullViewContainer : activityContent();
            if (target == null) {
                return;
            }
            player.moveInto(target, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            target.setVisibility(View.VISIBLE);
            full = true;
            if (callBack != null) {
                callBack.onEnterFullscreen(player.getUrl(), player.getTitleTextView().getText().toString(), player);
            }
        } else {
            player.moveBack();
            if (fullViewContainer != null) {
                fullViewContainer.setVisibility(View.GONE);
            }
            full = false;
            if (callBack != null) {
                callBack.onQuitFullscreen(player.getUrl(), player.getTitleTextView().getText().toString(), player);
            }
        }
    }

    /**
     * Leaves full screen if the player is in it.
     *
     * @return whether it was in full screen
     */
    public boolean backFromFull() {
        if (full) {
            doFullBtnLogic();
            return true;
        }
        return false;
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (small || full) {
            return;
        }
        if (player.showSmallVideo(size, actionBar, statusBar) != null) {
            small = true;
        }
    }

    public void smallVideoToNormal() {
        if (!small) {
            return;
        }
        small = false;
        player.hideSmallVideo();
    }

    private ViewGroup activityContent() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (ViewGroup) ((Activity) c).findViewById(android.R.id.content) : null;
    }

    public void setFullViewContainer(ViewGroup fullViewContainer) {
        this.fullViewContainer = fullViewContainer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder optionBuilder) {
        this.optionBuilder = optionBuilder;
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return optionBuilder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTag;
    }

    public boolean isFull() {
        return full;
    }

    public boolean isSmall() {
        return small;
    }

    /**
     * The option builder of a helper: the player options plus whether full screen hides the action
     * and status bars (no effect here).
     */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        /**
         * This and setHideStatusBar are ignored in this stub, so the bars stay in full screen; in
         * the library these flags hide the action bar and status bar while the player is full
         * screen.
         */
        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            return this;
        }

        public VideoAllCallBack getVideoAllCallBack() {
            return mVideoAllCallBack;
        }

        @Override
        public GSYVideoHelperBuilder setUrl(String url) {
            super.setUrl(url);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            super.setVideoTitle(videoTitle);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            super.setVideoAllCallBack(videoAllCallBack);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setLooping(boolean looping) {
            super.setLooping(looping);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            super.setCacheWithPlay(cacheWithPlay);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotateViewAuto) {
            super.setRotateViewAuto(rotateViewAuto);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            super.setLockLand(lockLand);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            super.setShowFullAnimation(showFullAnimation);
            return this;
        }

        @Override
        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            super.setNeedLockFull(needLockFull);
            return this;
        }
    }
}
