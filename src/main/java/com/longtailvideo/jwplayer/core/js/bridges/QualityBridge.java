/*
 * Bridges the web player's quality level events to the given LevelsEventDispatcher channels,
 * adding no behaviour of its own to Bridge.
 */
package com.longtailvideo.jwplayer.core.js.bridges;

import com.longtailvideo.jwplayer.core.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.core.eventbridge.EventParser;
import com.longtailvideo.jwplayer.core.playerevents.LevelsEventType;

/**
 * Bridge of the web player's quality level events.
 */
public final class QualityBridge extends Bridge<LevelsEventType> {
    public QualityBridge(EventParser parser, LevelsEventDispatcher[] channels) {
        super(parser, LevelsEventType.class, channels, null);
    }
}
