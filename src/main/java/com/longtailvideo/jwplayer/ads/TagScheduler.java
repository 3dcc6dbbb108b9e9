/*
 * The tags are requested strictly in order, one per call to startScheduling, with next as the
 * cursor and schedule rewinding it to the first tag. Once every tag has been requested,
 * startScheduling does nothing until schedule is called again. prerollPending is set by each
 * request and cleared by advanceCues or reset. Readiness simply mirrors the manager's started
 * flag.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Plays a list of ad tags as pre-rolls: each start of scheduling requests the next tag.
 */
final class TagScheduler implements AdScheduler {
    private final ImaAdManager ads;
    private final String[] tags;
    private int next;
    private boolean prerollPending;

    TagScheduler(ImaAdManager ads, String... tags) {
        this.ads = ads;
        this.tags = tags;
    }

    @Override
    public void schedule(AdvertisingBase advertising, List<PlaylistItem> playlist) {
        // The playlist and advertising settings are not used; only the cursor is rewound.
        next = 0;
    }

    @Override
    public boolean isReady() {
        return ads.started;
    }

    @Override
    public void setCuePoints(List<Float> cues) {
    }

    @Override
    public boolean hasPostrollCued() {
        return false;
    }

    @Override
    public boolean isPostrollPending() {
        return false;
    }

    @Override
    public boolean isPrerollPending() {
        return prerollPending;
    }

    @Override
    public void advanceCues() {
        prerollPending = false;
    }

    @Override
    public void unregister() {
    }

    @Override
    public void startScheduling() {
        // With tags {a, b}: the first call requests a, the second requests b, and the third finds
        // next == 2 and sends nothing.
        if (next < tags.length) {
            prerollPending = true;
            // The flag is raised before the request so the manager already sees a pending pre-roll
            // while it handles the request.
            ads.requestAds(tags[next++], AdPosition.PRE, "pre");
        }
    }

    @Override
    public boolean canPlayAds() {
        return true;
    }

    @Override
    public void reset() {
        prerollPending = false;
    }
}
