/*
 * Maps the two audio-track events to their string names and VideoPlayerEvents listener classes,
 * and exposes both through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum AudioTrackEventType implements PlayerEventType{
    AUDIO_TRACKS("audioTracks", VideoPlayerEvents.OnAudioTracksListener.class),
    AUDIO_TRACK_CHANGED("audioTrackChanged", VideoPlayerEvents.OnAudioTrackChangedListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    /**
     * Runs once per constant, and nothing but this constructor writes the fields, so the stored
     * pair never changes.
     */
    private AudioTrackEventType(String name, Class<? extends EventListener> type){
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
