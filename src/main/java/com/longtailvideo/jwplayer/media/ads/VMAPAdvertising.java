/*
 * Holds one VMAP tag next to the ad source that is passed to the base class. The tag is fixed at
 * construction.
 */
package com.longtailvideo.jwplayer.media.ads;

/**
 * Advertising given as one VMAP tag.
 */
public final class VMAPAdvertising extends AdvertisingBase {
    private final String tag;

    public VMAPAdvertising(AdSource client, String tag) {
        super(client);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
