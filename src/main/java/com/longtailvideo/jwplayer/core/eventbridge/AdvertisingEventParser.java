/*
 * Maps each ad event type the web player sends to a new typed event; parseEvent receives an
 * AdEventType together with the event's JSON. Only ad break start and end, ad play and ad skipped
 * read anything from the JSON. Every other case builds an event with no data. A constant without a
 * case leaves the result null.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakIgnoredEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompanionsEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdScheduleEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.AdViewableImpressionEvent;
import com.longtailvideo.jwplayer.events.AdWarningEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.util.AdDefaults;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdvertisingEventParser implements EventParser {

    @Override
    public final Event parseEvent(Enum eventType, JSONObject parameters)
            throws JSONException {

        Event event = null;

        // The cast requires an AdEventType; passing any other enum throws ClassCastException.
        switch ((AdEventType) eventType) {
            case AD_BREAK_START:
                // Break start and end events carry the ad source that AdDefaults reads from the
                // parameters.
                event = new AdBreakStartEvent(AdDefaults.parseSource(parameters));
                break;
            case AD_BREAK_END:
                event = new AdBreakEndEvent(AdDefaults.parseSource(parameters));
                break;
            case AD_BREAK_IGNORED:
                event = new AdBreakIgnoredEvent();
                break;
            case AD_CLICK:
                event = new AdClickEvent();
                break;
            case AD_COMPANIONS:
                event = new AdCompanionsEvent();
                break;
            case AD_COMPLETE:
                event = new AdCompleteEvent();
                break;
            case AD_ERROR:
                event = new AdErrorEvent();
                break;
            case AD_WARNING:
                event = new AdWarningEvent();
                break;
            case AD_IMPRESSION:
                event = new AdImpressionEvent();
                break;
            case AD_META:
                event = new AdMetaEvent();
                break;
            case AD_PAUSE:
                event = new AdPauseEvent();
                break;
            case AD_PLAY:
                // creativetype is optional; without it the event gets null.
                event = new AdPlayEvent(parameters.optString("creativetype", null));
                break;
            case AD_REQUEST:
                event = new AdRequestEvent();
                break;
            case AD_SCHEDULE:
                event = new AdScheduleEvent();
                break;
            case AD_SKIPPED:
                // Skipped events read the same optional creativetype key as play events, with null
                // when it is missing.
                event = new AdSkippedEvent(parameters.optString("creativetype", null));
                break;
            case AD_STARTED:
                event = new AdStartedEvent();
                break;
            case AD_TIME:
                event = new AdTimeEvent();
                break;
            case BEFORE_PLAY:
                event = new BeforePlayEvent();
                break;
            case BEFORE_COMPLETE:
                event = new BeforeCompleteEvent();
                break;
            case AD_VIEWABLE_IMPRESSION:
                event = new AdViewableImpressionEvent();
                break;
        }

        // Null when the type matched no case. Callers receive it as is.
        return event;
    }

}
