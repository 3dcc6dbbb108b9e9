package com.longtailvideo.jwplayer.events.listeners;

/**
 * Opens the windows the web player asks for.
 */
public interface WindowOpenHandler {
    void openWindow(String url);
}
