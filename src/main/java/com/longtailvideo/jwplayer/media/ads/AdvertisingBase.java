package com.longtailvideo.jwplayer.media.ads;

/**
 * The advertising block of a player configuration.
 */
public class AdvertisingBase {
    private final AdSource client;

    public AdvertisingBase(AdSource client) {
        this.client = client;
    }

    public AdSource getClient() {
        return client;
    }
}
