/*
 * Pairs the playlist load, playlist item and playlist complete events with their string names and
 * VideoPlayerEvents listener classes, which are exposed through the PlayerEventType getters.
 */
package com.longtailvideo.jwplayer.core.playerevents;

import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

public enum PlaylistEventType implements PlayerEventType {
    PLAYLIST("playlist", VideoPlayerEvents.OnPlaylistListener.class),
    PLAYLIST_ITEM("playlistItem", VideoPlayerEvents.OnPlaylistItemListener.class),
    PLAYLIST_COMPLETE("playlistComplete", VideoPlayerEvents.OnPlaylistCompleteListener.class)
    ;

    private String eventName;
    private Class<? extends EventListener> listenerType;

    /**
     * Called once per constant, and nothing else writes either field, so each getter always
     * returns this constructor's arguments.
     */
    private PlaylistEventType(String name, Class<? extends EventListener> type){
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
