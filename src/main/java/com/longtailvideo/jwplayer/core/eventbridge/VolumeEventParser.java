/*
 * Handles only the mute event type and builds a new event with nothing read from the JSON. Other
 * types give null, and an enum that is not a MuteEventType fails the cast.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.MuteEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.MuteEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolumeEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((MuteEventType) eventType) {
            case MUTE:
                event = new MuteEvent();
                break;
        }

        return event;
    }

}
