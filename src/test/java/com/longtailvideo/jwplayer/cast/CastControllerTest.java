package com.longtailvideo.jwplayer.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.UiStateController;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.controller.ProviderRouter;
import com.longtailvideo.jwplayer.core.controller.ProviderType;
import com.longtailvideo.jwplayer.core.eventbridge.WebViewBridges;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.ui.DisplayController;
import com.longtailvideo.jwplayer.ui.ProviderHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cast sessions behind JW's licence check (onSessionStarting): the session is started as the Cast framework
 * would once the check let it through. Google's Cast objects are mocks, as CastContext needs Play services;
 * the receiver's status messages are real MediaStatus objects parsed from the receiver's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class CastControllerTest {
    private static final String FILE = "https://cdn.example/clip.mp4";
    /**
     * The item's only track is an SRT caption file, which is why captions get turned off when the
     * session starts.
     */
    private static final String ITEM = "{\"file\":\"" + FILE + "\",\"title\":\"Clip\","
            + "\"tracks\":[{\"file\":\"https://cdn.example/clip.srt\",\"label\":\"English\"}]}";

    private final List<String> scripts = new ArrayList<>();
    private final RemoteMediaClient client = mock(RemoteMediaClient.class);
    private WebViewBridges.BridgeSet bridges;
    private View videoView;
    private PlayerHost host;
    private CastController controller;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        bridges = WebViewBridges.createBridges(webView);
        PlayerConfig config = new PlayerConfig(new JSONObject("{\"playlist\":[" + ITEM + "]}"));
        PlayerModel model = new PlayerModel(config, bridges.primaryChannels);

        CastContext castContext = mock(CastContext.class);
        SessionManager sessionManager = mock(SessionManager.class);
        CastSession session = mock(CastSession.class);
        when(castContext.getSessionManager()).thenReturn(sessionManager);
        when(sessionManager.getCurrentCastSession()).thenReturn(session);
        when(session.getRemoteMediaClient()).thenReturn(client);
        // Without this stub, Mockito would return null from load; here it returns a mock
        // PendingResult.
        when(client.load(any(MediaInfo.class), any(MediaLoadOptions.class))).thenReturn(mock(PendingResult.class));

        // The provider the web player had loaded the item into
        BaseProvider local = new BaseProvider(config) {
            @Override public long getPosition() { return 0; }
            @Override public long getDuration() { return 0; }
            @Override public long getCurrentPosition() { return 0; }
            @Override public TimeEvent getTimeEvent() { return null; }
            @Override public void setCurrentAudioTrack(int index) { }
            @Override public void setCurrentQuality(int level) { }
            @Override public boolean setFullscreen(boolean state) { return false; }
            @Override public void setSubtitlesTrack(int index) { }
        };
        // "p1" is the id that status() looks for in the state scripts sent to the web player.
        local.load("p1", FILE, "mp4", ITEM, "", false, 0f, false, 1f);
        CastProvider castProvider = new CastProvider(config, castContext, model, webView);
        ProviderRouter router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.register(ProviderType.PLAYER_PROVIDER, local);
        router.register(ProviderType.CAST_PROVIDER, castProvider);
        host = new PlayerHost(webView, router, model, config, bridges.handlerRegistry.playbackHandler.errorTracker);

        videoView = new View(context);
        // The static mock lasts only for the constructor's call to getSharedInstance and is
        // released when the try block ends.
        try (MockedStatic<CastContext> cast = mockStatic(CastContext.class)) {
            cast.when(() -> CastContext.getSharedInstance(any(Context.class))).thenReturn(castContext);
            controller = new CastController(context, model, new FrameLayout(context), new DisplayController(videoView),
                    castProvider, new ProviderHelper(local), bridges.primaryChannels.captionsChannel,
                    bridges.primaryChannels.playlistChannel, webView, new UiStateController(videoView));
        }
        controller.player = host;
        controller.sessionManagerListener.onSessionStarted(session, "session-1");
    }

    private RemoteMediaClient.Callback statusCallback() {
        ArgumentCaptor<RemoteMediaClient.Callback> callback = ArgumentCaptor.forClass(RemoteMediaClient.Callback.class);
        // verify fails unless the controller registered exactly one callback on the client.
        verify(client).registerCallback(callback.capture());
        return callback.getValue();
    }

    /** Sends the receiver's status and returns the provider states reported to the web player for it. */
    private List<String> status(RemoteMediaClient.Callback callback, String state, String idleReason) throws Exception {
        // MediaStatus is parsed from this JSON; idleReason is added only when one is given.
        JSONObject json = new JSONObject().put("mediaSessionId", 1).put("playerState", state);
        when(client.getMediaStatus()).thenReturn(new MediaStatus(idleReason == null ? json : json.put("idleReason", idleReason)));
        // Scripts are cleared so only those sent for this one update are counted.
        scripts.clear();
        callback.onStatusUpdated();
        List<String> states = new ArrayList<>();
        for (String script : scripts) {
            if (script.contains("dispatchEvent(\"state\",\"p1\",")) {
                // This keeps the last quoted word, so ...dispatchEvent("state","p1","playing")
                // gives "playing".
                states.add(script.replaceAll(".*,\"(\\w+)\"\\)$", "$1"));
            }
        }
        return states;
    }

    private static List<String> states(String... states) {
        return java.util.Arrays.asList(states);
    }

    @Test
    public void sessionStartLoadsTheItemOnTheReceiverAndTurnsOffCaptionsItCannotShow() {
        ArgumentCaptor<MediaInfo> media = ArgumentCaptor.forClass(MediaInfo.class);
        verify(client).load(media.capture(), any(MediaLoadOptions.class));
        assertEquals(FILE, media.getValue().getContentId());
        assertEquals(ProviderType.CAST_PROVIDER, host.getProviderType());
        // The local video view is hidden while the receiver plays.
        assertEquals(View.INVISIBLE, videoView.getVisibility());
        // The item's only captions are SRT, which the receiver can't show
        assertTrue(scripts.contains("playerInstance.setCurrentCaptions(0)"));
    }

    @Test
    public void mediaStatusBecomesTheProviderState() throws Exception {
        RemoteMediaClient.Callback callback = statusCallback();
        assertEquals(states("playing"), status(callback, "PLAYING", null));
        assertTrue(videoView.getKeepScreenOn());
        // A second PLAYING status with no change in state sends nothing.
        assertEquals(states(), status(callback, "PLAYING", null));
        assertEquals(states("paused"), status(callback, "PAUSED", null));
        assertFalse(videoView.getKeepScreenOn());
        assertEquals(states("buffering"), status(callback, "BUFFERING", null));

        // The web player is playing: a stopped receiver is no completion, a finished one is
        bridges.handlerRegistry.playbackHandler.handleEvent("play", "{\"oldstate\":\"buffering\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(states(), status(callback, "IDLE", "CANCELLED"));
        // The receiver plays again first, so FINISHED ends playback instead of following
        // CANCELLED.
        status(callback, "PLAYING", null);
        assertEquals(states("complete"), status(callback, "IDLE", "FINISHED"));
        assertFalse(videoView.getKeepScreenOn());
    }
}
