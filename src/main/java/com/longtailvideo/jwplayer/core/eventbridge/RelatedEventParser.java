/*
 * Turns the related open, close and play event types into new events that carry nothing from the
 * JSON. The cast requires a RelatedEventType; any other enum throws ClassCastException.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.RelatedEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        // Left null for a type with no case.
        Event event = null;

        switch ((RelatedEventType) eventType) {
            case OPEN:
                event = new RelatedOpenEvent();
                break;
            case CLOSE:
                event = new RelatedCloseEvent();
                break;
            case PLAY:
                event = new RelatedPlayEvent();
                break;
        }

        return event;
    }

}
