/*
 * Reads optional attributes from a TypedArray and returns null when the index holds no value, so
 * callers can tell an unset attribute from an explicit 0 or false.
 */
package com.longtailvideo.jwplayer.util;

import android.content.res.TypedArray;

public final class TypedArrayUtils {

    public static Integer getIntegerOrNull(TypedArray a, int index) {
        if (a.hasValue(index)) {
            return a.getInteger(index, 0);
        }

        return null;
    }

    public static Boolean getBooleanOrNull(TypedArray a, int index) {
        if (a.hasValue(index)) {
            return a.getBoolean(index, false);
        }

        return null;
    }
}
