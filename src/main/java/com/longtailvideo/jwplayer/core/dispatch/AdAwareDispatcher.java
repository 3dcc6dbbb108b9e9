/*
 * Filters player events during an ad break whose start event reports the IMA DAI client, and
 * passes everything else on to subclasses. The constructor registers this instance with the
 * playlist and advertising dispatchers. From then on, ad-break-start events set the adBreakActive
 * flag, and ad-break-end or playlist-item events clear it. Each dispatch checks that flag against
 * the allowed types before calling dispatchFiltered, where subclasses cast the event and call
 * their listeners.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlayerEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.Event;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.EventListener;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdSource;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Suppresses events whose type is not in the allowed list while an IMA DAI ad break is active.
 */
public abstract class AdAwareDispatcher<T extends Enum<T> & PlayerEventType>
        extends EventDispatcher<T>
        implements AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener,
        VideoPlayerEvents.OnPlaylistItemListener {

    /**
     * Fixed-size list view over the constructor's array, searched linearly on every dispatch.
     */
    private List<T> allowedTypes;
    /**
     * True only between an IMA DAI break start and the next break end or playlist item.
     */
    private boolean adBreakActive;

    public AdAwareDispatcher(PlaylistEventDispatcher playlistDispatcher, AdvertisingDispatcher advertisingDispatcher, T[] allowedTypes) {
        this.allowedTypes = Arrays.asList(allowedTypes);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        advertisingDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        advertisingDispatcher.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    final void dispatchToListeners(T eventType, Set<EventListener> listeners, Event event) {
        // Outside a break the list is ignored, so every type passes. With an empty list, as
        // MetaDispatcher uses, every event is dropped while the flag is set.
        boolean allowedType = allowedTypes.contains(eventType);
        if (adBreakActive && !allowedType) {
            return;
        }

        dispatchFiltered(eventType, listeners, event);
    }

    abstract void dispatchFiltered(T eventType, Set<EventListener> listeners, Event event);

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        // A break start from any other client writes false, so it also clears a DAI break that is
        // still marked active.
        adBreakActive = event.getClient() == AdSource.IMA_DAI;
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        adBreakActive = false;
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        // A new playlist item resets the flag, so a break that never sent its end event cannot
        // keep suppressing events on the next item.
        adBreakActive = false;
    }
}
