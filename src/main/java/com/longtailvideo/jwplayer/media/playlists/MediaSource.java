/*
 * Parses one source's JSON into a MediaType: it takes the explicit type, or else the file's
 * extension, upper-cases it, maps the aliases M3U8, MPD and M4A to HLS, DASH and AAC, and keeps
 * null for any name outside MediaType.
 */
package com.longtailvideo.jwplayer.media.playlists;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A source of a playlist item: its file and type.
 */
public final class MediaSource {
    private final MediaType type;

    private MediaSource(MediaType type) {
        this.type = type;
    }

    /**
     * @return The type, or null if it is not one a provider plays.
     */
    public MediaType getType() {
        return type;
    }

    public static MediaSource parseJson(String json) throws JSONException {
        JSONObject source = new JSONObject(json);
        String type = source.optString("type", "");
        if (type.isEmpty()) {
            // Without a type the file is required, and getString throws JSONException if it is
            // missing.
            String file = source.getString("file");
            // The query is dropped first, so "a/v.m3u8?t=1" yields "m3u8"; with no dot,
            // lastIndexOf gives -1 and the whole remaining string is used.
            int query = file.indexOf('?');
            if (query >= 0) {
                file = file.substring(0, query);
            }
            type = file.substring(file.lastIndexOf('.') + 1);
        }
        type = type.toUpperCase(Locale.US);
        if (type.equals("M3U8")) {
            type = "HLS";
        } else if (type.equals("MPD")) {
            type = "DASH";
        } else if (type.equals("M4A")) {
            type = "AAC";
        }
        for (MediaType mediaType : MediaType.values()) {
            if (mediaType.name().equals(type)) {
                return new MediaSource(mediaType);
            }
        }
        // An unmatched name such as "flv" gives a source whose type is null.
        return new MediaSource(null);
    }
}
