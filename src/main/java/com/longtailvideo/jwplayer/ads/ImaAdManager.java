/*
 * Runs one IMA ad request at a time against the live player. A scheduler calls requestAds, which
 * rebuilds the display adapter, handler, display container, request and loader. onAdsManagerLoaded
 * wires the returned manager and inits it only once startAds has run and ads are not paused;
 * otherwise it defers through pendingInit. Every ad event goes to the handler first and then
 * drives content: pausing saves content state and disables controls, while resuming or completing
 * reloads or resumes content. Errors reset the scheduler and try to get content going again.
 * destroy detaches every listener and releases the per-request objects.
 */
package com.longtailvideo.jwplayer.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.ProviderState;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;
import com.longtailvideo.jwplayer.player.PlayerContext;
import com.longtailvideo.jwplayer.player.PlayerControl;
import com.longtailvideo.jwplayer.util.AdTagParams;
import com.longtailvideo.jwplayer.util.QueryParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Manager for the IMA SDK to provide interactive media ads
 */
public class ImaAdManager implements AdsLoader.AdsLoadedListener, VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnPlaylistItemListener {

    private static final String TAG = ImaAdManager.class.getSimpleName();
	
	public AdDisplayAdapter adDisplay;
    public AdsLoader adsLoader;
    public AdsManager adsManager;
    public AdScheduler adScheduler;
    public final AdLifecycleListener adCallback;

    private final Context context;

    private final ImaSdkSettings sdkSettings;
    private final ImaSdkFactory sdkFactory;
    private final ViewGroup adContainer;

    private final ChildViewTracker hierarchyTracker;

    // Pieces from the real player we hook into
    private final BaseProvider playbackController;
    private final PlayerControl playerControl;
    private final PlayerModel playerStatus;
    private final PlayerHost playerHost;

    private String adOffset;

    // State
    private AdsRequest adsRequest;
    /**
     * Package-visible so VmapScheduler.isReady can read it; ad events are ignored while it is
     * false.
     */
    boolean started;
    /**
     * Set by startAds when no manager has arrived yet, so onAdsManagerLoaded can init at once.
     */
    private boolean adsLoaded;
    private boolean paused = false;
    /**
     * Set when the manager arrives before startAds or while paused; startAds later performs the
     * deferred init.
     */
    private boolean pendingInit;
    /**
     * When false, playSavedContent restores the content view but does not resume or reload the
     * content.
     */
    private boolean playAdsAfterContent = true;
    /**
     * When false, CONTENT_PAUSE_REQUESTED skips saving content state and always leaves
     * playAdsAfterContent true.
     */
    boolean captureState = true;
    private String savedContentUrl;
    private long savedPositionMs;
    private float savedVolume;
    private Map<String, String> savedParams;
    private AdPosition adPosition;

    // Event notification

    private final ListenerRegistry<PlaybackEventType> firstFrameEvents;
    private final ListenerRegistry<AdEventType> stateEvents;
    private final ListenerRegistry<PlaylistEventType> playlistEvents;
    private final ListenerRegistry<ViewableEventType> adProgressEvents;

    // Utilities

    private final ProgressProvider progressProvider;
    /**
     * Replaced on every requestAds; the event and error listeners always use the current one.
     */
    private ImaAdHandler adsHandler;
    private List<View> overlayViews;

    private final AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        @Override
        public final void onAdEvent(AdEvent event) {
            final AdEvent.AdEventType type = event.getType();
            // The handler sees each event before the content logic below reacts to it.
            if (started) {
                adsHandler.handleAdEvent(event, adPosition, adOffset);
                switch (type) {
                    case LOADED:
                        // A loaded ad is started at once; init has already happened in
                        // onAdsManagerLoaded or startAds.
                        adsManager.start();
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        if (captureState) {
                            saveState();
                            long duration = playbackController.getDuration();
                            // True when the duration is unknown (negative), the saved position is
                            // more than one second before the end, the stream is live, or the
                            // scheduler allows ads. For example, with a duration of 60000 ms and a
                            // position of 59500 ms the position test fails (59500 is not below
                            // 59000), so the result rests on live or canPlayAds.
                            playAdsAfterContent = duration < 0 || savedPositionMs < duration - 1000 || playbackController.live || adScheduler.canPlayAds();
                        } else {
                            playAdsAfterContent = true;
                        }
                        // Controls stay disabled for the whole ad; setAdPlaybackFlag enables them
                        // again.
                        playerControl.setAdPlaying(true);
                        if (playerStatus.hasControls()) {
                            playerHost.getControls().setEnabled(false);
                        }
                        break;
                    case RESUMED:
                        adDisplay.onAdResumed();
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        // While an AdBreakScheduler break is active, this branch neither resumes
                        // content nor re-enables controls.
                        boolean usingBreakScheduler = isUsingBreakScheduler();
                        if (adScheduler.canPlayAds() && !usingBreakScheduler) {
                            playSavedContent();
                        }
                        if (!usingBreakScheduler) {
                            setAdPlaybackFlag();
                        }
                        break;
                    case ALL_ADS_COMPLETED:
                        // Copying to a local before destroying and nulling means pauseAds and
                        // resumeAds see no manager afterwards.
                        AdsManager manager = adsManager;
                        if (manager != null) {
                            manager.destroy();
                            adsManager = null;
                        }
                        // Clear state, post-roll has completed if there is one
                        adScheduler.advanceCues();

                        if (!adScheduler.hasPostrollCued() && adScheduler.isPostrollPending()) {
                            // With a post-roll pending and no new one cued, content is marked
                            // complete instead of resumed.
                            notifyContentComplete();
                        } else {
                            playSavedContent();
                        }
                        break;
                }
            }
        }
    };

    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {

        @Override
        public final void onAdError(AdErrorEvent event) {
            // The handler reports the error and closes any open pod before the scheduler state is
            // cleared.
            adsHandler.onAdError(event);
            // Clear state if anything was cued up
            adScheduler.reset();
            // If the scheduler forbids ads, only the cues advance; content is not touched and
            // controls are not re-enabled here.
            if (!adScheduler.canPlayAds()) {
                adScheduler.advanceCues();
                return;
            }

            Log.e(TAG, "Ad Error: " + event.getError().getMessage());

            setAdPlaybackFlag();

            PlayerContext playerContext = playerControl.getCurrentPlayer();
            final PlayerState state = playerHost.getModel().getState();
            // Nothing more is done once content has completed.
            if (state == PlayerState.COMPLETE) {
                return;
            }

            if (state == PlayerState.BUFFERING || state == PlayerState.PLAYING) {
                // Just in case of an error, start/resume/load content/etc.
                if (playbackController.url != null) {
                    saveState();
                    if (adScheduler.canPlayAds()) {
                        playSavedContent();
                    }
                } else {
                    playerHost.continuePlayback();
                }
            } else if (playerContext != null && isSameMedia()) {
                long position = playerContext.getPosition();
                if (position > 0) {
                    playerContext.resume(true);
                } else {
                    started = true;
                }
            }
        }
    };

    public ImaAdManager(final Context context, final ImaSdkFactory sdkFactory, final ImaSdkSettings sdkSettings,
                        final ProgressProvider progressProvider, final ViewGroup adContainer, final ChildViewTracker hierarchyTracker,
                        final BaseProvider playbackController,
                        final PlayerControl playerControl, final PlayerModel playerStatus, final PlayerHost playerHost,
                        final ListenerRegistry<PlaybackEventType> firstFrameEvents,
                        final ListenerRegistry<AdEventType> stateEvents,
                        final ListenerRegistry<PlaylistEventType> playlistEvents,
                        final ListenerRegistry<ViewableEventType> adProgressEvents,
                        final AdLifecycleListener adCallback,
                        final List<View> overlayViews) {

        this.context = context;

        this.sdkSettings = sdkSettings;
        this.sdkFactory = sdkFactory;

        this.adContainer = adContainer;

        this.progressProvider = progressProvider;
        this.hierarchyTracker = hierarchyTracker;
        this.playbackController = playbackController;
        this.playerControl = playerControl;
        this.playerStatus = playerStatus;
        this.playerHost = playerHost;

        this.firstFrameEvents = firstFrameEvents;
        this.stateEvents = stateEvents;
        this.playlistEvents = playlistEvents;
        this.adProgressEvents = adProgressEvents;

        // Listens for playlist items and first frames to toggle the controls' awaiting-first-frame
        // flag; destroy removes both listeners.
        playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        firstFrameEvents.addListener(PlaybackEventType.FIRST_FRAME, this);

        this.adCallback = adCallback;
        this.overlayViews = overlayViews;

        // Track WebViews that get added to the ad container
        if (this.hierarchyTracker != null) {
            // The tracker records the WebView added to the ad container so resetState and destroy
            // can remove it.
            this.adContainer.setOnHierarchyChangeListener(this.hierarchyTracker);
        }
    }

    /**
     * Schedule up a list of ads to be played back at the appropriate time.
     *
     * @param vmap           - Advertising object containing full ad schedule information
     * @param playlist       - Playlist for the content being played back
     * @param handler        - Handler used by the ad break scheduler
     * @param autoPlay       - Whether playback has begun already
     * @param adBreakCallback - for ad break events
     */
    public final void scheduleAds(final AdvertisingBase vmap, final List<PlaylistItem> playlist, final Handler handler, boolean autoPlay, AdBreakCallback adBreakCallback) {
        // A VMAP tag gets a VmapScheduler that requests the whole tag per playlist item; any other
        // advertising gets an AdBreakScheduler.
        if (vmap instanceof VMAPAdvertising) {
            // There is a VMAP tag to fill, use a plain Playlist scheduler with it
            this.adScheduler = new VmapScheduler(this, playlistEvents);
            this.adScheduler.schedule(vmap, playlist);
        } else {
            final AdBreakScheduler adBreakScheduler = new AdBreakScheduler(this, progressProvider, playbackController, stateEvents, playlistEvents, handler, adBreakCallback);
            adScheduler = adBreakScheduler;
            adBreakScheduler.schedule(vmap, playlist);
            if (autoPlay) {
                // With autoplay, breaks are checked at position 0 right away instead of waiting
                // for progress.
                adBreakScheduler.checkBreaks(0);
            }
        }
    }

    public final void scheduleTags(final String... tags) {
        this.adScheduler = new TagScheduler(this, tags);
    }

    /**
     * To be called once the player is ready to play pre-roll ads.
     * From here on, ads can start.
     */
    public final void startAds() {
        // The first call pauses content and enters ad mode. It then either inits an already loaded
        // manager or records adsLoaded so the manager inits on arrival. Later calls only perform a
        // deferred init.
        if (!started) {
            started = true;
            playbackController.pause();
            playerHost.enterAdMode();
            if (pendingInit) {
                pendingInit = false;
                adsManager.init();
            } else {
                adsLoaded = true;
            }
        } else if (pendingInit) {
            pendingInit = false;
            adsManager.init();
        }
    }

    /**
     * Returns whether an ad is currently playing
     *
     * @return Boolean status
     */
    public final boolean isAdPlaying() {
        // Null-safe, because the adapter is null before the first request and after destroy.
        return adDisplay != null && adDisplay.adPlaying;
    }

    /**
     * Pauses an ad if it is currently playing
     */
    public final void pauseAds() {
        // The flag is recorded even when no ad is playing, so onAdsManagerLoaded defers init while
        // paused.
        paused = true;
        if (adsManager != null && isAdPlaying()) {
            adsManager.pause();
        }
    }

    /**
     * Resumes an ad if one is currently playing
     */
    public final void resumeAds() {
        paused = false;
        if (adsManager != null && isAdPlaying()) {
            adsManager.resume();
        }
    }

    /**
     * Sets cue points to signal ad playback at specific positions.
     *
     * @param cuePoints List of positions in seconds
     */
    public final void setCuePoints(List<Float> cuePoints) {
        playerHost.setCuePoints(cuePoints);
    }

    /**
     * Clears any cue points.
     */
    public final void clearCuePoints() {
        // An empty list is passed rather than null.
        playerHost.setCuePoints(Collections.<Float>emptyList());
    }

    /**
     * Destroy all of the stuff we created during ad playback. Note this does not include things which only need to be created once per app.
     */
    public final void destroy() {
        // Controls are re-enabled and content shown before any ad object is released.
        setAdPlaybackFlag();
        playerHost.setContentVisible(true);

        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        firstFrameEvents.removeListener(PlaybackEventType.FIRST_FRAME, this);

        if (adsLoader != null) {
            // The loader is told that content is complete, and then its listeners are removed.
            adsLoader.contentComplete();
            adsLoader.removeAdErrorListener(adErrorListener);
            adsLoader.removeAdsLoadedListener(this);
        }
        if (adsManager != null) {
            // Listeners are removed before destroy so the discarded manager cannot call back into
            // this object.
            adsManager.removeAdEventListener(adEventListener);
            adsManager.removeAdErrorListener(adErrorListener);
            adsManager.destroy();
            adsManager = null;
        }
        if (hierarchyTracker != null) {
            hierarchyTracker.removeWebView();
        }

        if (adScheduler != null) {
            adScheduler.unregister();
            adScheduler = null;
        }
        if (adDisplay != null) {
            adDisplay.release();
            adDisplay = null;
        }
        if (adsHandler != null) {
            // The progress reporter is stopped so no more ad time events are sent for the
            // discarded handler.
            adsHandler.progressReporter.stop();
            adsHandler = null;
        }
        if (adsRequest != null) {
            adsRequest.setContentProgressProvider(null);
            adsRequest = null;
        }
        if (progressProvider != null) {
            // Drops the provider's link to the released adapter.
            progressProvider.adDisplay = null;
        }
    }

    /**
     * Requests ads for the given ad tag.
     * @param tag Location of ad tag XML
     */
    protected final void requestAds(String tag, AdPosition position, String offset) {
        // Same request without custom parameters.
        requestAds(tag, position, offset, null);
    }


    /**
     * Requests ads for the given ad tag.
     *
     * @param tag    Location of ad tag XML
     * @param custom Parameters to add to the ad request
     */
    protected final void requestAds(final String tag, final AdPosition position, final String offset, final Map<String, String> custom) {
        // Resetting clears started, adsLoaded and pendingInit, so every new request needs startAds
        // again before its ads can start.
        resetState();
        adDisplay = new AdDisplayAdapter(playerControl, playerHost);
        // Only a break scheduler is linked into the new display adapter.
        if (adScheduler instanceof AdBreakScheduler) {
            adDisplay.setAdBreakScheduler((AdBreakScheduler) adScheduler);
        }
        adsHandler = new ImaAdHandler(tag, playerHost, stateEvents, adProgressEvents, adDisplay, position);
        adPosition = position;
        adOffset = offset;

        // Pass ad container and actual controller as listeners
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adDisplay);

        if (overlayViews != null) {
            for (View view : overlayViews)
                adDisplayContainer.registerVideoControlsOverlay(view);
        }

        adsRequest = sdkFactory.createAdsRequest();
        adsRequest.setAdTagUrl(tag);

        // Content progress reported to the SDK is read through the new adapter.
        progressProvider.adDisplay = adDisplay;
        adsRequest.setContentProgressProvider(progressProvider);

        // Custom key-value parameters from the caller are added to the request.
        AdTagParams.addCustomParams(adsRequest, custom);

        // The old loader's listeners are removed first so its late callbacks cannot reach this
        // manager.
        if (adsLoader != null) {
            releaseAdsLoader();
        }
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer);

        adsLoader.addAdErrorListener(adErrorListener);
        adsLoader.addAdsLoadedListener(this);

        // The request tells the SDK whether the ad will start muted, based on the host's current
        // mute state.
        adsRequest.setAdWillPlayMuted(playerHost.isMuted());
        
        adsLoader.requestAds(adsRequest);
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(adErrorListener);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }
    }

    @Override
    public void onAdsManagerLoaded(final AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Each loaded manager replaces the field; both listeners are attached before init so no
        // event is missed.
        adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdErrorListener(adErrorListener);
        adsManager.addAdEventListener(adEventListener);
        // The manager's cue points go through the scheduler, which may filter them before they
        // reach the player.
        adScheduler.setCuePoints(adsManager.getAdCuePoints());

        // Init runs only if startAds already ran and ads are not paused; otherwise startAds
        // performs it later.
        if (adsLoaded && !paused) {
            adsManager.init();
        } else {
            pendingInit = true;
        }
    }

    private boolean isSameMedia() {
        final String url1 = playerControl.getCurrentUrl();
        String url2 = playbackController.url;
        // TextUtils.equals treats two nulls as equal, so with no URL on either side the media
        // counts as the same.
        return TextUtils.equals(url1, url2);
    }

    private void resetState() {
        if (hierarchyTracker != null) {
            hierarchyTracker.removeWebView();
        }
        started = false;
        adsLoaded = false;
        pendingInit = false;

        // During an active ad break the saved position is kept so content resumes where the break
        // began.
        if (!isUsingBreakScheduler()) {
            savedPositionMs = 0;
        }

        if (adsLoader != null) {
            // The previous loader is told its content completed before the new request replaces
            // it.
            adsLoader.contentComplete();
        }

        if (adDisplay != null) {
            adDisplay.release();
            adDisplay = null;
        }

    }

    private void saveState() {
        savedContentUrl = playbackController.url;
        // Position is in milliseconds; playSavedContent converts it to seconds.
        savedPositionMs = playbackController.getPosition();
        savedParams = playbackController.params;
        savedVolume = playbackController.getPlaybackRate();
    }

    private void playSavedContent() {

        // Tells the host a pending pre-roll is finished before content is shown again.
        if (adScheduler.isPrerollPending()) {
            playerHost.onPrerollCompleted();
        }
        playerHost.setContentVisible(true);
        playerHost.restoreContent();

        // The URL is re-read from the controller, so content resumes only if the controller still
        // has a URL and playAdsAfterContent is true.
        savedContentUrl = playbackController.url;

        if (savedContentUrl != null && playAdsAfterContent) {
            PlayerContext playerContext = playerControl.getCurrentPlayer();

            // If the player still holds the same media it resumes in place; otherwise content is
            // reloaded from the saved position.
            if (playerContext != null && isSameMedia()) {
                playerContext.resume(true);
                notifyListener();
            } else {
                // Milliseconds to seconds, e.g. 90500 ms gives 90.5 s.
                float startPositionSec = savedPositionMs / 1000f;
                boolean autoStart = playbackController.autoStart;
                // The live flag is dropped while a pre-roll is pending.
                boolean isLive = playbackController.live && !adScheduler.isPrerollPending();
                String providerId = playbackController.getProviderId();
                String contentType = MediaUrlType.inferContentType(playbackController.contentType);
                String queryString = QueryParser.toQueryString(savedParams);
                String title = playbackController.title;
                playbackController.load(providerId, savedContentUrl, contentType, title, queryString, isLive, startPositionSec, autoStart, savedVolume);
                playbackController.play();
                notifyListener();
            }
        }
    }

    private void setAdPlaybackFlag() {
        // Re-enables the controls if the player has them, undoing CONTENT_PAUSE_REQUESTED.
        if (playerStatus.hasControls()) {
            playerHost.getControls().setEnabled(true);
        }
    }

    private void notifyListener() {
        if (adCallback != null) {
            adCallback.onAdsFinished();
        }
    }

    public final void notifyContentComplete() {
        // Marks the current provider COMPLETE instead of resuming content.
        playerHost.setProviderState(playbackController.getProviderId(), ProviderState.COMPLETE);
    }

    private boolean isUsingBreakScheduler() {
        // True only for an AdBreakScheduler with a break in progress; VMAP and tag schedulers
        // always give false.
        return adScheduler instanceof AdBreakScheduler && ((AdBreakScheduler) adScheduler).isBreakActive();
    }

    @Override
    public void onFirstFrame(FirstFrameEvent event) {
        playerHost.getControls().setAwaitingFirstFrame(false);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        playerHost.getControls().setAwaitingFirstFrame(true);
    }
}
