/*
 * Turns playlist event types into events. Every parsed playlist item is passed through
 * UrlInterceptor.decodePlaylistItem before it is wrapped, and playlist-complete carries no data.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.util.UrlInterceptor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((PlaylistEventType) eventType) {
            case PLAYLIST:
                // The whole parameters object is handed to listFromJson, not a nested field.
                List<PlaylistItem> playlist = PlaylistItem.listFromJson(parameters);
                for (PlaylistItem item : playlist) UrlInterceptor.decodePlaylistItem(item);
                event = new PlaylistEvent(playlist);
                break;
            case PLAYLIST_ITEM:
                // Both index and item are required, because getInt and getJSONObject throw
                // JSONException when either is absent, so no partial event is built.
                int index = parameters.getInt("index");
                PlaylistItem item = PlaylistItem.parseJson(parameters.getJSONObject("item"));
                // The decoding matches the list path, so a single item and the entries of a full
                // playlist are treated alike.
                UrlInterceptor.decodePlaylistItem(item);
                event = new PlaylistItemEvent(index, item);
                break;
            case PLAYLIST_COMPLETE:
                event = new PlaylistCompleteEvent();
                break;
        }

        return event;
    }

}
