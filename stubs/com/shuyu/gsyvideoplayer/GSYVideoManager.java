package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one media session of the process. It knows
 * which player holds it (starting one resets the one before). It plays nothing.
 */
public class GSYVideoManager {

    private static GSYVideoManager instance;

    private GSYBaseVideoPlayer currentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Resets the player that holds the session, if any.
     */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        instance().currentPlayer = null;
        if (player != null) {
            player.onVideoReset();
        }
    }

    public void setNeedMute(boolean needMute) {
    }

    /**
     * Called by a player that starts: the player that held the session before is reset.
     */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.onVideoReset();
        }
    }

    /**
     * Called by a player that stops.
     */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }
}
