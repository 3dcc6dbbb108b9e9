/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur. The view overload first draws the
 * view into an offscreen bitmap and then hands it to the bitmap overload, which returns the
 * blurred result as a bitmap.
 */
package com.sollario.reader_sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurBuilder {

    /**
     * Applied to width and height before blurring and rounded; at 1.0 a 400x300 source stays
     * 400x300, while 0.5 would give 200x150.
     */
    private static final float BITMAP_SCALE = 1.0f;
    private static final float BLUR_RADIUS = 25f; // Max 25 for fastblur.

    public static Bitmap blur(View source) {
        Bitmap bg = getScreenshot(source);
        return blur(source.getContext(), bg);
    }

    public static Bitmap blur(Context context, Bitmap source) {
        Bitmap overlay = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * BITMAP_SCALE), Math.round(source.getHeight() * BITMAP_SCALE), false);
        // A second bitmap with the same size and config as the scaled copy, used as the blur's
        // output.
        Bitmap output = Bitmap.createBitmap(overlay);
        RenderScript rs = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, overlay);
        Allocation tmpOut = Allocation.createFromBitmap(rs, output);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // Copies the blurred pixels from the allocation back into the output bitmap.
        tmpOut.copyTo(output);
        return output;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its current size; a zero width or height makes
     * createBitmap throw.
     */
    private static Bitmap getScreenshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
}
