/*
 * Turns a playlist item's JSON into what a Cast receiver loads. parseMediaTracks keeps the item's
 * tracks that isSupportedCaption accepts and makes them text tracks. parseMetadata reads title,
 * description and image into movie metadata. buildMediaInfo wraps a URL together with those two
 * results and a content type inferred from the URL. Extension checks look only at the lowercased
 * path of the parsed URI, so query strings and fragments never affect them, and both JSON parsers
 * swallow JSONException and return what they built so far.
 */
package com.longtailvideo.jwplayer.cast;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds what a Cast receiver loads from a playlist item's JSON: media info, metadata and caption tracks.
 */
final class CastMediaHelper {
    private static final String[] MEDIA_EXTENSIONS = {".m3u8", ".mpd", ".mp4", ".m4a", ".mp3", ".webm", ".aac"};
    private static final String[] CAPTION_EXTENSIONS = {".vtt", ".ttml", ".dfxp", ".xml"};

    static boolean isSupportedMedia(String file) {
        return hasExtension(file, MEDIA_EXTENSIONS);
    }

    static boolean isSupportedCaption(String file) {
        return hasExtension(file, CAPTION_EXTENSIONS);
    }

    private static boolean hasExtension(String file, String[] extensions) {
        String path = file == null ? null : Uri.parse(file).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Caption tracks of the item that a receiver can show, with ids from 1. */
    static List<MediaTrack> parseMediaTracks(String itemJson) {
        List<MediaTrack> tracks = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(itemJson).optJSONArray("tracks");
            // A missing "tracks" key leaves the array null, so the loop body never runs and the
            // result is an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject track = array.getJSONObject(i);
                String file = track.optString("file", null);
                // Tracks with no file or an unsupported extension are skipped without using up an
                // id, so ids stay consecutive: if the second of three tracks is skipped, the other
                // two get ids 1 and 2.
                if (!isSupportedCaption(file)) {
                    continue;
                }
                tracks.add(new MediaTrack.Builder(tracks.size() + 1, MediaTrack.TYPE_TEXT)
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .setContentId(file)
                        .setContentType("text/vtt")
                        .setName(track.optString("label", null))
                        .build());
            }
        } catch (JSONException e) {
            // getJSONObject throws when an entry is not an object. The tracks added before that
            // entry are still returned.
            return tracks;
        }
        return tracks;
    }

    static MediaMetadata parseMetadata(String itemJson) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        try {
            JSONObject item = new JSONObject(itemJson);
            metadata.putString(MediaMetadata.KEY_TITLE, item.optString("title", ""));
            metadata.putString(MediaMetadata.KEY_SUBTITLE, item.optString("description", ""));
            String image = item.optString("image", null);
            // Without an "image" key no artwork is added.
            if (image != null) {
                metadata.addImage(new WebImage(Uri.parse(image)));
            }
        } catch (JSONException e) {
            return metadata;
        }
        return metadata;
    }

    static MediaInfo buildMediaInfo(String url, MediaMetadata metadata, List<MediaTrack> tracks) {
        String type = MediaUrlType.inferMediaType(Uri.parse(url));
        // The inferred type picks the MIME type: "hls" gives the HLS playlist type, "dash" gives
        // the DASH manifest type, and anything else falls back to MP4.
        String contentType = type.equals("hls") ? "application/x-mpegurl" : type.equals("dash") ? "application/dash+xml" : "video/mp4";
        // Every item is sent as buffered content; live streams get no separate stream type here.
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType)
                .setMetadata(metadata)
                .setMediaTracks(tracks)
                .build();
    }
}
