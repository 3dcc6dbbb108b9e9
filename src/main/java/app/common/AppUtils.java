/*
 * Starts log messages as StringBuilders, logs an exception's message appended to one through
 * OTLogger.c, opens a per-user preferences file and writes one string to it. The other short-named
 * methods only forward to buildMessage, logError and getSharedPreferences.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Log messages and the consent SDK's preferences file.
 */
public final class AppUtils {

    public static StringBuilder buildMessage(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder messageBuilder(String text) {
        return buildMessage(text);
    }

    public static StringBuilder builder(String text) {
        return buildMessage(text);
    }

    public static void logError(Exception e, StringBuilder message, String tag) {
        // The exception text is appended to the caller's own builder, so reusing that builder
        // repeats it; a null message appears as "null".
        OTLogger.c(tag, message.append(e.getMessage()).toString());
    }

    public static void logException(Exception e, StringBuilder message, String tag) {
        logError(e, message, tag);
    }

    /** The preferences file of one user of the SDK: the file name followed by the user. */
    public static SharedPreferences getSharedPreferences(String name, String user, Context context, int mode) {
        // No separator is added: name "prefs" and user "U1" open the file "prefsU1".
        return context.getSharedPreferences(name + user, mode);
    }

    public static SharedPreferences getPrefs(String name, String user, Context context, int mode) {
        return getSharedPreferences(name, user, context, mode);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
