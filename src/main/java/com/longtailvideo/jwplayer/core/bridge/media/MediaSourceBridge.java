package com.longtailvideo.jwplayer.core.bridge.media;

import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.player.TrackSelectionManager;

/**
 * Lets the web player choose the tracks of the current media.
 */
public final class MediaSourceBridge {
    public TrackSelectionManager trackManager;

    @JavascriptInterface
    public void selectTrack(int trackType, int index) {
        if (trackManager != null) {
            trackManager.selectTrack(trackType, index);
        }
    }
}
