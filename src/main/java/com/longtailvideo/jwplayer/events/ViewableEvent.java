/*
 * Event carrying one boolean viewability flag, fixed at construction and read through
 * getViewability.
 */
package com.longtailvideo.jwplayer.events;

public final class ViewableEvent extends Event {
    private final boolean viewability;

    public ViewableEvent(boolean viewability) {
        this.viewability = viewability;
    }

    public boolean getViewability() {
        return viewability;
    }
}
