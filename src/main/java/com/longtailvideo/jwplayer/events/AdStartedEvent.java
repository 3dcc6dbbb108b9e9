/*
 * Event with no fields; listeners act on its type alone.
 */
package com.longtailvideo.jwplayer.events;

public final class AdStartedEvent extends Event {
}
