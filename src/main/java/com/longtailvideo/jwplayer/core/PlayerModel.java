/*
 * Mirrors the web player's state on the native side by listening on the playback, playlist and
 * seek channels it subscribes to in its constructor. It sees only the events that arrive after it
 * is built. Playback events overwrite the state, playlist events replace the list or swap in the
 * current item, and time events update the position in seconds. Readers such as isPlayWhenReady
 * and getPlaylistItem answer from these fields without asking the web player. It starts IDLE, at
 * index 0 and position 0, with the configured playlist.
 */
package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.eventbridge.WebViewBridges;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.core.playerevents.SeekEventType;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * The player's state as the web player reports it: playback state, playlist, current item and position.
 */
public final class PlayerModel implements VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener {
    private final PlayerConfig config;
    /**
     * Each playback event replaces this outright, with no check on the previous state.
     */
    private PlayerState state = PlayerState.IDLE;
    /**
     * Starts as the configured playlist, which may be null, and is replaced by each playlist
     * event.
     */
    private List<PlaylistItem> playlist;
    private int currentIndex;
    private double position;

    public PlayerModel(PlayerConfig config, WebViewBridges.ChannelSet channels) {
        this.config = config;
        this.playlist = config.getPlaylist();
        channels.playbackChannel.addListener(PlaybackEventType.PLAY, this);
        channels.playbackChannel.addListener(PlaybackEventType.PAUSE, this);
        channels.playbackChannel.addListener(PlaybackEventType.BUFFER, this);
        channels.playbackChannel.addListener(PlaybackEventType.IDLE, this);
        channels.playbackChannel.addListener(PlaybackEventType.COMPLETE, this);
        channels.playlistChannel.addListener(PlaylistEventType.PLAYLIST, this);
        channels.playlistChannel.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        channels.seekChannel.addListener(SeekEventType.TIME, this);
    }

    public PlayerState getState() {
        return state;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public PlaylistItem getPlaylistItem(int index) {
        // A null playlist or an out-of-range index yields null instead of throwing.
        return playlist != null && index >= 0 && index < playlist.size() ? playlist.get(index) : null;
    }

    /** @return Whether playback is wanted: playing, or waiting for data to play. */
    public boolean isPlayWhenReady() {
        return state == PlayerState.PLAYING || state == PlayerState.BUFFERING;
    }

    /** @return Position in seconds. */
    public double getPosition() {
        return position;
    }

    public boolean hasControls() {
        // Comes from the setup configuration, not from controls events, so it reflects only the
        // initial setting.
        return config.getControls();
    }

    @Override
    public void onPlay(PlayEvent event) {
        state = PlayerState.PLAYING;
    }

    @Override
    public void onPause(PauseEvent event) {
        state = PlayerState.PAUSED;
    }

    @Override
    public void onBuffer(BufferEvent event) {
        state = PlayerState.BUFFERING;
    }

    @Override
    public void onIdle(IdleEvent event) {
        state = PlayerState.IDLE;
    }

    @Override
    public void onComplete(CompleteEvent event) {
        state = PlayerState.COMPLETE;
    }

    @Override
    public void onPlaylist(PlaylistEvent event) {
        // Replaces the whole list. currentIndex keeps its old value until a playlist item event
        // arrives.
        playlist = event.playlist;
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        currentIndex = event.index;
        // An index past the end, or a missing list, still updates currentIndex but stores nothing:
        // index 3 with a two-item list is one such case.
        if (playlist != null && currentIndex < playlist.size()) {
            // The item the web player sends replaces the stored one, so later getPlaylistItem
            // calls return the web player's version.
            playlist.set(currentIndex, event.getPlaylistItem());
        }
    }

    @Override
    public void onTime(TimeEvent event) {
        // Each time event from the seek channel overwrites the position, which is in seconds.
        position = event.position;
    }
}
