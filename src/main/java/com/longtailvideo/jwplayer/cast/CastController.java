/*
 * Moves playback between the local player provider and the cast provider as Cast sessions start
 * and end. When a MediaRouter route is selected, the local provider's id is copied onto the cast
 * provider. The session listener then checks the casting license and stops local playback. It
 * hands the current item and position over through transferPlayback, switches the active provider,
 * shows an overlay and registers a media status callback. That callback turns receiver states into
 * provider states, time updates and UI notifications. Caption and playlist events keep the chosen
 * subtitle track and the caption flags in step, so the track can be applied on the receiver and
 * captions restored when control returns locally.
 */
package com.longtailvideo.jwplayer.cast;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.longtailvideo.jwplayer.chromecast.R;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.ProviderState;
import com.longtailvideo.jwplayer.core.UiStateController;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.controller.ProviderType;
import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.CaptionsEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.license.internal.LicenseChecker;
import com.longtailvideo.jwplayer.license.validation.LicenseFeature;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;
import com.longtailvideo.jwplayer.ui.DisplayController;
import com.longtailvideo.jwplayer.ui.ProviderHelper;
import com.longtailvideo.jwplayer.util.QueryParser;

import java.util.Iterator;

/**
 * Registers itself for captions-changed, captions-list and playlist-item events in the
 * constructor. The public player field must be assigned before any of those events or any Cast
 * callback arrives, because every handler dereferences it without a null check.
 */
public final class CastController implements VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnPlaylistItemListener {
    private final Context context;
    private final PlayerModel playerModel;
    private final ViewGroup container;
    private final DisplayController displayController;
    private final ProviderHelper providerHelper;
    /**
     * Created in the constructor and registered on the session's remote media client in
     * onSessionStarted. It only acts when the receiver's player state differs from the last one
     * seen.
     */
    private final RemoteMediaClient.Callback mediaStatusCallback;
    /**
     * Receiver name from the last selected route. It is formatted into the overlay label text,
     * which is built only once.
     */
    private String routeName;
    /**
     * Local provider that was active before casting. It is filled lazily on route selection or
     * replaced at session start, and onSessionStarting stops it when the model is playing or
     * buffering.
     */
    private BaseProvider currentProvider;
    private final BaseProvider castProvider;
    /**
     * Last receiver player state handled by the status callback. It starts at 0, so the first
     * reported state is always processed.
     */
    private int lastPlayerState;
    public final CastContext castContext;
    public final MediaRouter mediaRouter;
    public PlayerHost player;
    private ViewGroup castOverlay;
    /**
     * Subtitle track index to activate on the receiver. It is updated from captions-changed events
     * or from the WebView captions query.
     */
    private int subtitlesTrack = 0;
    /**
     * Set by every captions-list event and cleared on each new playlist item. When true,
     * switchToPlayer re-enables captions on the local player.
     */
    private boolean pendingCaptions = false;
    /**
     * Makes the subtitle track get pushed to the receiver once per item, on the first playing
     * state after the item or session starts.
     */
    private boolean subtitlesApplied = false;
    /**
     * Limits the WebView captions query to one per playlist item.
     */
    private boolean captionsRequested = false;
    private WebView webView;
    /**
     * Copy of the model's play-when-ready flag taken when a session starts. switchToPlayer clears
     * it when the model is already playing.
     */
    public boolean resumeOnCast;
    private final UiStateController uiStateController;
    public final MediaRouter.Callback mediaRouterCallback = new RouteCallback();
    public final SessionManagerListener<CastSession> sessionManagerListener = new SessionListener();

    final class RouteCallback extends MediaRouter.Callback {
        RouteCallback() {
        }

        @Override
        public final void onRouteSelected(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            CastController.this.routeName = routeInfo.getName();
            // The local provider is captured here only if none was recorded yet, so its id can be
            // mirrored onto the cast provider.
            if (CastController.this.currentProvider == null) {
                CastController.this.currentProvider = CastController.this.player.getProvider(ProviderType.PLAYER_PROVIDER);
            }
            BaseProvider baseProvider = CastController.this.player.getProvider(ProviderType.CAST_PROVIDER);
            // Keeps the cast provider under the same id as the local provider, so id-based calls
            // such as setProviderState made for either provider use one id.
            if (!TextUtils.equals(baseProvider.getProviderId(), CastController.this.currentProvider.getProviderId())) {
                baseProvider.setProviderId(CastController.this.currentProvider.getProviderId());
            }
        }

        @Override
        public final void onRouteUnselected(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo, int i) {
            // Ending the session with true also stops the receiver. The resulting onSessionEnded
            // callback switches playback back to the local provider.
            CastController.this.castContext.getSessionManager().endCurrentSession(true);
        }
    }

    final class SessionListener implements SessionManagerListener<CastSession> {
        SessionListener() {
        }

        @Override
        public final void onSessionEnded(CastSession castSession, int i) {
            // Playback returns locally whatever the end reason; switchToPlayer returns early if
            // the local provider is already active.
            CastController.this.switchToPlayer();
        }

        @Override
        public final void onSessionEnding(CastSession castSession) {
        }

        @Override
        public final void onSessionResumed(CastSession castSession, boolean z) {
        }

        @Override
        public final void onSessionResumeFailed(CastSession castSession, int i) {
        }

        @Override
        public final void onSessionSuspended(CastSession castSession, int i) {
        }

        @Override
        public final void onSessionStarted(CastSession castSession, String str) {
            // Provider state is reset first. Only a session started while the local player
            // provider is active is taken over; otherwise nothing else happens.
            CastController.this.providerHelper.reset();
            ProviderType providerType = CastController.this.player.getProviderType();
            if (providerType == ProviderType.PLAYER_PROVIDER) {
                BaseProvider baseProvider = CastController.this.player.getProvider(providerType);
                if (baseProvider != null) {
                    CastController.this.subtitlesApplied = false;
                    CastController.this.currentProvider = baseProvider;
                    try {
                        // An index of -1 marks a current item without a file, and in that case the
                        // item's caption support is not checked.
                        int itemIndex = CastController.this.player.getCurrentItem().getFile() == null ? -1 : CastController.this.playerModel.getCurrentIndex();
                        // The item is loaded on the receiver before the active provider switches,
                        // so the overlay and the status callback are set up only if every earlier
                        // step ran without throwing.
                        CastController.this.transferPlayback(baseProvider, CastController.this.castProvider);
                        if (itemIndex >= 0) {
                            CastController.this.updateCaptionsFor(CastController.this.playerModel.getPlaylistItem(itemIndex));
                        }
                        CastController.this.player.setActiveProvider(ProviderType.CAST_PROVIDER);
                        CastController.this.displayController.setCasting(true);
                        CastController.this.showCastingView(true);
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        remoteMediaClient.registerCallback(CastController.this.mediaStatusCallback);
                    } catch (Throwable unused) {
                        Toast.makeText(CastController.this.context, R.string.casting_not_supported, Toast.LENGTH_SHORT).show();
                        CastController.this.castContext.getSessionManager().endCurrentSession(true);
                    }
                }
            }
        }

        @Override
        public final void onSessionStarting(CastSession castSession) {
            LicenseInfo licenseInfo = CastController.this.player.getLicenseInfo();
            // A session is refused and ended at once unless the license key enables the casting
            // feature.
            if (!LicenseChecker.isFeatureEnabled(CastController.this.context, LicenseFeature.CASTING, licenseInfo.licenseKey)) {
                CastController.this.castContext.getSessionManager().endCurrentSession(true);
                return;
            }
            boolean z = true;
            PlayerState state1 = CastController.this.playerModel.getState();
            if (state1 != PlayerState.PLAYING && state1 != PlayerState.BUFFERING) {
                z = false;
            }
            // Local playback is stopped only when the model is playing or buffering; paused or
            // idle content is left untouched.
            if (z) {
                CastController.this.currentProvider.stop();
            }
            // The play-when-ready flag is kept for the hand-over; when it is set, play is
            // requested through the player controls straight away.
            CastController.this.resumeOnCast = CastController.this.playerModel.isPlayWhenReady();
            if (CastController.this.resumeOnCast) {
                CastController.this.player.getApi().getControls().play();
            }
        }

        @Override
        public final void onSessionStartFailed(CastSession castSession, int i) {
        }

        @Override
        public final void onSessionResuming(CastSession castSession, String str) {
        }
    }

    public CastController(Context context, PlayerModel playerModel, ViewGroup viewGroup, DisplayController displayController, BaseProvider castProvider, ProviderHelper providerHelper, ListenerRegistry<CaptionsEventType> listenerRegistry, ListenerRegistry<PlaylistEventType> listenerRegistry2, WebView webView, UiStateController uiStateController) {
        this.context = context;
        this.playerModel = playerModel;
        this.container = viewGroup;
        this.displayController = displayController;
        this.providerHelper = providerHelper;
        this.castProvider = castProvider;
        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        listenerRegistry.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        listenerRegistry.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        listenerRegistry2.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.webView = webView;
        this.uiStateController = uiStateController;
        // Maps the Cast player state to a provider state, starts or stops time updates and
        // notifies the UI state controller. A status repeating the previous state is ignored, and
        // a missing session or media status is skipped.
        this.mediaStatusCallback = new RemoteMediaClient.Callback() {
            @Override
            public final void onStatusUpdated() {
                CastSession castSession = CastController.this.castContext.getSessionManager().getCurrentCastSession();
                if (castSession == null) {
                    return;
                }
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                if (mediaStatus != null) {
                    int playerState = mediaStatus.getPlayerState();
                    if (CastController.this.lastPlayerState != playerState) {
                        CastController.this.lastPlayerState = playerState;
                        // State 3 becomes paused, 2 playing and 4 buffering. State 1 is treated as
                        // completion only when the idle reason is 1 and the model still reports
                        // playing.
                        if (mediaStatus.getPlayerState() == 3) {
                            CastController.this.player.setProviderState(CastController.this.castProvider.getProviderId(), ProviderState.PAUSED);
                        } else if (mediaStatus.getPlayerState() == 2) {
                            CastController.this.player.setProviderState(CastController.this.castProvider.getProviderId(), ProviderState.PLAYING);
                            // The remembered subtitle track is applied on the first playing state
                            // after a load, and the flag stops it being sent again for the same
                            // item.
                            if (!CastController.this.subtitlesApplied) {
                                CastController.this.castProvider.setSubtitlesTrack(CastController.this.subtitlesTrack);
                                CastController.this.subtitlesApplied = true;
                            }
                        } else if (mediaStatus.getPlayerState() == 4) {
                            CastController.this.player.setProviderState(CastController.this.castProvider.getProviderId(), ProviderState.BUFFERING);
                        } else if (mediaStatus.getPlayerState() == 1) {
                            int idleReason = mediaStatus.getIdleReason();
                            PlayerState playerState2 = CastController.this.player.getModel().getState();
                            if (idleReason == 1 && playerState2 == PlayerState.PLAYING) {
                                BaseProvider baseProvider2 = CastController.this.player.getProvider(ProviderType.CAST_PROVIDER);
                                CastController.this.player.setProviderState(baseProvider2.getProviderId(), ProviderState.COMPLETE);
                            }
                        }
                        // Time updates run only while the receiver is playing or buffering.
                        if (mediaStatus.getPlayerState() == 2 || mediaStatus.getPlayerState() == 4) {
                            CastController.this.player.startTimeUpdates();
                        } else {
                            CastController.this.player.stopTimeUpdates();
                        }
                        // Only the playing state counts as playback started; buffering, paused and
                        // idle all report playback stopped to the UI.
                        if (mediaStatus.getPlayerState() == 2) {
                            CastController.this.uiStateController.onPlaybackStarted();
                        } else {
                            CastController.this.uiStateController.onPlaybackStopped();
                        }
                        MediaStatusHelper.handleStatus(mediaStatus);
                    }
                }
            }
        };
    }

    @Override // com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnPlaylistItemListener
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new item resets the per-item caption flags. Caption support is checked only while
        // casting, and the request and pending flags are cleared after that check.
        this.player.prepareForItem();
        this.subtitlesApplied = false;
        if (this.player.getProviderType() == ProviderType.CAST_PROVIDER) {
            updateCaptionsFor(playlistItemEvent.getPlaylistItem());
        }
        this.captionsRequested = false;
        this.pendingCaptions = false;
    }

    /**
     * The overlay is built on the first call and reused afterwards; later calls only add it to or
     * remove it from the container.
     */
    private void showCastingView(boolean z) {
        if (z) {
            if (this.castOverlay == null) {
                Context context = this.context;
                int height = this.container.getHeight();
                RelativeLayout overlay = new RelativeLayout(context);
                // The -1 values make the overlay fill its parent in both directions, while the
                // label below uses -2 to wrap its content.
                overlay.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                String castingText = context.getString(R.string.casting_to, this.routeName);
                TextView castingLabel = new TextView(context);
                castingLabel.setTextColor(-1);
                castingLabel.setText(castingText);
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-2, -2);
                labelParams.addRule(14);
                labelParams.addRule(6);
                // The top margin is one seventh of the container height, for example 70 px in a
                // 490 px container.
                labelParams.setMargins(0, height / 7, 0, 0);
                castingLabel.setLayoutParams(labelParams);
                // The label is only shown when the container is tall enough for it
                if (height > 100) {
                    overlay.addView(castingLabel);
                }
                this.castOverlay = overlay;
            }
            this.container.addView(this.castOverlay);
            return;
        }
        this.container.removeView(this.castOverlay);
    }

    /**
     * Turns captions off when none of the item's tracks has a file that the Cast helper supports.
     * An item with no tracks turns them off too, and captions are never turned on here.
     */
    private void updateCaptionsFor(PlaylistItem playlistItem) {
        if (playlistItem == null) {
            return;
        }
        boolean z = true;
        Iterator<Caption> it = playlistItem.getTracks().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (CastMediaHelper.isSupportedCaption(it.next().getFile())) {
                z = false;
                break;
            }
        }
        if (z) {
            this.player.setCaptionsEnabled(false);
        }
    }

    /**
     * Loads the source's url, inferred content type, title and query-string params into the target
     * at the model's current position, with a playback rate of 1.0.
     */
    private void transferPlayback(BaseProvider source, BaseProvider target) {
        // The UI is told playback stopped before the hand-over; the status callback reports
        // playing again once the receiver starts.
        this.uiStateController.onPlaybackStopped();
        float position = (float) this.playerModel.getPosition();
        target.load(source.getProviderId(), source.url, MediaUrlType.inferContentType(source.contentType), source.title, QueryParser.toQueryString(source.params), false, position, false, 1.0f);
        // When the model was playing, the API is unpaused so the target continues rather than
        // waiting paused.
        if (this.playerModel.getState() == PlayerState.PLAYING) {
            this.player.getApi().setPaused(false);
        }
    }

    /**
     * Does nothing when the local provider is already active, so a repeated session-end callback
     * changes nothing.
     */
    public final void switchToPlayer() {
        if (this.player.getProviderType() != ProviderType.PLAYER_PROVIDER) {
            showCastingView(false);
            this.player.setActiveProvider(ProviderType.PLAYER_PROVIDER);
            BaseProvider baseProvider = this.player.getProvider(ProviderType.PLAYER_PROVIDER);
            // The current item is reloaded on the local provider first. transferPlayback then
            // loads the cast provider's media there at the model position.
            this.player.loadItem(this.player.getCurrentItem(), true);
            if (this.playerModel.getState() == PlayerState.PLAYING) {
                this.resumeOnCast = false;
                this.player.resumePlayback();
            }
            transferPlayback(this.castProvider, baseProvider);
            restoreCaptions();
            this.displayController.setCasting(false);
        }
    }

    /**
     * Only re-enables captions. If no captions list arrived for the current item, captions turned
     * off during casting stay off.
     */
    private void restoreCaptions() {
        if (this.pendingCaptions) {
            this.player.setCaptionsEnabled(true);
        }
    }

    @Override
    // com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnCaptionsChangedListener
    public final void onCaptionsChanged(CaptionsChangedEvent captionsChangedEvent) {
        // Remembered for the next time the receiver reaches the playing state with subtitles not
        // yet applied.
        this.subtitlesTrack = captionsChangedEvent.getCurrentTrack();
    }

    @Override
    // com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnCaptionsListListener
    public final void onCaptionsList(CaptionsListEvent captionsListEvent) {
        // Only the first captions list per item queries the WebView, but every captions-list event
        // still marks captions as pending.
        if (!this.captionsRequested) {
            this.captionsRequested = true;
            // From API 19, evaluateJavascript returns the value, which is parsed as the track
            // index. Older versions load a javascript: URL, which runs the call but returns
            // nothing, so subtitlesTrack keeps its previous value.
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript("playerInstance.getCurrentCaptions()", new ValueCallback() {
                    @Override 
                    public final void onReceiveValue(Object obj) {
                        String str = (String) obj;
                        CastController.this.subtitlesTrack = Integer.parseInt(str);
                    }
                });
            } else {
                StringBuilder sb = new StringBuilder("javascript:");
                sb.append("playerInstance.getCurrentCaptions()");
                this.webView.loadUrl(sb.toString());
            }
        }
        this.pendingCaptions = true;
    }
}
