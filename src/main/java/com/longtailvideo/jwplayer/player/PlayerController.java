/*
 * Builds a new ExoPlayer and track selector on every load and releases the previous one first, so
 * only one player is held at a time. The player is wrapped in an ExoPlayerContext, offered to the
 * registered event listeners, and set up from the last applied config before its media is set and
 * it is prepared. release either stops or frees that player and clears each listener's buffering
 * flag. The PlayerControl methods let ad code pause the player and read it and its URL.
 */
package com.longtailvideo.jwplayer.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.listeners.PlayerEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates the ExoPlayer for each load and hands it, as a {@link PlayerContext}, to the registered listeners.
 */
public final class PlayerController implements PlayerControl {
    private final Context context;
    /**
     * registerListener keeps this list free of duplicates. It is copy-on-write, so the loops in
     * load and release tolerate changes during iteration.
     */
    private final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * May be null until applyConfig is called; load re-applies it to each new player.
     */
    private PlayerConfig config;
    private ExoPlayerContext player;
    private String currentUrl;

    public PlayerController(Context context) {
        this.context = context;
    }

    public void applyConfig(PlayerConfig config) {
        this.config = config;
        if (player != null && config != null) {
            // Mute maps to volume 0, otherwise to full volume 1. With no player yet, the config is
            // only stored and applied on the next load.
            player.setVolume(config.getMute() ? 0 : 1);
        }
    }

    public void registerListener(PlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the media in a new player.
     *
     * @param startPositionMs Start position, or -1 for the media's default position
     * @param attach          Whether the listeners get the new player
     * @param contentType     ExoPlayer content type (C.TYPE_*)
     * @param headers         Request headers for the media, or null
     * @param rate            Playback rate
     */
    public void load(String url, boolean playOnReady, long startPositionMs, boolean attach, int contentType,
                     Map<String, String> headers, float rate) {
        // The hard release runs first, so the old player is detached and freed before the new one
        // is built.
        release(true);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (headers != null) {
            // These headers apply to every HTTP request the player's data sources make for this
            // load.
            http.setDefaultRequestProperties(headers);
        }
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context, http)))
                .build();
        // HLS and DASH get an explicit MIME type, so ExoPlayer chooses the matching media source
        // whatever the URL looks like. Other types leave it null for ExoPlayer to infer.
        String mimeType = contentType == C.TYPE_HLS ? MimeTypes.APPLICATION_M3U8
                : contentType == C.TYPE_DASH ? MimeTypes.APPLICATION_MPD : null;
        MediaItem item = new MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(mimeType).build();
        player = new ExoPlayerContext(exoPlayer, trackSelector);
        currentUrl = url;
        // When attach is false, listeners keep whatever player they had and are not given this
        // one.
        if (attach) {
            for (PlayerEventListener listener : listeners) {
                listener.attachPlayer(player);
            }
        }
        // Applied after the player exists, so the mute setting takes effect on it.
        applyConfig(config);
        // A start of 0 is a real position; only negative values such as -1 fall back to the
        // default position.
        if (startPositionMs >= 0) {
            exoPlayer.setMediaItem(item, startPositionMs);
        } else {
            exoPlayer.setMediaItem(item);
        }
        // A rate of 0 or below falls back to normal speed 1.
        exoPlayer.setPlaybackParameters(new PlaybackParameters(rate > 0 ? rate : 1f));
        exoPlayer.setPlayWhenReady(playOnReady);
        // prepare comes last, after the media, rate and playWhenReady are set.
        exoPlayer.prepare();
    }

    /**
     * Stops the current player; a hard release also frees it.
     */
    public void release(boolean hard) {
        if (player == null) {
            return;
        }
        // A soft release only stops playback and keeps the player and URL, so getCurrentPlayer
        // still returns the player.
        if (hard) {
            player.release();
            player = null;
            currentUrl = null;
        } else {
            player.simpleExoPlayer.stop();
        }
        // Runs for both kinds of release, and is skipped when there was no player.
        for (PlayerEventListener listener : listeners) {
            listener.clearBufferingFlag();
        }
    }

    @Override
    public void setAdPlaying(boolean adPlaying) {
        // Only pauses content when an ad starts; the end of an ad does not resume content here.
        if (adPlaying && player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public PlayerContext getCurrentPlayer() {
        return player;
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }
}
