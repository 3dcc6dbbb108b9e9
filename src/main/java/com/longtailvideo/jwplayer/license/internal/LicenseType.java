package com.longtailvideo.jwplayer.license.internal;

/**
 * Licence types the web player reports keys for.
 */
public enum LicenseType {
    PLAYER,
    LEGACY_ADS
}
