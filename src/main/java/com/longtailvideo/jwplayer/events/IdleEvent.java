/*
 * Event holding oldState, the PlayerState passed at construction, as a public final field.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public final class IdleEvent extends Event {
    public final PlayerState oldState;

    public IdleEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
