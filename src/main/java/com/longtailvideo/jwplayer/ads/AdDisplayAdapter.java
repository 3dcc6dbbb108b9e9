/*
 * Implements IMA's VideoAdPlayer on a separate ExoPlayer, created on the first loadAd and reused
 * until release discards it. IMA registers callbacks, and load, play, pause, end and error are
 * reported to each of them. End and error come from the ExoPlayer listener and refer to currentAd,
 * the ad loaded last. playAd and stopAd switch the content player in and out of ad mode through
 * PlayerControl. stopAd also tells the AdBreakScheduler that the break is over, so the next break
 * can be requested.
 */
package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.player.PlayerControl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player IMA plays its ads with: an ExoPlayer of its own, while the content player is held.
 */
public class AdDisplayAdapter implements VideoAdPlayer {
    private final PlayerControl playerControl;
    private final PlayerHost host;
    /**
     * Copy-on-write lets a callback add or remove callbacks during dispatch without a
     * ConcurrentModificationException.
     */
    private final List<VideoAdPlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer adPlayer;
    private AdMediaInfo currentAd;
    private AdBreakScheduler adBreakScheduler;
    ImaAdHandler adHandler;
    boolean adPlaying;

    private final Player.Listener adListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Only the ended state is reported; start of playback is reported by playAd instead.
            if (state == Player.STATE_ENDED) {
                adPlaying = false;
                for (VideoAdPlayerCallback callback : callbacks) {
                    callback.onEnded(currentAd);
                }
            }
        }

        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            adPlaying = false;
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onError(currentAd);
            }
        }
    };

    AdDisplayAdapter(PlayerControl playerControl, PlayerHost host) {
        this.playerControl = playerControl;
        this.host = host;
    }

    void setAdBreakScheduler(AdBreakScheduler adBreakScheduler) {
        this.adBreakScheduler = adBreakScheduler;
    }

    public void onAdResumed() {
        adPlaying = true;
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        currentAd = adMediaInfo;
        // Created lazily, so a loadAd after release builds a fresh player.
        if (adPlayer == null) {
            adPlayer = new SimpleExoPlayer.Builder(host.getContext()).build();
            adPlayer.addListener(adListener);
        }
        adPlayer.setMediaItem(MediaItem.fromUri(adMediaInfo.getUrl()));
        // Preparing right away lets the ad buffer before IMA calls playAd. onLoaded is reported as
        // preparation starts, not when it completes.
        adPlayer.prepare();
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onLoaded(adMediaInfo);
        }
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        playerControl.setAdPlaying(true);
        adPlaying = true;
        if (adPlayer != null) {
            adPlayer.setPlayWhenReady(true);
        }
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPlay(adMediaInfo);
        }
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        adPlaying = false;
        if (adPlayer != null) {
            adPlayer.setPlayWhenReady(false);
        }
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPause(adMediaInfo);
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        // Stopping notifies no callbacks; it takes the content player out of ad mode and reopens
        // the scheduler's gate.
        adPlaying = false;
        if (adPlayer != null) {
            adPlayer.stop();
        }
        playerControl.setAdPlaying(false);
        if (adBreakScheduler != null) {
            adBreakScheduler.onBreakEnded();
        }
    }

    @Override
    public void release() {
        adPlaying = false;
        if (adPlayer != null) {
            // Detaching the listener first keeps anything from the released player from reaching
            // the callbacks.
            adPlayer.removeListener(adListener);
            adPlayer.release();
            adPlayer = null;
        }
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Until the duration is known, when ExoPlayer reports a negative unset time, IMA gets
        // VIDEO_TIME_NOT_READY.
        if (adPlayer == null || adPlayer.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(adPlayer.getCurrentPosition(), adPlayer.getDuration());
    }

    @Override
    public int getVolume() {
        // Volume is all or nothing: 0 when the host is muted, otherwise 100.
        return host.isMuted() ? 0 : 100;
    }
}
