/*
 * Holds one video variant's size, bitrate and label, plus a track index and a playlist position
 * that stay -1 until set. Levels sort by bitrate, then by height, and toJson reports the label,
 * size, bitrate and track index.
 */
package com.longtailvideo.jwplayer.media.adaptive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A quality level (video variant) offered to the web player, ordered by bitrate, then height.
 */
public final class QualityLevel implements Comparable<QualityLevel> {
    final int width;
    final int height;
    final int bitrate;
    final String label;
    /**
     * -1 means no track index was assigned; toJson then emits index -1.
     */
    private int trackIndex = -1;
    private int playlistPosition = -1;

    QualityLevel(int width, int height, int bitrate, String label) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.label = label;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setPlaylistPosition(int playlistPosition) {
        this.playlistPosition = playlistPosition;
    }

    public int getPlaylistPosition() {
        return playlistPosition;
    }

    /**
     * Compares only size and bitrate; label, track index and playlist position play no part in the
     * match.
     */
    public boolean matches(int width, int height, int bitrate) {
        return this.width == width && this.height == height && this.bitrate == bitrate;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("label", label).put("width", width).put("height", height)
                .put("bitrate", bitrate).put("index", trackIndex);
    }

    /**
     * Example: two levels at bitrate 800000 with heights 720 and 480 tie on bitrate, so height
     * decides and 480 sorts first; the Auto level's Integer.MAX_VALUE bitrate puts it after every
     * real level.
     */
    @Override
    public int compareTo(QualityLevel other) {
        if (bitrate != other.bitrate) {
            return Integer.compare(bitrate, other.bitrate);
        }
        return Integer.compare(height, other.height);
    }
}
