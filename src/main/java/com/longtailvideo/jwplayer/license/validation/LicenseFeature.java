package com.longtailvideo.jwplayer.license.validation;

import com.longtailvideo.jwplayer.license.internal.LicenseType;

/**
 * Features that need a licence, with the licence type that grants each.
 */
public enum LicenseFeature {
    CASTING(LicenseType.PLAYER);

    private final LicenseType type;

    LicenseFeature(LicenseType type) {
        this.type = type;
    }

    public LicenseType type() {
        return type;
    }
}
