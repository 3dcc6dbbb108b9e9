/*
 * Schedules a VMAP tag by requesting the whole tag through ImaAdManager on every playlist item
 * event, with position UNKNOWN and an empty offset. Cue points from the loaded ads manager are
 * split into pre-roll and post-roll flags, and only positive mid-roll cues go on to the player.
 * advanceCues moves the cued flags into pending after all ads complete, so the manager can decide
 * whether content should end. Ads are always allowed, and reset and startScheduling do nothing.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.AdvertisingException;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Schedules a VMAP ad tag, requesting it through the ImaAdManager for each playlist item
 */
final class VmapScheduler implements AdScheduler, VideoPlayerEvents.OnPlaylistItemListener {
    private final ImaAdManager ads;
    private final ListenerRegistry<PlaylistEventType> playlistEvents;
    /**
     * The cued flags come from the latest cue list; the pending flags hold the previous ones after
     * advanceCues.
     */
    private boolean postrollPending, prerollPending, postrollCued, prerollCued;
    private VMAPAdvertising vmap;

    public VmapScheduler(final ImaAdManager ads, final ListenerRegistry<PlaylistEventType> playlistEvents) {
        this.ads = ads;
        this.playlistEvents = playlistEvents;
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public void schedule(final AdvertisingBase vmap, final List<PlaylistItem> playlist) {
        if (vmap instanceof VMAPAdvertising) {
            this.vmap = (VMAPAdvertising) vmap;
        } else {
            // Any advertising type other than a VMAP is rejected with an AdvertisingException.
            throw new AdvertisingException("ImaPlaylistScheduler can only schedule VMAPs");
        }
    }

    /**
     * @return Whether the scheduler thinks it's safe to start requesting ads.
     */
    @Override
    public boolean isReady() {
        // The first check starts ads on the manager and reports not ready; later checks report
        // ready.
        if (!ads.started) {
            ads.startAds();
            return false;
        }
        return true;
    }

    /**
     * Flags pre- and post-roll cues and passes the positive cues on to the manager.
     *
     * @param cues Cues to store.
     */
    @Override
    public void setCuePoints(final List<Float> cues) {
        // flag post-roll (-1) and pre-roll (0) cues
        for (Float cue : cues) {

            // The cue list uses -1 for a post-roll and 0 for a pre-roll.
            if (cue == -1) {
                this.postrollCued = true;
            } else if (cue == 0) {
                this.prerollCued = true;
            }
        }

        // go through and get all positive cues
        for (int i = 0; i < cues.size(); i++) {

            // Removal happens in place, and stepping i back keeps the next element from being
            // skipped. For [0, -1, 10], index 0 is removed, then -1 at the new index 0, leaving
            // [10].
            if (cues.get(i) <= 0) {
                cues.remove(i);
                i--;
            }
        }

        this.ads.setCuePoints(cues);
    }

    @Override
    public boolean hasPostrollCued() {
        return this.postrollCued;
    }

    @Override
    public boolean isPostrollPending() {
        return this.postrollPending;
    }

    @Override
    public boolean isPrerollPending() {
        return this.prerollPending;
    }

    /**
     * Move cues to pending.
     */
    @Override
    public void advanceCues() {
        // Cued flags move to pending and are cleared, so a second call leaves both pending flags
        // false.
        this.postrollPending = this.postrollCued;
        this.prerollPending = this.prerollCued;
        this.postrollCued = false;
        this.prerollCued = false;
    }

    /**
     * Unregister listeners.
     */
    @Override
    public void unregister() {
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }


    @Override
    public void startScheduling() {
    }

    /**
     * Ads may always be played.
     */
    @Override
    public boolean canPlayAds() {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public final void onPlaylistItem(final PlaylistItemEvent event) {
        // Every playlist item re-requests the same VMAP tag, which also resets the manager's ad
        // state.
        this.ads.requestAds(this.vmap.getTag(), AdPosition.UNKNOWN, "");
    }
}
