package com.longtailvideo.jwplayer.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.WakeLockController;
import com.longtailvideo.jwplayer.core.bridge.media.MediaSourceBridge;
import com.longtailvideo.jwplayer.core.eventbridge.WebViewBridges;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.player.PlayerController;
import com.longtailvideo.jwplayer.session.listeners.SessionTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerProviderTest {
    private final List<String> scripts = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private Context context;
    private WebViewBridges.BridgeSet bridges;
    private ExoPlayerProvider provider;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        bridges = WebViewBridges.createBridges(webView);
        PlayerConfig config = new PlayerConfig(new JSONObject("{}"));
        PlayerModel model = new PlayerModel(config, bridges.primaryChannels);
        ExoPlayerProvider.PlaybackListener playbackListener = new ExoPlayerProvider.PlaybackListener() {
            @Override
            public void reset() {
            }

            @Override
            public void onPlaying() {
            }

            @Override
            public void onError(Exception exc) {
                errors.add(exc);
            }
        };
        provider = new ExoPlayerProvider(new Handler(Looper.getMainLooper()), new PlayerController(context), model,
                new MediaSourceBridge(), config, new FullscreenController(), playbackListener, null, new SessionTracker(),
                bridges.handlerRegistry.metadataHandler, messages -> { }, null, new WakeLockController(new FrameLayout(context)));
        ProviderRouter router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.register(ProviderType.PLAYER_PROVIDER, provider);
        new PlayerHost(webView, router, model, config, bridges.handlerRegistry.playbackHandler.errorTracker);
    }

    /** Polls (bounded) while ExoPlayer's own threads work and the main looper's clock moves on. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // This is bounded at 1500 rounds: at most about 15 s of real sleep and 15 s of looper
        // time.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // The main looper's clock only moves when told, so it is stepped while ExoPlayer's
            // threads run in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The failure message carries the player's state, position and all recorded scripts, to
        // show where it stalled.
        assertTrue("timed out; " + (provider.exoPlayer == null ? "-" : provider.exoPlayer.getPlaybackState() + " " + provider.exoPlayer.getPlayWhenReady() + " " + provider.exoPlayer.getCurrentPosition()) + " scripts: " + scripts, condition.getAsBoolean());
    }

    private boolean sent(String part) {
        for (String script : scripts) {
            if (script.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Half a second of 8 kHz mono 16-bit PCM silence as a WAV file. */
    private File writeWav() throws IOException {
        // 4000 samples at 8000 Hz is 0.5 s; at 2 bytes each, that is 8000 data bytes.
        int samples = 4000;
        // A 44-byte header is followed by the sample data, which ByteBuffer.allocate leaves
        // zeroed: silence.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8: 36 + 8000 = 8036.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per second
        // (8000 × 2), 2-byte frames, 16 bits.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        return write("clip.wav", wav.array());
    }

    private File write(String name, byte[] data) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void playsPausesSeeksAndReportsToTheWebPlayer() throws Exception {
        String url = writeWav().toURI().toString();
        // Query params are URL-decoded when loaded, so "token=a%20b" becomes "a b".
        provider.load("p1", url, "mp4", "{\"file\":\"" + url + "\"}", "token=a%20b", false, -1f, false, 1f);
        assertEquals("a b", provider.params.get("token"));
        await(() -> sent("\"mediaLoaded\",\"p1\""));

        provider.play();
        await(() -> sent("\"state\",\"p1\",\"playing\""));
        assertTrue(sent("\"audioTracks\",\"p1\""));
        assertTrue(sent("\"audioOnly\",null,true"));
        assertTrue(provider.isAudioFile());
        // Half a second of audio should give 500 ms, within 20 ms.
        assertEquals(500, provider.getDuration(), 20);

        // The web player pauses, then asks the provider to
        bridges.handlerRegistry.playbackHandler.handleEvent("pause", "{\"oldstate\":\"playing\"}");
        shadowOf(Looper.getMainLooper()).idle();
        provider.pause();
        await(() -> sent("\"state\",\"p1\",\"paused\""));

        // Seeks are in seconds and positions in milliseconds: 0.25 s reads back as 250.
        provider.seek(0.25f);
        await(() -> sent("\"seeked\",\"p1\",0.25"));
        assertEquals(250, provider.getPosition());
        // The tick data sent to the web player gives the duration in seconds.
        assertTrue(provider.getWebTickData().contains("\"duration\":0.5"));
    }

    @Test
    public void unplayableSourceReportsItsError() throws Exception {
        List<Exception> delivered = new ArrayList<>();
        bridges.primaryChannels.playbackChannel.addListener(PlaybackEventType.ERROR,
                (VideoPlayerEvents.OnErrorListener) event -> delivered.add(((com.longtailvideo.jwplayer.events.ErrorEvent) event).exception));
        // These bytes are no media format, so loading them must fail.
        String url = write("broken.mp4", "this is no media".getBytes()).toURI().toString();
        provider.load("p1", url, "mp4", "{}", "", false, -1f, true, 1f);
        await(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof ExoPlaybackException);
        // The first error is sent to the web player with identifier 0.
        assertTrue(sent("\"exceptionIdentifier\":0"));

        // The web player's error event comes back with the identifier, and carries the exception
        bridges.handlerRegistry.playbackHandler.handleEvent("error", "{\"message\":\"failed\",\"exceptionIdentifier\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        // The error event carries the very exception the provider reported, found again through
        // that identifier.
        assertEquals(errors.get(0), delivered.get(0));
    }
}
