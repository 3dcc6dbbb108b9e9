/*
 * Pairs the seek, seeked and time events with their string names and VideoPlayerEvents listener
 * classes, which are read through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum SeekEventType implements PlayerEventType{
    SEEK("seek", VideoPlayerEvents.OnSeekListener.class),
    SEEKED("seeked", VideoPlayerEvents.OnSeekedListener.class),
    /**
     * The comma after TIME followed by a lone semicolon is legal Java and adds no constant.
     */
    TIME("time", VideoPlayerEvents.OnTimeListener.class),

    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private SeekEventType(String name, Class<? extends EventListener> type){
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
