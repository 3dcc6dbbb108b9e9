package com.longtailvideo.jwplayer.core;

/**
 * States of the player, as the web player names them.
 */
public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
