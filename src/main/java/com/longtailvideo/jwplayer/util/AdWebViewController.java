package com.longtailvideo.jwplayer.util;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.dispatch.AdvertisingDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ReadyDispatcher;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdSource;

/**
 * Registers itself with both dispatchers in the constructor, so it reacts to events as soon as it
 * is built.
 */
public final class AdWebViewController implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdSkippedListener, VideoPlayerEvents.OnReadyListener {

    private final WebView webView;
    private final PlayerHost player;
    private final BaseProvider playback;

    /**
     * Switches the layer type of the ad {@link WebView}: software after VAST ad breaks
     * and skipped VPAID ads, hardware while a VPAID ad plays.
     * On API 18 and older it also resets the controls after ads and restarts
     * playback on ready when autostart is set.
     * @param webView Current {@link WebView}
     * @param player Current Player
     * @param adDispatcher Contains AdvertisingEvents
     * @param readyDispatcher Dispatches the ready event
     * @param playback Current playback
     */
    public AdWebViewController(WebView webView, PlayerHost player, AdvertisingDispatcher adDispatcher, ReadyDispatcher readyDispatcher, BaseProvider playback) {
        this.player = player;
        this.playback = playback;
        this.webView = webView;
        adDispatcher.addListener(AdEventType.AD_BREAK_END, this);
        adDispatcher.addListener(AdEventType.AD_COMPLETE, this);
        adDispatcher.addListener(AdEventType.AD_SKIPPED, this);
        adDispatcher.addListener(AdEventType.AD_PLAY, this);
        readyDispatcher.addListener(SetupEventType.READY, this);
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        resetControls();
    }

    @Override
    public void onAdSkipped(AdSkippedEvent event) {
        resetControls();
        // Skipped VPAID ads go back to software here; other skipped ads keep the current layer.
        if(isVpaidType(event.getCreativeType())) {
            setSoftwareLayer(true);
        }
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // Only VAST break ends return the WebView to the software layer; other clients leave the
        // layer as it is.
        if(event.getClient() == AdSource.VAST) {
            setSoftwareLayer(true);
        }
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        if(isVpaidType(event.getCreativeType())) {
            // Content playback stops before the WebView moves to the hardware layer for the VPAID
            // creative.
            playback.stop();
            setSoftwareLayer(false);
        }
    }

    private void setSoftwareLayer(boolean enabled) {
        int type = enabled ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE;
        webView.setLayerType(type, null);
    }

    private void resetControls() {
        // Does nothing when controls are off in the config, so the toggle never turns controls on.
        if (Build.VERSION.SDK_INT <= 18 && player.getConfig().getControls()) {
            // Toggle the controls off and on again on API 18 and older
            player.setControls(false);
            player.setControls(true);
        }
    }

    private static boolean isVpaidType(String mimeType) {
        // Exact, case-sensitive match on either string; a null type is not VPAID.
        return "application/javascript".equals(mimeType) || "vpaid-js".equals(mimeType);
    }

    @Override
    public void onReady(ReadyEvent event) {
        // Pause then play runs only with autostart set and only on API 18 and older.
        if (Build.VERSION.SDK_INT <= 18 && player.getConfig().getAutostart()) {
            player.pause();
            player.play();
        }
    }
}
