package com.longtailvideo.jwplayer.media.ads;

/**
 * Kinds of companion ads.
 */
public enum AdCompanionType {
    /**
     * Any use of ordinal() or values() depends on this order, so add new kinds at the end.
     */
    HTML,
    IFRAME,
    STATIC
}
