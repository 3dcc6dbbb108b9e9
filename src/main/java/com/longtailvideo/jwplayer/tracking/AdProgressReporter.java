/*
 * Calls the supplied reporter on the main thread every 250 ms, but only while an ad is playing and
 * the player is viewable. It subscribes to ad play, ad pause and viewable events at construction.
 * Each event updates one flag and then decides again whether the repeating tick should run. stop
 * halts the ticking and unsubscribes.
 */
package com.longtailvideo.jwplayer.tracking;

import android.os.Handler;
import android.os.Looper;

import com.longtailvideo.jwplayer.core.dispatch.ListenerRegistry;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.ViewableEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Runs the ad time reporter at a fixed interval while an ad plays and the player is viewable.
 */
public final class AdProgressReporter implements AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdPauseListener,
        VideoPlayerEvents.OnViewableListener {
    private static final long INTERVAL_MS = 250;

    private final ListenerRegistry<AdEventType> adEvents;
    private final ListenerRegistry<ViewableEventType> viewableEvents;
    private final Runnable reporter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    /**
     * Viewability is assumed until a viewable event says otherwise, so an ad that starts before
     * any such event is reported.
     */
    private boolean viewable = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            reporter.run();
            // Reposts itself after each run, so the loop continues until update removes the
            // callbacks.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AdProgressReporter(ListenerRegistry<AdEventType> adEvents, ListenerRegistry<ViewableEventType> viewableEvents, Runnable reporter) {
        this.adEvents = adEvents;
        this.viewableEvents = viewableEvents;
        this.reporter = reporter;
        adEvents.addListener(AdEventType.AD_PLAY, this);
        adEvents.addListener(AdEventType.AD_PAUSE, this);
        viewableEvents.addListener(ViewableEventType.VIEWABLE, this);
    }

    private void update() {
        // Removing first keeps at most one tick pending, so repeated play events do not start
        // parallel loops.
        handler.removeCallbacks(tick);
        if (playing && viewable) {
            // Uses post rather than postDelayed, so the first report comes at once when reporting
            // starts or resumes.
            handler.post(tick);
        }
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        playing = true;
        update();
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        playing = false;
        update();
    }

    @Override
    public void onViewable(ViewableEvent event) {
        viewable = event.getViewability();
        update();
    }

    public void stop() {
        playing = false;
        // Cancels the pending tick before the listeners are removed.
        update();
        adEvents.removeListener(AdEventType.AD_PLAY, this);
        adEvents.removeListener(AdEventType.AD_PAUSE, this);
        viewableEvents.removeListener(ViewableEventType.VIEWABLE, this);
    }
}
