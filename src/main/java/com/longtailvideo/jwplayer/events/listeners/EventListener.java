package com.longtailvideo.jwplayer.events.listeners;

/**
 * Marker interface of every event listener.
 */
public interface EventListener {
}
