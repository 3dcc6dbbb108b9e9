/*
 * A common contract that lets any event enum expose its name and listener class.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;

public interface PlayerEventType {

    String getEventName();

    Class<? extends EventListener> getListenerType();
}
