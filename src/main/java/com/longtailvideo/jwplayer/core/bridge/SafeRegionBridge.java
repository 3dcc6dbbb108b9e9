package com.longtailvideo.jwplayer.core.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.core.PlayerHost;

/**
 * Receives the safe region from the web player and passes it on to the player.
 */
public final class SafeRegionBridge {
    /** Handler on which safe region updates are posted */
    private Handler handler;

    /** Player that receives the safe region */
    public PlayerHost target;

    /**
     * Creates an instance based on the given {@link Handler}, which will be used to tell the {@link
     * PlayerHost} to propagate the safe region information.
     *
     * @param handler The handler used to pass on the safe region
     */
    public SafeRegionBridge(Handler handler) {
        this.handler = handler;
    }

    /**
     * Receives the safe region from the web player.
     *
     * @param region The safe region offered by the webview.
     */
    @JavascriptInterface
    public final void onSafeRegion(final String region) {
        // Bridge calls arrive on a WebView background thread; posting moves the update onto the
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // target is read when this runs, so it must be set by then.
                target.setSafeRegion(region);
            }
        });
    }
}
