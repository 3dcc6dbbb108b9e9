/*
 * Holds the state that every playback provider shares and the defaults a concrete provider can
 * leave in place. load records the item's title, autostart flag, live flag, provider id, inferred
 * content type, URL and parsed query parameters, and it remembers the URL scheme it sees. The
 * transport methods do nothing here. The JavaScript-facing getters turn subclass timing values
 * into seconds, and getWebTickData packs them into one JSON string for each tick.
 */
package com.longtailvideo.jwplayer.core.controller;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.playlists.MediaType;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;
import com.longtailvideo.jwplayer.util.QueryParser;

import java.util.Map;

import org.json.JSONException;

public abstract class BaseProvider implements Provider {
	
	protected PlayerConfig config;
    private String providerId;
    public boolean live;
    public boolean autoStart;
    public int contentType;
    public String url;
    public String title;
    public PlayerHost host;
    /**
     * Starts as "http:" and is replaced by the scheme of the last absolute http or https URL
     * passed to load, so it carries over to later protocol-relative loads.
     */
    private String scheme = "http:";
    public Map<String, String> params;

	public BaseProvider(PlayerConfig config) {
		this.config = config;
	}

	/**
	 * Load the specified item.
	 */
	@Override
	public void load(String prefix, String contentUrl, String mediaUrl, String title, String paramsQuery, boolean live, float position, boolean autoStart, float offset) {
		this.title = title;
		this.autoStart = autoStart;
		this.providerId = prefix;
		// contentUrl must be non-null, because startsWith is called on it; the content type comes
		// from mediaUrl, not contentUrl.
		this.contentType = MediaUrlType.inferContentType(mediaUrl);
		if (contentUrl.startsWith("//")) {
			contentUrl = scheme + contentUrl;
		} else if (contentUrl.startsWith("http://") ||
		contentUrl.startsWith("https://")) {
			int i = contentUrl.indexOf("://");
			scheme = contentUrl.substring(0, i + 1);
		}
		this.url = contentUrl;
		this.live = live;
		// The query string is kept as a map in params; position and offset are not stored by this
		// base implementation.
		this.params = QueryParser.parse(paramsQuery);
	}

	/**
	 * Play currently loaded media.
	 */
	@Override
	public void play() {
	}

	/**
	 * Pause currently playing media.
	 */
	@Override
	public void pause() {
	}

	/**
	 * Stops playback.
	 */
	@Override
	public void stop() {
	}

	/**
	 * Seek to the specified position.
	 */
	@Override
	public void seek(float position) {
	}

	/**
	 * Set player mute state.
	 */
	@Override
	public void mute(boolean state) {
	}

	/**
	 * Set playback rate (speed scaling)
	 */
	@Override
	public void setPlaybackRate(float playbackRate) {
	}

	/**
	 * Accepts the data only when it parses as a media source whose type is non-null; a
	 * JSONException is printed and treated as unsupported, returning false.
	 */
	@Override
	public boolean supports(String jsonData) {
		MediaType type;
		try {
			MediaSource source = MediaSource.parseJson(jsonData);
			type = source.getType();
		} catch (JSONException e) {
			e.printStackTrace();
			type = null;
		}
		return type != null;
	}

	/**
	 * @return Playback position, in seconds
	 */
	@Override
	public float getPositionJS() {
		// Treats getPosition as milliseconds, so a value of 2500 is reported as 2.5 seconds; the
		// two getters below convert the same way.
		return getPosition() / 1000F;
	}

	/**
	 * @return Current position, in seconds
	 */
	@Override
	public float getCurrentPositionJS() {
		return getCurrentPosition() / 1000F;
	}

	/**
	 * @return Media duration, in seconds
	 */
	@Override
	public float getDurationJS() {
		return getDuration() / 1000F;
	}

	public abstract long getPosition();

	public abstract long getDuration();

	public abstract long getCurrentPosition();

	public abstract TimeEvent getTimeEvent();

	public float getPlaybackRate() {
		return 1f;
	}

	/**
	 * @return Buffered amount as a percentage
	 */
	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public String getProviderId() {
		return providerId;
	}

	@Override
	public void setProviderId(String id) {
		this.providerId = id;
	}

	public void setConfig(PlayerConfig config) {
		this.config = config;
	}

	@Override
	public boolean isAudioFile() { return false;}

	@Override
	public String getQualityLevels() { return "[]"; }

	@Override
	public int getCurrentAudioTrack() { return 0; }

	@Override
	public String getAudioTracks() { return "[]"; }

	@Override
	public String getWebTickData() {
		// Builds the JSON by hand from the overridable getters, so a subclass's own position,
		// duration and buffer values show up here, with providerId written inside quotes.
		return "{\"bufferPercent\":" + getBufferPercentage() +
				",\"position\":" + getPositionJS() +
				",\"currentTime\":" + getCurrentPositionJS() +
				",\"duration\":" + getDurationJS() +
				",\"providerId\":\"" + getProviderId() + "\"}";
	}

	@Override
	public final int getTickInterval() {
		// Declared final, so every provider, and the router that delegates to one, reports 100.
		return 100;
	}
}
