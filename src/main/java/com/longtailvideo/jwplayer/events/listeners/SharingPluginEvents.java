/*
 * Declares three listener interfaces, one per sharing-plugin event class, each with a single
 * callback taking that event.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;

/**
 * Listener interfaces for the events of the sharing plugin.
 */
public interface SharingPluginEvents {
    /**
     * All three event classes are empty, so the callback name is the only information a listener
     * gets.
     */
    interface OnSharingClickListener extends EventListener {
        void onSharingClick(SharingClickEvent event);
    }

    interface OnSharingCloseListener extends EventListener {
        void onSharingClose(SharingCloseEvent event);
    }

    interface OnSharingOpenListener extends EventListener {
        void onSharingOpen(SharingOpenEvent event);
    }
}
