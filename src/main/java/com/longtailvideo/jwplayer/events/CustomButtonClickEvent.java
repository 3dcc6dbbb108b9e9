/*
 * Event holding a public final id string set at construction.
 */
package com.longtailvideo.jwplayer.events;

public final class CustomButtonClickEvent extends Event {
    public final String id;

    public CustomButtonClickEvent(String id) {
        this.id = id;
    }
}
