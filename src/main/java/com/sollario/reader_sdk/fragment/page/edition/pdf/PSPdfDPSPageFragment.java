/*
 * Shows two reader pages as one facing spread. getPage turns a comma-separated id string into a
 * PageGroup, observePage stores it and starts the inherited load, and loadPageContent fetches any
 * missing side before merging both PDFs into one document that is loaded into the viewer. Overlays
 * are loaded per side, with overlaySemaphore counting the two sides: left (page 1) in loadOverlays
 * and right (page 2) in onRenderingFinished. saveGeneratedPdf copies each rendered spread page
 * back into its own page file, and checkDPSSaveSituation saves the combined document and reloads
 * it once savePdfSemaphore falls to zero. mPageGroup, mPdfDoc and both semaphores are shared by
 * these steps, so observePage must run before the rest.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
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
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.PageIterator;
import com.pdftron.sdf.SDFDoc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PSPdfDPSPageFragment extends PdfPageFragment {

    /**
     * Passed as the source of the ContentExceptions raised here, so failures can be traced to this
     * fragment.
     */
    private static final String TAG = "PSPdfDPSPageFragment";
    /**
     * Set only by observePage. It holds the left and right pages of the spread and is read by
     * almost every method. Only loadOverlays, downloadOverlays and loadPageContent check it for
     * null; elsewhere a null group raises an exception that is caught and printed.
     */
    private PageGroup<ReaderPage> mPageGroup;

    /**
     * Decrypts the current merged document using the group's id as the guid. makeDoublePage
     * instead decrypts each side with that side's edition guid.
     */
    @Override
    public boolean decrypt() {
        return decryptPdfDoc(mPdfDoc, mPageGroup.getId());
    }

    /**
     * Hands the document to the encryption manager and returns its boolean result unchanged.
     * makeDoublePage treats false as a decryption failure.
     */
    @Override
    public boolean decryptPdfDoc(PDFDoc pdfDoc, String guid){
        return mReaderManager.getEncryptionManager().decryptPdf(pdfDoc, guid);
    }

    /**
     * Second half of the two-sided overlay load. A positive overlaySemaphore means loadOverlays
     * has started a load and handled the left side, so this launches the right side as page 2. A
     * right page already marked written gets an empty list. Otherwise its media objects are taken
     * from the page if cached, or downloaded first. With no positive count the superclass handling
     * runs instead.
     */
    @Override
    protected void onRenderingFinished() {
        try {
            // loadOverlays sets the count to 2 and the left launch lowers it to 1, so a value
            // above zero means the right side is still pending.
            if (overlaySemaphore > 0) {
                // When the group has no right page, the inner branch does nothing, no launch is
                // made and the count is not lowered here.
                if (!hasWrittenOverlays(mPageGroup.getRight())) {
                    if (mPageGroup.hasRight()) {
                        List<MediaObject> mediaObjects = mPageGroup.getRight().getMediaObjects();
                        // Used only when the right page has no cached media objects. A null
                        // delivery is ignored, so the right side is then never launched.
                        IContentManager.IContentListListener listener = new IContentManager.IContentListListener<List<MediaObject>>() {
                            @Override
                            public void deliverContent(List<MediaObject> content) {
                                if (content != null) {
                                    organiseOverlayLaunch(2, content);
                                }
                            }

                            @Override
                            public void failed(ContentException error) {
                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, error), false);
                            }
                        };
                        // Cached media objects skip the network fetch and launch straight away.
                        if (mediaObjects != null) {
                            organiseOverlayLaunch(2, mediaObjects);
                        } else {
                            downloadIndividualOverlay(listener, mPageGroup.getRight());
                        }

                    }
                } else {
                    // An empty list still goes through organiseOverlayLaunch, so the right side is
                    // counted as done and the loader is still called for page 2.
                    organiseOverlayLaunch(2, new ArrayList<>());
                }
            } else {
                super.onRenderingFinished();
            }
        } catch (Exception ex) {
            // Every error here is only printed, and rendering is not reported as failed.
            ex.printStackTrace();
        }
    }

    /**
     * Loads overlays for the merged document. If the whole group is already marked written, the
     * overlays were saved into the merged PDF earlier, so the overlays are only flagged as loaded
     * and the tool manager is made read-only. Otherwise it creates the loader, sets the side count
     * to 2 and launches only the left side as page 1. onRenderingFinished handles the right side.
     */
    @Override
    public void loadOverlays() {
        try {
            if (mPageGroup!=null && mPdfDoc!=null) {

                boolean groupOverlays = hasWrittenOverlays(mPageGroup);
                boolean leftOverlays = hasWrittenOverlays(mPageGroup.getLeft());

                // This check runs before the loader is created, so a written group never resets
                // the count or the loader.
                if (groupOverlays) {
                    mOverlaysLoaded = true;
                    mToolManager.setReadOnly(true);
                    return;
                }
                createOverlayLoader();

                // One count per side: each organiseOverlayLaunch lowers it by one, so it reads 1
                // after the left launch and 0 after the right.
                overlaySemaphore = 2;
                mOverlaysLoaded = false;
                if (!leftOverlays) {
                    if (mPageGroup.hasLeft()) {
                        List<MediaObject> mediaObjects = mPageGroup.getLeft().getMediaObjects();
                        IContentManager.IContentListListener listener = new IContentManager.IContentListListener<List<MediaObject>>() {
                            @Override
                            public void deliverContent(List<MediaObject> mediaObjects) {
                                if (mediaObjects != null) {
                                    organiseOverlayLaunch(1, mediaObjects);
                                }
                            }

                            @Override
                            public void failed(ContentException ex) {
                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), false);
                            }
                        };

                        if (mediaObjects != null) {
                            organiseOverlayLaunch(1, mediaObjects);
                        } else {
                            downloadIndividualOverlay(listener, mPageGroup.getLeft());
                        }
                    }
                } else {
                    // A left page already marked written is launched with an empty list so it is
                    // still counted.
                    organiseOverlayLaunch(1, new ArrayList<>());
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches media objects for both sides without launching them, so the listener may get
     * deliverContent twice, once per side. A group marked written only sets read-only mode and
     * makes no request. A side already marked written or missing is skipped. Exceptions thrown
     * while starting the requests go to listener.failed.
     */
    @Override
    public void downloadOverlays(IContentManager.IContentListListener<List<MediaObject>> listener) {
        try {
            if (mPageGroup != null) {
                boolean groupOverlays = hasWrittenOverlays(mPageGroup);
                boolean leftOverlays = hasWrittenOverlays(mPageGroup.getLeft());
                boolean rightOverlays = hasWrittenOverlays(mPageGroup.getRight());

                if (groupOverlays) {
                    mToolManager.setReadOnly(true);
                    return;
                }
                if (!leftOverlays && mPageGroup.getLeft() != null) {
                    downloadIndividualOverlay(listener, mPageGroup.getLeft());
                }
                if (!rightOverlays && mPageGroup.getRight() != null) {
                    downloadIndividualOverlay(listener, mPageGroup.getRight());
                }
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
            }
        }
    }

    /**
     * Fetches one page's overlay description and stores the parsed media objects on the page. The
     * page's PXML endpoint URL is fetched as a Feed into the edition's temp directory. The parser
     * is chosen by the body's first character: a body starting with '<' goes to PXML_Parser and
     * anything else to ReaderPageOverlayParser. Only a List result is stored and delivered. Any
     * other result gets no callback.
     */
    protected void downloadIndividualOverlay(IContentManager.IContentListListener<List<MediaObject>> listener, ReaderPage page) {
        try {
            String pXmlUrl = mReaderManager.getEndpointManager().getPXMLEndpoint(page).toString();
            // With an empty URL no request is made and the listener is never called.
            if (!android.text.TextUtils.isEmpty(pXmlUrl)) {
                ContentOptions contentOptions = new ContentOptions();
                contentOptions.requestedPath = mReaderManager.getPathManager().getTempDirFor(page.getEditionGuid());
                mReaderManager.getContentManager().getFeed(pXmlUrl, contentOptions,
                        new IContentManager.IContentListener<Feed>() {
                            @Override
                            public void deliverContent(Feed content) {
                                try {
                                    // A fragment that is no longer usable, or an empty feed, is
                                    // reported as MISSING_CACHE, and nothing is parsed.
                                    if (usable() && content != null
                                            && !android.text.TextUtils.isEmpty(content.getContent())) {
                                        String xml = content.getContent();

                                        if (!TextUtils.isEmpty(xml)) {
                                            BasicParser parser;
                                            if (xml.startsWith("<")) {
                                                parser = new PXML_Parser(page.getEditionGuid(), null, null, null);
                                            } else {
                                                parser = new ReaderPageOverlayParser();
                                            }
                                            Object result = mReaderManager.getParserManager().parse(parser, content.getContent(), null);
                                            // Any result that is not a List ends the flow here,
                                            // and the listener gets neither a delivery nor a
                                            // failure.
                                            if (result instanceof List) {
                                                List<MediaObject> mediaObjects = ((List<MediaObject>) result);
                                                page.setMediaObjects(mediaObjects);
                                                if (listener != null) {
                                                    // Delivers the page's list after it has been stored,
                                                    // so later reads of the page return the same
                                                    // objects.
                                                    listener.deliverContent(page.getMediaObjects());
                                                }
                                            }
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                                        }
                                    }
                                } catch (Exception ex) {
                                    if (listener != null) {
                                        listener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                    }
                                }
                            }

                            @Override
                            public void failed(ContentException error) {
                                if (listener != null) {
                                    // Failures of the feed request reach the caller unchanged.
                                    listener.failed(error);
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches the overlays of one side: page 1 is left and page 2 is right, matching the page
     * order in the merged document. The count is lowered before the loader runs, so a side counts
     * as done even if loading then throws. Both sides get the same title, the display name of
     * mContent, which observePage sets to the group.
     */
    @Override
    protected void organiseOverlayLaunch(int pageNo, List<MediaObject> mediaObjectList) {
        try {
            overlaySemaphore--;
            mOverlayLoader.titleList.put(pageNo, mContent.getDisplayName());
            mOverlayLoader.load(pageNo, mediaObjectList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes sure both sides have content, then builds the spread. Each side without content gets
     * its own request, and both requests share one listener. The listener matches the delivered id
     * to the left or right page, adds the content, and stores the page through the content manager
     * when addContent returns true. The merged document is built from any delivery after which the
     * group reports content. When both sides already have content, it is built at once with no
     * request. When a request is pending, overlay downloads start alongside it.
     */
    @Override
    public void loadPageContent() {
        try {
            IContentManager.IContentListener listener = new IContentManager.IContentListener<SimpleContent<?>>() {
                @Override
                public void deliverContent(SimpleContent<?> content) {
                    try {
                        if (content != null) {
                            BaseReaderPage tempPage=null;

                            String id = content.getId();

                            // An id matching neither side is dropped, but the group content check
                            // below still runs.
                            if(id.equals(mPageGroup.getLeft().getId())){
                                tempPage = mPageGroup.getLeft();
                            }else if(id.equals(mPageGroup.getRight().getId())){
                                tempPage = mPageGroup.getRight();
                            }
                            if(tempPage!=null) {
                                if (tempPage.addContent(content)) {
                                    mReaderManager.getContentManager().insertPage(tempPage, null);
                                }
                            }

                            // Checked after every delivery, so with two pending requests the build
                            // normally waits for the second, once both sides are filled.
                            if (mPageGroup.hasContent()) {
                                loadPageContent(mPageGroup);
                            }

                        } else {
                            onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void failed(ContentException error) {
                    onPageLoadFailed(error);
                }
            };
            if (mPageGroup != null) {

                boolean pending = false;

                if (!mPageGroup.getLeft().hasContent()) {
                    mReaderManager.getContentManager().getPageContent(mPageGroup.getLeft(), listener);
                    pending = true;
                }

                if (!mPageGroup.getRight().hasContent()) {
                    mReaderManager.getContentManager().getPageContent(mPageGroup.getRight(), listener);
                    pending = true;
                }

                // Nothing was requested, so both sides are ready and the spread is built at once.
                if (pending == false) {
                    loadPageContent(mPageGroup);
                }else{
                    downloadOverlays();
                }
            } else {
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds or reopens the merged PDF and loads it into the viewer. mPdfDoc is replaced even when
     * makeDoublePage returns null, for example after a failed decryption.
     */
    public void loadPageContent(PageGroup pageGroup) {
        try {
            mPdfDoc = makeDoublePage(pageGroup);
            loadPdfDoc(mPdfDoc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Resolves a comma-separated id string into a two-page group. For example, "a,b" gives
     * ["a","b"], and the pages are read from the database as type "normal". The first returned
     * page becomes the left side and the second the right, in the order the database call returns
     * them. A single id, or fewer than two returned pages, fails with INVALID_PAGES. Results past
     * the second are ignored.
     */
    @Override
    public void getPage(String guids) {
        try {
            String[] ids = guids.split(",");

            List<String> guidList = new ArrayList<>(Arrays.asList(ids));
            // A string with no comma, such as "a", gives one id and fails here without a database
            // call.
            if (guidList.size() > 1) {
                ContentOptions contentOptions = new ContentOptions();
                contentOptions.pageType = "normal";

                mReaderManager.getContentManager().getPageListFromDb(guidList, contentOptions, new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> content) {
                        try {
                            if(content!=null && content.size()>0) {
                                // The group is built from the first page, and the right side is
                                // only set when a second page exists.
                                PageGroup pageGroup = new PageGroup(content.get(0));

                                if(content.size()>1) {
                                    pageGroup.setRight(content.get(1));
                                    observePage(pageGroup);
                                }else{
                                    onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                                }
                            }else{
                                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(ContentException error) {
                        onPageLoadFailed(error);
                    }
                });

            } else {
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes a PageGroup as the fragment's content. Each side's URL is set to its PDF endpoint
     * before hasBoth is checked, so a group missing a side throws in the URL step, and that
     * exception is only printed. A complete group becomes mContent and the inherited loadContent
     * starts. Content that is not a PageGroup is ignored.
     */
    @Override
    public void observePage(IContent content) {
        try {
            if (content instanceof PageGroup) {
                mPageGroup = (PageGroup) content;
                BaseReaderPage leftPage = mPageGroup.getLeft();
                leftPage.setUrl(mReaderManager.getEndpointManager().getPdfEndpoint(leftPage).toString());

                BaseReaderPage rightPage = mPageGroup.getRight();
                rightPage.setUrl(mReaderManager.getEndpointManager().getPdfEndpoint(rightPage).toString());

                if(mPageGroup.hasBoth()) {
                    mContent = mPageGroup;
                    loadContent();
                }else{
                    onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Always uses fit-page and facing presentation, whatever the orientation, so the two pages of
     * the merged document show side by side.
     */
    @Override
    public void updateOrientation(){
        try {
            if (mPdfViewCtrl != null) {
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING);
                mPdfViewCtrl.setZoom(0.0d);
            }
        } catch (Exception ex) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), false);
        }
    }




    /**
     * Saves the rendered overlays for one side back into that page's own file. pageNo is 1-based,
     * so 1 picks group page 0 (left) and 2 picks page 1 (right). Only pages of type "normal" with
     * "pdf" content are handled. For a page not yet written, the cached object for its URL is
     * looked up and added to the cache again under the same URL. Only after that does the page
     * copy run, followed by a call to checkDPSSaveSituation.
     */
    @Override
    protected void saveGeneratedPdf(IContent content, int pageNo) {
        try {
            BaseReaderPage readerPage = null;
            if (content instanceof PageGroup) {
                readerPage = ((PageGroup) content).getPage(pageNo - 1);
            } else {
                readerPage = (BaseReaderPage) content;
            }

            // Pages of any other type or content return here without calling
            // checkDPSSaveSituation, so they never lower savePdfSemaphore.
            if (readerPage != null && "normal".equals(readerPage.getPageType()) && "pdf".equals(readerPage.getContentType())) {
                if (!hasWrittenOverlays(readerPage)) {
                    BaseReaderPage finalReaderPage = readerPage;
                    mReaderManager.getCacheManager().getCachedObjectByUrl(readerPage.getUrl(), new ICacheManager.CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            if (usable()) {
                                Log.d("PSPdfDPSPageFragment", "getCachedPage: " + finalReaderPage.getDisplayName());
                                ICacheManager.CacheDaoListener externalDaoListener = new ICacheManager.CacheDaoListener() {
                                    @Override
                                    public void success(CachedObject cachedObject) {
                                        Log.d("PSPdfDPSPageFragment", "savedGeneratedPdf: " + finalReaderPage.getDisplayName());
                                        try {
                                            if (usable()) {
                                                // Checked again because the two cache calls are
                                                // asynchronous and the page may have been written in
                                                // between. The countdown below runs in either case.
                                                if (!hasWrittenOverlays(finalReaderPage)) {
                                                    saveIndividualDPSPage(finalReaderPage, pageNo);
                                                    writeHasWrittenOverlays(finalReaderPage);
                                                }
                                                checkDPSSaveSituation();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failure(String error) {
                                        onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG), false);
                                    }
                                };
                                mReaderManager.getCacheManager().addToCache(cachedObject, finalReaderPage.getUrl(), externalDaoListener);
                            }
                        }

                        @Override
                        public void failure(String error) {
                            onPageLoadFailed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG), false);
                        }
                    });
                } else {
                    // A page already written still lowers the save count, so the combined save can
                    // finish.
                    checkDPSSaveSituation();
                }
            }
        } catch (Exception ex) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), false);
        }
    }

    /**
     * Replaces the first page of a side's own PDF with the matching page of the merged document.
     * It opens the file at the page's full path, removes page 1, inserts page pageNo of mPdfDoc at
     * position 0 and saves incrementally to the same path. For example, pageNo 2 copies the right
     * half of the spread into the right page's file. The viewer's document is locked while mPdfDoc
     * is read. If the file is missing, nothing happens.
     */
    protected void saveIndividualDPSPage(BaseReaderPage page, int pageNo) {
        boolean docLocked = false;
        try {
            if (usable()) {
                String generatedPath = page.getFullPath();
                File generatedPdf = new File(generatedPath);
                if (generatedPdf.exists()) {
                    mPdfViewCtrl.docLock(true);
                    docLocked = true;

                    PDFDoc pageDoc = new PDFDoc(generatedPdf.getAbsolutePath());
                    PageIterator iterator = pageDoc.getPageIterator(1);
                    pageDoc.pageRemove(iterator);

                    pageDoc.insertPages(0, mPdfDoc, pageNo, pageNo, PDFDoc.InsertBookmarkMode.NONE, null);
                    pageDoc.save(page.getFullPath(), SDFDoc.SaveMode.INCREMENTAL, null);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Unlocks only when the lock was taken, and only while the fragment is still usable.
            if (usable() && docLocked) {
                mPdfViewCtrl.docUnlock();
            }
        }
    }

    /**
     * Counts down finished page saves. Only the call that brings savePdfSemaphore to exactly zero
     * saves the merged document incrementally to mContent's path, marks the group written, and
     * reloads the document from that path on the UI thread. Calls that leave the count above or
     * below zero do nothing else. A failed save is reported, but the group is still marked written
     * and reloaded.
     */
    protected void checkDPSSaveSituation(){
        boolean docLocked = false;
        try {
            --savePdfSemaphore;
            if (savePdfSemaphore == 0) {
                // Save PDF to same location as before.
                try {
                    mPdfViewCtrl.docLock(true);
                    docLocked = true;

                    mPdfDoc.save(mContent.getFullPath(), SDFDoc.SaveMode.INCREMENTAL, null);
                }catch(Exception ex){
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), false);
                }finally{
                    if (docLocked) {
                        mPdfViewCtrl.docUnlock();
                    }
                }
                writeHasWrittenOverlays(mContent);
                PSThreadManager.getInstance().submitOnUiThread(() -> {
                    try {
                        loadPageContent(mContent.getFullPath());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the merged document for a group. Each side's bytes are read from the cache on disk,
     * taking account of whether they come from a zip, and an encrypted side is decrypted with its
     * edition guid. The target path joins the left content directory, the left file name, "_" and
     * the right file name. For example, "/d/", "p1.pdf" and "p2.pdf" give "/d/p1.pdf_p2.pdf". If
     * that file exists it is reopened, otherwise the two documents are merged and saved there. If
     * decryption fails, DECRYPTION_FAILED is reported and null is returned.
     */
    public PDFDoc makeDoublePage(PageGroup<BaseReaderPage> pageGroup) {
        try {
            String leftPath = pageGroup.getLeft().getFullPath();
            String rightPath = pageGroup.getRight().getFullPath();

            String destPath = pageGroup.getLeft().getContentDir()+pageGroup.getLeft().getFileName()+"_"+pageGroup.getRight().getFileName();

            File file = new File(destPath);

            PDFDoc leftDoc = new PDFDoc(mReaderManager.getCacheManager().getCachedBytesFromDisk(leftPath, pageGroup.getLeft().isFromZip()));
            boolean leftDecrypted = true;
            // The encrypted flags and edition guids are read from mPageGroup, not from the
            // parameter. They agree when the caller passes mPageGroup, as loadPageContent() does.
            if(mPageGroup.getLeft().isEncrypted()){
                leftDecrypted = decryptPdfDoc(leftDoc,mPageGroup.getLeft().getEditionGuid());
            }
            PDFDoc rightDoc = new PDFDoc(mReaderManager.getCacheManager().getCachedBytesFromDisk(rightPath,pageGroup.getRight().isFromZip()));
            boolean rightDecrypted = true;

            if(mPageGroup.getRight().isEncrypted()){
                rightDecrypted = decryptPdfDoc(rightDoc,mPageGroup.getRight().getEditionGuid());
            }

            PDFDoc doublePageDoc =null;

            // Both sides must decrypt before the merged file is opened or created.
            if(leftDecrypted && rightDecrypted) {
                if (file.exists()) {
                    doublePageDoc = new PDFDoc(file.getAbsolutePath());
                    doublePageDoc.initSecurityHandler();// handle encryption
                } else {
                    doublePageDoc = makeDoublePage(leftDoc, rightDoc, file.getAbsolutePath());
                }
            }else{
                onPageLoadFailed(new ContentException(ContentException.Reason.DECRYPTION_FAILED,TAG));
            }

            return doublePageDoc;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Merges two documents into a new one: all left pages first, then all right pages appended
     * after them. For example, a one-page left and a one-page right give pages 1 and 2, the
     * numbers used for overlays and saving. Each source is closed right after its pages are
     * copied. The merged document is saved with REMOVE_UNUSED and returned still open. A
     * PDFNetException returns null.
     */
    public PDFDoc makeDoublePage(PDFDoc leftDoc, PDFDoc rightDoc, String destPath) {
        try {

            PDFDoc mainDoc = new PDFDoc();

            mainDoc.insertPages(1, leftDoc, 1, leftDoc.getPageCount(), PDFDoc.InsertBookmarkMode.NONE, null);
            leftDoc.close();

            mainDoc.insertPages(mainDoc.getPageCount() + 1, rightDoc, 1, rightDoc.getPageCount(), PDFDoc.InsertBookmarkMode.NONE, null);
            rightDoc.close();

            mainDoc.save(destPath, SDFDoc.SaveMode.REMOVE_UNUSED, null);
            return mainDoc;

        } catch (PDFNetException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Merges two PDFs given by path. A side whose file does not exist is replaced by a new
     * document holding one blank page, so the spread always has both sides. The merge and save are
     * then done by the document overload.
     */
    public PDFDoc makeDoublePage(String leftPath, String rightPath, String destPath) {
        try {

            PDFDoc mainDoc = null;

            PDFDoc leftDoc;
            if (new File(leftPath).exists()) {
                leftDoc = new PDFDoc(leftPath);
            } else {
                leftDoc = new PDFDoc();
                leftDoc.initSecurityHandler();// handle encryption
                leftDoc.pageCreate();// create a blank page in place of the missing one
            }
            PDFDoc rightDoc;
            if (new File(rightPath).exists()) {
                rightDoc = new PDFDoc(rightPath);
            } else {
                rightDoc = new PDFDoc();
                rightDoc.initSecurityHandler();// handle encryption
                rightDoc.pageCreate();// create a blank page in place of the missing one
            }
            mainDoc = makeDoublePage(leftDoc, rightDoc, destPath);
            return mainDoc;

        } catch (PDFNetException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
