package com.longtailvideo.jwplayer.ui;

import android.view.View;

/**
 * Shows the local video surface, or hides it while the media plays on a Cast device.
 */
public final class DisplayController {
    private final View videoView;

    public DisplayController(View videoView) {
        this.videoView = videoView;
    }

    public void setCasting(boolean casting) {
        videoView.setVisibility(casting ? View.INVISIBLE : View.VISIBLE);
    }
}
