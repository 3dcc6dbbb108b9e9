package com.longtailvideo.jwplayer.fullscreen;

/**
 * Passes the web player's fullscreen requests to the host's handler.
 */
public final class FullscreenController {
    public FullscreenHandler fullscreenHandler;

    /** Implemented by the host to enter and leave fullscreen. */
    public interface FullscreenHandler {
        void onFullscreenRequested();

        void onFullscreenExitRequested();
    }
}
