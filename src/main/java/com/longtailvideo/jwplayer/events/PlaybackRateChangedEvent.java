/*
 * Event carrying the playback rate as a double, fixed at construction and read through
 * getPlaybackRate.
 */
package com.longtailvideo.jwplayer.events;

public final class PlaybackRateChangedEvent extends Event {
    private final double playbackRate;

    public PlaybackRateChangedEvent(double playbackRate) {
        this.playbackRate = playbackRate;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }
}
