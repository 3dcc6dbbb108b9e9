/*
 * Maps the controls, display click and control bar visibility event types to new events without
 * data. No case reads the JSON, and BridgeFactory hands this parser to ControlsBridge.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.ControlsEventType;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControlsEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        // Returned as null for a type without a case.
        Event event = null;

        switch ((ControlsEventType) eventType) {
            case CONTROLS:
                event = new ControlsEvent();
                break;
            case DISPLAY_CLICK:
                event = new DisplayClickEvent();
                break;
            case CONTROLBAR_VISIBILITY:
                event = new ControlBarVisibilityEvent();
                break;
        }

        return event;
    }

}
