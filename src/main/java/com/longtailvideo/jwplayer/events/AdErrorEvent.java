/*
 * Event with no fields; unlike ErrorEvent it carries no message.
 */
package com.longtailvideo.jwplayer.events;

public final class AdErrorEvent extends Event {
}
