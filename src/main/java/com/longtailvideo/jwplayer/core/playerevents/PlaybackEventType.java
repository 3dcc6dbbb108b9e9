/*
 * Lists the core playback events, from play and pause through buffering, completion, errors and
 * playback rate changes. Each is paired with its string name and VideoPlayerEvents listener class.
 * Both values are fixed when the enum initializes and are read through the PlayerEventType
 * getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum PlaybackEventType implements PlayerEventType {
    /**
     * The name play also appears on RelatedEventType.PLAY, so the string alone does not tell which
     * enum a constant came from.
     */
    PLAY("play", VideoPlayerEvents.OnPlayListener.class),
    PAUSE("pause", VideoPlayerEvents.OnPauseListener.class),
    BUFFER("buffer", VideoPlayerEvents.OnBufferListener.class),
    IDLE("idle", VideoPlayerEvents.OnIdleListener.class),
    COMPLETE("complete", VideoPlayerEvents.OnCompleteListener.class),
    FIRST_FRAME("firstFrame", VideoPlayerEvents.OnFirstFrameListener.class),
    ERROR("error", VideoPlayerEvents.OnErrorListener.class),
    WARNING("warning", VideoPlayerEvents.OnWarningListener.class),
    PLAYBACK_RATE_CHANGED("playbackRateChanged", VideoPlayerEvents.OnPlaybackRateChangedListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    private PlaybackEventType(String name, Class<? extends EventListener> type){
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
