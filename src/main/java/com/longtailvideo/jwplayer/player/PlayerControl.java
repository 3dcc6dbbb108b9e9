package com.longtailvideo.jwplayer.player;

/**
 * What the ads code needs of the content player.
 */
public interface PlayerControl {
    void setAdPlaying(boolean adPlaying);

    PlayerContext getCurrentPlayer();

    String getCurrentUrl();
}
