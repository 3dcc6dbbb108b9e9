/*
 * Routes audio track events to listeners: the available-tracks event goes to one callback and the
 * track-change event to another. Each case casts the event to its class once before calling that
 * callback on every listener in the set.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.AudioTrackEventType;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class AudioTrackDispatcher extends EventDispatcher<AudioTrackEventType> {
    @Override
    final void dispatchToListeners(AudioTrackEventType eventType, Set<EventListener> listeners, Event event) {
        // Any type without a case here is ignored.
        switch (eventType) {
            case AUDIO_TRACKS:
                final AudioTracksEvent audioTracksEvent = (AudioTracksEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnAudioTracksListener) listener).onAudioTracks(audioTracksEvent);
                }
                break;
            // A listener registered for the track list does not receive change events unless it is
            // also registered for this type.
            case AUDIO_TRACK_CHANGED:
                final AudioTrackChangedEvent audioTrackChangedEvent = (AudioTrackChangedEvent) event;
                for (EventListener listener : listeners) {
                    ((VideoPlayerEvents.OnAudioTrackChangedListener) listener).onAudioTrackChanged(audioTrackChangedEvent);
                }
                break;
        }
    }
}
