/*
 * Delivers viewability events and also receives viewability reports through setLastViewability,
 * storing the latest report so that dispatch can compare incoming events against it.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.ViewableEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.player.viewability.ViewabilityListener;

import java.util.Set;

public final class ViewableEventDispatcher extends EventDispatcher implements ViewabilityListener {

    /**
     * Boxed so that null can mean no viewability has been reported yet, which is distinct from
     * false.
     */
    private Boolean lastViewability = null;

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        switch ((ViewableEventType) eventType) {
            case VIEWABLE:
                ViewableEvent viewableEvent = (ViewableEvent) event;
                // only forwarded when it matches the last reported viewability
                if (lastViewability != null && viewableEvent.getViewability() == lastViewability) {
                    // Reached only after setLastViewability has run; before that, every event is
                    // dropped. After setLastViewability(true), an event reporting false is dropped
                    // and one reporting true reaches every listener.
                    for (EventListener listener : (Set<EventListener>) listeners) {
                        ((VideoPlayerEvents.OnViewableListener) listener).onViewable(viewableEvent);
                    }
                }
                break;
        }
    }

    @Override
    public final void setLastViewability(boolean aLastViewability) {
        lastViewability = aLastViewability;
    }
}
