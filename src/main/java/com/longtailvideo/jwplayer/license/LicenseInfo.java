package com.longtailvideo.jwplayer.license;

import com.longtailvideo.jwplayer.license.internal.LicenseType;

/**
 * A licence key as the web player reported it, with its type and expiry (ms since the epoch).
 */
public final class LicenseInfo {
    public final LicenseType type;
    public final String licenseKey;
    public final long expiry;

    public LicenseInfo(LicenseType type, String licenseKey, long expiry) {
        this.type = type;
        this.licenseKey = licenseKey;
        this.expiry = expiry;
    }
}
