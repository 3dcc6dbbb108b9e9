/*
 * An ErrorEvent that also carries an integer error code.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.ErrorEvent;

public final class CodedErrorEvent extends ErrorEvent {
    public final int errorCode;

    public CodedErrorEvent(String message, int errorCode) {
        // The second superclass argument is always null here.
        super(message, null);
        this.errorCode = errorCode;
    }
}
