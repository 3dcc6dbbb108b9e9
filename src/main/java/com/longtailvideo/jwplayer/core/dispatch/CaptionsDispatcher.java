/*
 * Sends caption events to listeners through one of two paths. The list of available captions goes
 * to the list callback, and a selection change goes to the changed callback. Each event is cast
 * once to its class before the loop over listeners.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.CaptionsEventType;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class CaptionsDispatcher extends EventDispatcher<CaptionsEventType> {
    @Override
    final void dispatchToListeners(CaptionsEventType eventType, Set<EventListener> listeners, Event event) {
        // The event cast happens before the loop, so a wrong event class throws even when no
        // listeners are registered.
        switch (eventType) {
            case CAPTIONS_LIST:
                CaptionsListEvent captionsListEvent = (CaptionsListEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnCaptionsListListener) listener).onCaptionsList(captionsListEvent);
                }
                break;
            // Change events reach only listeners registered for this type, not list listeners.
            case CAPTIONS_CHANGED:
                CaptionsChangedEvent captionsChangedEvent = (CaptionsChangedEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnCaptionsChangedListener) listener).onCaptionsChanged(captionsChangedEvent);
                }
                break;
        }
    }
}
