package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.Timeline;
import com.longtailvideo.jwplayer.player.PlayerContext;

/**
 * Receives the player's state, timeline and track changes, and the player itself once a
 * {@link com.longtailvideo.jwplayer.player.PlayerController} has created it for a load.
 */
public interface PlayerEventListener {
    default void attachPlayer(PlayerContext player) {
    }

    default void clearBufferingFlag() {
    }

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    default void onTracksChanged() {
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onError(Exception error) {
    }
}
