/*
 * Maps open, close and click events to listener classes from SharingPluginEvents, which are
 * exposed through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.SharingPluginEvents;

public enum SharingEventType implements PlayerEventType {
    /**
     * OPEN and CLOSE share their names with RelatedEventType, so pair the name with its enum, or
     * with getListenerType, to tell them apart.
     */
    OPEN("open", SharingPluginEvents.OnSharingOpenListener.class),
    CLOSE("close", SharingPluginEvents.OnSharingCloseListener.class),
    CLICK("click", SharingPluginEvents.OnSharingClickListener.class),
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private SharingEventType(String name, Class<? extends EventListener> type){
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
