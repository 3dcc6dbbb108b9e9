package com.longtailvideo.jwplayer.events;

public final class VisualQualityEvent extends Event {
    /** Why the visual quality changed. */
    public enum Reason {
        AUTO
    }
}
