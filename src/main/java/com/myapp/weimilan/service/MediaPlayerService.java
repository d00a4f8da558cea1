/*
 * Holds one process-wide IMediaPlayer in a static field and offers static helpers to start and
 * stop this service with an explicit intent. Replacing the player through setPlayer first stops
 * and releases the previous instance.
 */
package com.myapp.weimilan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    private static IMediaPlayer player;

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void start(Context context) {
        context.startService(createIntent(context));
    }

    public static void stop(Context context) {
        context.stopService(createIntent(context));
    }

    /**
     * 创建一个跳转该服务的Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void setPlayer(IMediaPlayer player) {

        // Passing the same instance again skips the release, so the stored player is not released
        // under itself; passing null releases the old player and leaves the field null.
        if (MediaPlayerService.player != null && MediaPlayerService.player != player) {
            if (MediaPlayerService.player.isPlaying()) {
                MediaPlayerService.player.stop();
            }
            MediaPlayerService.player.release();
            MediaPlayerService.player = null;

        }
        MediaPlayerService.player = player;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started and stopped.
        return null;
    }
}
