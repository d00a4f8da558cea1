/*
 * Checks that MediaPlayerService.start starts the service and that setPlayer keeps a single
 * current player. Setting a new player makes the service stop the old one if it is playing, then
 * release it. Recording players log each stop and release, so the expected log string encodes the
 * whole order.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.myapp.weimilan.service.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The service holds one player for the process; a new one stops and releases the old. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest extends AppTest {

    /** A player that records what is done to it. */
    private static IMediaPlayer player(StringBuilder log, String name, boolean playing) {
        // Only isPlaying, stop and release are given behaviour, and the log records the stop and
        // release calls in order.
        return new IMediaPlayer() {
            public boolean isPlaying() {
                return playing;
            }

            public void stop() {
                log.append(name).append(" stop ");
            }

            public void release() {
                log.append(name).append(" release ");
            }
        };
    }

    @Test
    public void aNewPlayerStopsAndReleasesTheOld() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPlayerService.start(app);
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        StringBuilder log = new StringBuilder();
        IMediaPlayer first = player(log, "first", true);
        IMediaPlayer second = player(log, "second", false);
        MediaPlayerService.setPlayer(first);
        // Setting the same player a second time must not touch it: the log holds only one stop and
        // one release for first.
        MediaPlayerService.setPlayer(first);
        MediaPlayerService.setPlayer(second);
        // Null releases second without stopping it, since it is not playing, and clears the
        // current player, so the log ends with "second release".
        MediaPlayerService.setPlayer(null);
        assertEquals("first stop first release second release ", log.toString());
        assertNull(MediaPlayerService.getPlayer());
    }
}
