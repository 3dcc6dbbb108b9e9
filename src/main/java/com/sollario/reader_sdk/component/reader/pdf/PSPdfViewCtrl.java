/*
 * Extends the PDF view control so callers can turn off double-tap zoom, replace the zoom value
 * passed to every setZoom call with a fixed level, and stop multi-finger drags from scrolling.
 */
package com.sollario.reader_sdk.component.reader.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pdftron.pdf.PDFViewCtrl;

public class PSPdfViewCtrl extends PDFViewCtrl {

    public boolean mAllowDoubleTapZoom = true;

    public PSPdfViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSPdfViewCtrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * -1 means no override; any other value replaces the requested zoom, e.g. after
     * setMaximumDoubleTapZoomLevel(3.0), setZoom with 1.5 applies 3.0.
     */
    protected double mCustomZoom = -1f;
    public void setMaximumDoubleTapZoomLevel(double maxZoom) {
        this.mCustomZoom = maxZoom;
    }

    @Override
    public boolean setZoom(int config, int mode, double zoom, boolean extend) {
        double targetZoom = (mCustomZoom == -1f) ? zoom : mCustomZoom;
        return super.setZoom(config, mode, targetZoom, extend);
    }

    @Override
    protected boolean onDoubleTap(MotionEvent e) {
        // When disabled, returning false skips the base double-tap handling.
        if(mAllowDoubleTapZoom) return super.onDoubleTap(e);
        else return false;
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only single-pointer drags reach the base scroll; with more pointers the event is
        // reported handled without scrolling.
        if(e2.getPointerCount() == 1){
            boolean handled = super.onScroll(e1, e2, distanceX, distanceY);
            return handled;
        }else{
            return true;
        }
    }
}
