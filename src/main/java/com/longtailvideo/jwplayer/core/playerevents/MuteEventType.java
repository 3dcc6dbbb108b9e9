/*
 * Holds the single mute event, pairing its name with the VideoPlayerEvents mute listener class.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum MuteEventType implements PlayerEventType{
    MUTE("mute", VideoPlayerEvents.OnMuteListener.class);

    private String eventName;
    private Class<? extends EventListener> listenerType;

    /**
     * The parameter is declared as a raw Class, and its only caller is the MUTE constant, which
     * passes a listener class.
     */
    private MuteEventType(String name, Class type){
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
