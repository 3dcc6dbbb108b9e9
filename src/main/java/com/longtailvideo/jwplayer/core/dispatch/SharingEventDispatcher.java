/*
 * Delivers events from the sharing plugin. The override switches on the sharing event type, casts
 * the event to its click, close or open class, and calls the matching sharing callback on each
 * listener in the set. Its shape mirrors the related-content dispatcher, but its CLOSE and OPEN
 * constants belong to the sharing type and map to different event classes.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.SharingEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.SharingPluginEvents;

import java.util.Set;

public final class SharingEventDispatcher extends EventDispatcher {

    @Override
    final void dispatchToListeners(Enum eventType, Set listeners, Event event) {
        switch ((SharingEventType) eventType) {
            case CLICK:
                SharingClickEvent clickEvent = (SharingClickEvent) event;
                // The cast is made per listener, so a listener without the click callback throws
                // only after the earlier listeners have already been called.
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((SharingPluginEvents.OnSharingClickListener) listener).onSharingClick(clickEvent);
                }
                break;
            case CLOSE:
                SharingCloseEvent closeEvent = (SharingCloseEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((SharingPluginEvents.OnSharingCloseListener) listener).onSharingClose(closeEvent);
                }
                break;
            case OPEN:
                SharingOpenEvent openEvent = (SharingOpenEvent) event;
                for (EventListener listener : (Set<EventListener>) listeners) {
                    ((SharingPluginEvents.OnSharingOpenListener) listener).onSharingOpen(openEvent);
                }
                break;
        }



    }
}
