// Stand-in for PDFTron's PDFViewCtrl: a plain Android View, not a renderer: drawing the pages is handed to PDFBox's
// PDFRenderer. It holds its document (shown from page 1, two pages side by side in FACING mode), its zoom, page view
// and presentation modes, and reports them back. Gestures
// go through its ToolManager: a tap on a link hands the link's action to ActionUtils' intercept callback, a double tap
// zooms in or back to the fit, a pinch zooms within the zoom limits, a drag scrolls the zoomed pages.
package com.pdftron.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.tools.ToolManager;
import com.pdftron.pdf.utils.ActionUtils;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFViewCtrl extends View {

    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }

    public enum PageViewMode {
        FIT_PAGE,
        FIT_WIDTH
    }

    public enum PagePresentationMode {
        SINGLE,
        FACING,
        FACING_COVER
    }

    public enum ZoomLimitMode {
        RELATIVE
    }

    private PDFDoc mDoc;
    private ToolManager mToolManager;
    private PageViewMode mPageViewMode = PageViewMode.FIT_PAGE;
    private PagePresentationMode mPagePresentationMode = PagePresentationMode.SINGLE;
    private double mZoom = 1.0;
    private double mFitZoom = 1.0;
    private double mMinZoom = 1.0;
    private double mMaxZoom = Double.MAX_VALUE;
    private boolean mLoadPending;
    private final List<DocumentLoadListener> mDocumentLoadListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFViewCtrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return PDFViewCtrl.this.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return PDFViewCtrl.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return mToolManager == null || !mToolManager.onScaleBegin(detector.getFocusX(), detector.getFocusY());
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                if (mToolManager != null) {
                    mToolManager.onScale(detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    //region Document

    public void setDoc(PDFDoc doc) throws PDFNetException {
        doc.getPageCount(); // refuses an encrypted document that no security handler has opened
        mDoc = doc;
        mLoadPending = true;
        fit();
    }

    public void closeDoc() {
        mDoc = null;
        mLoadPending = false;
        invalidate();
    }

    public void addDocumentLoadListener(DocumentLoadListener listener) {
        mDocumentLoadListeners.add(listener);
    }

    public void removeDocumentLoadListener(DocumentLoadListener listener) {
        mDocumentLoadListeners.remove(listener);
    }

    public void docLock(boolean cancelThreads) {
        mDoc.lock();
    }

    public void docUnlock() {
        mDoc.mLock.unlock();
    }

    public void setToolManager(ToolManager toolManager) {
        mToolManager = toolManager;
    }

    //endregion
    //region Page layout and zoom

    public void setPageViewMode(PageViewMode mode) {
        mPageViewMode = mode;
        fit();
    }

    public void setPagePresentationMode(PagePresentationMode mode) {
        mPagePresentationMode = mode;
        fit();
    }

    public void setZoomLimits(ZoomLimitMode mode, double min, double max) throws PDFNetException {
        if (min > max) {
            throw new PDFNetException("setZoomLimits", "The minimum zoom is above the maximum");
        }
        mMinZoom = min;
        mMaxZoom = max;
    }

    public double getZoom() {
        return mZoom;
    }

    public boolean setZoom(double zoom) {
        return zoomTo(zoom, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * animate is ignored, so the zoom changes at once.
     */
    public boolean setZoom(int x, int y, double zoom, boolean animate) {
        return zoomTo(zoom, x, y);
    }

    public double getCanvasWidth() {
        List<double[]> pages = layout();
        return pages.isEmpty() ? 0 : (pages.get(pages.size() - 1)[0] + pages.get(pages.size() - 1)[1]) * mZoom;
    }

    public double getCanvasHeight() {
        double height = 0;
        for (double[] page : layout()) {
            height = Math.max(height, page[2]);
        }
        return height * mZoom;
    }

    // The pages shown from page 1 (two in FACING mode), side by side from the top left, as {x, width, height} in PDF units
    private List<double[]> layout() {
        List<double[]> pages = new ArrayList<>();
        try {
            int count = mDoc == null ? 0 : Math.min(mDoc.getPageCount(), mPagePresentationMode == PagePresentationMode.FACING ? 2 : 1);
            double x = 0;
            for (int i = 1; i <= count; i++) {
                Page page = mDoc.getPage(i);
                pages.add(new double[]{x, page.getPageWidth(), page.getPageHeight()});
                x += page.getPageWidth();
            }
        } catch (PDFNetException e) {
            pages.clear();
        }
        return pages;
    }

    // Zooms to fit the pages in the view by the page view mode; once the view has a size, the document set is loaded
    private void fit() {
        double width = getCanvasWidth() / mZoom;
        double height = getCanvasHeight() / mZoom;
        if (width == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mFitZoom = mPageViewMode == PageViewMode.FIT_WIDTH ? getWidth() / width : Math.min(getWidth() / width, getHeight() / height);
        mZoom = mFitZoom;
        scrollTo(0, 0);
        invalidate();
        if (mLoadPending) {
            mLoadPending = false;
            for (DocumentLoadListener listener : new ArrayList<>(mDocumentLoadListeners)) {
                listener.onDocumentLoaded();
            }
        }
    }

    // Zooms within the limits (relative to the fit zoom), keeping the point (x, y) where it is on the screen
    private boolean zoomTo(double zoom, float x, float y) {
        double scale = Math.max(mFitZoom * mMinZoom, Math.min(mFitZoom * mMaxZoom, zoom)) / mZoom;
        mZoom *= scale;
        scrollTo((int) ((getScrollX() + x) * scale - x), (int) ((getScrollY() + y) * scale - y));
        invalidate();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, (int) getCanvasWidth() - getWidth())),
                Math.max(0, Math.min(y, (int) getCanvasHeight() - getHeight())));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    // The pages shown, rendered by PDFBox at the zoom
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<double[]> pages = layout();
        try {
            for (int i = 0; i < pages.size(); i++) {
                // Each page is rendered again in full on the UI thread on every draw, whereas
                // PDFTron renders in the background and caches what it draws.
                BufferedImage image = new PDFRenderer(mDoc.doc("draw")).renderImage(i, (float) mZoom);
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.drawBitmap(bitmap, (float) (pages.get(i)[0] * mZoom), 0, null);
            }
        } catch (PDFNetException | IOException e) {
            e.printStackTrace();
        }
    }

    //endregion
    //region Gestures

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    // A tap on a link hands the link's action to ActionUtils' intercept callback; the stand-in runs no action itself
    private boolean onTap(MotionEvent e) {
        Action action = linkActionAt(e.getX(), e.getY());
        ActionUtils.ActionInterceptCallback callback = ActionUtils.getInstance().getActionInterceptCallback();
        if (action != null && callback != null) {
            callback.onInterceptExecuteAction(new ActionParameter(action), this);
        }
        if (mToolManager != null) {
            mToolManager.onPostSingleTapConfirmed();
        }
        return true;
    }

    private Action linkActionAt(float x, float y) {
        double left = Math.max(0, (getWidth() - getCanvasWidth()) / 2);
        double top = Math.max(0, (getHeight() - getCanvasHeight()) / 2);
        double pageX = (x + getScrollX() - left) / mZoom;
        double pageY = (y + getScrollY() - top) / mZoom;
        List<double[]> pages = layout();
        try {
            for (int i = 0; i < pages.size(); i++) {
                double[] page = pages.get(i);
                if (pageX >= page[0] && pageX <= page[0] + page[1]) {
                    for (PDAnnotation annot : mDoc.getPage(i + 1).mPage.getAnnotations()) {
                        // PDF y runs up from the page's bottom
                        if (annot instanceof PDAnnotationLink && annot.getCOSObject().getCOSDictionary(COSName.A) != null
                                && annot.getRectangle().contains((float) (pageX - page[0]), (float) (page[2] - pageY))) {
                            return new Action(annot.getCOSObject().getCOSDictionary(COSName.A));
                        }
                    }
                }
            }
        } catch (PDFNetException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected boolean onDoubleTap(MotionEvent e) {
        if (mZoom > mFitZoom) {
            setZoom(mFitZoom);
        } else {
            setZoom((int) e.getX(), (int) e.getY(), mFitZoom * 2, true);
        }
        if (mToolManager != null) {
            mToolManager.onDoubleTapEnd(e);
        }
        return true;
    }

    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mToolManager == null || !mToolManager.onMove(e1, e2, distanceX, distanceY)) {
            scrollBy((int) distanceX, (int) distanceY);
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mToolManager != null) {
            mToolManager.onScrollChanged(l, t, oldl, oldt);
        }
    }

    //endregion
    //region Rendering settings: nothing is rendered, so these keep nothing

    public void setClientBackgroundColor(int r, int g, int b, boolean transparent) {
        // transparent is ignored, so the view is painted opaque in this colour.
        setBackgroundColor(Color.rgb(r, g, b));
    }

    public void setBuiltInPageSlidingEnabled(boolean enabled) {
    }

    public void setupThumbnails(boolean useEmbedded, boolean generateAtRuntime, boolean useDiskCache, int maxSideLength,
                                long maxCacheSize, double maxCachePercentage) {
    }

    public void setPageSpacing(int horizontalColumn, int verticalColumn, int horizontalPadding, int verticalPadding) {
    }

    public void setRenderedContentCacheSize(long size) {
    }

    public void setLongPressEnabled(boolean enabled) {
    }

    public void setAntiAliasing(boolean enabled) {
    }

    public void setImageSmoothing(boolean enabled) {
    }

    public void setCaching(boolean enabled) {
    }

    public void setDirectionalLockEnabled(boolean enabled) {
    }

    public void update() {
        invalidate();
    }

    public void requestRendering() {
        invalidate();
    }

    public void waitForRendering() {
    }

    public void cancelRendering() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void purgeMemory() {
    }

    public void closeTool() {
    }

    public void destroy() {
    }

    //endregion
}
