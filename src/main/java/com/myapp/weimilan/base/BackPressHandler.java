package com.myapp.weimilan.base;

/**
 * A page that plays videos. The host stops them when the page is left, and Back first stops a
 * playing video before it closes anything.
 */
public interface BackPressHandler {

    void releaseVideo();

    void backFromFullScreen();

    boolean canPlayVideo();

    default boolean canGoBack() {
        return canPlayVideo();
    }

    /**
     * Releasing the player makes canPlayVideo false, so the next Back goes on as usual.
     */
    default void goBack() {
        releaseVideo();
    }
}
