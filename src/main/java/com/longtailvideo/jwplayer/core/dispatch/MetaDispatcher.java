/*
 * Sends metadata events to their listeners unless an IMA DAI ad break is active. The filtering
 * comes from AdAwareDispatcher, which this subclass builds with an empty allowed list. The
 * constructor therefore needs the playlist and advertising dispatchers so the parent can subscribe
 * to break and item events.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.MetaEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class MetaDispatcher extends AdAwareDispatcher<MetaEventType> {
    public MetaDispatcher(PlaylistEventDispatcher playlistDispatcher, AdvertisingDispatcher advertisingDispatcher) {
        // No meta event is allowed through during a DAI ad break
        super(playlistDispatcher, advertisingDispatcher, new MetaEventType[] {});
    }

    /**
     * Reached only when the parent's check passes, which with an empty list means only while no
     * DAI break is active.
     */
    @Override
    final void dispatchFiltered(MetaEventType eventType, Set<EventListener> listeners, Event event) {
        switch (eventType) {
            case META:
                final MetaEvent metaEvent = (MetaEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnMetaListener) listener).onMeta(metaEvent);
                }
                break;
        }
    }
}
