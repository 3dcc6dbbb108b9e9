package com.longtailvideo.jwplayer.core.eventbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.js.bridges.Bridge;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgesTest {
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final WebViewBridges.BridgeSet bridges = WebViewBridges.createBridges(webView);
    private final List<String> received = new ArrayList<>();

    /** Sends an event as the web player does: through the JavaScript interface registered under the handler's name. */
    private void fromWebPlayer(String handler, String event, String json) {
        ((Bridge<?>) shadowOf(webView).getJavascriptInterface(handler)).handleEvent(event, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webPlayerEventReachesTheListenerOfItsTypeOnEveryChannel() {
        assertEquals(16, bridges.handlerRegistry.handlers.size());
        bridges.primaryChannels.playlistChannel.addListener(PlaylistEventType.PLAYLIST_ITEM,
                (VideoPlayerEvents.OnPlaylistItemListener) e -> received.add(e.getPlaylistItem().getImage()));
        bridges.secondaryChannels.playlistChannel.addListener(PlaylistEventType.PLAYLIST_ITEM,
                (VideoPlayerEvents.OnPlaylistItemListener) e -> received.add(e.getPlaylistItem().getFile()));
        bridges.primaryChannels.playbackChannel.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED,
                (VideoPlayerEvents.OnPlaybackRateChangedListener) rate -> received.add("rate " + rate));

        fromWebPlayer("PlaylistEventHandler", "playlistItem",
                "{\"index\":0,\"item\":{\"file\":\"https://media.example/a.m3u8\",\"image\":\"https://intercept.example/poster.jpg\"}}");
        fromWebPlayer("PlaybackEventHandler", "playbackRateChanged", "{\"playbackRate\":1.5}");
        // An event of another name on the same handler reaches no listener of these types
        fromWebPlayer("PlaybackEventHandler", "complete", "{}");

        // The intercepted poster URL is given back relative, as the page had it
        assertEquals(List.of("poster.jpg", "https://media.example/a.m3u8", "rate 1.5"), received);
    }

    @Test
    public void adAwareDispatchersHoldEventsBackDuringADaiAdBreak() {
        bridges.primaryChannels.playbackChannel.addListener(PlaybackEventType.PLAY,
                (VideoPlayerEvents.OnPlayListener) e -> received.add("play"));
        bridges.primaryChannels.playbackChannel.addListener(PlaybackEventType.ERROR,
                (VideoPlayerEvents.OnErrorListener) e -> received.add("error " + e.message));

        fromWebPlayer("AdvertisingEventHandler", "adBreakStart", "{\"client\":\"vast\"}");
        fromWebPlayer("PlaybackEventHandler", "play", "{\"oldstate\":\"paused\"}");
        fromWebPlayer("AdvertisingEventHandler", "adBreakStart", "{\"client\":\"dai\"}");
        fromWebPlayer("PlaybackEventHandler", "play", "{\"oldstate\":\"paused\"}");
        fromWebPlayer("PlaybackEventHandler", "error", "{\"message\":\"stalled\"}");
        fromWebPlayer("AdvertisingEventHandler", "adBreakEnd", "{\"client\":\"dai\"}");
        fromWebPlayer("PlaybackEventHandler", "play", "{\"oldstate\":\"buffering\"}");

        assertEquals(List.of("play", "error stalled", "play"), received);
    }

    @Test
    public void errorFromTheWebPlayerCarriesTheNativeExceptionItNames() {
        List<Exception> exceptions = new ArrayList<>();
        bridges.primaryChannels.playbackChannel.addListener(PlaybackEventType.ERROR,
                (VideoPlayerEvents.OnErrorListener) e -> exceptions.add(e.exception));
        Exception cause = new IllegalStateException("decoder");
        bridges.handlerRegistry.playbackHandler.errorTracker.errors.put(7, cause);

        fromWebPlayer("PlaybackEventHandler", "error", "{\"message\":\"failed\",\"exceptionIdentifier\":7}");
        fromWebPlayer("PlaybackEventHandler", "error", "{\"message\":\"failed\",\"exceptionIdentifier\":7}");

        assertSame(cause, exceptions.get(0));
        assertEquals(null, exceptions.get(1));
    }
}
