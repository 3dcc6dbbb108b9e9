/*
 * Event holding a message string only; unlike ErrorEvent it has no exception.
 */
package com.longtailvideo.jwplayer.events;

public final class SetupErrorEvent extends Event {
    public final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }
}
