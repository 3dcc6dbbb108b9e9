/*
 * Pairs the levels, levels-changed and visual quality events with their string names and
 * VideoPlayerEvents listener classes, which are exposed through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum LevelsEventType implements PlayerEventType {
    LEVELS("levels", VideoPlayerEvents.OnLevelsListener.class),
    LEVELS_CHANGED("levelsChanged", VideoPlayerEvents.OnLevelsChangedListener.class),
    VISUAL_QUALITY("visualQuality", VideoPlayerEvents.OnVisualQualityListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private LevelsEventType(String name, Class<? extends EventListener> type){
        eventName = name;
        listenerType = type;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    /**
     * Returns the Class object itself, for example VideoPlayerEvents.OnVisualQualityListener.class
     * for VISUAL_QUALITY, so callers can compare listener types against it.
     */
    @Override
    public final Class<? extends EventListener> getListenerType() {
        return listenerType;
    }
}
