package com.longtailvideo.jwplayer.core.bridge;

import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.events.CustomButtonClickEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives custom button clicks from the web player and notifies the listener registered for the button.
 *
 * @see VideoPlayerEvents.OnCustomButtonClickListener
 */
public final class CustomButtonBridge {
    /** Custom button listeners keyed by button id. */
    public Map<String, VideoPlayerEvents.OnCustomButtonClickListener> buttonListeners = new HashMap<>();

    /**
     * Handles custom button click.
     *
     * <p>Calls the {@link VideoPlayerEvents.OnCustomButtonClickListener} registered for the given id, if any.
     *
     * @param id The id of the custom button registered.
     */
    @JavascriptInterface
    public final void onButtonClick(String id) {
        final VideoPlayerEvents.OnCustomButtonClickListener listener = buttonListeners.get(id);
        if (listener != null) {
            final CustomButtonClickEvent event = new CustomButtonClickEvent(id);
            listener.onCustomButtonClick(event);
        }
    }
}
