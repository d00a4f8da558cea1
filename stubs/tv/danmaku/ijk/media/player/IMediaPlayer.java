package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer: the members MediaPlayerService calls on the player it
 * holds. No implementation ships here; nothing in the app makes one.
 */
public interface IMediaPlayer {

    boolean isPlaying();

    void stop();

    void release();
}
