package com.longtailvideo.jwplayer.media.ads;

/**
 * Position of an ad in its content.
 */
public enum AdPosition {
    PRE,
    MID,
    POST,
    /**
     * UNKNOWN is used when the ad response itself places the ads, as for VMAP tags.
     */
    UNKNOWN
}
