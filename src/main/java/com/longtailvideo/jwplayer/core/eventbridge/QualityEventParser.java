/*
 * Maps the levels, levels changed and visual quality event types to new events without reading the
 * JSON. BridgeFactory passes this parser to QualityBridge, and the cast in the switch requires a
 * LevelsEventType.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.LevelsEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class QualityEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        // Null when the type has no case below.
        Event event = null;

        switch ((LevelsEventType) eventType) {
            case LEVELS:
                event = new LevelsEvent();
                break;
            case LEVELS_CHANGED:
                event = new LevelsChangedEvent();
                break;
            case VISUAL_QUALITY:
                event = new VisualQualityEvent();
                break;
        }

        return event;
    }

}
