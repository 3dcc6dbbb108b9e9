/*
 * Once the loader reports a stream manager, onAdsManagerLoaded registers the relay for ad events
 * and this controller for errors, then starts it. IMA then hands the stream URL to the relay's
 * loadUrl, which passes it to the relay's own streamCallback. On an error, the outer
 * streamCallback gets contentUrl instead. Both callbacks must therefore be set. During the stream,
 * ad break events toggle the host's status flags, hide the overlay and complete a pending
 * seekCallback at most once. The relay's seek only records the target in midrollPosition. reset
 * re-arms the controller for a new stream.
 */
package com.longtailvideo.jwplayer.ads.dai;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;

import java.util.HashMap;
import java.util.List;

/**
 * Drives IMA dynamic ad insertion: the stream IMA returns is handed to the {@link StreamCallback}, and its ad
 * breaks are shown as such while the stream plays. The loader must be made with a StreamDisplayContainer
 * whose player is {@link #adEventRelay}.
 */
public final class ImaDaiController implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {
    public final ImaDaiSettings settings;
    public final ImaSdkFactory sdkFactory;
    public final PlayerHost host;
    public AdsLoader adsLoader;
    public StreamManager streamManager;
    public String contentUrl;
    public StreamCallback streamCallback;
    public SeekCallback seekCallback;
    public boolean active;
    /**
     * -1 means no seek has been recorded; the relay's seek stores the requested position here in
     * milliseconds.
     */
    public long midrollPosition = -1L;
    public final AdOverlay adOverlay;
    public final AdEventRelay adEventRelay = new AdEventRelay();

    public ImaDaiController(ImaDaiSettings settings, ImaSdkFactory sdkFactory, AdsLoader adsLoader, PlayerHost host, View adOverlayView) {
        this.settings = settings;
        this.sdkFactory = sdkFactory;
        this.adsLoader = adsLoader;
        this.host = host;
        // Without a view there is no overlay, which is why hideAdUi checks for null.
        this.adOverlay = adOverlayView == null ? null : new AdOverlay(adOverlayView);
    }

    public void reset() {
        // Marks the controller active and clears the recorded seek and its callback, so nothing
        // from the previous stream fires.
        active = true;
        midrollPosition = -1L;
        seekCallback = null;
    }

    /**
     * Only the ad event listener is removed; the error listener stays registered until the stream
     * is released.
     */
    public void stopAdTracking() {
        if (streamManager != null) {
            streamManager.removeAdEventListener(adEventRelay);
        }
    }

    public void hideAdUi() {
        if (adOverlay != null) {
            adOverlay.hide();
        }
    }

    public void releaseStream() {
        if (streamManager != null) {
            // Cleared after destroy so a second call does nothing.
            streamManager.destroy();
            streamManager = null;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        streamManager = event.getStreamManager();
        // Listeners are attached before init so events raised once init runs reach them.
        streamManager.addAdEventListener(adEventRelay);
        streamManager.addAdErrorListener(this);
        streamManager.init();
    }

    /** Without ads the content plays as it is. */
    @Override
    public void onAdError(AdErrorEvent event) {
        // Cleared so callers can tell ads are off for this stream.
        active = false;
        if (streamCallback != null && contentUrl != null) {
            // The stream counts as live whenever the settings carry an asset key, the same test
            // loadUrl uses.
            streamCallback.onStreamLoaded(new StreamInfo(contentUrl, settings.getAssetKey() != null));
        }
    }

    /** Receives the stream URL and the ad events of the stream. */
    public final class AdEventRelay implements VideoStreamPlayer, AdEvent.AdEventListener {
        /**
         * Separate from the controller's streamCallback: this one receives the stream IMA built,
         * the outer one receives the fallback after an error.
         */
        public StreamCallback streamCallback;

        @Override
        public void loadUrl(String url, List<HashMap<String, String>> subtitles) {
            if (streamCallback != null) {
                streamCallback.onStreamLoaded(new StreamInfo(url, settings.getAssetKey() != null));
            }
        }

        @Override
        public void onAdEvent(AdEvent event) {
            switch (event.getType()) {
                case AD_BREAK_STARTED:
                    // The host hides the controls for the length of the break.
                    host.getStatus().setInAdBreak(true);
                    host.getStatus().setControlsVisible(false);
                    break;
                case AD_BREAK_ENDED:
                    host.getStatus().setInAdBreak(false);
                    host.getStatus().setControlsVisible(true);
                    // The overlay is hidden only at the end of the break, not on a skip.
                    hideAdUi();
                    // The callback is cleared after firing, so after a SKIPPED event the following
                    // AD_BREAK_ENDED finds null and does not report the same break twice.
                    if (seekCallback != null) {
                        seekCallback.onAdBreakCompleted();
                        seekCallback = null;
                    }
                    break;
                case SKIPPED:
                    if (seekCallback != null) {
                        seekCallback.onAdBreakSkipped();
                        seekCallback = null;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public VideoProgressUpdate getContentProgress() {
            // Content progress is never reported from here.
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        @Override
        public int getVolume() {
            // The volume comes from the configured mute setting only, giving 0 or 100.
            return host.isMuted() ? 0 : 100;
        }

        @Override
        public void pause() {
            host.pause();
        }

        @Override
        public void resume() {
            host.play();
        }

        @Override
        public void addCallback(VideoStreamPlayerCallback callback) {
        }

        @Override
        public void removeCallback(VideoStreamPlayerCallback callback) {
        }

        @Override
        public void onAdBreakStarted() {
        }

        @Override
        public void onAdBreakEnded() {
        }

        @Override
        public void onAdPeriodStarted() {
        }

        @Override
        public void onAdPeriodEnded() {
        }

        @Override
        public void seek(long positionMs) {
            // The player is not moved here; the position is only kept for the caller to act on.
            midrollPosition = positionMs;
        }
    }

    /** The view shown over the content while an ad break plays. */
    public static final class AdOverlay {
        private final View view;

        AdOverlay(View view) {
            this.view = view;
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }
    }

    public interface StreamCallback {
        void onStreamLoaded(StreamInfo streamInfo);
    }

    public interface SeekCallback {
        void onAdBreakCompleted();

        void onAdBreakSkipped();
    }
}
