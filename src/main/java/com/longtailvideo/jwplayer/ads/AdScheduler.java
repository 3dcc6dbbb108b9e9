/*
 * Schedulers implement the eleven abstract calls. The four defaults report no pending ads and an
 * inactive scheduler, let content resume, and ignore the end of content, so an implementation
 * overrides only the ones it uses.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Decides when the {@link ImaAdManager} requests ads. The defaults suit schedulers that leave the timing to IMA.
 */
public interface AdScheduler {
    void schedule(AdvertisingBase advertising, List<PlaylistItem> playlist);

    boolean isReady();

    void setCuePoints(List<Float> cues);

    boolean hasPostrollCued();

    boolean isPostrollPending();

    boolean isPrerollPending();

    void advanceCues();

    void unregister();

    void startScheduling();

    boolean canPlayAds();

    void reset();

    default void onContentComplete() {
    }

    default boolean hasPendingAds() {
        return false;
    }

    default boolean isActive() {
        return false;
    }

    default boolean canResumeContent() {
        return true;
    }
}
