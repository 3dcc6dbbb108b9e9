package com.longtailvideo.jwplayer.core.js.bridges;

/**
 * A JavaScript interface through which the web player hands its events to the native player.
 */
public interface BridgeHandler {
}
