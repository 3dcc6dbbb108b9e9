/*
 * Event carrying the AdSource client fixed at construction and read through getClient.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdSource;

public final class AdBreakEndEvent extends Event {
    private final AdSource client;

    public AdBreakEndEvent(AdSource client) {
        this.client = client;
    }

    public AdSource getClient() {
        return client;
    }
}
