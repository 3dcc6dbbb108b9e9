/*
 * Each ad callback builds a JSON string with createEventData and hands it, with a web player event
 * name, to eventSender, which dispatches it through the host's JavaScript API. The fields client,
 * tag and progress are read again every time an event is built, so a subclass must set them before
 * the callbacks they should describe. Subclasses also supply getAdPosition, the only abstract
 * part. An error event carries no ad, only message and code as extra data.
 */
package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.PlayerHost;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the ad SDK's callbacks into the web player's ad events, with their data as JSON.
 */
public abstract class AdHandlerBase {
    protected final PlayerHost host;
    /**
     * Created before the constructor assigns host, which works because EventSender reads host and
     * client only when it sends, so a later change to client shows up in the next event.
     */
    protected final EventSender eventSender = new EventSender();
    protected String tag;
    /**
     * Position and duration are added only when this is set and is not the IMA "not ready" marker.
     */
    protected VideoProgressUpdate progress;
    protected String client;

    protected AdHandlerBase(PlayerHost host) {
        this.host = host;
    }

    /**
     * The error code is sent as a string, for example 1009 becomes "1009", because the extra data
     * is a map of strings.
     */
    public void onAdError(AdErrorEvent event) {
        Map<String, String> data = new java.util.HashMap<>();
        data.put("message", event.getError().getMessage());
        data.put("code", String.valueOf(event.getError().getErrorCodeNumber()));
        eventSender.send("adError", createEventData(null, data));
    }

    /**
     * Two events go out per start, impression first, each with its own freshly built JSON.
     */
    public void onAdStarted(Ad ad) {
        eventSender.send("adImpression", createEventData(ad, null));
        eventSender.send("adStarted", createEventData(ad, null));
    }

    public void onAdComplete(Ad ad) {
        eventSender.send("adComplete", createEventData(ad, null));
    }

    public void onAdClicked(Ad ad) {
        eventSender.send("adClick", createEventData(ad, null));
    }

    public void onAdSkipped(Ad ad) {
        eventSender.send("adSkipped", createEventData(ad, null));
    }

    public void onAdPlaying(Ad ad) {
        eventSender.send("adPlay", createEventData(ad, null));
    }

    public void onAdPaused(Ad ad) {
        eventSender.send("adPause", createEventData(ad, null));
    }

    public void onAdBreakStart(Ad ad) {
        eventSender.send("adBreakStart", createEventData(ad, null));
    }

    public void onAdBreakEnd(Ad ad) {
        eventSender.send("adBreakEnd", createEventData(ad, null));
    }

    /**
     * @return The event's data: client, tag, progress and, with an ad, its id, title, creative type and position
     */
    public String createEventData(Ad ad, Map<String, String> extraData) {
        JSONObject data = new JSONObject();
        try {
            data.put("client", client).put("tag", tag);
            // The marker is compared by reference, so only the SDK's own VIDEO_TIME_NOT_READY
            // instance is skipped.
            if (progress != null && progress != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
                data.put("position", progress.getCurrentTime()).put("duration", progress.getDuration());
            }
            if (ad != null) {
                data.put("id", ad.getAdId()).put("title", ad.getTitle()).put("creativetype", ad.getContentType());
                if (ad.getAdPodInfo() != null) {
                    // Lowercased with a fixed locale so the text does not depend on the device
                    // language; a subclass returning "MID" sends "mid".
                    data.put("adposition", getAdPosition(ad.getAdPodInfo()).toLowerCase(java.util.Locale.US))
                            .put("sequence", ad.getAdPodInfo().getAdPosition())
                            .put("podcount", ad.getAdPodInfo().getTotalAds());
                }
            }
            // Extra entries are put last, so a key such as "tag" in extraData replaces the value
            // set above.
            if (extraData != null) {
                for (Map.Entry<String, String> entry : extraData.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // The checked JSON exception is rethrown unchecked, so the callback fails instead of
            // sending partial data.
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    protected abstract String getAdPosition(AdPodInfo info);

    /** Sends ad events to the web player. */
    protected final class EventSender {
        void send(String type, String data) {
            // Type and client are wrapped in single quotes to become JavaScript string literals,
            // and data is inserted as JSON object text.
            host.getApi().dispatchEvent("'" + type + "'", "'" + client + "'", data);
        }

        public void sendAdTime(String data) {
            send("adTime", data);
        }

        public void sendAdLoaded(String data) {
            send("adLoaded", data);
        }
    }
}
