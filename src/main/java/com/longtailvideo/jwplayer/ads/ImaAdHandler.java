/*
 * Turns IMA SDK ad events into the player's own ad events. handleAdEvent maps each IMA event type
 * onto the base handler's callbacks. It also feeds STARTED, COMPLETED, SKIPPED and error events
 * into an inner pod tracker, which sends one break start and one break end per pod and stops the
 * progress reporter when the pod ends. The progress reporter runs a callback that sends ad time
 * for the last started ad. createEventData reads that ad's progress from the display adapter
 * shared with the manager.
 */
package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.tracking.AdProgressReporter;
import com.longtailvideo.jwplayer.util.AdErrorCodes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles event data from the IMA SDK, funnelling it into the Ad Event queue
 */
public class ImaAdHandler extends AdHandlerBase {
    private static final String TAG = ImaAdHandler.class.getSimpleName();
    private final AdDisplayAdapter adDisplay;
    AdProgressReporter progressReporter;

    private AdPosition position;
    /**
     * Set by onAdStarted and kept after the ad ends; the progress reporter's ad time events are
     * built from it.
     */
    private Ad lastAd = null;

    /**
     * Non-null only between STARTED and COMPLETED or SKIPPED, so CONTENT_RESUME_REQUESTED can
     * detect an ad cut off while playing.
     */
    private Ad playingAd;

    private AdPodTracker podTracker = new AdPodTracker();

    /**
     * Creates a handler for a single ad tag request.
     *
     * @param stateEvents    to deliver events to
     */
    ImaAdHandler(String tag, PlayerHost host, ListenerRegistry<AdEventType> stateEvents, ListenerRegistry<ViewableEventType> providerEventSender, final AdDisplayAdapter adDisplay, AdPosition position) {
        super(host);
        this.tag = tag;
        this.adDisplay = adDisplay;
        this.position = position;
        // Links the display adapter back to this handler, replacing any handler it pointed to
        // before.
        adDisplay.adHandler = this;
        this.progressReporter = new AdProgressReporter(stateEvents, providerEventSender,
				new Runnable() {
            @Override
            public final void run() {
                ImaAdHandler.this.eventSender.sendAdTime(ImaAdHandler.this.createEventData(lastAd, null));
            }
        });
    }

    public void handleAdEvent(AdEvent event, AdPosition position, String offset) {
        final AdEvent.AdEventType type = event.getType();
		Ad ad = event.getAd();

        switch (type) {
            case LOG:
                // An IMA log event carrying an error message and no ad is promoted to a LOAD
                // error, so it reaches onAdError and also advances pod tracking.
                if (event.getAdData().containsKey("errorMessage") && event.getAd() == null) {
                    final AdError.AdErrorCode code = AdErrorCodes.fromCode(Integer.parseInt(event.getAdData().get("errorCode")));
                    final String errorMessage = event.getAdData().get("errorMessage");
                    // promote
                    onAdError(new AdErrorEvent() {
                        @Override
                        public final AdError getError() {
                            AdError error = new AdError(AdError.AdErrorType.LOAD, code, errorMessage);
                            return error;
                        }

                        @Override
                        public final Object getUserRequestContext() {
                            return null;
                        }
                    });
                }
                break;
            case LOADED:
                Map<String, String> extraData = new HashMap<>();
                // Locale.US keeps the lowercased text the same on every device locale; offset must
                // not be null here.
                extraData.put("adposition", position.toString().toLowerCase(Locale.US));
                extraData.put("offset", offset.toLowerCase(Locale.US));
                eventSender.sendAdLoaded(createEventData(null, extraData));
                break;
            case COMPLETED:
                // Clearing playingAd before the callbacks marks the ad as finished normally, so a
                // later content resume does not report it a second time.
                playingAd = null;
                onAdComplete(event.getAd());
                podTracker.onPodAdEnded(event.getAd());
                break;
            case CLICKED:
                onAdClicked(event.getAd());
                break;
            case SKIPPED:
                playingAd = null;
                onAdSkipped(event.getAd());
                podTracker.onPodAdEnded(event.getAd());
                break;
            case STARTED:
                // Pod tracking runs first, so a pod's break start is sent before the first ad's
                // start and playing events.
                podTracker.onPodAdStarted(event.getAd());
                playingAd = event.getAd();
                onAdStarted(event.getAd());
                onAdPlaying(event.getAd());
                break;
            case PAUSED:
                onAdPaused(event.getAd());
                break;
            case RESUMED:
                onAdPlaying(event.getAd());
                break;
            case CONTENT_RESUME_REQUESTED:
                // call AD_COMPLETE if ad is cancelled while playing
                if (playingAd != null) {
                    // The ad never reached COMPLETED or SKIPPED, so a completion is sent for it
                    // and the pod is closed no matter how many of its ads played.
                    onAdComplete(playingAd);
                    podTracker.endPod(playingAd);
                    playingAd = null;
                }
                break;
        }
    }

    @Override
    public final void onAdError(AdErrorEvent event) {
        super.onAdError(event);
        // Inside a known pod, a failed ad counts as played so the break can still end. For
        // example, in a pod of 3 with 2 played, the error brings the count to 3 and onAdBreakEnd
        // fires with a null ad.
        if (podTracker.totalAds > 0) {
            podTracker.onPodAdEnded(null);
        }
    }

    @Override
    public final void onAdStarted(Ad ad) {
        lastAd = ad;
        super.onAdStarted(ad);
    }

    /**
     * Generate a data point for current progress state
     *
     * @return Event to send
     */
    @Override
    public final String createEventData(Ad ad, Map<String, String> extraData) {
        // Progress and client are stored in inherited fields before the base class builds the
        // event string from them.
        progress = adDisplay.getAdProgress();
        client = "GOOGIMA_SDKS";

        return super.createEventData(ad, extraData);
    }

    @Override
    protected final String getAdPosition(AdPodInfo info) {
        // Ignores the pod info and always reports the position given at construction.
        return position.toString();
    }

    /**
     * Counts ads within one pod. totalAds stays 0 when the pod info is missing, and in that case
     * only endPod can send the break end.
     */
    private final class AdPodTracker {
        private int totalAds = 0;
        private int playedAds = 0;

        public void onPodAdStarted(Ad ad) {
            // Both counters are zero only at the start of a pod, so break start fires once per
            // pod. With 2 ads, the first STARTED sets totalAds to 2 and sends break start; the
            // second STARTED sees playedAds at 1 and sends nothing.
            if (totalAds == 0 && playedAds == 0) {
                AdPodInfo adPodInfo = ad.getAdPodInfo();
                if (adPodInfo != null) {
                    totalAds = adPodInfo.getTotalAds();
                }

                ImaAdHandler.this.onAdBreakStart(ad);
            }
        }

        private void endPod(Ad ad) {
            ImaAdHandler.this.onAdBreakEnd(ad);
            totalAds = 0;
            playedAds = 0;
            progressReporter.stop();
        }

        public void onPodAdEnded(Ad ad) {
            // Continuing the example, the second COMPLETED raises playedAds to 2, which reaches
            // totalAds, so the break ends and both counters reset for the next pod.
            playedAds++;

            if (totalAds > 0 && playedAds >= totalAds) {
                ImaAdHandler.this.onAdBreakEnd(ad);

                totalAds = 0;
                playedAds = 0;

                progressReporter.stop();
            }
        }
    }
}
