/*
 * Checks whether a given ad source is the one the player config uses. Top-level advertising wins;
 * otherwise the answer comes from the first ad break of the first playlist item that has a
 * non-empty ad schedule.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

public final class AdSourceUtil {

    public static boolean isAdSourceInConfig(PlayerConfig config, AdSource adSource) {
        List<PlaylistItem> playlist = config.getPlaylist();

        // check top level advertising first
        AdvertisingBase topLevelAdvertising = config.getAdvertising();
        // The client is compared by identity, so the top-level client must be this exact AdSource
        // value.
        if (topLevelAdvertising != null && topLevelAdvertising.getClient() == adSource) {
            return true;
        }

        if (playlist == null) {
            return false;
        }

        // only the first playlist item with an ad schedule is checked
        for (PlaylistItem mediaPlaylistItem : playlist) {
            List<AdBreak> cues = mediaPlaylistItem.getAdSchedule();
            if (cues != null && cues.size() > 0) {
                AdBreak firstBreak = cues.get(0);
                // The method returns on the first item with a non-empty schedule, so later items
                // are never examined; a null first break gives false.
                return firstBreak != null && firstBreak.getSource() == adSource;
            }
        }

        return false;
    }
}
