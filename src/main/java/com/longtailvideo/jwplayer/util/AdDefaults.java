/*
 * Reads ad block settings from JSON into enum values, and falls back to fixed defaults when a key
 * is missing or empty. Also turns lists of convertible items into a JSON array. Each parse method
 * reads one key from the same block object on its own, so they can be called in any order.
 */
package com.longtailvideo.jwplayer.util;

import android.text.TextUtils;

import com.longtailvideo.jwplayer.media.ads.AdCompanionType;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdDefaults {

    /**
     * Returns null rather than an empty array for a null list, so callers can tell absent from
     * empty; items keep their list order.
     */
    public static JSONArray toJsonArray(List<? extends JsonConvertible> list) {
        if (list == null) {
            return null;
        }

        JSONArray aList = new JSONArray();
        for (JsonConvertible item : list) {
            aList.put(item.toJson());
        }
        return aList;
    }

    public static final AdSource defaultSource = AdSource.VAST;

    public static final AdPosition defaultPosition = AdPosition.UNKNOWN;

    public static final AdCompanionType defaultCompanionType = AdCompanionType.HTML;

    public static AdSource parseSource(JSONObject blockJSON) {
        String sourceStr = blockJSON.optString("client");

        if (TextUtils.isEmpty(sourceStr)) {
            return defaultSource;
        } else {
            return AdSource.valueByName(sourceStr);
        }
    }

    public static AdPosition parsePosition(JSONObject blockJSON) {
        String posStr = blockJSON.optString("adposition");

        if (posStr.isEmpty()) {
            return defaultPosition;
        } else {
            // An unknown name makes valueOf throw IllegalArgumentException; upper-casing with a
            // fixed locale gives the same constant-style name whatever the device language is.
            return AdPosition.valueOf(posStr.toUpperCase(Locale.US));
        }
    }

    public static AdCompanionType parseCompanionType(JSONObject blockJSON) {
        String typeStr = blockJSON.optString("type");

        if (typeStr.isEmpty()) {
            return defaultCompanionType;
        } else {
            return AdCompanionType.valueOf(typeStr.toUpperCase(Locale.US));
        }
    }
}
