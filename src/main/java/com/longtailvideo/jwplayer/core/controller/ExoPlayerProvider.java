/*
 * Adapts a PlayerContext to the host's provider interface. It loads and reloads sources through
 * the PlayerController, registers itself and a MetadataListener on the attached context, and turns
 * playback-state, timeline, video-size, cue and error callbacks into host notifications. For live
 * and DVR streams it rewrites position and duration: duration becomes a negative window length and
 * position a negative offset from the end. When an IMA DAI controller is set, load first requests
 * a stream and defers the real load to a callback, and adRequestPending and playPendingAfterAds
 * hold any play request made in the meantime. releasePlayer detaches the provider's listeners and
 * clears live state, so callbacks resume only after attachPlayer runs again.
 */
package com.longtailvideo.jwplayer.core.controller;

import android.net.Uri;
import android.os.Handler;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.text.Cue;
import com.longtailvideo.jwplayer.ads.AdBreakScheduler;
import com.longtailvideo.jwplayer.ads.ImaAdManager;
import com.longtailvideo.jwplayer.ads.dai.ImaDaiController;
import com.longtailvideo.jwplayer.ads.dai.StreamInfo;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.ProviderState;
import com.longtailvideo.jwplayer.core.WakeLockController;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.js.bridges.EventDispatcher;
import com.longtailvideo.jwplayer.core.bridge.media.MediaSourceBridge;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.freewheel.FwController;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.listeners.ErrorListener;
import com.longtailvideo.jwplayer.listeners.MetadataOutputListener;
import com.longtailvideo.jwplayer.listeners.PlaybackParametersListener;
import com.longtailvideo.jwplayer.listeners.PlayerEventListener;
import com.longtailvideo.jwplayer.listeners.TextOutputListener;
import com.longtailvideo.jwplayer.listeners.VideoListener;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevelFactory;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;
import com.longtailvideo.jwplayer.player.ExoPlayerContext;
import com.longtailvideo.jwplayer.player.PlayerContext;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.player.TrackSelectionManager;
import com.longtailvideo.jwplayer.eventmessage.handling.EventMessageHandler;
import com.longtailvideo.jwplayer.session.listeners.SessionTracker;
import com.longtailvideo.jwplayer.util.DebugLog;
import com.longtailvideo.jwplayer.util.FormatUtils;
import com.longtailvideo.jwplayer.util.QueryParser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * Bridge for manipulating a {@link PlayerContext}.
 */
public final class ExoPlayerProvider extends BaseProvider
        implements VideoListener, PlayerEventListener, PlaybackParametersListener,
        ErrorListener, TextOutputListener {

    /**
     * The attached playback context. It is null before attachPlayer and again after releasePlayer,
     * and pause, mute, seek and the position getters skip their work while it is null.
     */
    public PlayerContext exoPlayer;

    /**
     * Start offset in milliseconds for the next reload, or -1 when there is none. load converts it
     * from seconds.
     */
    long startPosition = -1;
    /**
     * Speed handed to the controller on each reload. onPlaybackParametersChanged keeps it current.
     */
    float playbackRate = 1;
    /**
     * Subtitle index requested through setSubtitlesTrack. attachPlayer reapplies it to a new
     * selector, and releasePlayer resets it to -1.
     */
    private int subtitleTrackIndex = -1;
    /**
     * Built anew on each attachPlayer. It holds the quality levels, audio tracks and caption lists
     * that the first READY-while-playing callback fills.
     */
    private TrackSelectionManager trackSelector;
    /**
     * Registered on the context both as metadata output and as a player event listener, and
     * releasePlayer removes it from both.
     */
    private MetadataListener listener;

    /**
     * Read and written only through the synchronized accessors. load sets it to its playOnReady
     * argument, play clears it, and the BUFFERING branch of onPlayerStateChanged checks it.
     */
    private boolean buffering;
    /**
     * Tracks whether host.onMediaLoaded has already been sent for the current load. load clears
     * it, and the first READY callback sets it.
     */
    private boolean contentLoaded;

    private final FullscreenController fullscreenController;
    private final PlaybackListener eventListener;
    private final CastController castController;
    private SessionTracker castSessionManager;
    private EventDispatcher mediaSourceFactory;
    private EventMessageHandler streamDataListener;
    private final WakeLockController wakeLockController;

    private final PlayerModel playerModel;
    private final Handler handler;

    public ImaAdManager adsController;
    public FwController freewheelController;
    public final PlayerController playerController;
    private final MediaSourceBridge sourceBridge;

    public ExoPlayerProvider(Handler h, PlayerController pcontroller, PlayerModel pm,
                             MediaSourceBridge sourceBridge, PlayerConfig pconfig, FullscreenController fullscreenController,
                             PlaybackListener eventListener, CastController castController, SessionTracker castSessionManager,
                             EventDispatcher mediaSourceFactory, EventMessageHandler streamDataListener,
                             Boolean liveSeekEnabled, WakeLockController wakeLockController) {
        super(pconfig);
        playerModel = pm;
        handler = h;
        playerController = pcontroller;
        this.sourceBridge = sourceBridge;
        this.fullscreenController = fullscreenController;
        this.eventListener = eventListener;
        this.castController = castController;
        this.castSessionManager = castSessionManager;
        this.mediaSourceFactory = mediaSourceFactory;
        this.streamDataListener = streamDataListener;
        // A null argument means unset, and it is treated as enabled.
        if (liveSeekEnabled == null)
            this.liveSeekEnabled = true;
        else
            this.liveSeekEnabled = liveSeekEnabled;

        this.wakeLockController = wakeLockController;
    }

    /**
     * Drops a deferred play and the pending DAI stream request. After this, play no longer returns
     * early and the next load can enter the DAI branch again.
     */
    public void clearPendingState() {
        playPendingAfterAds = false;
        adRequestPending = false;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // The base class stores the config first, and then the controller receives the same
        // object.
        super.setConfig(config);
        playerController.applyConfig(config);
    }

    /**
     * Registers this provider with the controller, then loads the stored url, content type, start
     * position, params and rate. releasePlayer unregisters it, which is why load, play and error
     * recovery always call releasePlayer immediately before reloadSource.
     */
    private void reloadSource(boolean playOnReady) {
        String url = this.url;
        int contentType = this.contentType;
        long startPosition = this.startPosition;
        playerController.registerListener(this);
        playerController.load(url, playOnReady, startPosition, true, contentType, params, playbackRate);
    }

    /**
     * Clears the live and DVR bookkeeping so getPosition and getDuration fall back to on-demand
     * behaviour. The hard flag is passed straight to the controller.
     */
    private void releasePlayer(boolean hard) {
        isDvr = false;
        isLive = false;
        defaultPositionMs = 0;
        positionBase = -1;
        pauseOffset = 0;

        // The controller is released and unregistered before the listeners are stripped from the
        // context and the reference is dropped.
        playerController.release(hard);
        playerController.unregisterListener(this);
        if (exoPlayer != null) {
            exoPlayer.getListeners().removeErrorListener(this);
            exoPlayer.getListeners().removePlayerEventListener(this);
            exoPlayer.getListeners().removeVideoListener(this);
            exoPlayer.getListeners().removePlayerEventListener(this.listener);
            exoPlayer.getListeners().removeTextOutputListener(this);
            exoPlayer.getListeners().setMetadataOutputListener((MetadataOutputListener) null);
            this.exoPlayer = null;
        }
        // Resetting the index keeps a new source from inheriting the previous subtitle choice.
        subtitleTrackIndex = -1;
    }

    @Override
    public void attachPlayer(PlayerContext exoPlayer) {
        // Wires the provider, the MetadataListener, the video and text listeners and the cast
        // session tracker into the new context. It then builds a track selector, restores the
        // subtitle choice and mute state, posts notifyReady and tells the host. Any pending
        // playOnReady is consumed once.
        this.exoPlayer = exoPlayer;
        // Only a concrete ExoPlayerContext is handed to the cast session tracker, and the tracker
        // is reset before it receives the new player.
        if (exoPlayer instanceof ExoPlayerContext) {
            castSessionManager.reset();
            castSessionManager.player = (ExoPlayerContext) exoPlayer;
        }
        // A fresh MetadataListener is bound to each attached context, so none is shared across
        // contexts.
        listener = new MetadataListener(this.exoPlayer, host, mediaSourceFactory, streamDataListener, getProviderId());
        this.exoPlayer.getListeners().addPlayerEventListener(this);
        this.exoPlayer.getListeners().addTextOutputListener(this);
        this.exoPlayer.getListeners().addSessionTracker(castSessionManager);
        this.exoPlayer.getListeners().addVideoListener(this);
        this.exoPlayer.getListeners().setMetadataOutputListener(listener);
        this.exoPlayer.getListeners().addPlayerEventListener(listener);
        this.exoPlayer.getListeners().addErrorListener(this);

        // A new TrackSelectionManager is created per attachment, and the source bridge is given
        // the same instance so that both see one selection state.
        trackSelector = new TrackSelectionManager(this.exoPlayer, host, getProviderId());
        if (sourceBridge != null) {
            sourceBridge.trackManager = trackSelector;
        }
        // Reapplies a subtitle track chosen while no context was attached; group 2 carries the
        // text formats.
        if (subtitleTrackIndex != -1)
            trackSelector.selectTrack(2, subtitleTrackIndex);
        mute(config.getMute());
        // Posted to the handler so that the config is applied after attachPlayer returns, on the
        // handler's thread.
        handler.post(this::notifyReady);
        this.host.onPlayerAttached();
        if (playOnReady) {
            // The flag is cleared before play() so that a later attach does not start playback
            // again.
            playOnReady = false;
            play();
        }
    }

    private boolean playOnReady = false;

    private void notifyReady() {
        // Reapplies the current config to the controller once the newly attached player is in
        // place.
        playerController.applyConfig(config);
    }

    /**
     * Synchronized together with setBuffering, because load's DAI stream callback reads the flag
     * as well as play and the state callback.
     */
    synchronized boolean isBuffering() {
        return buffering;
    }

    private synchronized void setBuffering(boolean flag) {
        buffering = flag;
    }

    @Override
    public void clearBufferingFlag() {
        // Clears the host status flag only; the local buffering field is left as it is.
        host.getStatus().setBuffering(false);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        boolean nonPlaying = !playWhenReady;
        // The context's own state is used for the wake lock. With no context it counts as IDLE, so
        // only onPaused can run.
        int currentState = exoPlayer == null ? ExoPlayer.STATE_IDLE : exoPlayer.getPlaybackState();

        if (nonPlaying)
            wakeLockController.onPaused();

        // The wake lock is held only while the player is READY with playWhenReady set, and it is
        // released while buffering or paused. IDLE and ENDED leave it untouched.
        if (currentState != ExoPlayer.STATE_IDLE && currentState != ExoPlayer.STATE_ENDED) {
            if (exoPlayer.getPlayWhenReady() && currentState == ExoPlayer.STATE_READY) {
                wakeLockController.acquire();
            } else {
                wakeLockController.release();
            }
        }

        if (playbackState == ExoPlayer.STATE_READY) {
            // Reports the completion of a seek recorded by seek() now that the player is ready.
            reportPendingPosition();
            // PAUSED is reported only when the model already shows PAUSED or BUFFERING and the
            // player does not want to play.
            if ((playerModel.getState() == PlayerState.PAUSED || playerModel.getState() == PlayerState.BUFFERING) &&
                    !playWhenReady) {
                host.setProviderState(getProviderId(), ProviderState.PAUSED);
            }

            // contentLoaded makes this fire once per load, because load resets it.
            if (!contentLoaded) {
                contentLoaded = true;
                host.onMediaLoaded(getProviderId());
                if (freewheelController != null) {
                    freewheelController.onContentLoaded();
                }
            }
            // Handle first starts
            if (playWhenReady) {
                eventListener.onPlaying();

                // Rebinds the selector to the current context before it reads formats from it.
                trackSelector.player = exoPlayer;
                // Because attachPlayer creates a new selector, the track lists below are built
                // once per attachment. If neither video nor audio formats exist yet, initialized
                // stays false and the next READY callback tries again.
                if (!trackSelector.initialized) {
                    List<Format> lstVideoFormats = exoPlayer.getFormats(0);
                    final List<Format> lstAudioFormats = exoPlayer.getFormats(1);
                    List<Format> textFormats = exoPlayer.getFormats(2);
                    if (lstVideoFormats.size() > 0 || lstAudioFormats.size() > 0) {
                        if (lstVideoFormats.size() > 0) {
                            // Construct quality levels out of rendered video formats they'll map onto exoplayer's internal trackindexes
                            // We always add an auto quality level if there is more than one variant available
                            if (lstVideoFormats.size() > 1) {
                                // Three video formats, for example, give an auto level plus three
                                // simple levels, four entries in all. A single format gets no auto
                                // level.
                                QualityLevel auto = QualityLevelFactory.constructAutoQualityLevel();
                                auto.setTrackIndex(0);
                                trackSelector.qualityLevels.add(auto);
                            }

                            for (int i = 0; i < lstVideoFormats.size(); ++i) {
                                Format vidFmt = lstVideoFormats.get(i);
                                // playlistPosition keeps the level's index in the player's format
                                // list, while trackIndex is renumbered below.
                                QualityLevel ql = QualityLevelFactory.constructSimpleQualityLevel(vidFmt.width, vidFmt.height, vidFmt.bitrate);
                                ql.setPlaylistPosition(i);
                                trackSelector.qualityLevels.add(ql);
                            }
                            // Sorting and then reversing orders the list opposite to
                            // QualityLevel's natural ordering. Track indices are then reassigned
                            // to list positions, so the auto level's earlier index 0 is
                            // overwritten by its new place: four entries become 0 to 3.
                            Collections.sort(trackSelector.qualityLevels);
                            Collections.reverse(trackSelector.qualityLevels);
                            for (int j = 0; j < trackSelector.qualityLevels.size(); j++) {
                                QualityLevel ql = trackSelector.qualityLevels.get(j);
                                ql.setTrackIndex(j);
                            }

                            // The player's current video selection; a negative value means none,
                            // and then no initial quality is reported.
                            trackSelector.selectedIndices[0] = trackSelector.player.getSelectedTrackIndex(0);

                            trackSelector.setQualityLevels(trackSelector.qualityLevels);
                            if (trackSelector.selectedIndices[0] >= 0) {
                                QualityLevel currentQuality = trackSelector.findQualityLevel(lstVideoFormats.get(trackSelector.selectedIndices[0]));
                                trackSelector.selectQuality(true, currentQuality, "initial choice");
                            }
                        } else {
                            // Audio only
                            trackSelector.setQualityLevels(trackSelector.qualityLevels);
                            // Audio-only content gets a placeholder level with zero size and
                            // bitrate, labelled "0".
                            QualityLevel ql = QualityLevelFactory.constructSimpleQualityLevelLabel(0, 0, 0, "0");
                            trackSelector.selectQuality(true, ql, "initial choice");
                        }

                        // The audio format at this index is marked as the default track, and the
                        // same index goes to the host.
                        int selectedAudio = trackSelector.selectedIndices[1] = trackSelector.player.getSelectedTrackIndex(1);
                        for (int i = 0; i < lstAudioFormats.size(); i++) {
                            Format format = lstAudioFormats.get(i);
                            AudioTrack audioTrack = new AudioTrack();
                            audioTrack.setDefaultTrack(i == selectedAudio);
                            audioTrack.setLanguage(format.language);
                            // set the group id to mimetype
                            audioTrack.setGroupId(format.sampleMimeType.replace("audio/", ""));
                            // The display name falls back from the label, to a language name, to
                            // the format id, and finally to fixed text.
                            if (format.label != null) {
                                audioTrack.setName(format.label);
                            } else if (format.language != null) {
                                audioTrack.setName(TrackSelectionManager.getLanguageName(format.language));
                            } else if (format.id != null) {
                                audioTrack.setName(format.id);
                            } else {
                                audioTrack.setName("Unknown Audiotrack");
                            }
                            audioTrack.setAutoSelect(true);
                            trackSelector.audioTracks.add(audioTrack);
                        }
                        LinkedList<AudioTrack> tracks = trackSelector.audioTracks;
                        trackSelector.host.setAudioTracks(trackSelector.providerId, TrackSelectionManager.toAudioTrackList(tracks), selectedAudio);

                        // The audio selection is applied on the player before the selector
                        // refreshes its track state.
                        trackSelector.player.applyAudioSelection();
                        trackSelector.refreshTracks();

                        // Handle subs
                        int subsIndex = trackSelector.player.getSelectedTrackIndex(2);
                        // If we find a supported sub, select it and enable rendering
                        if (subsIndex != -1) {
                            // subsIndex is a position in textFormats, taken from the same text
                            // group 2.
                            Format subsFormat = textFormats.get(subsIndex);
                            // An unsupported embedded format clears both the embedded and the
                            // selected caption indices, so the text renderer is not enabled.
                            if (trackSelector.captionChecker.isSupported(subsFormat)) {
                                trackSelector.selectedIndices[2] = trackSelector.embeddedCaptionIndex = subsIndex;
                                trackSelector.player.enableTextRenderer();
                            } else {
                                trackSelector.embeddedCaptionIndex = -1;
                                trackSelector.selectedIndices[2] = -1;
                            }
                        }
                        // Embedded captions are listed with the chosen index, which stays -1 when
                        // no supported track was found.
                        trackSelector.addEmbeddedCaptions(trackSelector.embeddedCaptions, textFormats, trackSelector.embeddedCaptionIndex);
                        // Deal with side loaded tracks
                        if (trackSelector.sideloadedCaptions.size() > 0) {
                            // Sideloaded captions keep their own index. With none present, the
                            // selector's default text index is selected on the player instead.
                            trackSelector.addSideloadedCaptions(trackSelector.sideloadedCaptions, trackSelector.sideloadedCaptionIndex);
                        } else {
                            trackSelector.selectedIndices[2] = trackSelector.defaultTextIndex;
                            trackSelector.player.selectTrack(2, trackSelector.selectedIndices[2]);
                        }
                        trackSelector.initialized = true;
                    }
                }

                // PLAYING and media-changed are sent on every READY callback with playWhenReady,
                // not only on the first.
                host.setProviderState(getProviderId(), ProviderState.PLAYING);
                host.notifyMediaChanged();
                final PlayerHost playerProxy = host;
                final TrackSelectionManager providerProxy = trackSelector;
                List<Format> lstVideoFormats = providerProxy.player.getFormats(0);
                List<Format> lstAudioFormats = providerProxy.player.getFormats(1);
                // Audio-only here means no video formats and at least one audio format; text
                // formats are not considered.
                playerProxy.setAudioOnly(lstVideoFormats.size() == 0 && lstAudioFormats.size() > 0);
            }
            // The OR keeps playing true once it is true, so a READY callback without playWhenReady
            // never clears it.
            playing = playWhenReady || playing;
        } else if (playbackState == ExoPlayer.STATE_BUFFERING && playing && !isBuffering()) {
            // Set buffer flag only when player is not stalled.
            host.getStatus().setBuffering(true);
            // Buffering is reported only after playback has started and while the local buffering
            // flag is unset.
            host.setProviderState(getProviderId(), ProviderState.BUFFERING);
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            // A seek completion is flushed before end-of-content is decided.
            reportPendingPosition();
            // When ad controllers exist, completion is left to them, and FreeWheel takes
            // precedence if both are set. The host gets COMPLETE only when neither is present.
            if (adsController != null || freewheelController != null) {
                if (freewheelController != null)
                    freewheelController.onBeforeComplete();
                else {
                    if (adsController.adsLoader != null) {
                        adsController.adsLoader.contentComplete();
                    }
                    // For an AdBreakScheduler, the method returns early while ads remain pending,
                    // so notifyContentComplete is skipped.
                    if (adsController.adScheduler instanceof AdBreakScheduler) {
                        adsController.adScheduler.onContentComplete();
                        if (adsController.adScheduler.hasPendingAds()) {
                            return;
                        }
                    } else if (adsController.adScheduler == null
                            || adsController.adScheduler.isActive() && !adsController.adScheduler.hasPendingAds()) {
                        // Any other scheduler returns here when it is null, or when it is active
                        // with nothing pending; only the remaining cases reach
                        // notifyContentComplete.
                        return;
                    }
                    adsController.notifyContentComplete();
                }
            } else {
                host.setProviderState(getProviderId(), ProviderState.COMPLETE);
            }
        }
    }

    private void reportPendingPosition() {
        if (timePending) {
            timePending = false;
            // Milliseconds become seconds, so 65400 is reported as 65.4. For live streams this is
            // the negative offset from getPosition.
            double position = getPosition() / 1000D;
            host.onSeeked(getProviderId(), position);
        }
    }

    @Override
    public void onError(Exception error) {
        // Walks the cause chain of a source error and stops at the first BehindLiveWindowException
        // or at the end of the chain. Such an error is recovered by reloading; any other error
        // goes to both the host and the playback listener.
        boolean isBehindLiveWindowException = false;
        if (error instanceof ExoPlaybackException) {
            ExoPlaybackException sourceErrorException = (ExoPlaybackException) error;
            if (sourceErrorException.type == ExoPlaybackException.TYPE_SOURCE) {
                for (Throwable originalCause = sourceErrorException.getSourceException(); originalCause != null;
                     originalCause = originalCause.getCause()) {
                    if (originalCause instanceof BehindLiveWindowException) {
                        isBehindLiveWindowException = true;
                        break;
                    }
                }
            }
        }
        // Expected behavior for HLS/Smooth Streaming DVR streams. Reset to default position and reenqueue this stream.
        if (isBehindLiveWindowException) {
            // The reset must come before releasePlayer, because that call nulls exoPlayer.
            // reloadSource(true) then restarts playback.
            exoPlayer.resetToDefaultPosition();
            releasePlayer(true);
            reloadSource(true);
        } else {
            host.onProviderError(getProviderId(), error);
            eventListener.onError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Runs only for a concrete ExoPlayerContext, and the size arguments themselves are not
        // used. It looks for a video format at an index other than the selected one whose width,
        // height and bitrate equal the rendered format's. If found, it records that index as
        // selectedVideoIndex and reports the rendered format's quality with reason AUTO.
        if (exoPlayer instanceof ExoPlayerContext) {
            ExoPlayerContext exoPlayer = (ExoPlayerContext) this.exoPlayer;
            List<Format> lstVideoFormats = exoPlayer.getFormats(0);
            int videoFormatIndex = exoPlayer.getSelectedTrackIndex(0);
            Format oldFormat = exoPlayer.simpleExoPlayer.getVideoFormat();
            Format newFormat = null;
            for (int i = 0; i < lstVideoFormats.size(); i++) {
                Format vidFmt = lstVideoFormats.get(i);
                // A format at the currently selected index never counts as a match.
                boolean flagFlutuatingResolution = videoFormatIndex != i;
                if (vidFmt.height == oldFormat.height && vidFmt.width == oldFormat.width && vidFmt.bitrate == oldFormat.bitrate &&
                        flagFlutuatingResolution) {
                    newFormat = vidFmt;
                    exoPlayer.selectedVideoIndex = i;
                    break;
                }
            }
            if (newFormat != null) {
                // The lookup uses the rendered format, which equals the matched format in width,
                // height and bitrate.
                QualityLevel quality = trackSelector.findQualityLevel(oldFormat);
                if (quality != null) {
                    trackSelector.selectQuality(true, quality, VisualQualityEvent.Reason.AUTO.name());
                }
            }
        }
    }

    /**
     * Default position of timeline window 0, in milliseconds.
     */
    private long defaultPositionMs = 0;
    /**
     * Live and DVR position in milliseconds, as a non-positive offset from the end of the window.
     * It is -1 after a release or a live-edge seek.
     */
    private long positionBase = -1L;
    /**
     * Added to positionBase in getTimeEvent. updateLivePosition lowers it while a DVR stream is
     * paused, and seek and release reset it to 0.
     */
    private long pauseOffset = 0;
    public boolean playing = true;
    private boolean isLive;
    private boolean isDvr;
    /**
     * Set by seek, and cleared when a READY or ENDED callback reports the new position, or by
     * load.
     */
    private boolean timePending;
    /**
     * When false, a -25 s DVR seek skips the live-edge path; Math.abs then turns it into a seek to
     * 25000 ms.
     */
    private boolean liveSeekEnabled = true;

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Timeline changes with an empty timeline leave the live state untouched.
        if (timeline.isEmpty())
            return;

        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(0, window);
        defaultPositionMs = window.getDefaultPositionMs();
        // Sent to the host in seconds, so 150000 ms becomes 150.0.
        host.onDefaultPositionChanged(getProviderId(), (double) (defaultPositionMs / 1000F));

        // Only HLS and DASH manifests can mark the media as live; any other manifest leaves it as
        // on-demand.
        boolean isMediaLive = false;
        if (manifest instanceof HlsManifest) {
            // An HLS media playlist without an end tag is treated as live.
            isMediaLive = !((HlsManifest)manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            DashManifest dash = (DashManifest)manifest;
            isMediaLive = dash.dynamic;
        }
        isLive = isMediaLive;
        // DVR requires a live stream whose default position exceeds 120000 ms. For example, 150000
        // counts as DVR, while 90000 counts as live only.
        isDvr = isMediaLive && defaultPositionMs > 120000;
    }

    /**
     * True while a DAI stream request is outstanding. play defers until it clears, and load skips
     * the DAI branch while it is set.
     */
    public boolean adRequestPending = false;
    /**
     * Records a play() made during a DAI request; the stream callback replays it after the content
     * load.
     */
    public boolean playPendingAfterAds = false;
    @Override
    public void play() {
        // A play that arrives during a DAI request is remembered rather than applied. Otherwise,
        // FreeWheel takes over content play if present. If not, a pending cast resume swallows
        // this call, and an ad scheduler that cannot resume content resumes the ad instead. Only
        // when neither blocks does the player start.
        if (adRequestPending) {
            playPendingAfterAds = true;
            return;
        }

        if (isBuffering()) {
            // A buffering flag left by load means this is the first play after it, so the playback
            // listener is reset and the flag cleared.
            resetAdsState();
            setBuffering(false);
        }

        if (freewheelController != null) {
            freewheelController.onContentPlay();
        } else {
            boolean playNow;
            if (castController != null) {
                // resumeOnCast is read and cleared here, so it suppresses only one play call.
                boolean castResumePending = castController.resumeOnCast;
                castController.resumeOnCast = false;
                playNow = !castResumePending;
            } else {
                playNow = true;
            }
            boolean playResumed;
            if (adsController != null) {
                boolean canResume = adsController.adScheduler == null || adsController.adScheduler.canResumeContent();
                // When content cannot resume yet, the ad display is resumed instead.
                if (!canResume && adsController.adDisplay != null) {
                    adsController.adDisplay.onAdResumed();
                }
                playResumed = canResume;
            } else {
                playResumed = true;
            }

            if (playNow && playResumed) {
                if (this.exoPlayer != null) { this.exoPlayer.setPlayWhenReady(true); }
                // Without a player, a live stream has to be reloaded.
                if (exoPlayer == null && live) {
                    // A soft release comes before reloadSource(true), so that playback starts once
                    // the source loads.
                    releasePlayer(false);
                    reloadSource(true);
                }
            }
        }
    }

    @Override
    public void pause() {
        // Only playWhenReady changes here; the PAUSED state arrives later through
        // onPlayerStateChanged.
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    /**
     * When set, load routes the item through a DAI stream request before loading content.
     */
    public ImaDaiController imaDaiController = null;

    @Override
    public void load(String playerId, String url, String contentType, String title, String params, boolean live, float startTime,
                     boolean playOnReady, float playbackRate) {
        // Base load first, then rate, start offset and seek state. With a DAI controller and no
        // request pending, it requests a stream and returns early. The stream callback calls load
        // again with the stream URL; because adRequestPending is still true then, that call skips
        // the DAI branch and follows the normal path. Without usable DAI settings the ad UI is
        // torn down. The normal path then releases and reloads on-demand content paused, while
        // live content only reports loaded.
        super.load(playerId, url, contentType, title, params, live, startTime, playOnReady, playbackRate);
        this.playbackRate = playbackRate;
        // The -1 sentinel is kept. Any other start time is converted, so 7.25 s gives 7250 ms.
        startPosition = startTime != -1F ? (int) (startTime * 1000F) : -1;
        seekPending = false;
        ImaDaiController daiController = imaDaiController;
        if (daiController != null && !adRequestPending) {
            daiController.reset();
            daiController.stopAdTracking();
            ImaDaiSettings settings = daiController.settings;
            try {
                // The title carries the playlist item JSON. Its DAI settings override the
                // controller's, and a parse failure keeps the controller's settings.
                PlaylistItem playlistItem = PlaylistItem.parseJson(title);
                if (playlistItem.getImaDaiSettings() != null) {
                    settings = playlistItem.getImaDaiSettings();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (settings != null && daiController.adsLoader != null) {
                if (daiController.adsLoader != null) {
                    daiController.adsLoader.contentComplete();
                }
                ImaDaiController.StreamCallback callback = new ImaDaiController.StreamCallback() {
                    @Override
                    public void onStreamLoaded(StreamInfo streamInfo) {
                        String deliveryUrl = streamInfo.url;
                        boolean mediaLive = streamInfo.live;
                        String json = "";
                        try {
                            // The stored item is rebuilt with the stream URL as its file. json
                            // stays empty if parsing fails.
                            PlaylistItem item = PlaylistItem.parseJson(ExoPlayerProvider.this.title);
                            item.setFile(deliveryUrl);
                            if (item != null)
                                json = item.toJson().toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        boolean live = ExoPlayerProvider.this.live;
                        String params = QueryParser.toQueryString(ExoPlayerProvider.this.params);
                        // A live DAI stream forces live mode and drops the query params.
                        if (mediaLive) {
                            live = true; params = null;
                        }
                        // The start position goes back to seconds, and the current buffering flag
                        // is passed as playOnReady.
                        load(getProviderId(), deliveryUrl, MediaUrlType.inferMediaType(Uri.parse(deliveryUrl)), json, params, live, startPosition / 1000F, isBuffering(), ExoPlayerProvider.this.playbackRate);
                        // In case the play is requested as soon as this load is resumed, we play the content too.
                        if (playPendingAfterAds) {
                            playPendingAfterAds = false;
                            play();
                        }
                    }
                };
                StreamRequest request = null;
                // Any previous stream manager is destroyed before the new request is made.
                if (daiController.streamManager != null) {
                    daiController.streamManager.destroy();
                    daiController.streamManager = null;
                }
                AdsLoader adsLoader = daiController.adsLoader;
                // The listeners are removed and then added so that the controller is never
                // registered twice on the loader.
                daiController.adsLoader.removeAdErrorListener(daiController);
                daiController.adsLoader.removeAdsLoadedListener(daiController);
                daiController.adsLoader.addAdErrorListener(daiController);
                daiController.adsLoader.addAdsLoadedListener(daiController);
                // An asset key gives a live request, and a CMS id with a video id gives an
                // on-demand request in DASH or HLS. With neither, request stays null and is still
                // passed to requestStream.
                if (settings.getAssetKey() != null) {
                    request = daiController.sdkFactory.createLiveStreamRequest(settings.getAssetKey(), settings.getApiKey());
                } else if (settings.getCmsId() != null && settings.getVideoId() != null) {
                    request = daiController.sdkFactory.createVodStreamRequest(settings.getCmsId(), settings.getVideoId(), settings.getApiKey());
                    if (settings.getStreamType() == ImaDaiSettings.StreamType.DASH) {
                        request.setFormat(StreamRequest.StreamFormat.DASH);
                    } else {
                        request.setFormat(StreamRequest.StreamFormat.HLS);
                    }
                }
                if (settings.getAdTagParameters() != null && request != null) {
                    request.setAdTagParameters(settings.getAdTagParameters());
                }
                adsLoader.requestStream(request);
                daiController.contentUrl = url;
                daiController.streamCallback = callback;
                daiController.adEventRelay.streamCallback = callback;
                // Set before returning so that play defers and the callback's nested load skips
                // this branch.
                adRequestPending = true;
                return;
            } else {
                // Without settings or an ads loader, the DAI state is torn down and the content UI
                // and controls are restored.
                daiController.active = false;
                daiController.hideAdUi();
                daiController.host.setContentActive(true);
                daiController.host.getStatus().setControlsVisible(true);
                if (daiController.adsLoader != null) {
                    daiController.adsLoader.contentComplete();
                    daiController.adsLoader.removeAdErrorListener(daiController);
                    daiController.adsLoader.removeAdsLoadedListener(daiController);
                }
                daiController.releaseStream();
                daiController.host.getStatus().setInAdBreak(false);
                if (daiController.adOverlay != null) {
                    daiController.adOverlay.hide();
                }
            }
        }
        // Cleared on every normal path, including the stream callback's nested load.
        adRequestPending = false;
        // The buffering flag mirrors playOnReady until play clears it.
        setBuffering(playOnReady);

        if (!playOnReady) {
            resetAdsState();
        }

        host.notifyMediaChanged();

        // Lets the next READY callback send onMediaLoaded again and discards any seek report left
        // from the previous item.
        contentLoaded = false;
        timePending = false;

        // On-demand content is reloaded paused. Live content is not reloaded here; play reloads it
        // when no context is attached.
        if (!this.live) {
            releasePlayer(true);
            reloadSource(false);
        } else {
            host.onMediaLoaded(getProviderId());
        }
    }

    @Override
    public void stop() {
        // Drops a deferred play and releases hard. adRequestPending is left as it is.
        this.playPendingAfterAds = false;
        releasePlayer(true);
    }

    /**
     * True while a DAI seek waits for its ad break; any further seek is ignored until a seek
     * callback clears it.
     */
    boolean seekPending = false;

    @Override
    public void seek(float seconds) {
        // Converts seconds to milliseconds and resolves negatives. On-demand: with duration 60000,
        // 90 s clamps to 60000 and -10 s gives 50000. DVR: duration is negative, so with an exo
        // duration of 300000, -60 s gives 300000 - 60000 = 240000. A -25 s DVR seek goes to the
        // live edge when allowed; other seeks go to the player, and a known DAI midroll makes the
        // seek wait for its ad break.
        timePending = true;

        long positionMsec = (long) (seconds * 1000L);
        long duration = getDuration();

        // In DVR Seek is treated as being an offset from the base position.
        if (isDvr) {
            if (positionMsec < 0 && positionMsec != -25000L)
                positionMsec = Math.abs(duration) + positionMsec;
        } else {
            if (positionMsec >= 0)
                positionMsec = Math.min(positionMsec, duration);
            else
                positionMsec = duration + positionMsec;
        }

        if (exoPlayer != null && positionMsec < Long.MAX_VALUE) {
            // A DVR seek to -25 seconds jumps to the live edge
            if (isDvr && positionMsec == -25000L && liveSeekEnabled) {
                positionBase = -1;
                exoPlayer.seekToLiveEdge();
            } else {
                // timePending is already set when the method returns here, so the next READY
                // callback still reports a position.
                if (seekPending)
                    return;

                // Math.abs makes the target non-negative; an on-demand -120 s with duration 60000
                // gives -60000, which becomes 60000.
                positionMsec = Math.abs(positionMsec);
                exoPlayer.seekTo(positionMsec);
                // A known midroll marks the seek pending and forces play so that the ad break
                // runs; either seek callback clears the flag.
                if (imaDaiController != null && imaDaiController.midrollPosition != -1L) {
                    seekPending = true;
                    ImaDaiController.SeekCallback callback = new ImaDaiController.SeekCallback() {
                        @Override
                        public void onAdBreakCompleted() {
                            seekPending = false;
                        }

                        @Override
                        public void onAdBreakSkipped() {
                            seekPending = false;
                        }
                    };
                    imaDaiController.seekCallback = callback;
                    exoPlayer.setPlayWhenReady(true);
                }
                // Example: with an absolute duration of 300000 and a target of 240000,
                // positionBase becomes -60000, that is 60 s behind the end.
                positionBase = (Math.abs(getDuration()) - positionMsec) * -1L;
            }
            // Any seek that reaches the player clears the paused-drift correction.
            pauseOffset = 0;
        }
    }

    @Override
    public void setPlaybackRate(float speed) {
        if (exoPlayer != null) {
            // playbackRate is not updated here; it changes only when onPlaybackParametersChanged
            // fires.
            exoPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public synchronized void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Null parameters reset the player to speed 1. Otherwise the speed is stored and reported
        // to the host when one is present.
        if (playbackParameters == null)
            setPlaybackRate(1);
        else {
            playbackRate = playbackParameters.speed;
            if (host != null) {
                host.onPlaybackRateChanged(getProviderId(), playbackRate);
            }
        }
    }

    @Override
    public boolean setFullscreen(boolean fullscreenState) {
        // Delegates to the fullscreen handler when one exists, and returns true in either case.
        if (fullscreenController.fullscreenHandler != null) {
            if (fullscreenState) {
                fullscreenController.fullscreenHandler.onFullscreenRequested();
            } else {
                fullscreenController.fullscreenHandler.onFullscreenExitRequested();
            }
        }
        return true;
    }

    @Override
    public void setCurrentQuality(int quality) {
        // Quality selection uses group 0, the video formats, in the selector's numbering.
        trackSelector.selectTrack(0, quality);
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        // Audio selection uses group 1, with the same indexes given to the host in
        // onPlayerStateChanged.
        trackSelector.selectTrack(1, index);
    }

    @Override
    public void mute(boolean mute) {
        if (exoPlayer != null) {
            // Volume is 0 or 1. attachPlayer reapplies the config's mute state on each new
            // context.
            exoPlayer.setVolume(mute ? 0 : 1F);
        }
    }

    @Override
    public boolean isAudioFile() {
        final List<Format> audioCodecs = exoPlayer.getFormats(1);
        final List<Format> videoCodecs = exoPlayer.getFormats(0);
        List<Format> textCodec = exoPlayer.getFormats(2);
        // True only when audio formats exist and both the video and text groups are empty.
        return !audioCodecs.isEmpty() && videoCodecs.isEmpty() && textCodec.isEmpty();
    }

    @Override
    public void setSubtitlesTrack(int index) {
        if (trackSelector != null)
            trackSelector.selectTrack(2, index);
        // Stored even without a selector so that attachPlayer can apply it later.
        subtitleTrackIndex = index;
    }

    @Override
    public synchronized long getPosition() {
        long position = 0;
        if (exoPlayer != null) {
            updateLivePosition();
            // Live and DVR streams report positionBase, while on-demand streams report the
            // player's own position; without a context it is 0.
            position = (isDvr || isLive) ? positionBase : exoPlayer.getCurrentPosition();
        }
        return position;
    }

    @Override
    public synchronized long getDuration() {
        long duration = 0;
        if (exoPlayer != null) {
            // Live without DVR reports -1000. DVR reports the negated window length, so 300000
            // becomes -300000. On-demand reports the player duration, and with no context it is 0.
            if (isLive && !isDvr)
                duration = -1000L;
            else if (isDvr)
                duration = -exoPlayer.getDuration();
            else
                duration = exoPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public float getPlaybackRate() {
        return this.playbackRate;
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (exoPlayer != null)
            return exoPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPercentage();
        }
        return 0;
    }

    @Override
    public TimeEvent getTimeEvent() {
        if (exoPlayer == null)
            return null;

        double exoPosition;
        if (isDvr || isLive) {
            updateLivePosition();
            // Live and DVR positions add the paused-drift offset, so -60000 plus -2000 is reported
            // as -62.0 s.
            exoPosition = positionBase + pauseOffset;
        } else {
            exoPosition = exoPlayer.getCurrentPosition();
        }
        // Uses the same rules as getDuration, and the TimeEvent converts both values to seconds.
        double duration = isLive && !isDvr ? -1000f : isDvr ? -exoPlayer.getDuration() : exoPlayer.getDuration();
        return new TimeEvent(exoPosition / 1000, duration / 1000);
    }

    private void updateLivePosition() {
        // Applies only to a paused DVR stream, where duration is negative. Example: with duration
        // -300000, positionBase -60000 and pauseOffset 0, the sum exceeds the duration, so the
        // offset drops by 1000 on each call. Because positionBase is above the duration, the
        // offset is kept, and the reported position drifts one second further back per call.
        if (isDvr && playerModel.getState() == PlayerState.PAUSED) {
            if ((positionBase + pauseOffset) > getDuration())
                pauseOffset -= 1000L;
            if (positionBase <= getDuration())
                pauseOffset = 0;
        }
    }

    private void resetAdsState() {
        // Resets the playback listener; play calls this after load's buffering, and load calls it
        // when not playing on ready.
        eventListener.reset();
    }

    @Override
    public void onCues(List<Cue> cues) {
        if (DebugLog.handler != null) {
            StringBuilder cuesBuilder = new StringBuilder();
            for (int i = 0; cues.size() > i; i++) {
                cuesBuilder.append(cues.get(i).text);
                cuesBuilder.append(" ");
            }
        }

        if (trackSelector != null) {
            int indexOfSubtitleRenderer = trackSelector.player.getSelectedTrackIndex(2);
            // The -1 check prevents indexing the text format list when no text track is selected.
            boolean isTimedTextSubtitle = indexOfSubtitleRenderer != -1 &&
                    FormatUtils.isTimedText(trackSelector.player.getFormats(2).get(indexOfSubtitleRenderer));
            // The first non-empty cue batch on a selected timed-text track deselects the text
            // track and rebuilds the caption lists. cuesHandled limits this to once per selector.
            if (isTimedTextSubtitle && !trackSelector.cuesHandled) {
                if (cues != null && !cues.isEmpty()) {
                    trackSelector.cuesHandled = true;
                    trackSelector.selectedIndices[2] = -1;
                    trackSelector.player.selectTrack(2, trackSelector.selectedIndices[2]);
                    trackSelector.refreshTracks();
                    trackSelector.addEmbeddedCaptions(trackSelector.embeddedCaptions, trackSelector.player.getFormats(2), trackSelector.embeddedCaptionIndex);
                    trackSelector.addSideloadedCaptions(trackSelector.sideloadedCaptions, trackSelector.sideloadedCaptionIndex);
                }
            }
        }
    }

    /**
     * Callbacks from this provider: reset from play and load, onPlaying on each READY callback
     * with playWhenReady, and onError for errors that are not recovered by reloading.
     */
    public interface PlaybackListener {
        void reset();

        void onPlaying();

        void onError(Exception exc);
    }
}
