package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracks of the current media as the web player sees them: quality levels (track type 0), audio tracks (1)
 * and captions (2), with the selection of each. Changes are sent to the web player through the host.
 */
public final class TrackSelectionManager {
    public PlayerContext player;
    public final PlayerHost host;
    public final String providerId;
    public boolean initialized;
    public List<QualityLevel> qualityLevels = new ArrayList<>();
    /**
     * One selected index per track type: 0 quality, 1 audio, 2 captions. -1 means none.
     */
    public final int[] selectedIndices = {-1, -1, -1};
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    public final CaptionChecker captionChecker = new CaptionChecker();
    public int embeddedCaptionIndex = -1;
    public final List<Format> embeddedCaptions = new ArrayList<>();
    public final List<Caption> sideloadedCaptions = new ArrayList<>();
    public int sideloadedCaptionIndex = -1;
    public int defaultTextIndex = -1;
    public boolean cuesHandled;

    public TrackSelectionManager(PlayerContext player, PlayerHost host, String providerId) {
        this.player = player;
        this.host = host;
        this.providerId = providerId;
    }

    /** Tells which caption formats the player can show. */
    public static final class CaptionChecker {
        public boolean isSupported(Format format) {
            return format.sampleMimeType != null && MimeTypes.isText(format.sampleMimeType);
        }
    }

    private void send(String type, Object value) {
        host.getApi().dispatchEvent(JSONObject.quote(type), JSONObject.quote(providerId), String.valueOf(value));
    }

    /**
     * Selects a track chosen in the web player: a quality level, an audio track, or a caption track (0 is off).
     */
    public void selectTrack(int trackType, int index) {
        if (trackType == 0) {
            // Out-of-range quality indices are ignored, and nothing is selected.
            if (index < 0 || index >= qualityLevels.size()) {
                return;
            }
            QualityLevel level = qualityLevels.get(index);
            // The player gets the level's playlist position, while selectQuality stores the
            // level's track index.
            player.selectTrack(0, level.getPlaylistPosition());
            selectQuality(true, level, "api");
        } else if (trackType == 1) {
            // The audio index is stored and passed on without a range check.
            selectedIndices[1] = index;
            player.selectTrack(1, index);
        } else {
            // Web index 0 or below means captions off, and other indices shift down by one.
            // Example: 3 selects caption 2, and 0 gives -1.
            selectedIndices[2] = index <= 0 ? -1 : index - 1;
            player.selectTrack(2, selectedIndices[2]);
        }
    }

    public void setQualityLevels(List<QualityLevel> levels) {
        // Keeps the caller's list itself, so later changes to it affect findQualityLevel and
        // selectTrack.
        qualityLevels = levels;
        JSONArray array = new JSONArray();
        try {
            for (QualityLevel level : levels) {
                array.put(level.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send("levels", array);
    }

    public QualityLevel findQualityLevel(Format format) {
        for (QualityLevel level : qualityLevels) {
            // The first level matching the format's width, height and bitrate wins. Returns null
            // if none matches.
            if (level.matches(format.width, format.height, format.bitrate)) {
                return level;
            }
        }
        return null;
    }

    public void selectQuality(boolean notify, QualityLevel level, String reason) {
        // A null level, such as one from a format with no match, changes nothing.
        if (level == null) {
            return;
        }
        selectedIndices[0] = level.getTrackIndex();
        if (notify) {
            try {
                // The reason tells how the quality changed, e.g. "api" when it was chosen through
                // selectTrack.
                send("visualQuality", new JSONObject().put("level", level.toJson()).put("reason", reason));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Forgets the caption tracks sent so far; they are sent again by the next add. */
    public void refreshTracks() {
        embeddedCaptions.clear();
    }

    /**
     * Sends the embedded caption tracks to the web player, with the selected one (-1 for none).
     */
    public void addEmbeddedCaptions(List<Format> captions, List<Format> formats, int selected) {
        // The given list is cleared and refilled with supported formats only, in the order they
        // are sent, so it must be mutable.
        captions.clear();
        JSONArray array = new JSONArray();
        for (Format format : formats) {
            if (captionChecker.isSupported(format)) {
                captions.add(format);
                // A missing label falls back to the language's English name, and then to "Unknown
                // CC".
                array.put(format.label != null ? format.label
                        : format.language != null ? getLanguageName(format.language) : "Unknown CC");
            }
        }
        try {
            send("captionsList", new JSONObject().put("tracks", array).put("current", selected));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the side-loaded caption tracks to the web player, with the selected one (-1 for none).
     */
    public void addSideloadedCaptions(List<Caption> captions, int selected) {
        JSONArray array = new JSONArray();
        for (Caption caption : captions) {
            array.put(caption.getFile());
        }
        try {
            send("captionsList", new JSONObject().put("files", array).put("current", selected));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getLanguageName(String language) {
        // The name is always in English whatever the device locale. An unrecognised code comes
        // back as the code itself.
        return new Locale(language).getDisplayLanguage(Locale.US);
    }

    public static List<AudioTrack> toAudioTrackList(LinkedList<AudioTrack> tracks) {
        // Returns a new ArrayList, so later changes to either list do not reach the other.
        return new ArrayList<>(tracks);
    }
}
