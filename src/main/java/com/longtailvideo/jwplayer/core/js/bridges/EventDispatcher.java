package com.longtailvideo.jwplayer.core.js.bridges;

import com.longtailvideo.jwplayer.core.dispatch.MetaDispatcher;
import com.longtailvideo.jwplayer.core.eventbridge.EventParser;
import com.longtailvideo.jwplayer.core.playerevents.MetaEventType;
import com.longtailvideo.jwplayer.events.MetaEvent;

/**
 * Bridge of metadata events: from the web player, and from the native stream's ID3 frames.
 */
public final class EventDispatcher extends Bridge<MetaEventType> {
    public EventDispatcher(EventParser parser, MetaDispatcher[] channels) {
        super(parser, MetaEventType.class, channels, null);
    }

    public void dispatchMetaEvent(MetaEvent event) {
        dispatch(MetaEventType.META, event);
    }
}
