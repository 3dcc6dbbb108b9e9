/*
 * Wraps one playlist entry's JSON object and reads and writes fields directly on it, so toJson
 * returns the same, updated object. Caption tracks and ad breaks are parsed once at construction
 * into lists. Each Caption wraps the original array entry, so Caption.setFile edits the item's
 * JSON in place. Adding to or removing from the lists is not written back into the JSON arrays.
 * listFromJson parses a whole playlist by calling parseJson for each element.
 */
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;
import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the web player's playlist. Reads and writes the item's JSON, so {@link #toJson()}
 * gives back every field the web player sent.
 */
public final class PlaylistItem {
    private final JSONObject json;
    private final List<Caption> tracks = new ArrayList<>();
    private final List<AdBreak> adSchedule = new ArrayList<>();

    private PlaylistItem(JSONObject json) {
        this.json = json;
        JSONArray trackArray = json.optJSONArray("tracks");
        // A missing or non-array "tracks" key leaves the list empty.
        for (int i = 0; trackArray != null && i < trackArray.length(); i++) {
            tracks.add(new Caption(trackArray.optJSONObject(i)));
        }
        JSONArray breaks = json.optJSONArray("adschedule");
        for (int i = 0; breaks != null && i < breaks.length(); i++) {
            adSchedule.add(new AdBreak(breaks.optJSONObject(i)));
        }
    }

    public static PlaylistItem parseJson(String json) throws JSONException {
        return parseJson(new JSONObject(json));
    }

    public static PlaylistItem parseJson(JSONObject json) throws JSONException {
        return new PlaylistItem(json);
    }

    /**
     * @param json Object holding the playlist array under "playlist"
     */
    public static List<PlaylistItem> listFromJson(JSONObject json) throws JSONException {
        // Unlike the opt lookups used elsewhere, getJSONArray throws JSONException when "playlist"
        // is missing or is not an array.
        JSONArray array = json.getJSONArray("playlist");
        List<PlaylistItem> playlist = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws on a non-object entry, so one bad element fails the whole list.
            playlist.add(parseJson(array.getJSONObject(i)));
        }
        return playlist;
    }

    public JSONObject toJson() {
        // This is the live object, not a copy, so setter calls and caption edits show up here.
        return json;
    }

    public String getFile() {
        return json.optString("file", null);
    }

    public void setFile(String file) {
        put("file", file);
    }

    public String getImage() {
        return json.optString("image", null);
    }

    public void setImage(String image) {
        put("image", image);
    }

    public List<Caption> getTracks() {
        return tracks;
    }

    public List<AdBreak> getAdSchedule() {
        return adSchedule;
    }

    public ImaDaiSettings getImaDaiSettings() {
        JSONObject settings = json.optJSONObject("imaDaiSettings");
        // Returns null when the item has no imaDaiSettings object. Otherwise each call returns a
        // new wrapper over the same JSON.
        return settings == null ? null : new ImaDaiSettings(settings);
    }

    private void put(String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
