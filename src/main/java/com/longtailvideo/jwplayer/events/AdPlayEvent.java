/*
 * Event carrying the creativeType string given at construction and returned unchanged by
 * getCreativeType.
 */
package com.longtailvideo.jwplayer.events;

public final class AdPlayEvent extends Event {
    private final String creativeType;

    public AdPlayEvent(String creativeType) {
        this.creativeType = creativeType;
    }

    public String getCreativeType() {
        return creativeType;
    }
}
