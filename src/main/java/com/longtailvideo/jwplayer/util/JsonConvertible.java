package com.longtailvideo.jwplayer.util;

import org.json.JSONObject;

/**
 * Common interface for objects that can serialize themselves to JSON.
 */
public interface JsonConvertible {
    JSONObject toJson();
}
