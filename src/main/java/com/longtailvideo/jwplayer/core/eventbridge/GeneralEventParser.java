/*
 * Turns a setup event type and its JSON parameters into a ready event with the setup time or a
 * setup error event with a message, falling back to defaults when a field is absent.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeneralEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        // An enum of another type throws ClassCastException here, and a constant without a case
        // returns null.
        switch ((SetupEventType) eventType) {
            case READY:
                event = new ReadyEvent(parameters.optDouble("setupTime", 0.0d));
                break;
            case SETUP_ERROR:
                event = new SetupErrorEvent(parameters.optString("message", ""));
                break;
        }

        return event;
    }

}
