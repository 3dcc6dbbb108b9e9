/*
 * Holds the screen on through the view's keep-screen-on flag: acquire sets it, while release and
 * onPaused both clear it.
 */
package com.longtailvideo.jwplayer.core;

import android.view.View;

/**
 * Keeps the screen on while local playback runs.
 */
public final class WakeLockController {
    private final View view;

    public WakeLockController(View view) {
        this.view = view;
    }

    public void acquire() {
        view.setKeepScreenOn(true);
    }

    public void release() {
        view.setKeepScreenOn(false);
    }

    public void onPaused() {
        release();
    }
}
