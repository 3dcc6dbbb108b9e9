/*
 * Builds seek, seeked and time events. Only the time event reads the JSON, taking position and
 * duration; PlayerModel stores that position as the current one.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.SeekEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((SeekEventType) eventType) {
            case SEEK:
                event = new SeekEvent();
                break;
            case SEEKED:
                event = new SeekedEvent();
                break;
            case TIME:
                // A missing or non-numeric position or duration becomes 0: {"position":12.5} gives
                // a position of 12.5 and a duration of 0.
                event = new TimeEvent(parameters.optDouble("position", 0), parameters.optDouble("duration", 0));
                break;
        }

        return event;
    }

}
