/*
 * Reads the setup JSON once in the constructor into fields that callers then only read through
 * getters; the poster image is the one value that can change afterward. Missing keys fall back to
 * defaults: a missing playlist, advertising or logo gives null, autostart and mute default to
 * false, and controls defaults to true.
 */
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.util.AdDefaults;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's setup configuration, read from the same JSON the web player is set up with.
 */
public final class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final AdvertisingBase advertising;
    private final boolean autostart;
    private final boolean controls;
    private final boolean mute;
    private String image;
    private final LogoConfig logoConfig;

    public PlayerConfig(JSONObject json) throws JSONException {
        // The playlist is read from the whole setup object, not from the "playlist" value alone,
        // and only when that key exists.
        playlist = json.has("playlist") ? PlaylistItem.listFromJson(json) : null;
        JSONObject ads = json.optJSONObject("advertising");
        if (ads == null) {
            advertising = null;
        } else if (ads.has("tag")) {
            advertising = new VMAPAdvertising(AdDefaults.parseSource(ads), ads.getString("tag"));
        } else {
            advertising = new AdvertisingBase(AdDefaults.parseSource(ads));
        }
        autostart = json.optBoolean("autostart", false);
        controls = json.optBoolean("controls", true);
        mute = json.optBoolean("mute", false);
        // image is the only non-final field, so setImage can replace it after construction.
        image = json.optString("image", null);
        JSONObject logo = json.optJSONObject("logo");
        logoConfig = logo == null ? null : new LogoConfig(logo.optString("file", null), logo.optString("link", null));
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public AdvertisingBase getAdvertising() {
        return advertising;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public boolean getControls() {
        return controls;
    }

    public boolean getMute() {
        return mute;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public LogoConfig getLogoConfig() {
        return logoConfig;
    }
}
