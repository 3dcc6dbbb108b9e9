/*
 * Pairs the ready and setup error events with their string names and VideoPlayerEvents listener
 * classes, which are read through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum SetupEventType implements PlayerEventType {
    READY("ready", VideoPlayerEvents.OnReadyListener.class),
    /**
     * The trailing comma before the semicolon is allowed and declares nothing further.
     */
    SETUP_ERROR("setupError", VideoPlayerEvents.OnSetupErrorListener.class),
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private SetupEventType(String name, Class<? extends EventListener> type){
        eventName = name;
        listenerType = type;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getListenerType() {
        return listenerType;
    }
}
