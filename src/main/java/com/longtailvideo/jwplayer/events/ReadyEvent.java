/*
 * Event holding setupTime, a double fixed at construction and public.
 */
package com.longtailvideo.jwplayer.events;

public final class ReadyEvent extends Event {
    public final double setupTime;

    public ReadyEvent(double setupTime) {
        this.setupTime = setupTime;
    }
}
