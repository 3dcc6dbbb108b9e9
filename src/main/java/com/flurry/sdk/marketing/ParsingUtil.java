/*
 * Conversion helpers for push payloads. They read a JSON config from assets, turn string maps into
 * JSON with nested values expanded, and build FlurryMessage objects from FCM data. They also
 * resolve color, icon and priority strings into Android values. The lenient parsers substitute a
 * fallback instead of throwing: -1 for colors, 0 for priority, an empty map for bad JSON, and a
 * chain of icon sources ending at the app icon. Only readAssetJson and mapToJson propagate
 * JSONException.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.cy;
import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParsingUtil {
    /**
     * Read a asset config file into a Json object.
     *
     * @param filePath
     *     the path of the file, relative to 'asset' directory.
     *
     * @return the config Json object
     */
    public static JSONObject readAssetJson(String filePath, Context context) throws JSONException {
        InputStream is = null;
        BufferedReader bf = null;
        // Stays null only when the asset cannot be opened, which lets callers tell a missing file
        // (null result) from malformed content (JSONException).
        StringBuilder data = null;

        try {
            is = context.getApplicationContext().getAssets().open(filePath);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            data = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which is harmless for JSON because line
                // breaks are only whitespace there.
                data.append(line);
            }

        } catch (IOException e) {
            cy.a(Log.WARN, "ParsingUtil", "File not found");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (data == null) {
            return null;
        }
        // Content that is not a JSON object throws JSONException to the caller.
        return new JSONObject(data.toString());
    }

    public static JSONObject mapToJson(Map<String, String> extras) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                // Each value is tried as a JSON array, then as a JSON object, and is otherwise
                // kept as a plain string: "[1,2]" becomes an array, "{"a":1}" an object, and
                // "hello" stays a string.
                json.put(key, new JSONArray(entry.getValue()));
            } catch (JSONException e1) {
                try {
                    json.put(key, new JSONObject(value));
                } catch (JSONException e2) { // If it's not a json object put it as-is
                    json.put(key, value);
                }
            }
        }
        return json;
    }

    public static FlurryMessage toFlurryMessage(RemoteMessage remoteMessage) {
        // Messages not recognized as Flurry messages yield null, and nothing else is built.
        if (!MessagingDispatcher.isFlurryMessage(remoteMessage)) {
            return null;
        }
        FlurryMessage.Builder builder = (new FlurryMessage.Builder()).setFrom(remoteMessage.getFrom()).setSentTime(remoteMessage.getSentTime()).setTtl(remoteMessage.getTtl());
        Map<String, String> data = remoteMessage.getData();
        builder.setTitle(data.get("title")).setBody(data.get("body")).setColor(data.get("color")).setSound(data.get("sound"));
        // A missing or malformed appData or fl.Data gives an empty map, so appData is always a
        // mutable map here.
        HashMap<String, String> appData = jsonToMap(data.get("appData"));
        String flData = data.get("fl.Data");
        HashMap<String, String> flurryData = jsonToMap(flData);
        // The raw Flurry payload is also kept in the app data
        appData.put("fl.Data", flData);
        // The notification id is random, not derived from the payload.
        builder.setNotificationId(randomNotificationId()).setAppData(appData).setFlurryData(flurryData).setIcon(data.get("icon")).setClickAction(data.get("click_action")).setPriority(data.get("priority"));
        return builder.build();
    }

    private static int randomNotificationId() {
        // Returns a value from 0 to 99.
        return (new Random()).nextInt(100);
    }


    /**
     * Empty input, and strings that Color.parseColor rejects, both give -1; e.g. "#FF0000" gives
     * 0xFFFF0000.
     */
    static int parseColor(String colorStr) {

        if (TextUtils.isEmpty(colorStr)) {
            return -1;
        }
        try {
            return Color.parseColor(colorStr);
        } catch (Exception ignored) {
            return -1;
        }
    }

    /**
     * Chooses the icon in this order: a drawable named in the payload, then the default icon
     * configured through MessagingImpl, then the app's own icon, which is 0 if the package lookup
     * fails.
     */
    static int resolveIcon(Context context, String notificationIcon){
        if (!TextUtils.isEmpty(notificationIcon)) {
            int icon = context.getResources().getIdentifier(notificationIcon,
                    "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable with that name exists in this package.
            if(icon != 0) {
                cy.a(Log.DEBUG, "ParsingUtil", "Using icon from payload.");
                return icon;
            } else {
                cy.a(Log.DEBUG, "ParsingUtil", "Invalid or no icon from payload, checking default provided.");
            }
        }

        int defaultIconResId = MessagingImpl.getDefaultIconResId();
        if(defaultIconResId != -1){
            cy.a(Log.DEBUG, "ParsingUtil", "Using default icon from marketing.");
            return defaultIconResId;
        } else {
            cy.c("ParsingUtil", "No default icon provided for push notification, falling back to app icon.");

            int appIcon = 0;
            try {
                appIcon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return appIcon;
        }
    }

    /**
     * Empty or non-integer text gives 0; e.g. "2" gives 2 and "high" gives 0.
     */
    static int parsePriority(String priorityStr) {

        if (TextUtils.isEmpty(priorityStr)) {
            return 0;
        }
        try {
            return Integer.parseInt(priorityStr);
        } catch (NumberFormatException ignored) {
            cy.a(Log.DEBUG, "ParsingUtil", "Invalid notification priority from payload: " + priorityStr);
            return 0;
        }
    }

    /**
     * Null or empty input, and malformed JSON, give an empty map. Values are stored as strings, so
     * {"a":1} becomes a="1".
     */
    private static HashMap<String, String> jsonToMap(String str) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            return map ;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> it = jsonObject.keys();

            while (it.hasNext()) {
                String key = it.next();
                map.put(key, jsonObject.getString(key));
            }

        } catch (Exception e) {
            cy.a(Log.ERROR, "ParsingUtil", "Error converting json to map - " + e.getMessage());
        }

        return map;
    }
}
