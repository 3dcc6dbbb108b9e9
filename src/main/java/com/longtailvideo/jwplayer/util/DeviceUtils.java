package com.longtailvideo.jwplayer.util;

import android.os.Build;

public final class DeviceUtils {

    /**
     * Determine if the player is running on a Fire TV device by checking the
     * {@link Build#MODEL}
     *
     * @return {@code True} if the player is running on a Fire TV device,
     *         {@code False} otherwise
     */
    public static boolean isFireTv() {
        // Only models starting with "AFT" count as Fire TV. The check is case-sensitive.
        return Build.MODEL.startsWith("AFT");
    }
}
