/*
 * Delivers setup results to listeners. A ready event goes to the ready callback and a setup
 * failure goes to the setup-error callback, each cast to its event class before the loop.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class ReadyDispatcher extends EventDispatcher<SetupEventType> {
    @Override
    final void dispatchToListeners(SetupEventType eventType, Set<EventListener> listeners, Event event) {
        // The two outcomes use separate listener interfaces, so a caller wanting both must
        // register for each type.
        switch (eventType) {
            case READY:
                final ReadyEvent readyEvent = (ReadyEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnReadyListener) listener).onReady(readyEvent);
                }
                break;
            // Any type without a case is ignored by the switch.
            case SETUP_ERROR:
                final SetupErrorEvent setupErrorEvent = (SetupErrorEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnSetupErrorListener) listener).onSetupError(setupErrorEvent);
                }
                break;
        }
    }
}
