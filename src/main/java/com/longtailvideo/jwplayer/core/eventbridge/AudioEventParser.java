/*
 * Turns the two audio track event types into events without data. Neither case reads the JSON, and
 * the cast in the switch requires an AudioTrackEventType.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.AudioTrackEventType;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        // Stays null if the type matches neither case.
        Event event = null;

        switch ((AudioTrackEventType) eventType) {
            case AUDIO_TRACKS:
                event = new AudioTracksEvent();
                break;
            case AUDIO_TRACK_CHANGED:
                event = new AudioTrackChangedEvent();
                break;
        }

        return event;
    }

}
