package com.longtailvideo.jwplayer.util;

import com.google.ads.interactivemedia.v3.api.AdError;

public final class AdErrorCodes {
    /** @return The IMA error code with the number, or UNKNOWN_ERROR. */
    public static AdError.AdErrorCode fromCode(int code) {
        for (AdError.AdErrorCode errorCode : AdError.AdErrorCode.values()) {
            if (errorCode.getErrorNumber() == code) {
                return errorCode;
            }
        }
        return AdError.AdErrorCode.UNKNOWN_ERROR;
    }
}
