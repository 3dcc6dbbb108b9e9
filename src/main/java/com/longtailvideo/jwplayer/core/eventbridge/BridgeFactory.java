/*
 * Each create method builds one bridge from a parser and its dispatch channels, registers it on
 * the WebView as a JavaScript interface under the given name, and returns it, so page script can
 * call its @JavascriptInterface methods by that name. The overloads differ only in which bridge
 * class they build. The generic one serves any event type enum and can tag the bridge with a
 * plugin name.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.MetaDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.core.js.bridges.Bridge;
import com.longtailvideo.jwplayer.core.js.bridges.ControlsBridge;
import com.longtailvideo.jwplayer.core.js.bridges.EventDispatcher;
import com.longtailvideo.jwplayer.core.js.bridges.PlaybackBridge;
import com.longtailvideo.jwplayer.core.js.bridges.QualityBridge;
import com.longtailvideo.jwplayer.core.playerevents.PlayerEventType;

/**
 * Creates the event bridges and registers each on the WebView under its handler name.
 */
final class BridgeFactory {

    private static <B> B register(WebView webView, String name, B bridge) {
        // Android exposes an injected interface to page script only after the page next loads or
        // reloads.
        webView.addJavascriptInterface(bridge, name);
        return bridge;
    }

    static <T extends Enum<T> & PlayerEventType> Bridge<T> create(WebView webView, String name, EventParser parser,
            Class<T> eventTypes, com.longtailvideo.jwplayer.core.dispatch.EventDispatcher[] channels) {
        // Without a plugin name the bridge carries the player's own events.
        return create(webView, name, parser, eventTypes, channels, null);
    }

    static <T extends Enum<T> & PlayerEventType> Bridge<T> create(WebView webView, String name, EventParser parser,
            Class<T> eventTypes, com.longtailvideo.jwplayer.core.dispatch.EventDispatcher[] channels, String pluginName) {
        // Bridge<> takes its event enum from eventTypes, whose constants handleEvent matches
        // against incoming event names.
        return register(webView, name, new Bridge<>(parser, eventTypes, channels, pluginName));
    }

    static PlaybackBridge create(WebView webView, String name, PlayerEventParser parser,
            PlaybackEventDispatcher[] channels, ErrorTracker errorTracker) {
        return register(webView, name, new PlaybackBridge(parser, channels, errorTracker));
    }

    static ControlsBridge create(WebView webView, String name, ControlsEventParser parser, ControlsDispatcher[] channels) {
        return register(webView, name, new ControlsBridge(parser, channels));
    }

    static EventDispatcher createEventDispatcher(WebView webView, String name, MetadataEventParser parser, MetaDispatcher[] channels) {
        return register(webView, name, new EventDispatcher(parser, channels));
    }

    static QualityBridge createQualityBridge(WebView webView, String name, QualityEventParser parser, LevelsEventDispatcher[] channels) {
        return register(webView, name, new QualityBridge(parser, channels));
    }
}
