package com.longtailvideo.jwplayer.media.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/**
 * Maps the media type names of the web player to ExoPlayer's content types and back.
 */
public final class MediaUrlType {

    /**
     * @param type Media type name ("hls", "dash", "mp4"...)
     * @return ExoPlayer content type
     */
    public static int inferContentType(String type) {
        String name = type == null ? "" : type.toLowerCase(Locale.US);
        switch (name) {
            case "hls":
            case "m3u8":
                return C.TYPE_HLS;
            case "dash":
            case "mpd":
                return C.TYPE_DASH;
            default:
                return C.TYPE_OTHER;
        }
    }

    /**
     * @param contentType ExoPlayer content type
     * @return Media type name
     */
    public static String inferContentType(int contentType) {
        switch (contentType) {
            case C.TYPE_HLS:
                return "hls";
            case C.TYPE_DASH:
                return "dash";
            default:
                return "mp4";
        }
    }

    /**
     * @param uri Media URL
     * @return Media type name inferred from the URL
     */
    public static String inferMediaType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".m3u8")) {
            return "hls";
        } else if (path.endsWith(".mpd")) {
            return "dash";
        }
        return "mp4";
    }
}
