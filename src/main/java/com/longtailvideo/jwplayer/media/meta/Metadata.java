/*
 * Accumulates stream metadata into a JSON object through a chained builder, and exposes it as JSON
 * text via toString. A builder starts either empty or from a deep copy of an existing Metadata's
 * JSON, so building on one never changes the other. Each setter writes one key through a shared
 * put helper that swallows JSON errors. build wraps the builder's own object without copying it.
 */
package com.longtailvideo.jwplayer.media.meta;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata of the playing stream (ID3 frames, video and audio formats), kept as the JSON the web player reads.
 */
public final class Metadata {
    private final JSONObject json;

    private Metadata(JSONObject json) {
        this.json = json;
    }

    public static Metadata parseJson(JSONObject json) {
        return new Metadata(json);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static final class Builder {
        private final JSONObject json;

        public Builder() {
            json = new JSONObject();
        }

        public Builder(Metadata metadata) {
            try {
                // Round-tripping through the string makes an independent copy, so later setters do
                // not alter the source Metadata.
                json = new JSONObject(metadata.json.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public Builder id3Metadata(List<Id3Frame> frames) {
            JSONArray array = new JSONArray();
            for (Id3Frame frame : frames) {
                JSONObject item = new JSONObject();
                put(item, "id", frame.id);
                // The frame's toString text serves as its value, whatever the concrete frame type
                // prints.
                put(item, "value", frame.toString());
                array.put(item);
            }
            // Calling this again replaces the whole id3 array; it does not append frames.
            return put(json, "id3", array);
        }

        public Builder videoBitrate(int bitrate) {
            return put(json, "videoBitrate", bitrate);
        }

        public Builder frameRate(float frameRate) {
            // The float is widened to double before it is stored.
            return put(json, "frameRate", (double) frameRate);
        }

        public Builder height(int height) {
            return put(json, "height", height);
        }

        public Builder width(int width) {
            return put(json, "width", width);
        }

        public Builder videoId(String id) {
            return put(json, "videoId", id);
        }

        public Builder videoMimeType(String mimeType) {
            return put(json, "videoMimeType", mimeType);
        }

        public Builder audioChannels(int channels) {
            return put(json, "audioChannels", channels);
        }

        public Builder audioSamplingRate(int rate) {
            return put(json, "audioSamplingRate", rate);
        }

        public Builder audioBitrate(int bitrate) {
            return put(json, "audioBitrate", bitrate);
        }

        public Builder language(String language) {
            return put(json, "language", language);
        }

        public Builder audioMimeType(String mimeType) {
            return put(json, "audioMimeType", mimeType);
        }

        public Metadata build() {
            // The builder's object is handed over, not copied, so further setter calls on this
            // builder also change the built Metadata.
            return new Metadata(json);
        }

        /**
         * Returns the builder itself so that calls chain. The target is the builder's json in
         * every call except the per-frame items built in id3Metadata.
         */
        private Builder put(JSONObject target, String name, Object value) {
            try {
                target.put(name, value);
            } catch (JSONException e) {
                // NaN frame rates are left out
            }
            return this;
        }
    }
}
