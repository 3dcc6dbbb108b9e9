/*
 * Shows one edition page, or a left/right page group, as a PDF in a PSPdfViewCtrl and puts
 * media-object overlays onto the loaded document. setupViews finds the view, and setupPdf sets up
 * the tool manager and a document load listener. Content can arrive as a file, a path, a
 * SimpleContent or raw bytes; each form is turned into a PDFDoc that loadPdfDoc hands to the view
 * on the UI thread. When the document finishes loading, the listener records the baseline zoom and
 * canvas size and starts loadOverlays. loadOverlays takes media objects from the page or downloads
 * them, then drives an OverlayLoaderPdf that shares the document, view, handler and rendering
 * listener. A SharedPreferences file per edition marks pages whose overlays are already written;
 * those pages skip overlay loading and are made read-only.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.listener.RenderingFinishedListener;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.content.PXML_Parser;
import com.sollario.reader_sdk.component.parser.content.ReaderPageOverlayParser;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.OverlayLoaderPdf;
import com.sollario.reader_sdk.component.reader.pdf.PSPdfViewCtrl;
import com.sollario.reader_sdk.component.reader.pdf.PSToolManager;
import com.sollario.reader_sdk.component.reader.pdf.PdfChangeListener;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.Print;
import com.pdftron.pdf.tools.ToolManager;
import com.pdftron.sdf.SDFDoc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Loads and displays a PDF document using PDFTron
 * Also loads overlays and saves them to the document file
 */

public abstract class PdfPageFragment extends EditionPageFragment {
    /**
     * Used as the log tag and as the source name of the PDF_TAPPED action.
     */
    private static final String TAG = "PdfPageFragment";
    /**
     * Prefix of the SharedPreferences file name. The edition guid is appended, so each edition has
     * its own file, and page ids (or joined left+right ids) are its keys.
     */
    protected static final String FILE_WRITTEN_OVERLAYS = "pdfWrittenOverlays_";
    /**
     * Created by createOverlayLoader only when mPdfDoc exists, so it stays null, or keeps an older
     * loader, until overlays are delivered for a loaded document.
     */
    protected OverlayLoaderPdf mOverlayLoader;
    protected PDFDoc mPdfDoc;
    protected PSPdfViewCtrl mPdfViewCtrl;
    protected PSToolManager mToolManager;
    /**
     * Assigned in setupPdf and registered on the view there. onDestroy unregisters it before
     * clearing it.
     */
    public PDFViewCtrl.DocumentLoadListener mDocumentLoadListener;
    /**
     * Set by the document load listener once the baseline zoom and size are captured. Reset in
     * onDestroy.
     */
    protected boolean mLoaded = false;
    /**
     * Set only by overlaysLoaded. While it is false, onResume cancels any running loader and calls
     * loadOverlays again.
     */
    protected boolean mOverlaysLoaded = false;
    /**
     * Counts pending overlay batches. Each delayed launch decrements it, and the launch that
     * brings it to 0 calls load; earlier launches call add. loadOverlays resets it to 1, so a
     * single batch goes straight to load.
     */
    protected int overlaySemaphore = 2;
    /**
     * Number of pages expected in a save, as set by saveOverlays: 1 for a single page, and 0 to 2
     * for a group depending on which sides exist.
     */
    protected int savePdfSemaphore = 0;
    /**
     * normalZoom, originalWidth and originalHeight are captured when the document loads.
     * originalWidth is the divisor in onPDFScaleChanged.
     */
    protected double normalZoom;
    protected double originalWidth;
    protected double originalHeight;

    @Override
    public int getLayout() {
        // This layout must contain the pdfviewctrl view that setupViews casts to PSPdfViewCtrl.
        return R.layout.pspdf_page_fragment;
    }

    @Override
    public void onResume() {
        // Resumes the view and the loader. If overlays are not loaded yet, it cancels the old
        // loader and detaches its rendering listener so a stale render cannot finish the new
        // cycle, then reloads. If they are loaded but the page is not marked as written,
        // saveOverlays runs again. Exceptions are only printed.
        super.onResume();
        try {
            if (mPdfViewCtrl != null) {
                mPdfViewCtrl.resume();
            }
            if(mOverlayLoader != null) {
                mOverlayLoader.onResume();
            }
            if(!mOverlaysLoaded) {
                if (mOverlayLoader != null) {
                    mOverlayLoader.cancel();
                    mOverlayLoader.renderingFinishedListener = null;
                }
                loadOverlays();
            }else{
                if(!hasWrittenOverlays(mContent)){
                    saveOverlays();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pauses the view's rendering and the overlay loader. Both are null-checked because they
        // may not exist yet.
        super.onPause();
        if (mPdfViewCtrl != null) {
            mPdfViewCtrl.pause();
        }
        if(mOverlayLoader != null){
            mOverlayLoader.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        // Frees the viewer's memory. The view may be null before setupViews or after onDestroy.
        super.onLowMemory();
        if (mPdfViewCtrl != null) {
            mPdfViewCtrl.purgeMemory();
        }
    }

    @Override
    public void onDestroy() {
        // Gathers the PDF URL and PXML endpoint of each page (one page, or the left and right of a
        // group) and cancels their pending downloads. It then detaches the listeners and tears
        // down the view. An exception at any step skips the rest of the cleanup, but
        // super.onDestroy always runs last.
        try {
            List<String> urls = new ArrayList<>();
            if(mContent instanceof ReaderPage) {
                ReaderPage rp = (ReaderPage)mContent;
                urls.add(rp.getUrl());
                urls.add(mReaderManager.getEndpointManager().getPXMLEndpoint(rp).toString());
            }else if(mContent instanceof PageGroup){
                PageGroup pg = (PageGroup) mContent;
                if(pg.hasLeft()){
                    // Group sides are cast to ReaderPage. A side of another BaseReaderPage type
                    // throws ClassCastException, which jumps to the catch below.
                    ReaderPage rp = (ReaderPage) pg.getLeft();
                    urls.add(rp.getUrl());
                    urls.add(mReaderManager.getEndpointManager().getPXMLEndpoint(rp).toString());
                }
                if(pg.hasRight()){
                    ReaderPage rp = (ReaderPage) pg.getRight();
                    urls.add(rp.getUrl());
                    urls.add(mReaderManager.getEndpointManager().getPXMLEndpoint(rp).toString());
                }
            }

            for(String url : urls){
                mReaderManager.getContentManager().cancel(url);
            }

            // Clears the change listener before dropping the tool manager, so later gestures
            // cannot call back into this fragment.
            if(mToolManager != null){
                mToolManager.mPdfChangeListener = null;
                mToolManager = null;
            }

            if(mOverlayLoader != null) {
                mOverlayLoader.onDestroy();
                mOverlayLoader.renderingFinishedListener = null;
            }
            // Cleared so that a loader that still holds a reference cannot trigger
            // onRenderingFinished after destruction.
            renderingFinishedListener = null;

            if (mPdfViewCtrl != null) {
                // The order matters: rendering stops and memory is freed before the document
                // closes, and the listener, tool and view are removed before destroy releases the
                // control.
                mPdfViewCtrl.cancelRendering();
                mPdfViewCtrl.purgeMemory();
                mPdfViewCtrl.closeDoc();
                mPdfDoc = null;
                mPdfViewCtrl.removeDocumentLoadListener(mDocumentLoadListener);
                mDocumentLoadListener = null;
                mPdfViewCtrl.closeTool();
                mPdfViewCtrl.setToolManager(null);
                mRootView.removeView(mPdfViewCtrl);
                mPdfViewCtrl.destroy();
                mPdfViewCtrl = null;
            }
            mLoaded = false;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    //---------------------------------
    //******LOAD CONTENT METHODS******
    //---------------------------------

    @Override
    public void onPageLoadFailed(ContentException ex){
        // Hides the progress bar before the base class handles the failure, so the spinner does
        // not stay over the error state.
        hideProgressBar();
        super.onPageLoadFailed(ex);
    }

    @Override
    public String getContentEndpoint(BaseContent value){
        // Returns the PDF endpoint only for a BaseReaderPage. A PageGroup or other content gets
        // null. A failure while building the endpoint is reported as a load failure and also
        // returns null.
        String ep = null;
        try {
            if(value instanceof BaseReaderPage){
                BaseReaderPage page  = (BaseReaderPage)value;
                ep = mReaderManager.getEndpointManager().getPdfEndpoint(page).toString();
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
        return ep;
    }

    /**
     * Subclasses supply decryption of doc for the given path and return whether it succeeded.
     */
    public abstract boolean decryptPdfDoc(PDFDoc doc,String path);

    @Override
    public void loadPageContent(File file) {
        // Reads the whole file into memory and passes it to the byte[] overload. A null file or an
        // unusable fragment fails with INVALID_PAGES, and read errors fail with EXCEPTION.
        try {
            if(usable() && file != null){
                loadPageContent(FileUtils.readFileToByteArray(file));
            }else{
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES,"PdfPageFragment"));
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    @Override
    public void onPageContentLoaded(IContent content) {
        // The base class handles the content first. Then the PDF view is made visible, in case it
        // was hidden while the document loaded.
        super.onPageContentLoaded(content);
        try {
            if (mPdfViewCtrl != null && mPdfViewCtrl.getVisibility() != View.VISIBLE){
                mPdfViewCtrl.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    public void downloadOverlays(IContentManager.IContentListListener<List<MediaObject>> listener){
        // Only a single ReaderPage without written overlays triggers a download. The PXML feed is
        // fetched and parsed into media objects, which are stored on the page and passed to the
        // listener. For a written page, the tool manager becomes read-only and the listener is
        // never called. A PageGroup or an empty endpoint also gets no callback.
        try {
            if(!hasWrittenOverlays(mContent)){
                if(mContent instanceof ReaderPage){
                    final ReaderPage readerPage = (ReaderPage)mContent;
                    final String pxmlEndpoint = mReaderManager.getEndpointManager().getPXMLEndpoint(readerPage).toString();
                    if(!TextUtils.isEmpty(pxmlEndpoint)) {
                        // The raw-typed listener receives the fetched Feed. It forwards failures
                        // unchanged to the caller's listener.
                        IContentManager.IContentListener feedListener = new IContentManager.IContentListener<Feed>() {
                            @Override
                            public void deliverContent(Feed content) {
                                try {
                                    // If the fragment is no longer usable, the feed is dropped and
                                    // the caller's listener gets neither deliverContent nor
                                    // failed.
                                    if (usable()) {
                                        String string = content.getContent();
                                        if (!TextUtils.isEmpty(string)) {

                                            BasicParser bp;

                                            // A feed that starts with "<" is treated as XML and
                                            // parsed by PXML_Parser with the page's edition guid.
                                            // Any other text goes to ReaderPageOverlayParser.
                                            if (string.startsWith("<")) {
                                                bp = new PXML_Parser(readerPage.getEditionGuid(), null, null, (String) null);
                                            } else {
                                                bp = new ReaderPageOverlayParser();
                                            }

                                            Object obj = mReaderManager.getParserManager().parse(bp, content.getContent(), null);

                                            // A result that is not a List leaves the page's
                                            // previous media objects in place. The listener still
                                            // receives getMediaObjects, which may be null.
                                            if (obj instanceof List) {
                                                readerPage.setMediaObjects((List<MediaObject>) obj);
                                            }

                                            if (listener != null) {
                                                listener.deliverContent(readerPage.getMediaObjects());
                                            }
                                        } else {
                                            // An empty feed body is reported as MISSING_CACHE
                                            // instead of being parsed.
                                            if(listener != null){
                                                listener.failed(new ContentException(ContentException.Reason.MISSING_CACHE,"PdfPageFragment"));
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    if(listener != null){
                                        listener.failed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
                                    }
                                }
                            }

                            @Override
                            public void failed(ContentException ex) {
                                if(listener != null){
                                    listener.failed(ex);
                                }
                            }
                        };

                        // The options point the content manager at the temp directory for the
                        // page's publication and edition guids.
                        ContentOptions options = new ContentOptions();
                        if(mContent instanceof ReaderPage) {
                            ReaderPage contentPage = (ReaderPage)mContent;
                            options.requestedPath = mReaderManager.getPathManager().getTempDirFor(contentPage.getPubGuid(),contentPage.getEditionGuid());
                        }
                        mReaderManager.getContentManager().getFeed(pxmlEndpoint, options,feedListener);
                    }
                }
            }else{
                mToolManager.setReadOnly(true);
            }
        }catch (Exception ex){
            if(listener != null){
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
            }
        }
    }

    public void downloadOverlays(){
        // Download with no listener: the parsed objects are only stored on the page, where
        // loadOverlays will later find them.
        downloadOverlays(null);
    }

    protected synchronized void saveOverlays(){
        // Synchronized so concurrent calls do not interleave the counter reset. For a group with
        // both sides the counter becomes 2, with one side 1, and with neither 0. Single pages
        // always get 1.
        try {
            if (mContent instanceof PageGroup) {
                PageGroup pg = (PageGroup)mContent;

                savePdfSemaphore = 0;
                if(pg.getLeft() != null){
                    savePdfSemaphore++;
                }
                if(pg.getRight() != null){
                    savePdfSemaphore++;
                }
            }else{
                savePdfSemaphore = 1;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    protected void overlaysLoaded(){
        try {
            // Makes the document read-only and sets the flag, so onResume stops reloading
            // overlays.
            mToolManager.setReadOnly(true);
            mOverlaysLoaded = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void loadOverlays() {
        // Pages already marked as written only get marked as loaded. Otherwise the semaphore and
        // flag are reset, then media objects are taken from a ReaderPage if it already has them,
        // or downloaded. Delivery creates the loader and schedules a launch for page 1. Failures
        // go through the two-argument onPageLoadFailed with false.
        try {
            if (!hasWrittenOverlays(mContent)) {
                overlaySemaphore = 1;
                mOverlaysLoaded = false;

                IContentManager.IContentListListener<List<MediaObject>> listener = new IContentManager.IContentListListener<List<MediaObject>>() {
                    @Override
                    public void deliverContent(List<MediaObject> content) {
                        // A null list creates no loader and leaves mOverlaysLoaded false, so the
                        // next onResume tries again.
                        if(content != null) {
                            createOverlayLoader();
                            organiseOverlayLaunch(1,content);
                        }
                    }

                    @Override
                    public void failed(ContentException ex) {
                        onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
                    }
                };

                if(mContent instanceof ReaderPage) {
                    List<MediaObject> objs = ((ReaderPage) mContent).getMediaObjects();
                    if (objs != null) {
                        listener.deliverContent(objs);
                    } else {
                        downloadOverlays(listener);
                    }
                }else{
                    downloadOverlays(listener);
                }
            }else{
                overlaysLoaded();
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }

    protected void organiseOverlayLaunch(final int page, final List<MediaObject> overlays){
        // Records the page's display name as the title for this page number. The launch is
        // deferred 100 ms on the handler, and there the semaphore is decremented. For example, a
        // counter of 1 drops to 0, so load runs. A counter of 2 makes the first batch call add
        // (2→1) and the second call load (1→0).
        try {
            // When createOverlayLoader found no document, the loader is null and nothing is
            // scheduled, so the overlays stay unloaded.
            if(mOverlayLoader != null) {
                mOverlayLoader.titleList.put(page, mContent.getDisplayName());
                mHandler.postDelayed(() -> {
                    try {
                        overlaySemaphore--;

                        if (overlaySemaphore == 0) {
                            mOverlayLoader.load(page, overlays);
                        } else {
                            mOverlayLoader.add(page, overlays);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, 100);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void loadPageContent() {
        // Starts the overlay download alongside the base content load. Media objects may then
        // already be on the page when the document load listener calls loadOverlays.
        super.loadPageContent();
        try{
            downloadOverlays();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void loadPageContent(SimpleContent<?> content) {
        // Only a byte[] payload is loaded. Any other payload type is ignored without reporting a
        // failure.
        try {
            if(content.getContent() instanceof byte[]){
                loadPageContent((byte[])content.getContent());
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    public void loadPageContent(byte[] bytes){
        // The document is stored in mPdfDoc before loadPdfDoc, because createOverlayLoader,
        // printPage and saveGeneratedPdf read that field. Only PDFNetException is caught here;
        // other runtime exceptions reach the caller.
        try{
            if(usable()) {
                mPdfDoc = new PDFDoc(bytes);
                loadPdfDoc(mPdfDoc);
            }
        }catch (PDFNetException e) {
            e.printStackTrace();
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",e));
        }
    }

    public void loadPdfDoc(PDFDoc doc){
        // Content flagged as encrypted must pass decrypt() first, or the load fails with
        // DECRYPTION_FAILED. Each call adds another load listener that reports the content as
        // loaded. setDoc runs on the UI thread, and the error card is hidden only if setDoc
        // succeeds.
        try{
            boolean success = true;
            if(mContent.isEncrypted()){
                success = decrypt();
            }
            if(success) {
                mPdfViewCtrl.addDocumentLoadListener(() -> onPageContentLoaded(mContent));
                PSThreadManager.getInstance().submitOnUiThread(() -> {
                    try {
                        mPdfViewCtrl.setDoc(doc);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                        onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",e));
                        return;
                    }
                    hideErrorCard();
                });
            }else{
                onPageLoadFailed(new ContentException(ContentException.Reason.DECRYPTION_FAILED,"PdfPageFragment"));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void loadPageContent(String path){
        // An empty or null path fails with INVALID_URL. Otherwise the path goes through the File
        // overload, which reads it into bytes.
        try {
            if (!TextUtils.isEmpty(path)) {
                loadPageContent(new File(path));
            }else{
                Log.e(TAG, "Invalid path");
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_URL,"PdfPageFragment"));
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    //----------------------------
    //******PDF METHODS******
    //----------------------------

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation update runs before the base class handles the new configuration, and
        // only while the fragment is usable.
        try {
            if(usable()) {
                updateOrientation();
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void printPage() {
        try {
            if (usable()) {
                try {
                    // uses built in PDFnet method to print page
                    Print.startPrintJob(getActivity(), getActivity().getString(R.string.app_name), mPdfDoc, 1, false);
                } catch (PDFNetException e) {
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",e));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",e),false);
        }
    }

    public void setupPdf() {
        // Does nothing until setupViews has found the view. Any running overlay loader is
        // cancelled and detached, because the listener defined here starts a fresh overlay cycle.
        // The tool manager is created in pan mode and attached, then the view is configured and
        // the load listener is registered.
        try {
            if (mPdfViewCtrl != null) {
                if (mOverlayLoader != null) {
                    mOverlayLoader.cancel();
                    mOverlayLoader.renderingFinishedListener = null;
                }
                // Runs when the view finishes loading a document. It captures the baseline zoom
                // and canvas size, seeds the tool manager's previous zoom, and notifies the reader
                // load listener. If the fragment is RESUMED, overlays load now. If it is only
                // STARTED, they load after 1000 ms if the fragment is still usable. In other
                // states onResume picks them up, because mOverlaysLoaded is still false.
                mDocumentLoadListener = () -> {
                    if (mPdfViewCtrl != null) {
                        updateOrientation();

                        normalZoom = mPdfViewCtrl.getZoom();
                        originalWidth = mPdfViewCtrl.getCanvasWidth();
                        originalHeight = mPdfViewCtrl.getCanvasHeight();
                        mToolManager.mPreviousZoom = normalZoom;
                        mLoaded = true;

                        ReaderLoadListener loadListener = getLoadListener();
                        if (loadListener != null) {
                            loadListener.loaded();
                        }

                        Lifecycle.State state = getLifecycle().getCurrentState();
                        if (state == Lifecycle.State.RESUMED) {
                            loadOverlays();
                        } else if (state == Lifecycle.State.STARTED && mHandler != null) {
                            Runnable runnable = () -> {
                                try {
                                    if (usable()) {
                                        loadOverlays();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            };
                            mHandler.postDelayed(runnable, 1000);
                        }
                    }
                };

                // Only scaleChange and tapped are forwarded. Scale start and move are ignored, and
                // onMove returns false.
                PdfChangeListener pdfChangeListener = new PdfChangeListener() {
                    @Override
                    public void scaleChange(boolean forceZoom) {
                        onPDFScaleChanged(forceZoom);
                    }

                    @Override
                    public void scaleBegin() {

                    }

                    @Override
                    public void tapped() {
                        onPdfTapped();
                    }

                    @Override
                    public void moved() {

                    }

                    @Override
                    public boolean onMove() {
                        return false;
                    }
                };
                try {
                    mToolManager = new PSToolManager(mPdfViewCtrl);
                    mToolManager.mPdfChangeListener = pdfChangeListener;
                    // Pan mode lets the reader pan and zoom without any editing tool being active.
                    mToolManager.setTool(mToolManager.createTool(ToolManager.ToolMode.PAN, null)); // lets user pan and zooms by default
                    mToolManager.setBuiltInPageNumberIndicatorVisible(false);

                    mPdfViewCtrl.setToolManager(mToolManager);
                    mPdfViewCtrl.setBuiltInPageSlidingEnabled(false); // turn off built in page sliding
                    mPdfViewCtrl.setClientBackgroundColor(0, 0, 0, true);
                    // The thumbnail cache limit is 50 × 1024 × 1024 = 52,428,800 bytes.
                    mPdfViewCtrl.setupThumbnails(true, false, false, 0, 50 * 1024 * 1024L, 0.1);
                    mPdfViewCtrl.setPageSpacing(0, 0, 0, 0);
                    // Zoom is limited in relative mode to between 1.0 and 6.0.
                    mPdfViewCtrl.setZoomLimits(PDFViewCtrl.ZoomLimitMode.RELATIVE, 1.0, 6.0);
                    // A rendered-content cache size of 0 means the view keeps no extra rendered
                    // content, which holds memory down when several page fragments exist.
                    mPdfViewCtrl.setRenderedContentCacheSize(0);
                    mPdfViewCtrl.setLongPressEnabled(false); // disables the default long press handling
                    mPdfViewCtrl.setLongClickable(false);

                    mPdfViewCtrl.addDocumentLoadListener(mDocumentLoadListener);
                    mPdfViewCtrl.setAntiAliasing(true);
                    mPdfViewCtrl.setImageSmoothing(false);
                    mPdfViewCtrl.setCaching(true);
                    mPdfViewCtrl.setDirectionalLockEnabled(false);

                    updateOrientation();
                } catch (PDFNetException e) {
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",e));
                }
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    protected void onPDFScaleChanged(boolean forceZoom) {
        // Computes the zoom as the width of one page's canvas over the width captured at load. For
        // example, with originalWidth 1000, a spread canvas of 3000 gives a width of 1500 and a
        // zoom of 1.5. The old calculated zoom is shifted into mPreviousZoom.
        try {
            if (mPdfViewCtrl != null) {
                // In a double-page spread the canvas is halved so the zoom is per page. The int
                // cast truncates any fraction.
                int width = (int) (mPdfViewCtrl.getCanvasWidth() / ((isDoublePageSpread()) ? 2 : 1));
                // Before the document load listener runs, originalWidth is 0.0, so this double
                // division gives Infinity, or NaN for a zero width, instead of throwing.
                double zoom = width / originalWidth;
                mToolManager.mPreviousZoom = mToolManager.mCalculatedZoom;
                mToolManager.mCalculatedZoom = zoom;
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }

    protected void onPdfTapped() {
        // Sends the PDF_TAPPED action only when the reader settings exist and magazineMode is on.
        // Otherwise a tap does nothing.
        try {
            if(mReaderManager.getConfigManager().getReader().getSettings() != null && mReaderManager.getConfigManager().getReader().getSettings().magazineMode) {
                Action action = new Action(Action.ActionName.PDF_TAPPED, TAG);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //----------------------
    //******OVERRIDES******
    //----------------------


    @Override
    public void setupViews(final View view) {
        // The base setup runs first. setupPdf needs the PSPdfViewCtrl found here; if the view is
        // missing, setupPdf skips everything.
        super.setupViews(view);
        try {
            mPdfViewCtrl = (PSPdfViewCtrl) view.findViewById(R.id.pdfviewctrl);
            setupPdf();
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    @Override
    protected void onErrorCardTapped(View v) {
        // A tap on the error card is treated like a tap on the page.
        onPdfTapped();
    }

    @Override
    public OverlayLoaderPdf getOverlayLoader() {
        // Returns a new loader on every call, so each createOverlayLoader replaces the previous
        // instance.
        return new OverlayLoaderPdf(getActivity());
    }

    public void updateOrientation(){
        // Reads the current orientation only while the view exists. Called from configuration
        // changes, setupPdf and the document load listener.
        try {
            if (mPdfViewCtrl != null) {
                int orientation = getResources().getConfiguration().orientation;
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }

    //-----------------------------------
    //******OVERLAY LOADER METHODS******
    //-----------------------------------
    protected void createOverlayLoader() {
        // Builds a loader only when a document exists and wires it to the same document, view,
        // handler and rendering listener as this fragment. Without a document, mOverlayLoader
        // keeps its previous value.
        try {
            if(mPdfDoc != null) {
                mOverlayLoader = getOverlayLoader();
                mOverlayLoader.doc = mPdfDoc;
                mOverlayLoader.viewCtrl = mPdfViewCtrl;
                mOverlayLoader.handler = mHandler;
                mOverlayLoader.renderingFinishedListener = renderingFinishedListener;
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }

    /**
     * A method reference, so the loader's callback reaches onRenderingFinished. Set to null in
     * onDestroy to stop late callbacks.
     */
    protected RenderingFinishedListener renderingFinishedListener = this::onRenderingFinished;

    protected void onRenderingFinished(){
        // Called when the loader finishes rendering. It asks the view to re-render so the overlays
        // appear, then runs saveOverlays, then marks the overlays as loaded and the document
        // read-only.
        try {
            if (usable() && mPdfViewCtrl != null) {
                mPdfViewCtrl.requestRendering();

                saveOverlays();

                overlaysLoaded();
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex));
        }
    }

    protected synchronized void saveGeneratedPdf(IContent content,int position){
        // Proceeds only when the document has no repaired cross-reference table, because an
        // incremental save is not possible after a repair. For a group, position is 1-based, so
        // position 2 selects getPage(1). Only "normal" pages of type "pdf" that are not yet marked
        // as written and whose document was modified go on to the cached-object lookup by URL with
        // a PdfCacheListener.
        try {
            if (!mPdfDoc.hasRepairedXRef()) {
                BaseReaderPage page;
                if (content instanceof PageGroup) {
                    PageGroup pg = (PageGroup) content;
                    page = pg.getPage(position - 1);
                } else {
                    page = (BaseReaderPage) content;
                }
                if (page != null && "normal".equals(page.getPageType()) && "pdf".equals(page.getContentType())) {
                    if (!hasWrittenOverlays(page)) {
                        if (mPdfDoc.isModified()) {
                            mReaderManager.getCacheManager().getCachedObjectByUrl(page.getUrl(), new PdfCacheListener(this, page));
                        }
                    }
                }
            }else{
                Log.w(TAG,"Document hasRepairedXRef - unable to incrementally save");
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }

    protected boolean hasWrittenOverlays(IContent content){
        // A single page is looked up by its id in its edition's preferences file. A group uses its
        // sides' ids joined together, so ids "12" and "13" give the key "1213", and it takes the
        // edition guid from the left side, or from the right if the left has none. Any other
        // content, an unusable fragment or an exception gives false.
        boolean success = false;
        try {
            if (usable()) {
                if (content instanceof BaseReaderPage) {
                    BaseReaderPage rp = (BaseReaderPage)content;
                    String guid = rp.getEditionGuid();
                    String name = FILE_WRITTEN_OVERLAYS + guid;
                    SharedPreferences sp = getActivity().getSharedPreferences(name, MODE_PRIVATE);
                    success = sp.contains(rp.getId());
                } else if (content instanceof PageGroup) {
                    PageGroup pg = (PageGroup)content;
                    String editionGuid = "";
                    String name = "";
                    String id = "";
                    BaseReaderPage left = pg.getLeft();
                    if (left != null) {
                        String guid = left.getEditionGuid();
                        id = left.getId();
                        editionGuid = guid;
                    }
                    BaseReaderPage right = pg.getRight();
                    if (right != null) {
                        String guid = right.getEditionGuid();
                        id = id + right.getId();
                        if (TextUtils.isEmpty(editionGuid)) {
                            editionGuid = guid;
                        }
                    }
                    name = FILE_WRITTEN_OVERLAYS + editionGuid;
                    SharedPreferences sp = getActivity().getSharedPreferences(name, MODE_PRIVATE);
                    success = sp.contains(id);
                }
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
        return success;
    }

    protected void writeHasWrittenOverlays(IContent content){
        // Writes true under the same file and key scheme that hasWrittenOverlays reads. Only the
        // key's presence matters to the check, not its value. apply() writes the preferences
        // asynchronously.
        try {
            if (usable()) {
                if (content instanceof BaseReaderPage && usable()) {
                    BaseReaderPage rp = (BaseReaderPage)content;
                    String guid = rp.getEditionGuid();
                    String name = FILE_WRITTEN_OVERLAYS + guid;
                    getActivity().getSharedPreferences(name,MODE_PRIVATE).edit().putBoolean(rp.getId(), true).apply();
                } else if (content instanceof PageGroup) {
                    PageGroup pg = (PageGroup)content;
                    String editionGuid = "";
                    String name = "";
                    String id = "";
                    BaseReaderPage left = pg.getLeft();
                    if (left != null) {
                        String guid = left.getEditionGuid();
                        id = left.getId();
                        editionGuid = guid;
                    }
                    BaseReaderPage right = pg.getRight();
                    if (right != null) {
                        String guid = right.getEditionGuid();
                        id = id + right.getId();
                        if (TextUtils.isEmpty(editionGuid)) {
                            editionGuid = guid;
                        }
                    }
                    name = FILE_WRITTEN_OVERLAYS + editionGuid;
                    getActivity().getSharedPreferences(name, MODE_PRIVATE).edit().putBoolean(id, true).apply();
                }
            }
        }catch (Exception ex){
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION,"PdfPageFragment",ex),false);
        }
    }
}
