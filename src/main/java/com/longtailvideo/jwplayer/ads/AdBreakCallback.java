package com.longtailvideo.jwplayer.ads;

/**
 * Told when a scheduled ad break is requested.
 */
public interface AdBreakCallback {
    /**
     * offset is the break's schedule offset: "pre", "post", seconds or "hh:mm:ss".
     */
    void onAdBreakRequested(String offset);
}
