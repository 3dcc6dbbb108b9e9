/*
 * All output is JavaScript run in the WebView: call prefixes "playerInstance." to a script. event
 * builds a dispatchEvent call with JSON-quoted type and provider id and the value as raw text. A
 * self-reposting runnable on the main looper sends "time" events from whichever provider the
 * router marks active, at that provider's tick interval. The active provider type lives in the
 * router and is changed through setActiveProvider. notifyReady passes the configuration to the
 * router, and onLicenseStored keeps the license info. The inner Api, JsControls, Controls and
 * Status classes expose narrower views over the same calls.
 */
package com.longtailvideo.jwplayer.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.bridge.LicenseKeyStore;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.controller.ProviderRouter;
import com.longtailvideo.jwplayer.core.controller.ProviderType;
import com.longtailvideo.jwplayer.core.eventbridge.ErrorTracker;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.util.WebViewJs;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native host of the web player: it holds the providers, the model and the configuration, and passes
 * what the providers report on to the web player (the page's {@code playerInstance}) in the WebView.
 */
public class PlayerHost implements LicenseKeyStore.LicenseListener {
    private final WebView webView;
    private final ProviderRouter router;
    private final PlayerModel model;
    private final PlayerConfig config;
    private final ErrorTracker errorTracker;
    /**
     * Bound to the main looper, so the time updates run on the UI thread whichever thread starts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Api api = new Api();
    private final Controls controls = new Controls();
    private final Status status = new Status();
    private LicenseInfo licenseInfo;
    public String safeRegion;

    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            // The active provider is looked up on every tick, so a change through
            // setActiveProvider takes effect at the next update.
            BaseProvider provider = router.getProvider(router.type);
            TimeEvent time = provider.getTimeEvent();
            if (time != null) {
                // A tick without a time event sends nothing but still reschedules, so updates
                // resume once the provider has a time.
                event("time", provider.getProviderId(), "{\"position\":" + time.position + ",\"duration\":" + time.duration + "}");
            }
            // The interval is read each tick, so it follows the provider that is active now.
            handler.postDelayed(this, provider.getTickInterval());
        }
    };

    public PlayerHost(WebView webView, ProviderRouter router, PlayerModel model, PlayerConfig config, ErrorTracker errorTracker) {
        this.webView = webView;
        this.router = router;
        this.model = model;
        this.config = config;
        this.errorTracker = errorTracker;
        // Registers this host with the router so providers reached through it can report back.
        router.setHost(this);
    }

    private void call(String script) {
        WebViewJs.evaluateScript(webView, "playerInstance." + script);
    }

    private void event(String type, String providerId, Object value) {
        // A null provider id becomes the JavaScript literal null rather than a string. value goes
        // in as raw text, so true stays a boolean and any string value must already be quoted
        // JavaScript.
        api.dispatchEvent(quote(type), providerId == null ? "null" : quote(providerId), String.valueOf(value));
    }

    private static String quote(String value) {
        // JSON quoting wraps the text in double quotes and escapes inner quotes and backslashes,
        // giving a valid JavaScript string literal.
        return JSONObject.quote(value);
    }

    public android.content.Context getContext() {
        return webView.getContext();
    }

    public BaseProvider getProvider(ProviderType type) {
        return router.getProvider(type);
    }

    public ProviderType getProviderType() {
        return router.type;
    }

    public void setActiveProvider(ProviderType type) {
        router.type = type;
    }

    public void setProviderState(String providerId, ProviderState state) {
        // The enum name is lowercased with a fixed locale and quoted, so PLAYING reaches the page
        // as the string "playing".
        event("state", providerId, quote(state.name().toLowerCase(Locale.US)));
    }

    public PlayerModel getModel() {
        return model;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    @Override
    public void onLicenseStored(LicenseInfo info) {
        licenseInfo = info;
    }

    @Override
    public void notifyReady() {
        router.setConfig(config);
    }

    public Api getApi() {
        return api;
    }

    public Controls getControls() {
        return controls;
    }

    public Status getStatus() {
        return status;
    }

    public PlaylistItem getCurrentItem() {
        return model.getPlaylistItem(model.getCurrentIndex());
    }

    public void loadItem(PlaylistItem item, boolean keepPosition) {
        // The item's JSON goes in unquoted as an object literal, and keepPosition as a boolean
        // literal.
        call("load(" + item.toJson() + "," + keepPosition + ")");
    }

    public void resumePlayback() {
        play();
    }

    public void prepareForItem() {
        // Sends setCues([]), clearing the cues of the previous item.
        setCuePoints(java.util.Collections.<Float>emptyList());
    }

    public void setCaptionsEnabled(boolean enabled) {
        // The flag is sent as the number 1 or 0, not as a boolean.
        call("setCurrentCaptions(" + (enabled ? 1 : 0) + ")");
    }

    public void startTimeUpdates() {
        // Removing before posting keeps repeated starts from running two update loops at once.
        handler.removeCallbacks(timeUpdate);
        handler.post(timeUpdate);
    }

    public void stopTimeUpdates() {
        handler.removeCallbacks(timeUpdate);
    }

    public void pause() {
        call("pause(true)");
    }

    public void play() {
        call("play()");
    }

    public void setControls(boolean enabled) {
        call("setControls(" + enabled + ")");
    }

    public void reportError(String providerId, String message) {
        event("error", providerId, "{\"message\":" + quote(message) + "}");
    }

    /**
     * Reports the error to the web player with an identifier, under which the exception is kept until the
     * web player's error event comes back with it.
     */
    public void onProviderError(String providerId, Exception error) {
        // Ids come from post-increment, so the first error gets 0 and the next 1. String.valueOf
        // turns a null message into the text "null" instead of failing.
        int id = errorTracker.count++;
        errorTracker.errors.put(id, error);
        event("error", providerId, "{\"message\":" + quote(String.valueOf(error.getMessage())) + ",\"exceptionIdentifier\":" + id + "}");
    }

    public void onPlaybackRateChanged(String providerId, float rate) {
        event("playbackRateChanged", providerId, rate);
    }

    public void onPlayerAttached() {
        event("playerAttached", null, true);
    }

    public void notifyMediaChanged() {
        event("mediaChanged", null, true);
    }

    public void setAudioOnly(boolean audioOnly) {
        event("audioOnly", null, audioOnly);
    }

    public void setAudioTracks(String providerId, List<AudioTrack> tracks, int current) {
        JSONArray array = new JSONArray();
        try {
            for (AudioTrack track : tracks) {
                array.put(track.toJson());
            }
        } catch (JSONException e) {
            // A track that cannot be serialized aborts the whole event with an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        // Two tracks with the second selected give {"tracks":[...],"currentTrack":1}.
        event("audioTracks", providerId, "{\"tracks\":" + array + ",\"currentTrack\":" + current + "}");
    }

    public void onMediaLoaded(String providerId) {
        event("mediaLoaded", providerId, true);
    }

    public void onSeeked(String providerId, double position) {
        event("seeked", providerId, position);
    }

    public void onDefaultPositionChanged(String providerId, double position) {
        event("defaultPosition", providerId, position);
    }

    public void sendMetadata(String providerId, String metadata) {
        // The metadata is inserted unquoted, so it must already be JSON or JavaScript text.
        event("meta", providerId, metadata);
    }

    public void setSafeRegion(String region) {
        safeRegion = region;
    }

    public void enterAdMode() {
        event("adMode", null, true);
    }

    public void continuePlayback() {
        // Leaves ad mode first, then resumes; restoreContent does the same without play.
        event("adMode", null, false);
        play();
    }

    public void setCuePoints(List<Float> cuePoints) {
        JSONArray cues = new JSONArray();
        for (Float cue : cuePoints) {
            try {
                // Each cue becomes its own object, so cues 5.0 and 30.0 give two entries with
                // begin 5.0 and begin 30.0, in list order.
                cues.put(new JSONObject().put("begin", cue.doubleValue()));
            } catch (JSONException e) {
                // org.json rejects a NaN or infinite number, which surfaces here as
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
        call("setCues(" + cues + ")");
    }

    public void setContentVisible(boolean visible) {
        event("contentVisible", null, visible);
    }

    public void restoreContent() {
        event("adMode", null, false);
    }

    public void onPrerollCompleted() {
        event("prerollCompleted", null, true);
    }

    public boolean isMuted() {
        // Reads the configured mute flag, not the live state of any provider.
        return config.getMute();
    }

    public void setContentActive(boolean active) {
        event("contentActive", null, active);
    }

    /** The web player's JavaScript API. */
    public final class Api {
        private final JsControls controls = new JsControls();

        public JsControls getControls() {
            return controls;
        }

        /** Dispatches an event on the web player; the arguments are JavaScript values. */
        public void dispatchEvent(String type, String providerId, String value) {
            // The arguments are inserted verbatim, so callers quote them: event uses JSON double
            // quotes, and the ad handlers use single quotes.
            call("dispatchEvent(" + type + "," + providerId + "," + value + ")");
        }

        public void setPaused(boolean paused) {
            call("pause(" + paused + ")");
        }
    }

    /** The web player's playback controls. */
    public final class JsControls {
        public void play() {
            // Delegates to the host's own play, the same script as the host's play.
            PlayerHost.this.play();
        }

        public void next() {
            call("next()");
        }
    }

    /** The state of the player's controls. */
    public final class Controls {
        public void setEnabled(boolean enabled) {
            setControls(enabled);
        }

        public void setAwaitingFirstFrame(boolean awaiting) {
            event("awaitingFirstFrame", null, awaiting);
        }
    }

    /** Status flags shown by the web player. */
    public final class Status {
        public void setBuffering(boolean buffering) {
            event("buffering", null, buffering);
        }

        public void setControlsVisible(boolean visible) {
            event("controlsVisible", null, visible);
        }

        public void setInAdBreak(boolean inAdBreak) {
            event("inAdBreak", null, inAdBreak);
        }
    }
}
