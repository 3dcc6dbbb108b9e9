/*
 * Converts between query strings and ordered maps, decoding keys and values on parse and encoding
 * them on output.
 */
package com.longtailvideo.jwplayer.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes URL query strings ("a=1&amp;b=2").
 */
public final class QueryParser {

    public static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // A pair without '=' becomes a key with an empty value, and a repeated key keeps its
            // last value in its first position: "a=1&b&a=3" gives {a=3, b=""}.
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    /**
     * A null map gives null and an empty map gives an empty string; no leading '?' is added.
     */
    public static String toQueryString(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }
}
