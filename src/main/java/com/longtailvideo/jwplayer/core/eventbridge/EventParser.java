package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the typed event of an event type from the JSON the web player sent with it.
 */
public interface EventParser {
    Event parseEvent(Enum eventType, JSONObject parameters) throws JSONException;
}
