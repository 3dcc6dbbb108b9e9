/*
 * Event with no fields; its class alone identifies what occurred.
 */
package com.longtailvideo.jwplayer.events;

public final class AdCompanionsEvent extends Event {
}
