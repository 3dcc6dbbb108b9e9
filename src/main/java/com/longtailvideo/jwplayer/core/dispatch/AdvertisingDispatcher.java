/*
 * Delivers each advertising event to the listeners registered for its type. The switch pairs the
 * type with one event class and one listener interface, casts the event once, then calls that
 * interface's callback on every listener in the set. Correct routing depends on callers pairing
 * these; a mismatch surfaces as a ClassCastException during dispatch. A type with no case does
 * nothing. AdAwareDispatcher instances subscribe here for break start and end, so those two cases
 * drive their filtering flag.
 */
package com.longtailvideo.jwplayer.core.dispatch;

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
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.EventListener;

import java.util.Set;

public final class AdvertisingDispatcher extends EventDispatcher<AdEventType> {
    /**
     * Overrides the base hook and is final, so a subclass cannot change the routing.
     */
    @Override
    final void dispatchToListeners(AdEventType eventType, Set<EventListener> listeners, Event event) {
        switch (eventType) {
            // Listeners here include AdAwareDispatcher instances, which decide from the event's
            // client whether filtering starts.
            case AD_BREAK_START:
                // The event cast runs before the loop. A mismatched event class therefore throws
                // even when the listener set is empty.
                AdBreakStartEvent startEvent = (AdBreakStartEvent) event;
                // Listeners are cast one at a time inside the loop. One that lacks the interface
                // throws after earlier listeners have already been called, and the later ones are
                // skipped.
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdBreakStartListener) listener).onAdBreakStart(startEvent);
                }
                break;
            // Ending a break clears the filtering flag in every subscribed AdAwareDispatcher,
            // whatever client started it.
            case AD_BREAK_END:
                AdBreakEndEvent endEvent = (AdBreakEndEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdBreakEndListener) listener).onAdBreakEnd(endEvent);
                }
                break;
            // Ignored breaks have their own event and listener types, so break-start listeners are
            // not notified of them.
            case AD_BREAK_IGNORED:
                AdBreakIgnoredEvent ignoredEvent = (AdBreakIgnoredEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdBreakIgnoredListener) listener).onAdBreakIgnored(ignoredEvent);
                }
                break;
            case AD_CLICK:
                AdClickEvent clickEvent = (AdClickEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdClickListener) listener).onAdClick(clickEvent);
                }
                break;
            case AD_COMPANIONS:
                AdCompanionsEvent companionsEvent = (AdCompanionsEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdCompanionsListener) listener).onAdCompanions(companionsEvent);
                }
                break;
            case AD_COMPLETE:
                AdCompleteEvent completeEvent = (AdCompleteEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdCompleteListener) listener).onAdComplete(completeEvent);
                }
                break;
            // Errors and warnings are separate types with separate listener interfaces; a listener
            // wanting both must register for each.
            case AD_ERROR:
                AdErrorEvent adErrorEvent = (AdErrorEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdErrorListener) listener).onAdError(adErrorEvent);
                }
                break;
            case AD_WARNING:
                AdWarningEvent adWarningEvent = (AdWarningEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdWarningListener) listener).onAdWarning(adWarningEvent);
                }
                break;
            // Plain and viewable impressions are distinct types, each routed only to its own
            // listener interface.
            case AD_IMPRESSION:
                AdImpressionEvent impressionEvent = (AdImpressionEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdImpressionListener) listener).onAdImpression(impressionEvent);
                }
                break;
            case AD_META:
                AdMetaEvent metaEvent = (AdMetaEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdMetaListener) listener).onAdMeta(metaEvent);
                }
                break;
            // Pause and play are ad events with their own listeners, separate from content
            // playback callbacks.
            case AD_PAUSE:
                AdPauseEvent pauseEvent = (AdPauseEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdPauseListener) listener).onAdPause(pauseEvent);
                }
                break;
            case AD_PLAY:
                AdPlayEvent adPlayEvent = (AdPlayEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdPlayListener) listener).onAdPlay(adPlayEvent);
                }
                break;
            // Request and schedule events go only to their own listener interfaces.
            case AD_REQUEST:
                AdRequestEvent adRequestEvent = (AdRequestEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdRequestListener) listener).onAdRequest(adRequestEvent);
                }
                break;
            case AD_SCHEDULE:
                AdScheduleEvent adScheduleEvent = (AdScheduleEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdScheduleListener) listener).onAdSchedule(adScheduleEvent);
                }
                break;
            case AD_SKIPPED:
                AdSkippedEvent skippedEvent = (AdSkippedEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdSkippedListener) listener).onAdSkipped(skippedEvent);
                }
                break;
            // Started is routed separately from play, so registering for one does not deliver the
            // other.
            case AD_STARTED:
                AdStartedEvent adStartedEvent = (AdStartedEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdStartedListener) listener).onAdStarted(adStartedEvent);
                }
                break;
            // Ad time events use the same cast-then-loop path as the other cases.
            case AD_TIME:
                AdTimeEvent adTimeEvent = (AdTimeEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdTimeListener) listener).onAdTime(adTimeEvent);
                }
                break;
            case AD_VIEWABLE_IMPRESSION:
                AdViewableImpressionEvent adViewableImpressionEvent = (AdViewableImpressionEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnAdViewableImpressionListener) listener).onAdViewableImpression(adViewableImpressionEvent);
                }
                break;
            // Before-play and before-complete are dispatched here, under the advertising event
            // type, even though their names do not mention ads.
            case BEFORE_PLAY:
                BeforePlayEvent beforePlayEvent = (BeforePlayEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnBeforePlayListener) listener).onBeforePlay(beforePlayEvent);
                }
                break;
            case BEFORE_COMPLETE:
                BeforeCompleteEvent beforeCompleteEvent = (BeforeCompleteEvent) event;
                for (EventListener listener : listeners) {
                    ((AdvertisingEvents.OnBeforeCompleteListener) listener).onBeforeComplete(beforeCompleteEvent);
                }
                break;
        }
    }
}
