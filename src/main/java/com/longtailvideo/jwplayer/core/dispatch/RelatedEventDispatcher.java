/*
 * Delivers events from the related-content plugin. The override switches on the related event
 * type, casts the event to its play, close or open class, and invokes the matching callback on
 * each listener in the set. Listeners here are cast to the related plugin interfaces rather than
 * to the video player ones used by the core dispatchers.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.RelatedEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedPluginEvents;

import java.util.Set;

public final class RelatedEventDispatcher extends EventDispatcher {

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        switch ((RelatedEventType) eventType) {
            // PLAY here is a constant of the related event type, not of the playback type, and its
            // event class is RelatedPlayEvent.
            case PLAY:
                RelatedPlayEvent playEvent = (RelatedPlayEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((RelatedPluginEvents.OnRelatedPlayListener) listener).onRelatedPlay(playEvent);
                }
                break;
            case CLOSE:
                RelatedCloseEvent closeEvent = (RelatedCloseEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((RelatedPluginEvents.OnRelatedCloseListener) listener).onRelatedClose(closeEvent);
                }
                break;
            case OPEN:
                RelatedOpenEvent openEvent = (RelatedOpenEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((RelatedPluginEvents.OnRelatedOpenListener) listener).onRelatedOpen(openEvent);
                }
                break;
        }
    }
}
