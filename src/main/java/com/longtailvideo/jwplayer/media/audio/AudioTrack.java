/*
 * Collects an audio track's properties through setters and turns them into the JSON object the web
 * player reads.
 */
package com.longtailvideo.jwplayer.media.audio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio track offered to the web player.
 */
public final class AudioTrack {
    private boolean defaultTrack;
    private String language;
    private String groupId;
    private String name;
    private boolean autoSelect;

    public void setDefaultTrack(boolean defaultTrack) {
        this.defaultTrack = defaultTrack;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public JSONObject toJson() throws JSONException {
        // The keys are lower-case ("groupid", "defaulttrack") unlike the field names. org.json
        // drops a key whose value is null, so an unset name, language or group id leaves its key
        // out.
        return new JSONObject().put("name", name).put("language", language).put("groupid", groupId)
                .put("defaulttrack", defaultTrack).put("autoselect", autoSelect);
    }
}
