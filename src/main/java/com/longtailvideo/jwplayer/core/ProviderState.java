package com.longtailvideo.jwplayer.core;

/**
 * States a provider reports to the web player.
 */
public enum ProviderState {
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
