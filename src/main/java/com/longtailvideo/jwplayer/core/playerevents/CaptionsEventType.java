/*
 * Maps the captions list and captions change events to their string names and VideoPlayerEvents
 * listener classes, which are read back through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum CaptionsEventType implements PlayerEventType{
    CAPTIONS_LIST("captionsList", VideoPlayerEvents.OnCaptionsListListener.class),
    CAPTIONS_CHANGED("captionsChanged", VideoPlayerEvents.OnCaptionsChangedListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private CaptionsEventType(String name, Class<? extends EventListener> type){
        eventName = name;
        listenerType = type;
    }

    /**
     * Returns the name given to the constant, for example captionsChanged for CAPTIONS_CHANGED,
     * not the Java constant name that name() would give.
     */
    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getListenerType() {
        return listenerType;
    }
}
