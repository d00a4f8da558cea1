package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a player's options and hands the
 * ones this stand-in player has (URL, title, callbacks, looping) to it in build(). The display
 * options (rotation, lock, animation, touch, status/action bar, lazy set-up) have no effect, as
 * nothing is played.
 */
public class GSYVideoOptionBuilder {

    protected String mUrl;
    protected String mVideoTitle = "";
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mLooping;
    protected boolean mCacheWithPlay;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setSetUpLazy(boolean setUpLazy) {
        return this;
    }

    /**
     * Not added to the player: the app passes views that already have a parent.
     */
    public GSYVideoOptionBuilder setThumbImageView(View view) {
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setLooping(mLooping);
    }
}
