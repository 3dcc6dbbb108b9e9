/*
 * Builds the viewable event, whose only data is the viewable flag read from the JSON.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.ViewableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((ViewableEventType) eventType) {
            case VIEWABLE:
                // optString turns the value into text, so both the number 1 and the boolean true
                // match. The values 0 and false, or a missing key, give false.
                event = new ViewableEvent(parameters.optString("viewable").matches("1|true"));
                break;
        }

        return event;
    }

}
