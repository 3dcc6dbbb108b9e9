/*
 * Maps the sharing open, close and click event types to new events without reading the JSON. The
 * switch cast requires a SharingEventType, and a type with no case returns null.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.SharingEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharingEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((SharingEventType) eventType) {
            case OPEN:
                event = new SharingOpenEvent();
                break;
            case CLOSE:
                event = new SharingCloseEvent();
                break;
            case CLICK:
                event = new SharingClickEvent();
                break;
        }

        return event;
    }

}
