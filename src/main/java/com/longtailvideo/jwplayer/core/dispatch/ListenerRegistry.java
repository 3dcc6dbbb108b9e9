package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.PlayerEventType;
import com.longtailvideo.jwplayer.events.listeners.EventListener;

/**
 * Manages the addition and removal of {@link com.longtailvideo.jwplayer.events.listeners.EventListener} objects to the player.
 * Each event type requires its own listener interface.
 */
public interface ListenerRegistry<T extends Enum<T> & PlayerEventType> {
    /**
     * Adds a listener for the given event.
     *
     * @param type The event to start listening for
     * @param listener The listener that will react to the event.
     * @return true if the listener is added, false if it was already registered for the event.
     */
    boolean addListener(T type, EventListener listener);

    /**
     * Removes a listener for the given event.
     *
     * @param type     The event to stop listening for
     * @param listener The listener that will react to the event
     * @return true if the listener was removed, false if the listener was not found.
     */
    boolean removeListener(T type, EventListener listener);
}
