package com.sollario.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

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

	/**
	 * The size of the display in pixels: {width, height}
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/**
	 * Whether the device is set to its dark (night) theme
	 */
	public static boolean isInDarkMode(Context context) {
		return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	protected static int getScreenLayoutSize(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
