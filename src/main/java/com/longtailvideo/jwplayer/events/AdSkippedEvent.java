/*
 * Event carrying the creativeType string given at construction and returned unchanged by
 * getCreativeType.
 */
package com.longtailvideo.jwplayer.events;

public final class AdSkippedEvent extends Event {
    private final String creativeType;

    public AdSkippedEvent(String creativeType) {
        this.creativeType = creativeType;
    }

    public String getCreativeType() {
        return creativeType;
    }
}
