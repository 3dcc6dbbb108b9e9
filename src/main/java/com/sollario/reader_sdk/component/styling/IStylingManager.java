/*
 * Declares font lookup and view tinting, and provides static colour helpers that parse and format
 * hex strings and adjust or classify ARGB ints.
 */
package com.sollario.reader_sdk.component.styling;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Handler for fonts, styles and colours.
 */
public interface IStylingManager {

	public static final String BLACK_HEX = "#000000";
	public static final String WHITE_HEX = "#FFFFFF";

	void installAllFonts();

	void installFont(String url);

	Typeface getFont (String fontName);

	Typeface[] listFonts ();

	Color getFontColour(TextView view);

	/**
	 * Set tint of view, mainly to be used for colour icons etc.
	 * @param view
	 * @param clr
	 */
	void setViewTint(View view, int clr);

	static int colorHexStringToColorInt(String hexColor) {
		// Input that cannot be parsed logs a warning and yields opaque black instead of throwing.
		int res = Color.BLACK;
		try {
			res = Color.parseColor(hexColor);
		} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
			Log.w(IStylingManager.class.getSimpleName(), "Unable to parse color: [" + hexColor + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	static int colorHexStringToColorIntOrInvalid(String hexColor) {
		// Empty or null input, and any parse failure, leave the result at 0, which is fully
		// transparent.
		int res = 0;
		try {
			if(!TextUtils.isEmpty(hexColor)) res = Color.parseColor(hexColor);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Alpha is kept while each RGB channel is scaled by its own value, so a zero channel never
	 * changes. For example, 100 by 0.2 lightens to 120 or darkens to 80, and 200 by 0.5 lightens
	 * to 300, which is clamped to 255.
	 */
	static int manipulateColor(boolean lighten, int color, float amount) {
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		int nc;
		if (lighten) {
			nc = Color.argb(a, lightenColor(r, amount), lightenColor(g, amount), lightenColor(b, amount));
		}else {
			nc = Color.argb(a, darkenColor(r, amount), darkenColor(g, amount), darkenColor(b, amount));
		}

		return nc;
	}

	static int lightenColor(int c, double p) {
		return (int) Math.min(c + p * c, 255);
	}

	static int darkenColor(int c, double p) {
		return (int) Math.max(c - p * c, 0);
	}

	// Darkness from Rec. 601 luma weights
	static boolean isColorDark(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		double res = 0.299 * red + 0.587 * green + 0.114 * blue;
		// True when the weighted luma is at most 127.5; pure red scores about 76 and counts as
		// dark, while white scores 255 and does not.
		return !(1 - (res / 255) < 0.5);
	}

	static String colorIntToHexString(int color) {
		String hex;
		try {
			// Masking with 0xFFFFFF drops alpha, so 0x80FF8800 formats as #FF8800.
			hex = String.format("#%06X", (0xFFFFFF & color));
		} catch (Exception e) {
			e.printStackTrace();
			hex = BLACK_HEX;
		}
		return hex;
	}
}
