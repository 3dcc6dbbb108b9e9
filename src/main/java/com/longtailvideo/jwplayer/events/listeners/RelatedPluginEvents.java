/*
 * Declares three listener interfaces, one per related-plugin event class, each with a single
 * callback taking that event.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;

/**
 * Listener interfaces for the events of the related plugin.
 */
public interface RelatedPluginEvents {
    /**
     * All three event classes are empty, so the callback name is the only information a listener
     * gets.
     */
    interface OnRelatedCloseListener extends EventListener {
        void onRelatedClose(RelatedCloseEvent event);
    }

    interface OnRelatedOpenListener extends EventListener {
        void onRelatedOpen(RelatedOpenEvent event);
    }

    interface OnRelatedPlayListener extends EventListener {
        void onRelatedPlay(RelatedPlayEvent event);
    }
}
