/*
 * Delivers seek and time-progress events through the ad-aware base, which receives the playlist
 * and advertising dispatchers at construction. The override casts the event to the seek, seeked or
 * time class chosen by the type, then calls the matching callback on every listener.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.SeekEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class SeekEventDispatcher extends AdAwareDispatcher {


    public SeekEventDispatcher(PlaylistEventDispatcher registry, AdvertisingDispatcher adEvents) {
        // An empty array is handed to the base, so no seek type is singled out, unlike in the
        // playback dispatcher, which names ERROR and WARNING.
        super(registry, adEvents, new SeekEventType[]{});
    }

    @Override
    final void dispatchFiltered(Enum eventType, Set listeners, Event event) {
        switch ((SeekEventType) eventType) {
            case SEEK:
                SeekEvent seekEvent = (SeekEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnSeekListener) listener).onSeek(seekEvent);
                }
                break;
            case SEEKED:
                SeekedEvent seekedEvent = (SeekedEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnSeekedListener) listener).onSeeked(seekedEvent);
                }
                break;
            case TIME:
                // Time updates go through the same switch as the seek pair, and the TimeEvent is
                // passed unchanged to each listener.
                TimeEvent timeEvent = (TimeEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnTimeListener) listener).onTime(timeEvent);
                }
                break;
        }
    }
}
