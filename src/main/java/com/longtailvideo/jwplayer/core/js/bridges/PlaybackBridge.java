/*
 * Delivers playback events through Bridge's shared dispatch, but first swaps a CodedErrorEvent for
 * an ErrorEvent that carries the native exception ErrorTracker holds under the same code. If the
 * tracker holds nothing for that code, the coded event goes out unchanged.
 */
package com.longtailvideo.jwplayer.core.js.bridges;

import com.longtailvideo.jwplayer.core.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.core.eventbridge.ErrorTracker;
import com.longtailvideo.jwplayer.core.eventbridge.EventParser;
import com.longtailvideo.jwplayer.core.playerevents.CodedErrorEvent;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.Event;

/**
 * Bridge of playback events. An error event that names a native exception (see {@link ErrorTracker}) is
 * delivered with that exception.
 */
public final class PlaybackBridge extends Bridge<PlaybackEventType> {
    /**
     * Shared with whatever records exceptions under error codes; dispatch reads from it and
     * removes entries.
     */
    public final ErrorTracker errorTracker;

    public PlaybackBridge(EventParser parser, PlaybackEventDispatcher[] channels, ErrorTracker errorTracker) {
        super(parser, PlaybackEventType.class, channels, null);
        this.errorTracker = errorTracker;
    }

    @Override
    void dispatch(PlaybackEventType type, Event event) {
        if (event instanceof CodedErrorEvent) {
            // Removes, rather than reads, the entry for this code, so the tracker does not keep an
            // exception once it has been attached to an event.
            Exception exception = errorTracker.errors.remove(((CodedErrorEvent) event).errorCode);
            if (exception != null) {
                event = new ErrorEvent(((CodedErrorEvent) event).message, exception);
            }
        }
        super.dispatch(type, event);
    }
}
