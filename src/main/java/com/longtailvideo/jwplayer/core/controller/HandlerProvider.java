/*
 * Adapts a Provider for calls coming from JavaScript by deciding, per method, which thread reaches
 * the wrapped provider. Commands that change state (load, play, pause, seek, track, quality,
 * fullscreen, mute, rate, id) are posted to the handler and return before they run. Plain getters
 * call the provider directly on the caller's thread. getWebTickData is the one query that is
 * posted to the handler and waited on until it yields a value. Posted commands run in the order
 * they were posted, because one Handler queues them all.
 */
package com.longtailvideo.jwplayer.core.controller;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.concurrent.CountDownLatch;

public final class HandlerProvider implements Provider {

	/**
	 * Target thread for every posted command and for the tick-data query.
	 */
	private final Handler handler;
	/**
	 * Wrapped implementation that receives every forwarded call; shared by the caller's thread
	 * (getters) and the handler's thread (posted work).
	 */
	private final Provider provider;

	public HandlerProvider(Handler handler, Provider provider) {
		this.handler = handler;
		this.provider = provider;
	}

	@Override
	@JavascriptInterface
	public final String getAudioTracks() {
		// Read on the calling thread without going through the handler; the other direct getters
		// below follow the same pattern.
		return provider.getAudioTracks();
	}

	@Override
	@JavascriptInterface
	public final int getCurrentAudioTrack() {
		return provider.getCurrentAudioTrack();
	}

	@Override
	@JavascriptInterface
	public final String getQualityLevels() {
		return provider.getQualityLevels();
	}

	@Override
	@JavascriptInterface
	public final boolean isAudioFile() {
		return provider.isAudioFile();
	}

	@Override
	@JavascriptInterface
	public final void load(final String prefix,
						   final String contentUrl,
						   final String mediaUrl,
						   final String title,
						   final String paramsQuery,
						   final boolean live,
						   final float position,
						   final boolean autoStart,
						   final float offset) {
		// The parameters are final so the lambda can capture them; the call returns at once, and
		// the load runs later on the handler's thread.
		handler.post(() -> doLoad(prefix, contentUrl, mediaUrl, title, paramsQuery, live, position, autoStart, offset));
	}

	private void doLoad(String prefix,
						String contentUrl,
						String mediaUrl,
						String title,
						String paramsQuery,
						boolean live,
						float position,
						boolean autoStart,
						float offset) {
		provider.load(prefix, contentUrl, mediaUrl, title, paramsQuery, live, position, autoStart, offset);
	}

	@Override
	@JavascriptInterface
	public final void pause() {
		handler.post(provider::pause);
	}

	@Override
	@JavascriptInterface
	public final void play() {
		handler.post(provider::play);
	}

	@Override
	@JavascriptInterface
	public final void seek(final float position) {
		handler.post(() -> doSeek(position));
	}

	private void doSeek(float position) {
		provider.seek(position);
	}

	@Override
	@JavascriptInterface
	public final void setCurrentAudioTrack(final int index) {
		handler.post(() -> doSetCurrentAudioTrack(index));
	}

	private void doSetCurrentAudioTrack(int index) {
		provider.setCurrentAudioTrack(index);
	}

	@Override
	@JavascriptInterface
	public final void setCurrentQuality(final int level) {
		handler.post(() -> doSetCurrentQuality(level));
	}

	private void doSetCurrentQuality(int level) {
		provider.setCurrentQuality(level);
	}

	@Override
	@JavascriptInterface
	public final boolean setFullscreen(final boolean state) {
		handler.post(() -> doSetFullscreen(state));
		// Always reports true at once, before the posted change has run; the boolean returned by
		// the wrapped provider is never seen by the caller.
		return true;
	}

	private void doSetFullscreen(boolean state) {
		provider.setFullscreen(state);
	}

	@Override
	@JavascriptInterface
	public final String getProviderId() {
		return provider.getProviderId();
	}

	@Override
	@JavascriptInterface
	public final void setProviderId(final String id) {
		handler.post(() -> doSetProviderId(id));
	}

	private void doSetProviderId(String id) {
		provider.setProviderId(id);
	}

	@Override
	@JavascriptInterface
	public final void setSubtitlesTrack(final int index) {
		handler.post(() -> doSetSubtitlesTrack(index));
	}

	private void doSetSubtitlesTrack(int index) {
		provider.setSubtitlesTrack(index);
	}

	@Override
	@JavascriptInterface
	public final void stop() {
		handler.post(provider::stop);
	}

	@Override
	@JavascriptInterface
	public final void mute(final boolean state) {
		handler.post(() -> doMute(state));
	}

	private void doMute(boolean state) {
		provider.mute(state);
	}

	@Override
	@JavascriptInterface
	public final boolean supports(String jsonData) {
		return provider.supports(jsonData);
	}

	@Override
	@JavascriptInterface
	public final void setPlaybackRate(final float rate) {
		handler.post(() -> doSetPlaybackRate(rate));
	}

	private void doSetPlaybackRate(float rate) {
		provider.setPlaybackRate(rate);
	}

	@Override
	@JavascriptInterface
	public final float getPositionJS() {
		return provider.getPositionJS();
	}

	@Override
	@JavascriptInterface
	public final float getDurationJS() {
		return provider.getDurationJS();
	}

	@Override
	@JavascriptInterface
	public final float getCurrentPositionJS() {
		return provider.getCurrentPositionJS();
	}

	@Override
	@JavascriptInterface
	public final int getBufferPercentage() {
		return provider.getBufferPercentage();
	}

	@Override
	@JavascriptInterface
	public final String getWebTickData() {
		// Unlike the other getters, this read is made on the handler's thread, and the caller
		// blocks until it completes.
		return executeOnHandler(provider::getWebTickData);
	}

	@Override
	@JavascriptInterface
	public final int getTickInterval() {
		return provider.getTickInterval();
	}

	// Runs the supplier on the handler's thread and blocks until it has produced a result.
	private String executeOnHandler(final ResultSupplier supplier) {
		// A one-slot array lets the posted lambda hand back a value, since captured locals must be
		// effectively final.
		final String[] result = new String[1];
		// Count of one, released by storeResult only after the result is written, so the read at
		// the end sees the stored value.
		final CountDownLatch latch = new CountDownLatch(1);
		handler.post(() -> storeResult(result, supplier, latch));
		try {
			// Must not be called on the handler's own thread: the posted task could not run while
			// that thread waits here, so the latch would never be released.
			latch.await();
		} catch (InterruptedException e) {
			// The interrupt is only printed, and execution falls through to return result[0],
			// which is still null if the posted task has not run yet.
			e.printStackTrace();
		}
		return result[0];
	}

	private static void storeResult(String[] result, ResultSupplier supplier, CountDownLatch latch) {
		// The value is written before countDown so that the waiting thread, released by the latch,
		// reads the stored value and not null.
		result[0] = supplier.execute();
		latch.countDown();
	}

	/**
	 * Single-method type that a method reference such as provider::getWebTickData can satisfy.
	 */
	interface ResultSupplier {
		String execute();
	}

}
