/*
 * Event holding a loadTime double, fixed at construction and public.
 */
package com.longtailvideo.jwplayer.events;

public final class FirstFrameEvent extends Event {
    public final double loadTime;

    public FirstFrameEvent(double loadTime) {
        this.loadTime = loadTime;
    }
}
