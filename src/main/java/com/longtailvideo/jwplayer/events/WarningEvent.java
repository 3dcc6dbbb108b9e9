/*
 * Event holding a single message string, fixed at construction and public.
 */
package com.longtailvideo.jwplayer.events;

public final class WarningEvent extends Event {
    public final String message;

    public WarningEvent(String message) {
        this.message = message;
    }
}
