/*
 * Routes three control-related event types, each to its own listener interface, after casting the
 * event to the matching class. They are the controls state, taps on the display and control bar
 * visibility.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.ControlsEventType;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class ControlsDispatcher extends EventDispatcher<ControlsEventType> {
    @Override
    final void dispatchToListeners(ControlsEventType eventType, Set<EventListener> listeners, Event event) {
        switch (eventType) {
            // The event is cast once and then shared, as the same instance, by every listener in
            // the set.
            case CONTROLS:
                final ControlsEvent controlsEvent = (ControlsEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnControlsListener) listener).onControls(controlsEvent);
                }
                break;
            case DISPLAY_CLICK:
                final DisplayClickEvent displayClickEvent = (DisplayClickEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnDisplayClickListener) listener).onDisplayClick(displayClickEvent);
                }
                break;
            // This callback's name ends in Changed and does not mirror the event type name, so
            // search for onControlBarVisibilityChanged when tracing it.
            case CONTROLBAR_VISIBILITY:
                final ControlBarVisibilityEvent controlBarVisibilityEvent = (ControlBarVisibilityEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnControlBarVisibilityListener) listener).onControlBarVisibilityChanged(controlBarVisibilityEvent);
                }
                break;
        }
    }
}
