package com.sollario.reader_sdk.component.listener;

/**
 * Interface to handle the state of the main image. If the Reader is initialized with an initial page, on load the main image
 * will be visible and this listener will be notified of that change. If the user selects an alternate page (so the main image
 * is no longer visible) that change will also be trigger this listener.
 */
public interface OnMainImageChangedListener {

	/**
	 * This will be triggered if the visibility of the main image changes.
	 * @param page - the page the main image is currently visible on. THis will be -1 if the the main image is not
	 *             currently visible on any page.
	 * @param visible - whether or not the main image is currently visible.
	 */
	void onMainImageChanged(int page, boolean visible);
}
