/*
 * Delivers the three playlist event types. The override switches on the playlist event type, casts
 * the event to the class for that type, and hands it unchanged to every listener in the set, each
 * listener cast to the matching callback interface.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class PlaylistEventDispatcher extends EventDispatcher {


    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event e) {
        // Constants not listed fall out of the switch with no listener called; a null type makes
        // the switch throw NullPointerException.
        switch ((PlaylistEventType) eventType) {
            case PLAYLIST:
                PlaylistEvent playlistEvent = (PlaylistEvent) e;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistListener) listener).onPlaylist(playlistEvent);
                }
                break;
            case PLAYLIST_ITEM:
                PlaylistItemEvent playlistItemEvent = (PlaylistItemEvent) e;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistItemListener) listener).onPlaylistItem(playlistItemEvent);
                }
                break;
            case PLAYLIST_COMPLETE:
                PlaylistCompleteEvent playlistCompleteEvent = (PlaylistCompleteEvent) e;
                // Listeners registered for PLAYLIST_COMPLETE must implement the completion
                // callback, or the cast fails on the first listener that does not.
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaylistCompleteListener) listener).onPlaylistComplete(playlistCompleteEvent);
                }
                break;
        }
    }
}
