package com.sollario.utilities;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

	/**
	 * Whether the screen is an extra large one (a 10" tablet)
	 */
	public static boolean isXLargeTablet(Context context) {
		return getScreenLayoutSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Whether the screen is a phone sized one (small or normal)
	 */
	public static boolean isPhone(Context context) {
		return getScreenLayoutSize(context) <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	/**
	 * The logical density of the display (1 for mdpi, 2 for xhdpi...)
	 */
	public static float getScreenDensityScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	protected static int getScreenLayoutSize(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
