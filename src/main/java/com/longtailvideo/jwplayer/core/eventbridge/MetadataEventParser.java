/*
 * Builds a meta event from the JSON object under the "metadata" key, leaving the decoding of that
 * object to Metadata.parseJson.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.MetaEventType;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.media.meta.Metadata;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        switch ((MetaEventType) eventType) {
            case META:
                // Unlike optional lookups, getJSONObject throws JSONException when "metadata" is
                // absent or not an object, and that exception propagates to the caller.
                JSONObject metaInfo = parameters.getJSONObject("metadata");
                Metadata metaData = Metadata.parseJson(metaInfo);
                event = new MetaEvent(metaData);
                break;
        }

        return event;
    }

}
