package com.longtailvideo.jwplayer.license.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.longtailvideo.jwplayer.license.validation.LicenseFeature;

/**
 * Stores the licence expiries the web player reports after validating its key, and tells whether a feature
 * is licensed: only while a key was reported for it and its expiry lies ahead.
 */
public final class LicenseChecker {
    private static final String PREFS = "jwplayer_license";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void storeExpiry(Context context, LicenseType type, long expiry) {
        prefs(context).edit().putLong(type.name(), expiry).apply();
    }

    public static boolean isFeatureEnabled(Context context, LicenseFeature feature, String licenseKey) {
        long expiry = prefs(context).getLong(feature.type().name(), 0L);
        return licenseKey != null && !licenseKey.isEmpty() && expiry > System.currentTimeMillis();
    }
}
