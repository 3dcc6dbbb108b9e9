/*
 * Lists the playback operations a provider exposes to JavaScript: loading media, transport
 * control, audio, quality and subtitle selection, fullscreen, mute and rate, plus state queries.
 * Every method carries @JavascriptInterface, and HandlerProvider repeats the annotation on its
 * overrides.
 */
package com.longtailvideo.jwplayer.core.controller;

import android.webkit.JavascriptInterface;

public interface Provider {
	@JavascriptInterface
	String getAudioTracks();

	@JavascriptInterface
	int getCurrentAudioTrack();

	@JavascriptInterface
	String getQualityLevels();

	@JavascriptInterface
	boolean isAudioFile();

	@JavascriptInterface
	void load(String prefix, String contentUrl, String mediaUrl, String title, String paramsQuery, boolean live, float position, boolean autoStart, float offset);

	@JavascriptInterface
	void pause();

	@JavascriptInterface
	void play();

	@JavascriptInterface
	void seek(float position);

	@JavascriptInterface
	void setCurrentAudioTrack(int index);

	@JavascriptInterface
	void setCurrentQuality(int level);

	/**
	 * The only setter that returns a value; HandlerProvider answers true without waiting for this
	 * result.
	 */
	@JavascriptInterface
	boolean setFullscreen(boolean state);

	@JavascriptInterface
	String getProviderId();

	@JavascriptInterface
	void setProviderId(String id);

	@JavascriptInterface
	void setSubtitlesTrack(int index);

	@JavascriptInterface
	void stop();

	@JavascriptInterface
	void mute(boolean state);

	@JavascriptInterface
	boolean supports(String jsonData);

	@JavascriptInterface
	void setPlaybackRate(float rate);

	@JavascriptInterface
	float getPositionJS();

	@JavascriptInterface
	float getDurationJS();

	@JavascriptInterface
	float getCurrentPositionJS();

	@JavascriptInterface
	int getBufferPercentage();

	/**
	 * HandlerProvider reads this value on its handler's thread and waits for it.
	 */
	@JavascriptInterface
	String getWebTickData();

	@JavascriptInterface
	int getTickInterval();
}
