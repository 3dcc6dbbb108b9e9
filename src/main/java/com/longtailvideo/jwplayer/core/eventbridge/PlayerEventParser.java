/*
 * Maps each playback event type to its event object using fields from the JSON parameters. Play,
 * pause, buffer and idle events carry the previous player state read from "oldstate". Every other
 * type reads its own fields or none.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.playerevents.CodedErrorEvent;
import com.longtailvideo.jwplayer.core.playerevents.PlaybackEventType;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaybackRateChangedEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        // The cast accepts only PlaybackEventType values, and a constant without a case yields
        // null.
        switch ((PlaybackEventType) eventType) {
            case PLAY:
                event = new PlayEvent(parsePlayerState(parameters));
                break;
            case PAUSE:
                event = new PauseEvent(parsePlayerState(parameters));
                break;
            case BUFFER:
                event = new BufferEvent(parsePlayerState(parameters));
                break;
            case IDLE:
                event = new IdleEvent(parsePlayerState(parameters));
                break;
            case COMPLETE:
                event = new CompleteEvent();
                break;
            case FIRST_FRAME:
                // A missing loadTime becomes 0 rather than an error.
                event = new FirstFrameEvent(parameters.optDouble("loadTime", 0));
                break;
            case ERROR:
                String message = parameters.optString("message", "");
                // When exceptionIdentifier is absent the code is -1, so an error event still gets
                // an integer code and a message.
                int code = parameters.optInt("exceptionIdentifier", -1);
                event = new CodedErrorEvent(message, code);
                break;
            case WARNING:
                event = new WarningEvent(parameters.optString("message", ""));
                break;
            case PLAYBACK_RATE_CHANGED:
                // getDouble throws JSONException if playbackRate is missing or cannot be read as a
                // number, so this case fails instead of falling back to a default.
                double rate = parameters.getDouble("playbackRate");
                event = new PlaybackRateChangedEvent(rate);
                break;
        }

        return event;
    }

    /**
     * Upper-cases with Locale.US before the enum lookup, so a value like "paused" becomes "PAUSED"
     * whatever the device locale is. A missing key throws JSONException, and a name with no
     * matching constant makes valueOf throw IllegalArgumentException.
     */
    private static PlayerState parsePlayerState(JSONObject parameters) throws JSONException {
        return PlayerState.valueOf(parameters.getString("oldstate").toUpperCase(Locale.US));
    }

}
