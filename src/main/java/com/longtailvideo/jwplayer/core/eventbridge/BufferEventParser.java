/*
 * Builds the event for the single buffer change type, which carries nothing from the JSON. The
 * cast requires a BufferChangeEventType.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.BufferChangeEventType;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

public final class BufferEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        // Stays null for any type without a case.
        Event event = null;

        switch ((BufferChangeEventType) eventType) {
            case BUFFER_CHANGE:
                event = new BufferChangeEvent();
                break;
        }

        return event;
    }

}
