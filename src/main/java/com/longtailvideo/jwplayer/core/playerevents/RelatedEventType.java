/*
 * Maps open, close and play events to listener classes from RelatedPluginEvents, and exposes the
 * name and class through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedPluginEvents;

public enum RelatedEventType implements PlayerEventType {
    /**
     * SharingEventType also uses the names open and close, and PlaybackEventType uses play, so
     * pair the name with its enum to tell them apart.
     */
    OPEN("open", RelatedPluginEvents.OnRelatedOpenListener.class),
    CLOSE("close", RelatedPluginEvents.OnRelatedCloseListener.class),
    PLAY("play", RelatedPluginEvents.OnRelatedPlayListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private RelatedEventType(String name, Class<? extends EventListener> type){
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
