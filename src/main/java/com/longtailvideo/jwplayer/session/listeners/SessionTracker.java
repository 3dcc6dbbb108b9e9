package com.longtailvideo.jwplayer.session.listeners;

import com.longtailvideo.jwplayer.player.ExoPlayerContext;

/**
 * Keeps the player of the current playback session; the session ends when that player is released.
 */
public final class SessionTracker {
    public ExoPlayerContext player;

    public void reset() {
        player = null;
    }
}
