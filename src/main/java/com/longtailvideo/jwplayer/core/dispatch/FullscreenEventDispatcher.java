/*
 * Delivers fullscreen events by casting the generic type, event and listener set handed to this
 * override into their fullscreen forms, then calling each listener in turn.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.FullscreenEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class FullscreenEventDispatcher extends EventDispatcher {

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        switch ((FullscreenEventType) eventType) {
            case FULLSCREEN:
                FullscreenEvent fullscreenEvent = (FullscreenEvent) event;
                // A listener that lacks the fullscreen callback makes the cast throw, and the
                // listeners after it are skipped.
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnFullscreenListener) listener).onFullscreen(fullscreenEvent);
                }
                break;
        }
    }
}
