/*
 * Delivers playback-state events such as buffering, play, pause, errors and completion. Unlike the
 * plain dispatchers, it extends the ad-aware base, which takes the playlist and advertising
 * dispatchers at construction. It overrides dispatchFiltered instead of dispatchToListeners. Each
 * case casts the event to its own class and calls one callback per listener. The playback rate
 * case is the only one that unpacks a value instead of passing the event.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaybackRateChangedEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.Set;

public final class PlaybackEventDispatcher extends AdAwareDispatcher {

    /**
     * Both dispatchers go straight to the base class; this class keeps no reference to either of
     * them.
     */
    public PlaybackEventDispatcher(PlaylistEventDispatcher registry, AdvertisingDispatcher adEvents) {
        // Only ERROR and WARNING are named in the array handed to the base. The seek dispatcher
        // hands over an empty array, so this list is the one point where the two constructors
        // differ.
        super(registry, adEvents, new PlaybackEventType[]{
                PlaybackEventType.ERROR, PlaybackEventType.WARNING});
    }

    @Override
    final void dispatchFiltered(Enum eventType, Set listeners, Event event) {
        // A null type makes this switch throw NullPointerException. An event of the wrong class
        // for its type throws ClassCastException before any listener in that case runs.
        switch ((PlaybackEventType) eventType) {
            case BUFFER:
                BufferEvent bufferEvent = (BufferEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnBufferListener) listener).onBuffer(bufferEvent);
                }
                break;
            case IDLE:
                IdleEvent idleEvent = (IdleEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnIdleListener) listener).onIdle(idleEvent);
                }
                break;
            case ERROR:
                ErrorEvent errorEvent = (ErrorEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnErrorListener) listener).onError(errorEvent);
                }
                break;
            case WARNING:
                WarningEvent warningEvent = (WarningEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnWarningListener) listener).onWarning(warningEvent);
                }
                break;
            case PAUSE:
                PauseEvent pauseEvent = (PauseEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPauseListener) listener).onPause(pauseEvent);
                }
                break;
            case PLAY:
                PlayEvent playEvent = (PlayEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlayListener) listener).onPlay(playEvent);
                }
                break;
            case PLAYBACK_RATE_CHANGED:
                PlaybackRateChangedEvent speedChangedEvent = (PlaybackRateChangedEvent) event;
                // The rate is read once before the loop, so every listener receives the same
                // value. It is narrowed from double to float because the callback takes a float:
                // 1.25 passes through exactly, while a value with no exact float form is rounded.
                double playbackRate = speedChangedEvent.getPlaybackRate();
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnPlaybackRateChangedListener) listener).onPlaybackRateChanged((float) playbackRate);
                }
                break;
            case FIRST_FRAME:
                FirstFrameEvent firstFrameEvent = (FirstFrameEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnFirstFrameListener) listener).onFirstFrame(firstFrameEvent);
                }
                break;
            case COMPLETE:
                CompleteEvent completeEvent = (CompleteEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((VideoPlayerEvents.OnCompleteListener) listener).onComplete(completeEvent);
                }
                break;
        }
    }
}
