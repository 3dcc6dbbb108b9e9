/*
 * Delivers quality-level events. The override switches on the levels event type, casts the event
 * to the class for that type, and calls the matching callback on every listener in the set. There
 * are three types, each with its own event class and listener interface. The type passed in must
 * therefore agree with both the event and the listeners registered under it.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.LevelsEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class LevelsEventDispatcher extends EventDispatcher {

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        switch ((LevelsEventType) eventType) {
            case LEVELS:
                // The cast assumes the caller paired LEVELS with a LevelsEvent; a mismatched event
                // throws ClassCastException before any listener is called.
                LevelsEvent levelsEvent = (LevelsEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnLevelsListener) listener).onLevels(levelsEvent);
                }
                break;
            case LEVELS_CHANGED:
                LevelsChangedEvent levelsChangedEvent = (LevelsChangedEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnLevelsChangedListener) listener).onLevelsChanged(levelsChangedEvent);
                }
                break;
            case VISUAL_QUALITY:
                VisualQualityEvent visualQualityEvent = (VisualQualityEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnVisualQualityListener) listener).onVisualQuality(visualQualityEvent);
                }
                break;
        }
    }
}
