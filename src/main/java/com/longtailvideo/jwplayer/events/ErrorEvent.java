/*
 * Non-final event holding a message and an exception; PlaybackBridge builds one when a coded error
 * has a tracked exception.
 */
package com.longtailvideo.jwplayer.events;

public class ErrorEvent extends Event {
    public final String message;
    public final Exception exception;

    public ErrorEvent(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }
}
