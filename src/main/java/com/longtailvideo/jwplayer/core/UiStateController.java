package com.longtailvideo.jwplayer.core;

import android.view.View;

/**
 * Keeps the player's view awake while media plays.
 */
public final class UiStateController {
    private final View view;

    public UiStateController(View view) {
        this.view = view;
    }

    public void onPlaybackStarted() {
        view.setKeepScreenOn(true);
    }

    public void onPlaybackStopped() {
        view.setKeepScreenOn(false);
    }
}
