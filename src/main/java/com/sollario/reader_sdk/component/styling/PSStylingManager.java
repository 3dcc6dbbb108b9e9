/*
 * Implements IStylingManager with font installation that does nothing, a null font and font
 * colour, and an empty font list. setViewTint is the only method with an effect: it colours
 * ImageViews with a SRC_ATOP filter and ignores every other view type.
 */
package com.sollario.reader_sdk.component.styling;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PSStylingManager implements IStylingManager {
	
	@Override
	public void installAllFonts() {
	}

	@Override
	public void installFont(String url) {
	}

	@Override
	public Typeface getFont(String friendlyNameOrFileName) {
		return null;
	}

	@Override
	public Typeface[] listFonts() {
		return new Typeface[0];
	}

	@Override
	public Color getFontColour(TextView child) {
		return null;
	}

	@Override
	public void setViewTint(View view, int color) {
		if (view instanceof ImageView) {
			((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
	}
	
}
