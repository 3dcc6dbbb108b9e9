/*
 * Extends the PDF viewer's ToolManager to pass gesture and scroll events to an optional
 * PdfChangeListener while keeping the default handling. Tap, double-tap and scroll callbacks run
 * the parent first and then notify the listener. Scale callbacks notify first and then return the
 * parent's result. Each listener call is wrapped so that an exception is printed rather than
 * escaping the gesture handling. onMove reads the public mCalculatedZoom, which starts at 1, so
 * its move constraint applies until a caller raises it above 1.
 */
package com.sollario.reader_sdk.component.reader.pdf;

import android.view.MotionEvent;

import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.tools.ToolManager;

public class PSToolManager extends ToolManager {
    //--------------------------------------------------------------------------
    //region "--- Vars ---"

    public double mCalculatedZoom = 1f;
    public double mPreviousZoom = -1;
    public PdfChangeListener mPdfChangeListener;

    //endregion
    //--------------------------------------------------------------------------
    //region "--- Lifecycle ---"

    public PSToolManager(PDFViewCtrl ctrl) {
        super(ctrl);
    }

    @Override
    public void onDoubleTapEnd(MotionEvent e) {
        super.onDoubleTapEnd(e);
        try{
            if (mPdfChangeListener != null) mPdfChangeListener.scaleChange(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onMove(MotionEvent e1, MotionEvent e2, float distance_x, float distance_y)
    {
            try{
                // When not zoomed in, lock single-finger moves to the horizontal axis
                if(mCalculatedZoom <= 1){
                    // For a single-pointer move, e2 keeps its own y but takes e1's x, so the
                    // reported position has no horizontal offset from where the gesture began;
                    // multi-touch moves are left alone.
                    if(e2 != null && e2.getPointerCount() == 1 && e1 != null){
                        e2.setLocation(e1.getX(), e2.getY());
                    }
                }
                // With a listener attached, its answer is returned and the parent's onMove,
                // including its scrolling, is skipped; the parent runs only when no listener is
                // set or an exception was caught.
                if (mPdfChangeListener != null) return mPdfChangeListener.onMove();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.onMove(e1, e2, distance_x, distance_y);
    }

    @Override
    public void onPostSingleTapConfirmed() {
        super.onPostSingleTapConfirmed();
        try{
            if (mPdfChangeListener != null) mPdfChangeListener.tapped();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onScale(float x, float y) {
        try{
            if (mPdfChangeListener != null) mPdfChangeListener.scaleChange(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return super.onScale(x, y);
    }

    @Override
    public boolean onScaleBegin(float x, float y) {
        try{
            if (mPdfChangeListener != null) mPdfChangeListener.scaleBegin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return super.onScaleBegin(x, y);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        try{
            if (mPdfChangeListener != null) mPdfChangeListener.moved();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //endregion
    //--------------------------------------------------------------------------

}
