package com.longtailvideo.jwplayer.core.js.bridges;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.core.eventbridge.EventParser;
import com.longtailvideo.jwplayer.core.playerevents.PlayerEventType;
import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JavaScript interface of one family of web player events. The web player calls
 * {@link #handleEvent(String, String)} with the event's name and its JSON; the parsed event is dispatched on
 * the main thread to every channel.
 */
public class Bridge<T extends Enum<T> & PlayerEventType> implements BridgeHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventParser parser;
    private final Class<T> eventTypes;
    private final com.longtailvideo.jwplayer.core.dispatch.EventDispatcher[] channels;
    /** The web player plugin whose events this bridge carries, or null for the player's own. */
    public final String pluginName;

    public Bridge(EventParser parser, Class<T> eventTypes, com.longtailvideo.jwplayer.core.dispatch.EventDispatcher[] channels, String pluginName) {
        this.parser = parser;
        this.eventTypes = eventTypes;
        this.channels = channels;
        this.pluginName = pluginName;
    }

    @JavascriptInterface
    public final void handleEvent(String name, String json) {
        for (T type : eventTypes.getEnumConstants()) {
            if (type.getEventName().equals(name)) {
                try {
                    final Event event = parser.parseEvent(type, new JSONObject(json));
                    handler.post(() -> dispatch(type, event));
                } catch (JSONException e) {
                    Log.e("JWPlayerSDK", "Invalid " + name + " event: " + json, e);
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void dispatch(T type, Event event) {
        for (com.longtailvideo.jwplayer.core.dispatch.EventDispatcher channel : channels) {
            channel.dispatch(type, event);
        }
    }
}
