/*
 * Dispatches every Provider call to one of several registered BaseProvider instances, selected by
 * the current value of type. Changing type redirects all later calls without reloading anything.
 * setHost and setConfig go to every registered provider, not just the active one. If no provider
 * is registered for the current type, getActiveProvider returns null, and every delegating call
 * fails with a NullPointerException.
 */
package com.longtailvideo.jwplayer.core.controller;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;

import java.util.HashMap;
import java.util.Map;

public final class ProviderRouter implements Provider {

	/**
	 * Holds one provider per type; registering a second provider under the same type replaces the
	 * first.
	 */
	private final Map<ProviderType, BaseProvider> providers;

	/**
	 * Public and mutable; assigning it switches which provider receives calls from now on.
	 */
	public ProviderType type;

	public ProviderRouter(ProviderType type) {
		this.type = type;
		this.providers = new HashMap<>();
	}

	public final void register(ProviderType type, BaseProvider provider) {
		providers.put(type, provider);
	}

	/**
	 * Reaches only providers registered before the call, so later registrations need setHost
	 * again.
	 */
	public final void setHost(PlayerHost host) {
		for (BaseProvider provider : providers.values()) {
			provider.host = host;
		}
	}

	public final void setConfig(PlayerConfig config) {
		for (BaseProvider provider : providers.values()) {
			provider.setConfig(config);
		}
	}

	public final boolean isCast() {
		return type == ProviderType.CAST_PROVIDER;
	}

	public final BaseProvider getProvider(ProviderType type) {
		return providers.get(type);
	}

	@Override
	public final String getAudioTracks() {
		return getActiveProvider().getAudioTracks();
	}

	@Override
	public final int getCurrentAudioTrack() {
		return getActiveProvider().getCurrentAudioTrack();
	}

	@Override
	public final String getQualityLevels() {
		return getActiveProvider().getQualityLevels();
	}

	@Override
	public final boolean isAudioFile() {
		return getActiveProvider().isAudioFile();
	}

	@Override
	public final void load(String prefix, String contentUrl, String mediaUrl, String title, String paramsQuery, boolean live, float position, boolean autoStart, float offset) {
		getActiveProvider().load(prefix, contentUrl, mediaUrl, title, paramsQuery, live, position, autoStart, offset);
	}

	@Override
	public final void pause() {
		getActiveProvider().pause();
	}

	@Override
	public final void play() {
		getActiveProvider().play();
	}

	@Override
	public final void seek(float position) {
		getActiveProvider().seek(position);
	}

	@Override
	public final void setCurrentAudioTrack(int index) {
		getActiveProvider().setCurrentAudioTrack(index);
	}

	@Override
	public final void setCurrentQuality(int level) {
		getActiveProvider().setCurrentQuality(level);
	}

	@Override
	public final boolean setFullscreen(boolean state) {
		return getActiveProvider().setFullscreen(state);
	}

	@Override
	public final String getProviderId() {
		return getActiveProvider().getProviderId();
	}

	@Override
	public final void setProviderId(String id) {
		getActiveProvider().setProviderId(id);
	}

	@Override
	public final void setSubtitlesTrack(int index) {
		getActiveProvider().setSubtitlesTrack(index);
	}

	@Override
	public final void stop() {
		getActiveProvider().stop();
	}

	@Override
	public final void mute(boolean state) {
		getActiveProvider().mute(state);
	}

	@Override
	public final boolean supports(String jsonData) {
		return getActiveProvider().supports(jsonData);
	}

	@Override
	public final void setPlaybackRate(float rate) {
		getActiveProvider().setPlaybackRate(rate);
	}

	@Override
	public final float getPositionJS() {
		return getActiveProvider().getPositionJS();
	}

	@Override
	public final float getDurationJS() {
		return getActiveProvider().getDurationJS();
	}

	@Override
	public final float getCurrentPositionJS() {
		return getActiveProvider().getCurrentPositionJS();
	}

	@Override
	public final int getBufferPercentage() {
		return getActiveProvider().getBufferPercentage();
	}

	@Override
	public final String getWebTickData() {
		// Uses the router's own delegating getters, so every value comes from the active provider,
		// but an override of getWebTickData in that provider is never used here.
		return "{\"bufferPercent\":" + getBufferPercentage() +
				",\"position\":" + getPositionJS() +
				",\"currentTime\":" + getCurrentPositionJS() +
				",\"duration\":" + getDurationJS() +
				",\"providerId\":\"" + getProviderId() + "\"}";
	}

	@Override
	public final int getTickInterval() {
		return getActiveProvider().getTickInterval();
	}

	/**
	 * Looks up the provider again on every call, so a change to type takes effect immediately.
	 */
	private BaseProvider getActiveProvider() {
		return getProvider(type);
	}

}
