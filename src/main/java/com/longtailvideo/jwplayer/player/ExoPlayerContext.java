/*
 * Adapts one ExoPlayer instance to the PlayerContext contract. It maps the player's track types 0,
 * 1 and 2 to ExoPlayer renderers and lists each renderer's formats as one flat index across track
 * groups. selectTrack turns a flat index back into a group-and-track override on the track
 * selector. The instance registers itself as the player's listener at construction and passes each
 * ExoPlayer callback to the matching lists in the shared Listeners object. A remembered index per
 * track type answers selection queries while ExoPlayer has no selection, and it lets the audio
 * choice be re-applied later.
 */
package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.longtailvideo.jwplayer.listeners.ErrorListener;
import com.longtailvideo.jwplayer.listeners.PlaybackParametersListener;
import com.longtailvideo.jwplayer.listeners.PlayerEventListener;
import com.longtailvideo.jwplayer.listeners.TextOutputListener;
import com.longtailvideo.jwplayer.listeners.VideoListener;
import com.longtailvideo.jwplayer.session.listeners.SessionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link PlayerContext} on an ExoPlayer, with a {@link DefaultTrackSelector} for the track choices.
 */
public final class ExoPlayerContext extends PlayerContext implements Player.Listener {
    /** ExoPlayer track types of the player's track types 0 (video), 1 (audio) and 2 (text). */
    private static final int[] TRACK_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    public final SimpleExoPlayer simpleExoPlayer;
    public int selectedVideoIndex = -1;
    private final DefaultTrackSelector trackSelector;
    /**
     * Holds the last index passed to selectTrack for each track type, or -1 until one is chosen.
     * getSelectedTrackIndex reads it when ExoPlayer reports no selection, and applyAudioSelection
     * reads it as well.
     */
    private final int[] selectedIndices = {-1, -1, -1};

    public ExoPlayerContext(SimpleExoPlayer simpleExoPlayer, DefaultTrackSelector trackSelector) {
        this.simpleExoPlayer = simpleExoPlayer;
        this.trackSelector = trackSelector;
        simpleExoPlayer.addListener(this);
    }

    /**
     * Removes itself as listener before releasing, so no further callbacks are forwarded. Every
     * session tracker then drops its player reference.
     */
    void release() {
        simpleExoPlayer.removeListener(this);
        simpleExoPlayer.release();
        for (SessionTracker tracker : getListeners().sessionTrackers) {
            tracker.reset();
        }
    }

    /**
     * Returns the first renderer whose type matches, or -1 when the player has none of that type.
     * trackType must be 0, 1 or 2, otherwise the TRACK_TYPES lookup throws.
     */
    private int rendererIndex(int trackType) {
        for (int i = 0; i < simpleExoPlayer.getRendererCount(); i++) {
            if (simpleExoPlayer.getRendererType(i) == TRACK_TYPES[trackType]) {
                return i;
            }
        }
        return -1;
    }

    private TrackGroupArray trackGroups(int trackType) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int renderer = rendererIndex(trackType);
        // Before tracks are mapped, or when no renderer matches, this gives an empty array, so
        // callers see no formats instead of failing.
        return info == null || renderer < 0 ? TrackGroupArray.EMPTY : info.getTrackGroups(renderer);
    }

    @Override
    public List<Format> getFormats(int trackType) {
        List<Format> formats = new ArrayList<>();
        TrackGroupArray groups = trackGroups(trackType);
        // Flattens the groups in order. With groups of 3 and 2 tracks, indices 0 to 2 belong to
        // group 0 and indices 3 to 4 to group 1.
        for (int g = 0; g < groups.length; g++) {
            for (int t = 0; t < groups.get(g).length; t++) {
                formats.add(groups.get(g).getFormat(t));
            }
        }
        return formats;
    }

    @Override
    public int getSelectedTrackIndex(int trackType) {
        int renderer = rendererIndex(trackType);
        TrackSelectionArray selections = simpleExoPlayer.getCurrentTrackSelections();
        // When there is no renderer or no selection for it, the method falls back to the index
        // last remembered by selectTrack.
        TrackSelection selection = renderer < 0 ? null : selections.get(renderer);
        if (selection == null) {
            return selectedIndices[trackType];
        }
        // For an adaptive selection the first format is only the starting point, so the currently
        // selected format is used when the selection exposes one.
        Format selected = selection.getFormat(0);
        if (selection instanceof com.google.android.exoplayer2.trackselection.ExoTrackSelection) {
            selected = ((com.google.android.exoplayer2.trackselection.ExoTrackSelection) selection).getSelectedFormat();
        }
        // The position is found by Format equality in the flat list, giving -1 when the format is
        // not there.
        return getFormats(trackType).indexOf(selected);
    }

    @Override
    public void selectTrack(int trackType, int index) {
        // The index is remembered before the renderer check, even if no renderer exists yet, so
        // getSelectedTrackIndex and applyAudioSelection can use it later.
        selectedIndices[trackType] = index;
        int renderer = rendererIndex(trackType);
        TrackGroupArray groups = trackGroups(trackType);
        if (renderer < 0) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        // Video without a chosen track is adaptive; audio and text without one are off
        builder.setRendererDisabled(renderer, index < 0 && trackType != 0).clearSelectionOverrides(renderer);
        // Walks the groups while first holds the flat index of each group's first track. With
        // groups of 3 and 2 and index 4, group 0 covers 0 to 2, so group 1 is chosen at offset 4 -
        // 3 = 1. A negative index, or one past the last track, sets no override, which leaves the
        // selector's own choice.
        for (int g = 0, first = 0; index >= 0 && g < groups.length; first += groups.get(g).length, g++) {
            if (index < first + groups.get(g).length) {
                builder.setSelectionOverride(renderer, groups, new DefaultTrackSelector.SelectionOverride(g, index - first));
                break;
            }
        }
        // Setting new parameters makes the selector choose tracks again with the cleared or new
        // override.
        trackSelector.setParameters(builder);
    }

    @Override
    public void applyAudioSelection() {
        // Does nothing until an audio index has been chosen. Selecting again rebuilds the override
        // against the current track groups.
        if (selectedIndices[1] >= 0) {
            selectTrack(1, selectedIndices[1]);
        }
    }

    @Override
    public void enableTextRenderer() {
        int renderer = rendererIndex(2);
        // Only re-enables the text renderer and leaves existing selection overrides in place.
        if (renderer >= 0) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(renderer, false));
        }
    }

    @Override
    public int getPlaybackState() {
        return simpleExoPlayer.getPlaybackState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        simpleExoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void resetToDefaultPosition() {
        simpleExoPlayer.seekToDefaultPosition();
    }

    @Override
    public void seekToLiveEdge() {
        // This is the same call as resetToDefaultPosition; for a live stream ExoPlayer's default
        // position lies at the live edge.
        simpleExoPlayer.seekToDefaultPosition();
    }

    @Override
    public void seekTo(long positionMs) {
        simpleExoPlayer.seekTo(positionMs);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setVolume(float volume) {
        simpleExoPlayer.setVolume(volume);
    }

    @Override
    public void resume(boolean playWhenReady) {
        // Only sets playWhenReady; it neither prepares nor seeks the player.
        simpleExoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = simpleExoPlayer.getDuration();
        // An unknown duration, such as before the timeline is ready, is reported as 0.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferedPercentage() {
        return simpleExoPlayer.getBufferedPercentage();
    }

    @Override
    public long getPosition() {
        // Returns the same value as getCurrentPosition.
        return simpleExoPlayer.getCurrentPosition();
    }

    /**
     * This deprecated callback is used because it delivers playWhenReady and the playback state
     * together.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (PlayerEventListener listener : getListeners().playerEventListeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        for (PlayerEventListener listener : getListeners().playerEventListeners) {
            // The manifest is read from the player when the callback fires; the change reason is
            // not passed on.
            listener.onTimelineChanged(timeline, simpleExoPlayer.getCurrentManifest());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        for (PlayerEventListener listener : getListeners().playerEventListeners) {
            // Listeners get no arguments and must query getFormats and getSelectedTrackIndex
            // themselves.
            listener.onTracksChanged();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (ErrorListener listener : getListeners().errorListeners) {
            listener.onError(error);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        for (PlayerEventListener listener : getListeners().playerEventListeners) {
            // Only player event listeners that also implement PlaybackParametersListener receive
            // the new parameters.
            if (listener instanceof PlaybackParametersListener) {
                ((PlaybackParametersListener) listener).onPlaybackParametersChanged(playbackParameters);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        for (VideoListener listener : getListeners().videoListeners) {
            // Unpacks the VideoSize into the four separate values the listener interface takes.
            listener.onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        for (TextOutputListener listener : getListeners().textOutputListeners) {
            listener.onCues(cues);
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // The single metadata listener is optional; nothing happens when none is set.
        if (getListeners().metadataOutputListener != null) {
            getListeners().metadataOutputListener.onMetadata(metadata);
        }
    }
}
