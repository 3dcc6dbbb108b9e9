/*
 * Implements the memberless IPopupManager; its constructor stores the ReaderManager singleton in a
 * private field, and the class adds no other methods.
 */
package com.sollario.reader_sdk.component.reader.popups;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.IContentManager;

public class PSPopupManager implements IPopupManager {
	//---------------------------------------------------------------------------------------
	// Variables
	//---------------------------------------------------------------------------------------

	private static final String TAG = "PS_" + PSPopupManager.class.getSimpleName();

	private ReaderManager mReaderManager;

	private IContentManager mContentManager;

	private IActionListener mActionListener;

	//---------------------------------------------------------------------------------------
	// Lifecycle
	//---------------------------------------------------------------------------------------

	public PSPopupManager() {
		mReaderManager = ReaderManager.getInstance();
	}


}
