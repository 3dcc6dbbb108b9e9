/*
 * Pairs the controls, display click and control bar visibility events with their string names and
 * VideoPlayerEvents listener classes, which are read through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum ControlsEventType implements PlayerEventType{
    CONTROLS("controls", VideoPlayerEvents.OnControlsListener.class),
    DISPLAY_CLICK("displayClick", VideoPlayerEvents.OnDisplayClickListener.class),
    /**
     * Here the semicolon ends the last constant directly instead of sitting on its own line, with
     * the same effect.
     */
    CONTROLBAR_VISIBILITY("controlbarVisibility", VideoPlayerEvents.OnControlBarVisibilityListener.class);

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private ControlsEventType(String name, Class<? extends EventListener> type){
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
