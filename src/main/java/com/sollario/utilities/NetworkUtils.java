/*
 * Reports connectivity from the active network only, through ConnectivityManager.
 */
package com.sollario.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * Whether the device has a connected network
	 */
	public static boolean isConnected(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// When there is no active network this is null, which is read as offline.
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a null manager, counts as offline instead of throwing.
			return false;
		}
	}
}
