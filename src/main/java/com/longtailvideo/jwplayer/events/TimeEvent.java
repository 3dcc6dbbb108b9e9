/*
 * Event holding position and duration doubles, both set together at construction and publicly
 * readable.
 */
package com.longtailvideo.jwplayer.events;

public final class TimeEvent extends Event {
    public final double position;
    public final double duration;

    public TimeEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }
}
