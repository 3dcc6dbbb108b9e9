/*
 * Handles the fullscreen event type alone and returns a new event that carries no data from the
 * JSON. Other types give null.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.FullscreenEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.FullscreenEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResizeEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((FullscreenEventType) eventType) {
            case FULLSCREEN:
                event = new FullscreenEvent();
                break;
        }

        return event;
    }

}
