/*
 * Builds caption events: the list event carries no data, while the changed event carries the index
 * of the selected track.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.CaptionsEventType;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionsEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((CaptionsEventType) eventType) {
            case CAPTIONS_LIST:
                event = new CaptionsListEvent();
                break;
            case CAPTIONS_CHANGED:
                // A missing or non-numeric "track" gives 0. optInt also converts numeric strings,
                // so "2" yields 2.
                event = new CaptionsChangedEvent(parameters.optInt("track", 0));
                break;
        }

        return event;
    }

}
