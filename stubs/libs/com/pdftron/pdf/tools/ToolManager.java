// Stand-in for PDFTron's ToolManager: the tool a PDFViewCtrl hands its gestures to. The pan tool is the only one;
// each callback answers whether it took the gesture over (then the view does nothing more with it).
package com.pdftron.pdf.tools;

import android.view.MotionEvent;

import com.pdftron.pdf.PDFViewCtrl;

public class ToolManager {

    public enum ToolMode {
        PAN
    }

    public static class Tool {

        final ToolMode mMode;

        Tool(ToolMode mode) {
            mMode = mode;
        }
    }

    protected final PDFViewCtrl mPdfViewCtrl;
    private Tool mTool;

    public ToolManager(PDFViewCtrl ctrl) {
        mPdfViewCtrl = ctrl;
    }

    public Tool createTool(ToolMode mode, Tool previousTool) {
        return new Tool(mode);
    }

    public void setTool(Tool tool) {
        mTool = tool;
    }

    // The pan tool edits nothing and the view draws no page number, so these have nothing to change
    public void setReadOnly(boolean readOnly) {
    }

    public void setBuiltInPageNumberIndicatorVisible(boolean visible) {
    }

    public void onDoubleTapEnd(MotionEvent e) {
    }

    public boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onPostSingleTapConfirmed() {
    }

    public boolean onScale(float x, float y) {
        return false;
    }

    public boolean onScaleBegin(float x, float y) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }
}
