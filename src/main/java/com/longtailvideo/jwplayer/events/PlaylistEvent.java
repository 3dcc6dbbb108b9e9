/*
 * Event exposing the PlaylistItem list passed at construction as a public final field; the
 * reference is stored as given, not copied.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import java.util.List;

public final class PlaylistEvent extends Event {
    public final List<PlaylistItem> playlist;

    public PlaylistEvent(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }
}
