/*
 * Plays the current item on a Cast receiver through the current session's RemoteMediaClient, which
 * is looked up fresh on every call. load builds media info from the item JSON and starts it at the
 * given position. play, pause and stop go to the client when a media session exists; otherwise
 * they only update playRequested, which onLoadResult uses to start playback after a successful
 * load. Seeks are debounced on a Handler and sent early when a touch ends on the WebView. Results
 * arrive as status listeners that report state, rate, events and errors back to the host.
 */
package com.longtailvideo.jwplayer.cast;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.ProviderState;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.events.TimeEvent;

import java.util.List;

public final class CastProvider extends BaseProvider {
    private final CastContext castContext;
    private final PlayerModel playerModel;
    /**
     * Read by pause: while autostart is configured and this is true, pause requests are ignored.
     */
    public boolean castLoaded = false;
    private boolean seeking;

    /**
     * Remembers a play request made before a media session existed, or after a failed play, so
     * that a successful load can start playback.
     */
    private boolean playRequested;
    private Handler handler = new Handler();
    /**
     * Pending debounced seek, cleared after it runs. seekScheduled is set only when a later seek
     * reschedules an existing task, so the touch listener flushes only rescheduled seeks.
     */
    SeekRunnable seekTask = null;
    boolean seekScheduled = false;

    /**
     * Quality changes and audio track changes are ignored while casting, and setFullscreen reports
     * that it did not handle the request.
     */
    @Override
    public final void setCurrentQuality(int quality) {

    }

    @Override
    public final void setCurrentAudioTrack(int track) {
    }

    @Override
    public final boolean setFullscreen(boolean fullscreen) {
        return false;
    }

    public CastProvider(PlayerConfig config, CastContext castContext, PlayerModel playerModel, WebView webView) {
        super(config);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // A pending seek is sent once the user lifts the finger
                if (event.getAction() == MotionEvent.ACTION_UP && seekTask != null && seekScheduled) {
                    handler.removeCallbacks(seekTask);
                    seekTask.run();
                }
                // Returning false lets the WebView go on handling the touch as usual.
                return false;
            }
        });
        this.castContext = castContext;
        this.playerModel = playerModel;
    }

    @Override
    public final void load(String providerId, String file, String type, String itemJson, String params, boolean flag, float position, boolean flag2, float rate) {
        super.load(providerId, file, type, itemJson, params, flag, position, flag2, rate);
        // Media already on the receiver is stopped before the new load, and any in-progress seek
        // state is dropped.
        this.stop();
        this.seeking = false;
        // An unsupported file sends nothing to the receiver; only the base provider fields are
        // updated.
        if (CastMediaHelper.isSupportedMedia(file)) {
            PlayerState state = this.playerModel.getState();
            boolean autoplay = true;
            // Autoplay is off when the model is paused or complete, so the receiver stays in the
            // same state.
            if (state == PlayerState.PAUSED || state == PlayerState.COMPLETE) {
                autoplay = false;
            }

            // Seconds become whole milliseconds, for example 12.5 becomes 12500.
            int positionMs = (int) (position * 1000.0F);
            List<MediaTrack> tracks = CastMediaHelper.parseMediaTracks(itemJson);
            MediaMetadata metadata = CastMediaHelper.parseMetadata(itemJson);
            MediaInfo mediaInfo = CastMediaHelper.buildMediaInfo(this.url, metadata, tracks);
            MediaLoadOptions options = (new MediaLoadOptions.Builder()).setAutoplay(autoplay).setPlayPosition(positionMs).build();
            RemoteMediaClient client = this.getMediaClient();
            // Without a session, nothing is sent and no load result is reported.
            if (client != null) {
                client.load(mediaInfo, options).addStatusListener((status) -> {
                    this.onLoadResult(status);
                });
            }

        }
    }

    @Override
    public final void play() {
        RemoteMediaClient client = this.getMediaClient();
        // Without a media session, the request is only remembered for onLoadResult.
        if (client != null && client.hasMediaSession()) {
            client.play().addStatusListener((status) -> {
                this.onPlayResult(status);
            });
        } else {
            this.playRequested = true;
        }

    }

    private void onPlayResult(Status status) {
        if (status.isSuccess()) {
            this.host.setProviderState(this.getProviderId(), ProviderState.PLAYING);
        } else {
            this.playRequested = true;
        }

    }

    @Override
    public final void pause() {
        // With autostart configured, pause does nothing once castLoaded is true.
        if (super.config.getAutostart() && this.castLoaded) {
            return;
        }
        RemoteMediaClient client = this.getMediaClient();
        if (client != null && client.hasMediaSession()) {
            client.pause().addStatusListener((status) -> {
                this.onPauseResult(status);
            });
        } else {
            // Clearing the flag keeps a later successful load from starting playback on its own.
            this.playRequested = false;
        }

    }

    private void onPauseResult(Status status) {
        if (!status.isSuccess()) {
            this.playRequested = false;
        }

    }

    @Override
    public final void stop() {
        RemoteMediaClient client = this.getMediaClient();
        if (client != null && client.hasMediaSession()) {
            client.stop().addStatusListener((status) -> {
                this.onStopResult(status);
            });
        } else {
            this.playRequested = false;
        }

    }

    private void onStopResult(Status status) {
        // Any stop result, successful or not, cancels a pending play request.
        this.playRequested = false;
    }

    @Override
    public final void seek(float position) {
        if (this.seekTask == null) {
            this.seekTask = new SeekRunnable();
            handler.postDelayed(this.seekTask, 100);
        } else {
            this.handler.removeCallbacks(this.seekTask);
            this.handler.postDelayed(this.seekTask, 100);
            this.seekScheduled = true;
        }
        this.seekTask.position = position;
    }

    final class SeekRunnable implements Runnable {
        float position;

        @Override
        public final void run() {
            // The position is captured so the result callback reports the value actually sent.
            final float seekPosition = position;
            RemoteMediaClient client = CastProvider.this.getMediaClient();
            if (client != null && client.hasMediaSession()) {
                CastProvider.this.host.stopTimeUpdates();
                PendingResult.StatusListener listener = (status) -> CastProvider.this.onSeekResult(seekPosition, status);
                CastProvider.this.seeking = true;
                // Seconds become milliseconds for the client. Time updates stay stopped until the
                // status callback restarts them.
                client.seek((long) (seekPosition * 1000L), 1).addStatusListener(listener);
            }
            // These reset even when no session exists, so the next seek creates a fresh task.
            CastProvider.this.seekTask = null;
            CastProvider.this.seekScheduled = false;
        }
    }

    private void onSeekResult(float position, Status status) {
        if (status.isSuccess()) {
            // Only a successful seek dispatches 'seeked' and clears the seeking flag.
            this.host.getApi().dispatchEvent("'seeked'", quote(this.getProviderId()), Float.toString(position));
            this.seeking = false;
        }

    }

    @Override
    public final long getDuration() {
        RemoteMediaClient client = this.getMediaClient();
        long duration = client != null ? client.getStreamDuration() : 0L;
        // A missing client gives 0, and the client's -1 for an unknown duration is also reported
        // as 0.
        return duration != -1L ? duration : 0L;
    }

    @Override
    public final long getPosition() {
        RemoteMediaClient client = this.getMediaClient();
        return client != null ? client.getApproximateStreamPosition() : 0L;
    }

    @Override
    public final long getCurrentPosition() {
        return Math.abs(this.getPosition());
    }

    @Override
    public final TimeEvent getTimeEvent() {
        // Milliseconds are cut to whole seconds, for example a position of 65432 ms gives 65.
        return new TimeEvent(this.getPosition() / 1000L, this.getDuration() / 1000L);
    }

    @Override
    public final void setPlaybackRate(float rate) {
        RemoteMediaClient client = this.getMediaClient();
        PendingResult.StatusListener listener = (status) -> {
            this.onPlaybackRateResult(rate, status);
        };
        if (client != null) {
            // The host learns the new rate only after the receiver confirms it.
            client.setPlaybackRate(rate).addStatusListener(listener);
        }

    }

    private void onPlaybackRateResult(float rate, Status status) {
        if (status.isSuccess()) {
            this.host.onPlaybackRateChanged(this.getProviderId(), rate);
        }

    }

    @Override
    public final void mute(boolean muted) {
        RemoteMediaClient client = this.getMediaClient();
        if (client != null) {
            client.setStreamMute(muted);
        }

    }

    /**
     * On success, itemLoaded is dispatched with the position in whole seconds. The state is then
     * marked playing if the receiver already plays, or a pending play request is replayed.
     */
    private void onLoadResult(Status status) {
        if (status.isSuccess()) {
            RemoteMediaClient client = this.getMediaClient();
            if (this.getProviderId() != null && client != null) {
                long position = client.getApproximateStreamPosition();
                this.host.getApi().dispatchEvent("'itemLoaded'", quote(this.getProviderId()), String.valueOf(position / 1000L));
                if (client.isPlaying()) {
                    this.host.setProviderState(this.getProviderId(), ProviderState.PLAYING);
                } else if (this.playRequested) {
                    this.play();
                }
            }

        } else {
            PlayerConfig config = super.config;
            PlayerModel model = this.playerModel;
            // On failure, playback moves to the next item while any remain. For example, index 1
            // of 3 moves on, but index 2 of 3 ends the session.
            boolean hasNextItem = config != null && config.getPlaylist() != null && model.getCurrentIndex() < config.getPlaylist().size() - 1;
            if (hasNextItem) {
                host.reportError(getProviderId(), "Failed to load an item. Falling back to next item");
                host.getApi().getControls().next();
            } else {
                host.reportError(getProviderId(), "Failed to load an item. Ending of cast session");
                castContext.getSessionManager().endCurrentSession(true);
            }

        }
    }

    @Override
    public final void setSubtitlesTrack(int track) {
        RemoteMediaClient client = this.getMediaClient();
        if (client == null) {
            return;
        }
        // A track of 0 or below clears all active tracks. Otherwise the target id grows by one for
        // each non-text track seen, so with video id 1 then text id 2, a request for 1 becomes 2
        // and matches the text track. When nothing matches, the active tracks stay as they were.
        if (track > 0) {
            // Track ids are shifted by every non-text track in the media info
            for (MediaTrack mediaTrack : client.getMediaInfo().getMediaTracks()) {
                if (mediaTrack.getType() != MediaTrack.TYPE_TEXT) {
                    track++;
                }
                if (mediaTrack.getId() == track) {
                    client.setActiveMediaTracks(new long[]{track});
                    break;
                }
            }
        } else {
            client.setActiveMediaTracks(new long[]{});
        }
    }

    /**
     * Looked up on each call, so calls made after a session ends get null instead of an old
     * client.
     */
    private RemoteMediaClient getMediaClient() {
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        return session != null ? session.getRemoteMediaClient() : null;
    }

    /**
     * Wraps a value in single quotes for dispatchEvent arguments, for example abc becomes 'abc'.
     */
    private static String quote(String value) {
        return String.format("'%s'", value);
    }
}
