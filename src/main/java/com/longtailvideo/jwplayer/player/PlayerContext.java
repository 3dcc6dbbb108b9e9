/*
 * Defines the player operations the providers call and owns one Listeners object, into which
 * implementations fire their events. The track methods share one index space: getFormats lists the
 * formats of a track type, and getSelectedTrackIndex and selectTrack use positions in that list.
 * The listener lists are copy-on-write, so they can change while an implementation iterates over
 * them to dispatch an event.
 */
package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.listeners.ErrorListener;
import com.longtailvideo.jwplayer.listeners.MetadataOutputListener;
import com.longtailvideo.jwplayer.listeners.PlayerEventListener;
import com.longtailvideo.jwplayer.listeners.TextOutputListener;
import com.longtailvideo.jwplayer.listeners.VideoListener;
import com.longtailvideo.jwplayer.session.listeners.SessionTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media player as the providers use it. Track types are 0 for video, 1 for audio and 2 for text.
 */
public abstract class PlayerContext {
    /**
     * Created with the context and never replaced, so listeners added before events arrive stay
     * registered for the player's life.
     */
    private final Listeners listeners = new Listeners();

    public final Listeners getListeners() {
        return listeners;
    }

    /** @return The formats of the tracks of the given type. */
    public abstract List<Format> getFormats(int trackType);

    /** @return The index in {@link #getFormats(int)} of the selected track, or -1. */
    public abstract int getSelectedTrackIndex(int trackType);

    /** Selects the track at the index in {@link #getFormats(int)}; -1 turns the type off. */
    public abstract void selectTrack(int trackType, int index);

    /**
     * Re-applies the audio choice made earlier through selectTrack; ExoPlayerContext does nothing
     * when no audio index was chosen.
     */
    public abstract void applyAudioSelection();

    /**
     * Turns the text renderer back on without choosing a track.
     */
    public abstract void enableTextRenderer();

    public abstract int getPlaybackState();

    public abstract boolean getPlayWhenReady();

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public abstract void resetToDefaultPosition();

    public abstract void seekToLiveEdge();

    public abstract void seekTo(long positionMs);

    public abstract void setPlaybackSpeed(float speed);

    public abstract void setVolume(float volume);

    public abstract void resume(boolean playWhenReady);

    public abstract long getCurrentPosition();

    /**
     * ExoPlayerContext reports 0 while the duration is unknown.
     */
    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract long getPosition();

    /** The listeners of the player's events. */
    public static final class Listeners {
        /**
         * Package-private so the player classes in this package can iterate the lists directly
         * when dispatching.
         */
        final List<PlayerEventListener> playerEventListeners = new CopyOnWriteArrayList<>();
        final List<TextOutputListener> textOutputListeners = new CopyOnWriteArrayList<>();
        final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
        final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        /**
         * ExoPlayerContext.release resets these trackers; it does not remove them.
         */
        final List<SessionTracker> sessionTrackers = new CopyOnWriteArrayList<>();
        /**
         * Holds at most one listener. Setting it replaces the previous one, and setting null
         * removes it.
         */
        MetadataOutputListener metadataOutputListener;

        public void addPlayerEventListener(PlayerEventListener listener) {
            // Duplicates are allowed: adding the same listener twice makes it fire twice, and each
            // remove takes out one copy.
            playerEventListeners.add(listener);
        }

        public void removePlayerEventListener(PlayerEventListener listener) {
            playerEventListeners.remove(listener);
        }

        public void addTextOutputListener(TextOutputListener listener) {
            textOutputListeners.add(listener);
        }

        public void removeTextOutputListener(TextOutputListener listener) {
            textOutputListeners.remove(listener);
        }

        public void addVideoListener(VideoListener listener) {
            videoListeners.add(listener);
        }

        public void removeVideoListener(VideoListener listener) {
            videoListeners.remove(listener);
        }

        public void addErrorListener(ErrorListener listener) {
            errorListeners.add(listener);
        }

        public void removeErrorListener(ErrorListener listener) {
            errorListeners.remove(listener);
        }

        public void addSessionTracker(SessionTracker tracker) {
            sessionTrackers.add(tracker);
        }

        public void setMetadataOutputListener(MetadataOutputListener listener) {
            metadataOutputListener = listener;
        }
    }
}
