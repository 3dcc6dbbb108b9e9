package com.longtailvideo.jwplayer.media.captions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A side-loaded caption track of a playlist item; reads and writes the track's JSON.
 */
public final class Caption {
    private final JSONObject json;

    public Caption(JSONObject json) {
        this.json = json;
    }

    public String getFile() {
        return json.optString("file", null);
    }

    public void setFile(String file) {
        try {
            json.put("file", file);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
