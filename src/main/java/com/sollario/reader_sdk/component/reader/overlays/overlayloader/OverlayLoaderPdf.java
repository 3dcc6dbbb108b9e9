/*
 * Draws a page's media objects onto an open PDF as link annotations with optional image stamps,
 * then asks the viewer to redraw. The caller first assigns doc, viewCtrl and handler, then calls
 * load with a page number and its objects. processList queues the objects and starts an image
 * download for each image-bearing one; every finished or failed download, and every object without
 * an image, decrements a shared countdown. When the countdown reaches zero and every object is
 * flagged ready, renderPage moves the page's queue into one render queue. tryRenderObject then
 * draws one object per successful document lock, retrying every 100 ms through the handler.
 */
package com.sollario.reader_sdk.component.reader.overlays.overlayloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.RenderingFinishedListener;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.threading.ITask;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.FileManipUtils;
import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.ColorPt;
import com.pdftron.pdf.Element;
import com.pdftron.pdf.ElementBuilder;
import com.pdftron.pdf.ElementWriter;
import com.pdftron.pdf.Image;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.Page;
import com.pdftron.pdf.Rect;
import com.pdftron.pdf.annots.Link;
import com.pdftron.pdf.annots.RubberStamp;
import com.pdftron.pdf.annots.Square;
import com.pdftron.sdf.Obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverlayLoaderPdf implements IOverlayLoader{

    private static final String TAG = "PS_" + OverlayLoaderPdf.class.getSimpleName();

    /**
     * Must be set before load: processList returns at once while doc is null, and cancel nulls it
     * again.
     */
    public PDFDoc doc;
    public PDFViewCtrl viewCtrl;
    public RenderingFinishedListener renderingFinishedListener;
    public String customColour = "#000000";
    public String customTransparency = "";
    /**
     * Without a handler, tryRenderObject draws at most one object per call and cancel has no
     * callbacks to clear.
     */
    public Handler handler;

    /**
     * Objects already drawn, grouped by page number; filled at the end of renderObject.
     */
    protected final SparseArray<ArrayList<MediaObject>> adServeList = new SparseArray<ArrayList<MediaObject>>();
    /**
     * Bitmap cache keyed by the object's downloaded file path; for OLINK objects it holds the copy
     * with white erased.
     */
    protected HashMap<String,Bitmap> atexBitmaps = new HashMap<String, Bitmap>();
    protected boolean isFinished = false;
    /**
     * Objects per page as last given to add or load; processList reads the entry for pnum.
     */
    protected final SparseArray<List<MediaObject>> objectMap = new SparseArray<List<MediaObject>>();
    public SparseArray<String> titleList = new SparseArray<String>();
    /**
     * Per-page staging queues built by processList and drained by renderPage into
     * objectRenderQueue.
     */
    protected final SparseArray<LinkedList<MediaObject>> objectQueues = new SparseArray<LinkedList<MediaObject>>();
    /**
     * Single render queue shared by all pages; tryRenderObject takes one object from its head per
     * successful lock.
     */
    protected final LinkedList<MediaObject> objectRenderQueue = new LinkedList<MediaObject>();
    /**
     * Page that the next processList works on, set by load. Download callbacks use the page stored
     * on each object instead, since a later load may change this field.
     */
    protected int pnum = 1;
    /**
     * Keyed by the object's tracking value; true once a valid action was built for it, after which
     * tryRenderObject skips that key.
     */
    protected HashMap<String,Boolean> renderFlags = new HashMap<String,Boolean>();
    /**
     * Set while objects are being drawn, so the viewer refresh is posted only once the render
     * queue first runs empty.
     */
    protected boolean renderInProgress = false;
    protected Context context;
    /**
     * Read from a boolean resource; when true, getColor returns dark red for every colour.
     */
    protected boolean useRedLinks = false;
    private List<ITask> mRunnables = new ArrayList<>();

    /**
     * Hook run for each served object inside renderObject; its body here is empty.
     */
    public static void onMediaObjectServed(Context context, MediaObject object) {}

    /**
     * Countdown of objects still awaited on the current page. It is set to the list size by
     * processList and decremented by every isReadyToRender call, so it is shared by all pages and
     * a new load resets it.
     */
    protected int semiphoreCheck = 0;

    public OverlayLoaderPdf(Context context) {
        try {
            this.context = context;
            if(context != null) {
                // A null context leaves useRedLinks false; a missing resource is caught and
                // logged, keeping false too.
                this.useRedLinks = context.getResources().getBoolean(R.bool.mediaObjects_useRedLinks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the stop flag; maps and doc emptied by cancel stay empty until the caller
     * refills them.
     */
    public void onResume() {
        try {
            isFinished = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting isFinished makes processList, the download callbacks and every rendering step return
     * early without marking objects ready.
     */
    public void onPause() {
        try {
            isFinished = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops all work: queued handler callbacks and thread-manager tasks are dropped, every queue
     * is emptied and the document lock is released.
     */
    public void cancel(){
        try {
            isFinished = true;

            renderInProgress = false;
            if (handler != null) {
                // Passing null removes every pending callback, including the 100 ms
                // tryRenderObject retries.
                handler.removeCallbacksAndMessages(null);
            }

            if (PSThreadManager.getInstance() != null) {
                if (mRunnables != null) {
                    for (ITask runnable : mRunnables) {
                        PSThreadManager.getInstance().removeFromQueue(runnable);
                    }
                    mRunnables.clear();
                }
            }

            objectMap.clear();
            objectQueues.clear();
            objectRenderQueue.clear();
            if (doc != null) {
                // Releases the lock in case tryRenderObject was stopped between tryLock and
                // unlock.
                doc.unlock();
            }

        } catch(PDFNetException ex) {
            // A failing unlock only nulls doc; the finally block nulls doc and viewCtrl in every
            // case anyway.
            String funcCondition = ex.getFunction();
            if(funcCondition.equals("unlock")){
                doc = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (doc != null) {
                doc = null;
            }
            if (viewCtrl != null) {
                viewCtrl = null;
            }
        }
    }

    /**
     * Runs cancel first, then forgets the render flags and context, so renderObject returns early
     * until a new context would be set.
     */
    public void onDestroy() {
        cancel();
        try {
            if(renderFlags != null) {
                renderFlags.clear();
            }
            if(context != null){
                context = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the objects for a page without starting any download or rendering; a later load for
     * that page replaces the list.
     */
    @Override
    public void add(int pageNumber, List<MediaObject> objects) {
        try {
            objectMap.put(pageNumber,objects);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * Request a page has its objects rendered onto it
     */
    public void load(int pnum, List<MediaObject> objects) {
        try {
            // Replaces the page's list, makes it the current page and starts downloads or
            // rendering straight away.
            objectMap.put(pnum, objects);
            this.pnum = pnum;
            processList();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Pull the objects to render from the objectMap
     * Create the task to download from the object, or render it
     */
    @SuppressWarnings("unchecked")
    protected void processList() {

        // Objects are only downloaded or marked ready here; drawing happens later in renderPage
        // once the countdown and the ready flags agree.
        try {
            if (!isFinished) {

                // A null list means nothing was added for this page, so neither queueing nor
                // rendering happens.
                if (null == doc) {
                    return;
                }

                synchronized (objectMap) {
                    List<MediaObject> objects = objectMap.get(pnum);
                    if (null == objects) {
                        return;
                    }

                    // An empty list still calls renderPage, which drains whatever is already in
                    // the render queue and reports the page finished.
                    if (objects.size() == 0) {
                        renderPage(pnum);
                    } else {
                        //put in objectQ. will render when ready
                        objectQueues.put(pnum, new LinkedList<MediaObject>());
                        // count of objects still to become ready
                        semiphoreCheck = objects.size();
                        // The staging queue is new for each call, and the countdown equals the
                        // list size. For three objects it starts at 3, and renderPage only runs
                        // after the third isReadyToRender call.
                        LinkedList<MediaObject> objectsQueue = objectQueues.get(pnum);
                        for (final MediaObject object : objects) {

                            // Inserting at index 0 reverses the order: for a list A, B, C the
                            // queue reads C, B, A, and objects are drawn in that order.
                            objectsQueue.add(0, object);
                            object.setPageNumber(pnum);
                            if (objectHasImage(object)) {
                                // Build location path String
                                String url = OverlayLoaderPdf.getFileName(object);

                                //If we are not finished - download the content
                                if (!isFinished) {

                                    //If there is no link defined for the bitmap, use the default image
                                    if ("VIDEO".equalsIgnoreCase(object.getMediaType())) {
                                        // For VIDEO the address from getFileName is replaced by a
                                        // thumbnail address, and the extension is forced to jpg.
                                        String videoID = "";
                                        String target = object.getTarget();
                                        object.setFileExt("jpg");

                                        // An empty or "none" target uses a fixed placeholder name
                                        // as the image address.
                                        if (TextUtils.isEmpty(target) || "none".equalsIgnoreCase(target)) {
                                            url = "videoPlaceHolderImage";
                                        } else {
                                            // A target without "youtube" leaves the id empty in
                                            // the thumbnail address.
                                            if (target.contains("youtube")) {
                                                videoID = PSUtils.getVideoIdFromYoutubeLink(object.getTarget());
                                            }
                                            // Index 0 in the path selects which of the service's
                                            // preview frames is fetched.
                                            url = "https://img.youtube.com/vi/" + videoID + "/0.jpg";
                                        }
                                    } else if ("VIMEO".equalsIgnoreCase(object.getMediaType())) {
                                        // Flagging the object as async stops the generic
                                        // downloadBitmap call below, because the thumbnail address
                                        // is only known once the Vimeo feed arrives.
                                        object.setDownloadedAsync(true);
                                        ReaderManager.getInstance().getContentManager().getFeed("https://vimeo.com/api/v2/video/" + object.getTarget() + ".json",
                                                new IContentManager.IContentListener<Feed>() {
                                                    @Override
                                                    public void deliverContent(Feed content) {
                                                        // Every failure path still marks the object ready
                                                        // and decrements the countdown, so one broken video
                                                        // cannot stop the page from rendering.
                                                        if (content == null) {
                                                            markReadyAndRender(object, objects);
                                                            return;
                                                        }
                                                        try {
                                                            String feedItem = FileManipUtils.loadFileAsString(context, content.getContentDir());
                                                            if (!TextUtils.isEmpty(feedItem)) {
                                                                // The feed is read as a JSON array, and only its
                                                                // first element's large thumbnail is used as the
                                                                // image to download.
                                                                JSONArray feedArray = new JSONArray(feedItem);
                                                                JSONObject json_data = feedArray.getJSONObject(0);
                                                                String target = json_data.optString("thumbnail_large");
                                                                downloadBitmap(target, object, objects);
                                                            } else {
                                                                markReadyAndRender(object, objects);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            markReadyAndRender(object, objects);
                                                        }
                                                    }

                                                    @Override
                                                    public void failed(ContentException e) {
                                                        markReadyAndRender(object, objects);
                                                    }
                                                });
                                    }

                                    // True only for VIMEO here, whose download starts from the
                                    // feed callback instead.
                                    if (!object.isDownloadedAsync()) {
                                        downloadBitmap(url, object, objects);
                                    }

                                }
                            } else {
                                //object has no image
                                object.setPageNumber(pnum);
                                // Objects without images count down at once. For a list of one
                                // LINK and one IMAGE, the countdown goes from 2 to 1 here and hits
                                // 0 when the image arrives.
                                object.setReadyToRender(true);

                                // isReadyToRender is called for its side effect too: each call
                                // consumes one count, even when it returns false.
                                if (isReadyToRender(objects)) {
                                    renderPage(pnum);
                                }

                                continue;
                            }
                        }
                    }
                }
            }

        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Download the bitmap from url
     * @param url Url String
     * @param object MediaObject
     * @param objects List of MediaObjects
     */
    @SuppressWarnings("unchecked")
    protected void downloadBitmap(String url, final MediaObject object, final List<MediaObject> objects) {

        // A single listener serves one object: success stores the file path and failure only marks
        // ready, and either way the page renders once all objects are accounted for.
        final IContentManager.IContentListener<ByteContent> bitmapContentListener = new IContentManager.IContentListener<ByteContent>() {
            @Override
            public void deliverContent(ByteContent content) {
                try{
                    // After onPause or cancel the content is dropped and the object is never
                    // marked ready, so the page will not render from this call.
                    if (isFinished || object == null) {
                        return;
                    }

                    // The page is taken from the object, set in processList, rather than from
                    // pnum, which a later load may have moved.
                    final int pageNumber = object.getPageNumber();
                    // store the downloaded bitmap location
                    object.setBitmapFile(content.getFullPath());

                    // set the object as ready if it's downloaded already & it is wanted to be rendered
                    object.setReadyToRender(true);

                    // Repeats the all-ready check; because isReadyToRender is evaluated first
                    // below, the countdown is always consumed, whatever allReady is.
                    boolean allReady = true;
                    for (MediaObject obj : objects) {
                        if (!obj.isReadyToRender()) {
                            allReady = false;
                            break;
                        }
                    }

                    if (isReadyToRender(objects) && allReady) {
                        renderPage(pageNumber);
                    }

                }catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(ContentException e) {
                try{
                    // download failed: mark ready anyway so the page still renders
                    object.setReadyToRender(true);
                    // Failed images are still ready, so renderObject later finds no bitmap at the
                    // stored path and draws only the link.
                    if (isReadyToRender(objects)) {
                        renderPage(object.getPageNumber());
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        };

        // Bitmap download
        ReaderManager.getInstance().getContentManager().getImage(url, bitmapContentListener);
    }


    /**
     * Returns true only when this call brings the countdown to exactly zero and every object in
     * the list reports ready. A call that finds the counter below zero returns false, so later
     * callbacks cannot render twice.
     */
    protected boolean isReadyToRender(List<MediaObject> objects) {
        boolean ready = true;
        // Decrements before checking, so calling this for a status check alone would change when
        // the page renders.
        semiphoreCheck--;

        try {
            // check every object is ready
            for (MediaObject object : objects) {
                if (!object.isReadyToRender()) {
                    ready = false;
                    break;
                }
            }

            // Example: countdown 1 and all ready gives 0 and true; countdown 2 gives 1 and false,
            // even with all flags ready.
            return semiphoreCheck == 0 ? ready : false;

        }catch(Exception e) {
            e.printStackTrace();
        }

        return ready;

    }

    /**
     * Shared failure path for the video branches: the object counts as finished without any
     * bitmap.
     */
    private void markReadyAndRender(MediaObject object, List<MediaObject> objects) {
        object.setReadyToRender(true);
        if (isReadyToRender(objects)) {
            renderPage(object.getPageNumber());
        }
    }

    /********************************  Rendering  ****************/
    public void renderPage(final int pnum) {
        // Takes the objects staged for the page and starts the one-object-at-a-time drawing loop.
        try {
            if (isFinished || doc == null) {
                return;
            }
            // Locks are taken in the order objectQueues then objectRenderQueue; tryRenderObject
            // then takes this object's monitor.
            synchronized (objectQueues) {
                LinkedList<MediaObject> list = objectQueues.get(pnum);

                synchronized (objectRenderQueue) {
                    // Empties the staging queue completely, so a second renderPage for the same
                    // page adds nothing to the render queue.
                    while (!isFinished && list != null && list.size() > 0) {
                        if (!isFinished) {
                            objectRenderQueue.add(list.removeFirst());
                        }
                    }
                    // Called even when nothing was added, which reports the page finished if the
                    // render queue is already empty.
                    tryRenderObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * If the document lock is free, render the next queued object
    * Wait some time (in case object rendering is still busy) and retry if there are more objects
    * If we arrive at a point with no objects to render, the page is finished rendering
    */
    protected synchronized void tryRenderObject() {
        // Draws at most one object per call and then reschedules itself every 100 ms through the
        // handler, until the queue is empty. When the queue is empty it posts one viewer refresh
        // and notifies the listener.
        try {
            if (!isFinished && doc != null && viewCtrl != null) {
                if (objectRenderQueue.size() > 0) {

                    // Marks that a refresh is needed once the queue drains.
                    renderInProgress = true;

                    // render the head object
                    if (doc.tryLock()) {
                        // Reached only when the non-blocking document lock was won; otherwise the
                        // object stays queued for the next 100 ms retry.
                        MediaObject object = objectRenderQueue.removeFirst();
                        // An object whose tracking key was already drawn is still removed from the
                        // queue but not drawn again.
                        Boolean renderFlag = renderFlags.get(object.getTracking());
                        if (renderFlag == null || !renderFlag.booleanValue()) {
                            renderObject(object);
                        }
                        doc.unlock();
                    }
                    // The retry is posted even after a successful draw, since further objects may
                    // remain.
                    if(handler != null) {
                        handler.postDelayed(this::tryRenderObject, 100);
                    }

                } else {
                    // The refresh is skipped when nothing was drawn since the last one, but the
                    // listener below is still notified.
                    if (renderInProgress) {
                        Runnable updateUi = () -> {
                            try {
                                if (!isFinished && viewCtrl != null) {
                                    viewCtrl.update();
                                    viewCtrl.waitForRendering();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        };
                        // update and waitForRendering run on the UI thread because they act on the
                        // view control.
                        PSThreadManager.getInstance().submitOnUiThread(updateUi);
                        renderInProgress = false;
                    }
                    // May fire several times, once for each call that finds the queue empty.
                    if (renderingFinishedListener != null) {
                        renderingFinishedListener.renderingFinished();
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *  Render the object to the PDF as either an image, or a link
    *  Images require a bitmap set
    *  Links create an action based off the mediaObject toString
    */
    public  void renderObject(MediaObject object) {

        // Builds a URI link over the object's rectangle. Image objects get a stamped bitmap, plus
        // a play icon and possibly a close button; LINK objects get square fills or borders.
        try {

            // Each call checks again because rendering is asynchronous and cancel or onDestroy may
            // have run in between.
            if (isFinished || doc == null || viewCtrl == null || context == null) {
                return;
            }
            int objectPageNumber = object.getPageNumber();

            // Page numbers here are the ones given to load and stored on the object by
            // processList.
            Page page = doc.getPage(objectPageNumber);

            if(page != null && page.isValid()) {
                // Get basic page size info so we can align correctly
                double objPageWidth = page.getPageWidth();
                double objPageHeight = page.getPageHeight();

                // Figure where to put the annotation (offset from top left, so figure % of width)
                // Object is given in percent from top, not bottom
                double d_x, d_y, d_w, d_h;
                // Positions are percentages with y measured from the top, while PDF coordinates
                // start at the bottom. On a 600 by 800 page with x 10, y 20, width 30 and height
                // 25, this gives x 60, bottom 440, width 180 and height 200.
                d_x = (objPageWidth / 100.0) * object.getX();
                d_y = (objPageHeight / 100.0) * (100.0 - (object.getY() + object.getHeight()));
                d_w = (objPageWidth / 100.0) * object.getWidth();
                d_h = (objPageHeight / 100.0) * object.getHeight();

                // For that example the rectangle is (60, 440) to (240, 640); its top, 640, is 160
                // points below the 800 top edge, which is 20 percent.
                Rect r = new Rect(d_x, d_y, d_x + d_w, d_y + d_h);
                Annot annot = null;
                Bitmap smallIcon = null;
                Bitmap closeButton = null;
                // The object's string form is the link target, so a tap on the link carries the
                // whole object description.
                Action action = Action.createURI(doc, object.toString());

                // An invalid action skips all drawing and leaves the render flag unset; only the
                // served-object tracking below still runs.
                if(action.isValid() && doc != null) {
                    Link link = Link.create(doc, r, action);
                    if(link.isValid()) {
                        // Invisible highlight
                        link.setHighlightingMode(0);

                        // Cached bitmaps are tried first, then the file saved by the download; a
                        // failed download leaves no bitmap, so only the link is added.
                        if (objectHasImage(object)) {

                            Bitmap image = atexBitmaps.get(object.getBitmapFile());
                            if(image == null)
                                image = PSUtils.loadBitmapFromPath(object.getBitmapFile());

                            if (image != null) {
                                //Set erase bg as true or false
                                if ("OLINK".equalsIgnoreCase(object.getMediaType())) {
                                    // Only exactly opaque white pixels become transparent;
                                    // off-white edges remain.
                                    image = eraseBG(image, Color.WHITE);
                                }

                                // The image is stamped under the link rectangle, so the stamp and
                                // the tap area share the same bounds.
                                drawBitmapOnPDF(image, r, page);

                                // The YouTube check uses the target string, so any media type with
                                // such a target gets both the play icon and the close button.
                                // VIMEO gets only an icon.
                                if (object.getTarget() != null && object.getTarget().contains("youtube")) {
                                    smallIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.youtube_play);
                                    closeButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_close);
                                } else if ("VIMEO".equalsIgnoreCase(object.getMediaType())) {
                                    smallIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.vimeo_play);
                                }
                                // The icon is centred in the object's rectangle.
                                if (smallIcon != null) {
                                    double objectWdp = d_w;
                                    double objectHdp = d_h;
                                    // Icon pixels are divided by screen density. A 96 px icon at
                                    // density 2 gives 48, and with the earlier 180-wide object, x
                                    // is 60 + (180 - 48) / 2 = 126.
                                    double pixWdp = smallIcon.getWidth() / context.getResources().getDisplayMetrics().density;
                                    double pixHdp = smallIcon.getHeight() / context.getResources().getDisplayMetrics().density;

                                    double smallX = d_x + (objectWdp - pixWdp) / 2;
                                    double smallY = d_y + (objectHdp - pixHdp) / 2;

                                    Rect newRect = null;
                                    try {
                                        newRect = new Rect(smallX, smallY, smallX + pixWdp, smallY + pixHdp);
                                    }catch(Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    drawBitmapOnPDF(smallIcon, newRect, page);

                                    if (closeButton != null) {
                                        // The close button size is derived from the play icon's
                                        // pixels, a third of its width and a 2.5th of its height,
                                        // not from the close bitmap itself.
                                        double closePixWdp = smallIcon.getWidth() / context.getResources().getDisplayMetrics().density;
                                        closePixWdp = closePixWdp / 3;
                                        double closePixHdp = smallIcon.getHeight() / context.getResources().getDisplayMetrics().density;
                                        closePixHdp = closePixHdp / 2.5;
                                        double closeX = d_x;
                                        double closeY = d_y + d_h;

                                        // The rectangle starts at the object's top-left corner and
                                        // extends down by the button height, so y2 is below y1.
                                        Rect buttonRect = new Rect(closeX, closeY, closeX + closePixWdp, closeY - closePixHdp);
                                        drawBitmapOnPDF(closeButton, buttonRect, page);

                                        // The close link carries a copy of the object retyped as
                                        // VIDEOCLOSE, with absolute page coordinates instead of
                                        // percentages.
                                        MediaObject closeObj = MediaObject.fromString(object.toString());
                                        if (closeObj != null) {
                                            closeObj.setMediaType("VIDEOCLOSE");
                                            closeObj.setX(d_x);
                                            closeObj.setY(d_y);
                                            closeObj.setWidth(d_w);
                                            closeObj.setHeight(d_h);

                                            Action buttonAction = Action.createURI(doc, closeObj.toString());

                                            annot = Link.create(doc, buttonRect, buttonAction);
                                            page.annotPushBack(annot);
                                        }
                                    }
                                }
                                // Caches the possibly erased bitmap under the downloaded path for
                                // later renders of the same file.
                                atexBitmaps.put(object.getBitmapFile(), image);
                            }
                        } else {
                            // Only LINK objects are styled; other objects without images get just
                            // the invisible link.
                            if ("LINK".equalsIgnoreCase(object.getMediaType())) {
                                double borderAlpha = 0;
                                // Alphas default to 0 when empty. A value that is not a number
                                // throws into the outer catch, which abandons this object before
                                // the link is added or the render flag set.
                                if (!TextUtils.isEmpty(object.getBorderAlpha()))
                                    borderAlpha = Double.parseDouble(object.getBorderAlpha());
                                double bgAlpha = 0;
                                if (!TextUtils.isEmpty(object.getBgAlpha()))
                                    bgAlpha = Double.parseDouble(object.getBgAlpha());
                                ColorPt bgColor = getColor(object.getBgColour());
                                ColorPt borderColor = getColor(object.getBorderColour());
                                // With different alphas, fill and border are separate squares,
                                // each with its own opacity. With equal alphas, one square carries
                                // both colours at the background alpha, or nothing is drawn when
                                // that alpha is 0.
                                if (bgAlpha != borderAlpha) {
                                    if (bgAlpha > 0 && doc != null && viewCtrl != null) {
                                        Square square = Square.create(doc, r);
                                        if (square.isValid()) {
                                            // The 3 is the number of colour components, matching
                                            // the RGB ColorPt built by getColor.
                                            square.setInteriorColor(bgColor, 3);
                                            square.setOpacity(bgAlpha);
                                            if(page.isValid()) {
                                                page.annotPushBack(square);
                                            }
                                        }
                                    }
                                    // A border needs both a positive alpha and the object's border
                                    // flag.
                                    if (borderAlpha > 0 && object.hasBorder() && doc != null && viewCtrl != null) {
                                        Square square = Square.create(doc, r);
                                        if (square.isValid()) {
                                            square.setColor(borderColor, 3);
                                            square.setOpacity(borderAlpha);
                                            if(page.isValid()) {
                                                page.annotPushBack(square);
                                            }
                                        }
                                    }
                                } else {
                                    if (bgAlpha > 0 && doc != null && viewCtrl != null) {
                                        Square square = Square.create(doc, r);
                                        if (square.isValid()) {
                                            square.setInteriorColor(bgColor, 3);
                                            square.setColor(borderColor, 3);
                                            square.setOpacity(bgAlpha);
                                            if(page.isValid()) {
                                                page.annotPushBack(square);
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Remove any default border appearance
                        Annot.BorderStyle bs = link.getBorderStyle();
                        // Zero width removes the link's default border, so it is only a tap area.
                        bs.setWidth(0.0);
                        link.setBorderStyle(bs);

                        // The link is pushed after any stamps and squares, so it sits above them
                        // in the page's annotation list.
                        if(page.isValid() && doc != null && viewCtrl != null) {
                            page.annotPushBack(link);
                            if (annot != null) {
                                page.annotPushBack(annot);
                            }
                        }
                    }
                    // Set once the action is valid, even if the link itself was invalid, so
                    // tryRenderObject will not retry this tracking key.
                    renderFlags.put(object.getTracking(), true);
                }
                // Track the objects served per page
                if (!isFinished) {
                    // Every object reaching this point is recorded, including ones whose page was
                    // invalid or whose drawing was skipped.
                    synchronized (adServeList) {
                        ArrayList<MediaObject> mos = adServeList.get(object.getPageNumber());
                        if (mos == null) {
                            mos = new ArrayList<MediaObject>();
                            adServeList.put(object.getPageNumber(), mos);
                        }
                        mos.add(object);
                        onMediaObjectServed(context, object);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the bitmap in a form appearance and attaches it to a new rubber stamp annotation
     * covering r. A null appearance adds nothing.
     */
    protected void drawBitmapOnPDF(Bitmap bitmapToDraw, Rect r, Page page) {

        try {
            if (doc != null) {
                // Image.create embeds the bitmap's pixels into the document as an image object.
                Image image = Image.create(doc, bitmapToDraw);
                if (image != null) {
                    Obj imageComponent = OverlayLoaderPdf.createImageAppearance(doc, image);
                    if (imageComponent != null) {
                        // The stamp uses the custom appearance in place of a default stamp look.
                        RubberStamp rs = RubberStamp.create(doc, r);
                        rs.setAppearance(imageComponent);
                        page.annotPushBack(rs);
                    }
                }
            }
        } catch (PDFNetException | InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts a hex string to a PDF RGB colour with 0 to 1 components. Null or an unparsable
     * string gives null, and the red-links setting overrides every input.
     */
    protected ColorPt getColor(String colour) {
        try {
            // Dark red is 0.7 red, no green and no blue.
            if (context != null && useRedLinks) {
                return new ColorPt(.7, 0, 0);
            } else {
                if(colour != null) {
                    StringBuilder builder = new StringBuilder(colour);
                    // Short values are padded on the left: "FF" becomes "0000FF", then "#0000FF",
                    // giving blue (0, 0, 1).
                    while (builder.length() < 6) {
                        builder.insert(0, "0");
                    }
                    colour = builder.toString();
                    // A leading "#" is kept as given; a value without it gets one added before
                    // Color.parseColor.
                    int intcolour = Color.parseColor((colour.startsWith("#") ? "" : "#") + colour);
                    int red = Color.red(intcolour);
                    int green = Color.green(intcolour);
                    int blue = Color.blue(intcolour);
                    ColorPt pdftronColour = null;
                    // Each 0 to 255 channel is scaled to 0 to 1: 255 gives 1.0 and 128 gives about
                    // 0.502.
                    pdftronColour = new ColorPt(red / 255.0, green / 255.0, blue / 255.0);
                    return pdftronColour;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switching on a string throws for a null media type, which the callers' catch blocks absorb.
     */
    protected boolean objectHasImage(MediaObject object) {
        switch (object.getMediaType()) {
            case "OGALLERY":
            case "OLINK":
            case "IMAGE":
            case "OVIDEO":
            case "VIDEO":
            case "VIMEO":
                return true;

            default:
                return false;
        }
    }

    /*
     * Create an image for drawing
     */
    protected static Obj createImageAppearance(PDFDoc doc, Image image) {
        Obj component = null;

        try {
            if ((doc != null)) {
                try {
                    // The builder and writer produce a content stream holding one image element,
                    // closed with end and then destroyed.
                    ElementBuilder eb = new ElementBuilder();
                    ElementWriter ew = new ElementWriter();

                    ew.begin(doc);
                    // The identity matrix places the image with no transform in its own coordinate
                    // space.
                    Element element = eb.createImage(image, new Matrix2D());

                    Rect bbox = element.getBBox();
                    element.getGState().setFillOpacity(1.0);
                    ew.writeElement(element);
                    component = ew.end();
                    ew.destroy();
                    eb.destroy();

                    // The form's BBox is set to the element's bounds, giving the appearance a
                    // defined extent.
                    component.putRect("BBox", bbox.getX1(), bbox.getY1(), bbox.getX2(), bbox.getY2());

                    // Marks the stream as a form XObject, the type an annotation appearance uses.
                    component.putName("Subtype", "Form");

                    return component;

                } catch (PDFNetException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns a mutable ARGB copy in which every pixel exactly equal to backgroundColor is
     * transparent; on failure it returns null.
     */
    protected static Bitmap eraseBG(Bitmap bMap, int backgroundColor) {
        try {
            int mapWidth = bMap.getWidth();
            int mapHeight = bMap.getHeight();

            // copy makes an editable bitmap; setHasAlpha lets the transparent pixels show through.
            Bitmap bmpNew = bMap.copy(Bitmap.Config.ARGB_8888, true);
            bmpNew.setHasAlpha(true);

            int[] pixels = new int[mapWidth * mapHeight];
            // Reads pixels from the original; the copy has the same size, so one buffer serves for
            // both.
            bMap.getPixels(pixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);

            for (int i = 0; i < pixels.length; i++) {
                // Colours are compared as packed ARGB ints, so white must match 0xFFFFFFFF
                // exactly, alpha included.
                if (pixels[i] == backgroundColor) {
                    pixels[i] = Color.TRANSPARENT;
                }
            }

            bmpNew.setPixels(pixels, 0, mapWidth, 0, 0, mapWidth, mapHeight);
            return bmpNew;
        }catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds an image address from the object's source and file. It returns null when the file
     * name is empty or an exception occurs.
     */
    protected static String getFileName(MediaObject object) {

        try {
            // Build file name from remote location
            String location = object.getSource();

            // Remap the media host
            if(location != null && location.contains("assets.readerhost.example")) {
                // A source on that one host is replaced by a fixed base, dropping its original
                // path.
                location = "https://files.readerhost.example/content";
            }

            // Without a file name there is no address, and the VIDEO branch of processList
            // supplies its own instead.
            if(!TextUtils.isEmpty(object.getFile())) {

                // File may already be a full URL
                if(object.getFile().startsWith("http")) {
                    // A file beginning with "http" is used as-is, ignoring the source and
                    // extension.
                    location = object.getFile();
                } else {
                    // Files are bucketed by their first two characters. With base B, file "abc123"
                    // and extension "png", this gives B/a/b/abc123.png; a one-character name
                    // throws here and yields null.
                    location += "/" + object.getFile().charAt(0) + "/" + object.getFile().charAt(1) + "/" + object.getFile();
                    location += "." + object.getFileExt();
                }

                return location;
            }

        }catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
