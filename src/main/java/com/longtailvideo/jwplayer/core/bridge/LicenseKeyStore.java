package com.longtailvideo.jwplayer.core.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.core.dispatch.ReadyDispatcher;
import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.license.internal.LicenseChecker;
import com.longtailvideo.jwplayer.license.internal.LicenseType;

import java.util.Locale;

/**
 * This implementation is provided to the WebView for
 * receiving calls regarding a particular license key.
 *
 * @see VideoPlayerEvents.OnReadyListener
 */
public final class LicenseKeyStore implements VideoPlayerEvents.OnReadyListener {
    /** Player instance context */
    private final Context context;

    /** Listener for the license key; See {@link LicenseListener} for more details */
    public LicenseListener listener;

    /**
     * Creates an instance with the given context.
     *
     * @param context         Context used when storing license information
     * @param readyDispatcher The ready dispatcher to observe the ready event from
     */
    public LicenseKeyStore(Context context, ReadyDispatcher readyDispatcher) {
        this.context = context;
        readyDispatcher.addListener(SetupEventType.READY, this);
    }

    /**
     * Receives the web player version; the value is ignored.
     *
     * @param version Web player version.
     */
    @JavascriptInterface
    public final void storeWebplayerVersion(String version) {
    }

    /**
     * Called by the web player with the player's license key information.
     *
     * <p>"ADS" is treated as the legacy ads license type.
     *
     * @param type   The type of license
     * @param key    The license key to store
     * @param expiry The license expiration time
     */
    @JavascriptInterface
    public final void storeKeyInformation(String type, String key, long expiry) {
        LicenseType licenseType = LicenseType.valueOf((type.toUpperCase(Locale.US).equals("ADS") ? "LEGACY_ADS" : type).toUpperCase(Locale.US));
        LicenseInfo information = new LicenseInfo(licenseType, key, expiry);
        LicenseChecker.storeExpiry(context, licenseType, expiry);
        listener.onLicenseStored(information);
    }

    /**
     * Receives a signal once the WebPlayer is ready.
     *
     * @param event The {@link ReadyEvent} passed by WebPlayer on
     *              player ready signal
     */
    @Override
    public final void onReady(ReadyEvent event) {
        listener.notifyReady();
    }

    /**
     * Notifies when a license key is stored.
     */
    public interface LicenseListener {
        /**
         * Called with the license key information received from the web player.
         *
         * @param info The {@link LicenseInfo} object holding license type, key and expiry time
         */
        void onLicenseStored(LicenseInfo info);

        /**
         * Called once the player is ready.
         */
        void notifyReady();
    }
}
