package com.longtailvideo.jwplayer.events;

/**
 * Base of every event the player delivers to its listeners.
 */
public abstract class Event {
}
