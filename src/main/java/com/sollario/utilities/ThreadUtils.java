package com.sollario.utilities;

import android.os.Looper;
import android.util.Log;

public class ThreadUtils {

	/**
	 * Debugging aid: warns when work meant for a background thread is running on the UI thread
	 */
	public static void checkForUiThread() {
		if (Consts.isDebug && Looper.myLooper() == Looper.getMainLooper()) {
			Log.w(ThreadUtils.class.getSimpleName(), "Running on the UI thread", new Throwable());
		}
	}
}
