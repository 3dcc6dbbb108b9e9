package com.onetrust.otpublishers.headless.Internal.Log;

import android.util.Log;

/**
 * Stand-in for OneTrust's OTLogger: the SDK's logger, one method per level
 * (a verbose, c error, d debug, e warning), written to android.util.Log.
 */
public final class OTLogger {

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
