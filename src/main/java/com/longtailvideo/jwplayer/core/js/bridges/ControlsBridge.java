/*
 * Fixes the generic bridge to ControlsEventType with no plugin name. The web player's controls
 * events are then matched by name and dispatched to the controls channels.
 */
package com.longtailvideo.jwplayer.core.js.bridges;

import com.longtailvideo.jwplayer.core.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.core.eventbridge.EventParser;
import com.longtailvideo.jwplayer.core.playerevents.ControlsEventType;

/**
 * Bridge of the web player's controls events.
 */
public final class ControlsBridge extends Bridge<ControlsEventType> {
    public ControlsBridge(EventParser parser, ControlsDispatcher[] channels) {
        super(parser, ControlsEventType.class, channels, null);
    }
}
