/*
 * Reads IMA DAI stream settings from the JSON object it wraps. Nothing is cached, so each getter
 * reflects the object's current contents.
 */
package com.longtailvideo.jwplayer.media.ads.dai;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * IMA DAI settings of a playlist item: a live stream (asset key) or a VOD stream (CMS id and video id).
 */
public final class ImaDaiSettings {
    public enum StreamType {
        DASH,
        HLS
    }

    private final JSONObject json;

    public ImaDaiSettings(JSONObject json) {
        this.json = json;
    }

    public String getAssetKey() {
        // A missing key gives null rather than an empty string, because null is passed as the
        // fallback.
        return json.optString("assetKey", null);
    }

    public String getApiKey() {
        return json.optString("apiKey", null);
    }

    public String getCmsId() {
        return json.optString("cmsID", null);
    }

    public String getVideoId() {
        return json.optString("videoID", null);
    }

    public StreamType getStreamType() {
        // A missing streamType means HLS. The value is upper-cased with a fixed locale before
        // valueOf, so "dash" gives DASH. Any name other than hls or dash throws
        // IllegalArgumentException.
        return StreamType.valueOf(json.optString("streamType", "hls").toUpperCase(Locale.US));
    }

    public Map<String, String> getAdTagParameters() {
        JSONObject params = json.optJSONObject("adTagParameters");
        // Returning null, not an empty map, tells callers that no ad tag parameters were given.
        if (params == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each value is stored in its string form as optString returns it.
            map.put(key, params.optString(key));
        }
        return map;
    }
}
