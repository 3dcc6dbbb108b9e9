/*
 * Callback with the same video-size signature as PlayerEventListener's onVideoSizeChanged.
 */
package com.longtailvideo.jwplayer.listeners;

public interface VideoListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
