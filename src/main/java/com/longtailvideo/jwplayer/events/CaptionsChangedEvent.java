/*
 * Event carrying the int currentTrack given at construction, read through getCurrentTrack with no
 * range check.
 */
package com.longtailvideo.jwplayer.events;

public final class CaptionsChangedEvent extends Event {
    private final int currentTrack;

    public CaptionsChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
