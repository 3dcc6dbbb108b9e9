/*
 * Delivers mute events by casting each listener in the set handed to this override to the mute
 * callback and passing every one the same MuteEvent.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.MuteEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.MuteEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class MuteEventDispatcher extends EventDispatcher {

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        // MUTE is the only case, so any other constant that reaches this switch does nothing.
        switch ((MuteEventType) eventType) {
            case MUTE:
                MuteEvent muteEvent = (MuteEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnMuteListener) listener).onMute(muteEvent);
                }
                break;
        }

    }
}
