package com.longtailvideo.jwplayer.util;

import com.longtailvideo.jwplayer.BuildConfig;

/**
 * Access the current version of the player.
 */
public final class SdkVersion {

    /**
     * Compose the current SDK version and its build suffix.
     * @return Full SDK version including the build suffix
     */
    public static String getVersion() {
        return "3.20.1+" + BuildConfig.BUILD_SUFFIX;
    }
}
