package com.longtailvideo.jwplayer.media.ads;

import com.longtailvideo.jwplayer.util.AdDefaults;

import org.json.JSONObject;

/**
 * One break of an ad schedule: its tag, its offset ("pre", "post", seconds or "hh:mm:ss") and its client.
 */
public final class AdBreak {
    private final JSONObject json;

    public AdBreak(JSONObject json) {
        this.json = json;
    }

    public AdSource getSource() {
        return AdDefaults.parseSource(json);
    }

    public String getTag() {
        return json.optString("tag", null);
    }

    public String getOffset() {
        return json.optString("offset", "pre");
    }
}
