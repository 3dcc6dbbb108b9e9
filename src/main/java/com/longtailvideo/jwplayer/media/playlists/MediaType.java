package com.longtailvideo.jwplayer.media.playlists;

/**
 * Media types a provider can play.
 */
public enum MediaType {
    HLS,
    DASH,
    MP4,
    WEBM,
    AAC,
    MP3
}
