/*
 * Event holding oldState, the PlayerState passed at construction, as a public final field.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public final class PauseEvent extends Event {
    public final PlayerState oldState;

    public PauseEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
