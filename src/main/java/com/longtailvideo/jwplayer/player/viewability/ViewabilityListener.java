/*
 * Receives the latest viewability state as one boolean.
 */
package com.longtailvideo.jwplayer.player.viewability;

public interface ViewabilityListener {
    void setLastViewability(boolean viewability);
}
