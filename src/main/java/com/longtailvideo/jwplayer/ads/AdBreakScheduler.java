/*
 * Schedules IMA ad breaks against content playback. Pending breaks come from the first playlist
 * item in schedule and are replaced by each new item's schedule. A 500 ms handler loop, started by
 * startScheduling, feeds the content position in whole seconds to checkBreaks. A request removes
 * the break from pending and sets breakActive, which blocks further requests until onBreakEnded,
 * advanceCues or reset clears it. The ad display adapter calls onBreakEnded when an ad stops.
 * unregister stops the loop and removes the playlist listener that the constructor adds.
 */
package com.longtailvideo.jwplayer.ads;

import android.os.Handler;

import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the ad breaks of each playlist item's schedule: pre-rolls at the start, mid-rolls once the content
 * passes their offset (seconds or "hh:mm:ss") and post-rolls when the content completes.
 */
public final class AdBreakScheduler implements AdScheduler, VideoPlayerEvents.OnPlaylistItemListener {
    private static final long CHECK_INTERVAL_MS = 500;

    private final ImaAdManager ads;
    private final BaseProvider content;
    private final ListenerRegistry<PlaylistEventType> playlistEvents;
    private final Handler handler;
    private final AdBreakCallback callback;
    private final List<AdBreak> pending = new ArrayList<>();
    /**
     * Set while a requested break is in flight; it is the single gate for new requests and for the
     * ad-state queries below.
     */
    private boolean breakActive;
    private boolean prerollPending;
    private boolean postrollCued;
    private boolean postrollPending;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Dividing the position by 1000 and casting to int truncates it to whole seconds, e.g.
            // 12900 becomes 12.
            checkBreaks((int) (content.getPosition() / 1000));
            // Reposts itself, so the loop runs until onContentComplete, unregister or a new
            // startScheduling removes it.
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public AdBreakScheduler(ImaAdManager ads, ProgressProvider progressProvider, BaseProvider content,
                            ListenerRegistry<AdEventType> adEvents, ListenerRegistry<PlaylistEventType> playlistEvents,
                            Handler handler, AdBreakCallback callback) {
        this.ads = ads;
        this.content = content;
        this.playlistEvents = playlistEvents;
        this.handler = handler;
        this.callback = callback;
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public void schedule(AdvertisingBase advertising, List<PlaylistItem> playlist) {
        // Only the first item's schedule is loaded here; later items arrive through
        // onPlaylistItem.
        pending.clear();
        if (playlist != null && !playlist.isEmpty()) {
            pending.addAll(playlist.get(0).getAdSchedule());
        }
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        // A new item drops the previous item's unplayed breaks and reopens the gate. Checking at
        // position 0 then requests its pre-roll at once.
        pending.clear();
        pending.addAll(event.getPlaylistItem().getAdSchedule());
        breakActive = false;
        checkBreaks(0);
    }

    /**
     * Returns 0 for "pre". Otherwise it reads colon-separated parts as base-60 digits and
     * truncates fractions: "01:02:03.5" gives (1*60+2)*60+3 = 3723, and "90" gives 90. Callers
     * here never pass "post", and a non-numeric part throws NumberFormatException.
     */
    static int offsetSeconds(String offset) {
        if (offset.equals("pre")) {
            return 0;
        }
        int seconds = 0;
        for (String part : offset.split(":")) {
            seconds = seconds * 60 + (int) Double.parseDouble(part);
        }
        return seconds;
    }

    /** Requests the first pending break whose offset the position has reached. */
    public void checkBreaks(int positionSeconds) {
        if (breakActive) {
            return;
        }
        // Breaks are scanned in schedule order and the first one due wins. After a seek past
        // several mid-rolls, only one is requested now; the rest fire on later checks once the
        // gate reopens.
        for (AdBreak adBreak : pending) {
            String offset = adBreak.getOffset();
            if (!offset.equals("post") && positionSeconds >= offsetSeconds(offset)) {
                request(adBreak, offset.equals("pre") ? AdPosition.PRE : AdPosition.MID);
                return;
            }
        }
    }

    /**
     * Removing the break from pending first keeps it from firing twice. The pre and post flags are
     * overwritten on every request, so they describe only the latest break.
     */
    private void request(AdBreak adBreak, AdPosition position) {
        pending.remove(adBreak);
        breakActive = true;
        prerollPending = position == AdPosition.PRE;
        postrollCued = position == AdPosition.POST;
        if (callback != null) {
            callback.onAdBreakRequested(adBreak.getOffset());
        }
        ads.requestAds(adBreak.getTag(), position, adBreak.getOffset());
    }

    public boolean isBreakActive() {
        return breakActive;
    }

    void onBreakEnded() {
        breakActive = false;
    }

    @Override
    public void onContentComplete() {
        // Stops the position loop, then requests the first "post" break still pending, if there is
        // one.
        handler.removeCallbacks(check);
        for (AdBreak adBreak : pending) {
            if (adBreak.getOffset().equals("post")) {
                request(adBreak, AdPosition.POST);
                return;
            }
        }
    }

    @Override
    public boolean hasPendingAds() {
        return breakActive;
    }

    @Override
    public boolean isActive() {
        return breakActive;
    }

    @Override
    public boolean canResumeContent() {
        return !breakActive;
    }

    @Override
    public boolean isReady() {
        return ads.started;
    }

    @Override
    public void setCuePoints(List<Float> cues) {
        // Cue points are rebuilt from the pending mid-rolls in seconds, so breaks already
        // requested drop out.
        List<Float> points = new ArrayList<>();
        for (AdBreak adBreak : pending) {
            String offset = adBreak.getOffset();
            if (!offset.equals("pre") && !offset.equals("post")) {
                points.add((float) offsetSeconds(offset));
            }
        }
        ads.setCuePoints(points);
    }

    @Override
    public boolean hasPostrollCued() {
        // True only while a requested post-roll is still active.
        return postrollCued && breakActive;
    }

    @Override
    public boolean isPostrollPending() {
        return postrollPending;
    }

    @Override
    public boolean isPrerollPending() {
        return prerollPending;
    }

    @Override
    public void advanceCues() {
        // Turns a cued post-roll into a pending one and reopens the gate; postrollPending stays
        // set until the next advanceCues.
        postrollPending = postrollCued;
        postrollCued = false;
        breakActive = false;
    }

    @Override
    public void unregister() {
        handler.removeCallbacks(check);
        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public void startScheduling() {
        handler.removeCallbacks(check);
        handler.post(check);
    }

    @Override
    public boolean canPlayAds() {
        return true;
    }

    @Override
    public void reset() {
        // Reopens the gate only; pending breaks and the pre and post flags are kept.
        breakActive = false;
    }
}
