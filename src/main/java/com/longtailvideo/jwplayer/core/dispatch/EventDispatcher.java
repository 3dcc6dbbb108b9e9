package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.PlayerEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.listeners.EventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the listeners of each event type and dispatches events to them.
 */
public abstract class EventDispatcher<T extends Enum<T> & PlayerEventType> implements ListenerRegistry<T> {
    /** Listeners keyed by the ordinal of their event type */
    private final Map<Integer, CopyOnWriteArraySet<EventListener>> listeners = new HashMap<>();

    /**
     * Delivers the event to the listeners registered for its type.
     *
     * @param eventType        The type of the event.
     * @param listenersForType The listeners registered for the event type.
     * @param event Event to dispatch
     */
    abstract void dispatchToListeners(T eventType, Set<EventListener> listenersForType, Event event);

    /**
     * Dispatches the event to the listeners registered for its type, if there are any.
     *
     * @param eventType The type of the event.
     * @param event Event to dispatch
     */
    public final void dispatch(T eventType, Event event) {
        final Set<EventListener> listenerSet = listeners.get(eventType.ordinal());
        if (listenerSet != null && listenerSet.size() != 0) {
            dispatchToListeners(eventType, listenerSet, event);
        }
    }

    /**
     * Adds a listener for the given event. Throws a {@link RuntimeException} if the listener doesn't
     * implement the appropriate event listener interface.
     *
     * @param type The event to start listening for
     * @param listener The listener that will react to the event.
     * @return true if the listener is added, false if it was already registered for the event.
     */
    @Override
    public final boolean addListener(T type, EventListener listener) {
        checkListenerType(type, listener);
        int typeId = type.ordinal();
        ensureListenerSet(typeId);
        return this.listeners.get(typeId).add(listener);
    }

    /**
     * Removes a listener for the given event. Throws a {@link RuntimeException} if the listener doesn't
     * implement the appropriate event listener interface.
     *
     * @param type     The event to stop listening for
     * @param listener The listener that should no longer react to the event
     * @return true if the listener was removed, false if the listener was not found.
     */
    @Override
    public final boolean removeListener(T type, EventListener listener) {
        checkListenerType(type, listener);
        int typeId = type.ordinal();
        ensureListenerSet(typeId);
        return this.listeners.get(typeId).remove(listener);
    }

    private static void checkListenerType(Enum type, EventListener listener) {
        Class<?> listenerType = ((PlayerEventType) type).getListenerType();
        if (!listenerType.isInstance(listener)) {
            throw new RuntimeException(listener.getClass().getSimpleName() +
                    " must implement the " + listenerType.getSimpleName() + " interface!");
        }
    }

    private void ensureListenerSet(int typeId) {
        if (listeners.get(typeId) == null) {
            listeners.put(typeId, new CopyOnWriteArraySet<EventListener>());
        }
    }
}
