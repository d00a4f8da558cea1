package com.myapp.weimilan.ui.view.media;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player a GSYVideoHelper plays its list videos in, inline and in the small window.
 */
public class GSYSmallVideoPlayer extends StandardGSYVideoPlayer {

    public GSYSmallVideoPlayer(Context context) {
        super(context);
    }
}
