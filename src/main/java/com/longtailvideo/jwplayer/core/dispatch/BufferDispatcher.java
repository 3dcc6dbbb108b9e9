/*
 * Passes buffer-change events to every registered listener after casting them to
 * BufferChangeEvent.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.BufferChangeEventType;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class BufferDispatcher extends EventDispatcher<BufferChangeEventType> {
    @Override
    final void dispatchToListeners(BufferChangeEventType eventType, Set<EventListener> listeners, Event event) {
        // Only one type is handled; any other value falls through the switch and nothing is
        // called.
        switch (eventType) {
            case BUFFER_CHANGE:
                final BufferChangeEvent bufferChangeEvent = (BufferChangeEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnBufferChangeListener) listener).onBufferChange(bufferChangeEvent);
                }
                break;
        }
    }
}
