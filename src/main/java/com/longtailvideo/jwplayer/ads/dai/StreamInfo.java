package com.longtailvideo.jwplayer.ads.dai;

/**
 * A stream IMA DAI delivered: its URL, and whether it is live.
 */
public final class StreamInfo {
    public final String url;
    public final boolean live;

    public StreamInfo(String url, boolean live) {
        this.url = url;
        this.live = live;
    }
}
