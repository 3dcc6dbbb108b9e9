/*
 * Fetches content by URL either through a shared request queue for ordinary requests or through a
 * queued big-download manager when the content options mark the request as big, and reports each
 * outcome to a downloader listener. At most one request per URL runs at a time: the first goes
 * into the active map, and later ones for the same URL wait in a duplicate list that receives the
 * first one's result. Both back ends are initialised on a private handler thread, and requests
 * that arrive before that finishes stay in the active map until doEarlyDownloads restarts them.
 * Finished HEAD requests check the cache through the etag, and finished GET responses are written
 * to the cache. Failures go through onRequestFailed, which retries up to RETRY_LIMIT, falls back
 * to a cached copy when the cache strategy allows, and otherwise fails the listener and every
 * duplicate.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.components.DownloadConsts;
import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.interfaces.Listeners;
import com.sollario.downloads.manager.SollarioDownloadManager;
import com.sollario.downloads.objects.QueueStub;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.ContentOptions.CacheStrategy;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager.CacheDaoListener;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState;
import com.sollario.reader_sdk.component.downloads2.request.BytesRequest;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ZipStubWithRequest;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import static com.sollario.httputils.DownloaderException.ERROR.REQUEST_CANCELLED;
import static com.sollario.httputils.DownloaderException.ERROR.REQUEST_TIMEOUT;
import static com.sollario.httputils.DownloaderException.ERROR.REQUEST_TIMEOUT_SLOW;
import static com.sollario.httputils.DownloaderException.ERROR.REQUEST_TOO_SLOW;
import static com.sollario.reader_sdk.component.content.ContentOptions.CacheStrategy.CACHE_ONLY;
import static com.sollario.reader_sdk.component.content.ContentOptions.CacheStrategy.NETWORK_ONLY;
import static com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState.DOWNLOADING;
import static com.sollario.reader_sdk.component.downloads2.request.GenericRequest.RETRY_LIMIT;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.CACHE_ERROR;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.CONNECTION_ERROR;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.EXCEPTION;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.INVALID_URL;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.MISSING_CACHE;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.TIMEOUT;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.UNKNOWN;
import static com.sollario.reader_sdk.component.object.content.ContentException.Reason.ZIP_ERROR;

public class PSDownloadsManager implements IDownloadsManager {
    private static final String TAG = "PS_" + PSDownloadsManager.class.getSimpleName();

    /**
     * Created by a task posted to mHandler, so it stays null until that task runs; isInitDone
     * checks it together with its flag.
     */
    private SollarioDownloadManager mBigDownloadManager;

    /**
     * Holds one request per URL key. A request is added here before the init check in
     * attemptDownload, so requests made before init sit here until doEarlyDownloads restarts them.
     * A second request for a key already present goes to mAllDuplicateRequests and never reaches
     * the network.
     */
    private HashMap<String, GenericRequest> mActiveRequests;
    /**
     * Requests waiting on the active request for the same URL. finishDuplicateRequests passes them
     * the active request's outcome, and cancelDuplicateRequests fails them with CANCELLED; both
     * remove the URL's list before they notify anyone.
     */
    private HashMap<String, List<GenericRequest>> mAllDuplicateRequests;
    /**
     * Static, so every instance shares it, and each constructor replaces it with a new empty
     * stack. doBigDownload inserts at the bottom and checkZipQueue pops from the top, so when
     * several stubs wait, the oldest one starts first.
     */
    private static Stack<ZipStubWithRequest> mBigDownloadQueue;

    private final Application mApplication;
    private final ReaderManager mReaderManager;
    private final IPathManager mPathManager;
    private final ICacheManager mCacheManager;
    /**
     * Runs both init tasks in the order they were posted, and is also handed to the big download
     * manager.
     */
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    private final RequestQueueSingleton mRequestQueue;

    /**
     * Header sent only when contentOptions.apiKey is non-empty, in the URL-based download
     * overload.
     */
    private static final String HEADER_APIKEY = "x-api-key";

    /**
     * Set only after an init task completes without throwing. If that task throws, the flag stays
     * false, isInitDone never becomes true, and requests parked in mActiveRequests stay parked.
     */
    private boolean mRequestQueueInitDone;
    private boolean mBigDownloadManagerInitDone;

    public PSDownloadsManager(Application application, ICacheManager cacheManager, IPathManager pathManager) {
        this.mApplication = application;
        // The thread name joins the ReaderManager class name and the application package name.
        mHandlerThread = new HandlerThread(ReaderManager.class.getSimpleName() + application.getPackageName());
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        mHandler = new Handler(looper);
        mReaderManager = ReaderManager.getInstance();
        mCacheManager = cacheManager;
        mPathManager = pathManager;
        mRequestQueue = RequestQueueSingleton.getInstance();
        // Both init tasks are posted to the same looper, so this one finishes before the
        // big-manager task starts. Its own doEarlyDownloads call therefore sees isInitDone false,
        // and the parked requests are replayed by the second task.
        mHandler.post(() -> {
            try {
                mRequestQueue.initaliseMeOnce(mApplication, mApplication.getCacheDir().getAbsolutePath());
                mRequestQueueInitDone = true;
                doEarlyDownloads();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // These maps are created on the calling thread after the first task has been posted, which
        // is why doEarlyDownloads and the map helpers check them for null.
        mActiveRequests = new HashMap<>();
        mAllDuplicateRequests = new HashMap<>();
        mBigDownloadQueue = new Stack<>();
        mHandler.post(() -> {
            try {
                mBigDownloadManager = new SollarioDownloadManager(application, mHandler);
                mBigDownloadManagerInitDone = true;
                doEarlyDownloads();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Sets the library-wide SHOW_IN_DOWNLOADS_UI flag from PSUtils.isDebug() each time an
        // instance is built.
        DownloadConsts.SHOW_IN_DOWNLOADS_UI = PSUtils.isDebug();
    }

    /**
     * Both back ends must be ready, since attemptDownload may send a request to either one. Until
     * then, attemptDownload only records the request and logs that it is delayed.
     */
    private boolean isInitDone(){
        return mRequestQueue != null && mRequestQueueInitDone && mBigDownloadManager != null && mBigDownloadManagerInitDone;
    }

    /**
     * Restarts every request parked before init. For each key, the request is taken out of the
     * active map with its listeners kept, then passed to download, which validates the URL and
     * calls attemptDownload. Because the key is now absent and init is done, attemptDownload adds
     * the request back and sends it. Duplicates stay in their list and are resolved when the
     * restarted request ends.
     */
    private void doEarlyDownloads(){
        try {
            if (isInitDone() && mActiveRequests != null && mActiveRequests.size() > 0) {
                GenericRequest request;
                // iterate over a copy, restarting a request removes and re-adds its key
                for (String key : new ArrayList<>(mActiveRequests.keySet())) {
                    request = getActiveRequest(key);
                    try {
                        removeActiveRequest(key, false); // its duplicates wait for it
                        // The request's own listener is passed back in. attemptDownload only sets
                        // a listener when the request has none, so the original listener is kept.
                        download(mApplication, request, request.getDownloaderListener());
                    } catch (Exception e) {
                        // A failure to restart one request reports EXCEPTION for that request
                        // alone; the loop goes on with the remaining keys.
                        onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * put replaces any request already stored for the URL, so callers check getActiveRequest
     * first, as attemptDownload does.
     */
    public void addActiveRequest(String url, GenericRequest request) {
        try {
            if (mActiveRequests != null) {
                mActiveRequests.put(url, request);
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), request.getDownloaderListener());
        }
    }

    /**
     * Creates the URL's list on its first duplicate; later duplicates are appended in arrival
     * order.
     */
    public void addDuplicateRequest(String url, GenericRequest request) {
        try {
            if (mAllDuplicateRequests != null) {
                List<GenericRequest> duplicateRequests = mAllDuplicateRequests.get(url);
                if (duplicateRequests != null) {
                    duplicateRequests.add(request);
                } else {
                    duplicateRequests = new ArrayList<>();
                    duplicateRequests.add(request);
                    mAllDuplicateRequests.put(url, duplicateRequests);
                }
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), request.getDownloaderListener());
        }
    }

    /**
     * An empty or null URL yields null, so attemptDownload treats such a request as not yet
     * active.
     */
    @Override
    public GenericRequest<?> getActiveRequest(String url) {
        if (mActiveRequests != null && !TextUtils.isEmpty(url)) {
            return mActiveRequests.get(url);
        }
        return null;
    }

    /**
     * Returns null when the URL has no waiting duplicates.
     */
    public List<GenericRequest> getDuplicateRequests(String url) {
        if (mAllDuplicateRequests != null) {
            return mAllDuplicateRequests.get(url);
        }
        return null;
    }

    /**
     * A non-null cachedObject completes every duplicate with that object; null fails them all with
     * FAILED_DUPLICATE_REQUESTS instead of the active request's own exception. The list is removed
     * before the loop, so a duplicate added from inside a callback starts a new list that this
     * pass does not touch. An exception thrown by one listener is routed to onCacheError for that
     * request only, and the loop continues.
     */
    public void finishDuplicateRequests(CachedObject cachedObject, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                List<GenericRequest> mDuplicateRequests = getDuplicateRequests(url);
                if (mDuplicateRequests != null) {
                    mAllDuplicateRequests.remove(url);
                    for (GenericRequest req : mDuplicateRequests) {
                        IDownloaderListener listener = req.getDownloaderListener();
                        if (listener != null) {
                            try {
                                req.debug("duplicate request completed: " + req.getUrl());
                                if (cachedObject != null) {
                                    listener.downloadComplete(url, cachedObject, req);
                                } else {
                                    listener.failed(url, req, new ContentException(ContentException.Reason.FAILED_DUPLICATE_REQUESTS, TAG));
                                }
                            } catch (Exception e) {
                                onCacheError(req, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), listener);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each duplicate is cancelled and then told CANCELLED. Its listeners are cleared in the
     * finally block even when cancel or the callback throws, so none of them can be called again
     * through that request.
     */
    public void cancelDuplicateRequests(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                List<GenericRequest> mDuplicateRequests = getDuplicateRequests(url);
                if (mDuplicateRequests != null) {
                    mAllDuplicateRequests.remove(url);
                    for (GenericRequest req : mDuplicateRequests) {
                        try {
                            req.cancel();
                            IDownloaderListener listener = req.getDownloaderListener();
                            if (listener != null) {
                                req.debug("duplicate request cancelled: " + req.getUrl());
                                listener.failed(url, req, new ContentException(ContentException.Reason.CANCELLED, TAG));
                            }
                        } catch (Exception e) {
                            onCacheError(req, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), req.getDownloaderListener());
                        } finally {
                            req.clearAllListeners();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A URL with no entry does nothing. Pass false when the same request object is about to be
     * restarted, so it keeps its downloader listener, as doEarlyDownloads and onCacheError do.
     */
    public void removeActiveRequest(String url, boolean clearListeners) {
        try {
            if (mActiveRequests != null) {
                GenericRequest request = mActiveRequests.remove(url);
                if (request != null) {
                    if (clearListeners) {
                        request.clearAllListeners();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActiveRequest(String url) {
        removeActiveRequest(url, true);
    }

    @Override
    public void cancelDownload(String url) {
        cancelDownload(url, true);
    }

    /**
     * The URL is cancelled in both back ends because a request may be running in either one. After
     * that, the active entry is removed and its duplicates are failed with CANCELLED. Any
     * exception is only printed, and the steps after the failing call are skipped.
     */
    @Override
    public void cancelDownload(String url, boolean clearListeners) {
        try {
            if (!TextUtils.isEmpty(url)) {
                mRequestQueue.cancelDownload(url, url);
                mBigDownloadManager.cancelDownload(url, new DownloaderException(REQUEST_CANCELLED));
                removeActiveRequest(url, clearListeners);
                cancelDuplicateRequests(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadStub queryBigDownloads(String fileName) {
        try {
            HashMap<Long, DownloadStub> existingDownloads = mBigDownloadManager.queryExistingDownloads();

            if (existingDownloads != null && existingDownloads.size() > 0) {
                ArrayList<DownloadStub> downloads = mBigDownloadManager.queryForWaitingDownloads("downloadmanager");

                if (downloads != null && downloads.size() > 0) {
                    mReaderManager.getApplicationContext().getString(R.string.downloadManager_downloadingEdition);

                    for (DownloadStub stub : downloads) {
                        if (stub.status == 1) {
                            DownloadStub currentDownload = existingDownloads.get(stub.id);
                            if (currentDownload != null && (currentDownload.status == 2 || currentDownload.status == 4)) {
                                // The file name is the last '/' segment of the uri with "_and.zip"
                                // removed, compared ignoring case. For example,
                                // ".../Issue12_and.zip" becomes "Issue12", which matches a
                                // fileName of "issue12".
                                String[] fileNames = currentDownload.uri.split("/");
                                String fileNameLocal = fileNames[fileNames.length - 1];
                                fileNameLocal = fileNameLocal.replace("_and.zip", "");
                                if (fileNameLocal.equalsIgnoreCase(fileName)) {

                                    Log.e("tobin", "Not Yet downloaded: "+currentDownload.uri);
                                    return currentDownload;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An invalid URL fails the listener with INVALID_URL without touching the active or duplicate
     * maps. A valid one goes to attemptDownload, and any exception is reported as EXCEPTION
     * through onCacheError.
     */
    @Override
    public void download(Context context, GenericRequest<?> request, IDownloaderListener listener) {
        try {
            String url = request.getUrl();
            if (PSUtils.isValidUrl(url)) {
                attemptDownload(request, listener);
            } else {
                listener.failed(url, request, new ContentException(INVALID_URL, TAG));
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    @Override
    public void download(Context context, String url, ContentOptions contentOptions, IDownloaderListener listener) {
        try {
            // HEAD is the default, so a completed request only checks the cache through its etag.
            // NETWORK_ONLY and PREFER_NETWORK switch to GET, which fetches the body and stores it
            // in the cache.
            int method = Request.Method.HEAD;
            if (contentOptions != null) {
                if (contentOptions.cacheStrategy == CacheStrategy.NETWORK_ONLY || contentOptions.cacheStrategy == CacheStrategy.PREFER_NETWORK) {
                    method = Request.Method.GET;
                }
            }

            // Stays null when there is no api key, so the request is built without extra headers.
            Map<String, String> headers = null;
            if (!TextUtils.isEmpty(contentOptions.apiKey)) {
                headers = new HashMap<>();
                headers.put(HEADER_APIKEY, contentOptions.apiKey);
            }

            final BytesRequest request = new BytesRequest(method, url, headers, contentOptions, listener, null);
            Response.ErrorListener errorCallback = error -> {
                if (listener != null) {
                    listener.failed(url, request, new ContentException(CONNECTION_ERROR, TAG, error));
                }
            };
            try {
                // Goes through the request-based overload so the URL is validated before any map
                // entry is made.
                download(context, request, listener);
            } catch (Exception e) {
                onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
            }
        } catch (Exception e) {
            // This catch has no request to pass, so onCacheError reports INVALID_REQUEST to the
            // listener.
            onCacheError(null, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * A request whose URL is already active becomes a duplicate and waits for that request's
     * result. Otherwise it is recorded as active and, once init is done, sent to the big or small
     * back end depending on isGonnaBeBig. When offline, it goes to onRequestFailed with
     * CONNECTION_ERROR, which may check the cache or retry.
     */
    public void attemptDownload(GenericRequest<?> request, IDownloaderListener listener) {
        try {
            if (request != null) {
                String url = request.getUrl();
                if (getActiveRequest(url) == null) {
                    // An existing listener is kept, so restarts that pass a different listener
                    // still report to the first caller's listener.
                    if (request.getDownloaderListener() == null) {
                        request.setDownloaderListener(listener);
                    }
                    // Recorded before the init check so that a request delayed here is found later
                    // by doEarlyDownloads.
                    addActiveRequest(url, request);

                    if(isInitDone()) {
                        String method = "GET";
                        if (request.getMethod() == com.android.volley.Request.Method.HEAD) {
                            method = "HEAD";
                        }
                        // The attempt shown is the retry counter plus one; a fresh request with
                        // counter 0 logs "attempt: #1".
                        request.debug(method + " request, attempt: #" + (request.getRetryCounter() + 1) + ", for: " + url);

                        if (NetworkUtils.isConnected(mApplication)) {
                            if (request.getContentOptions().isGonnaBeBig) {
                                doBigDownload(request, listener);
                            } else {
                                doSmallDownload(request, listener);
                            }
                        } else {
                            onRequestFailed(request, new ContentException(CONNECTION_ERROR, TAG), listener);
                        }
                    }else{
                        request.debug("Request for " + url + " has been delayed until DownloadsManager has finished init");
                    }
                } else {
                    addDuplicateRequest(url, request);
                }
            } else {
                onRequestFailed(null, new ContentException(UNKNOWN, TAG), listener);
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * Installs a retry listener that forwards progress, completion and failure to the request's
     * own listener, then clears the active entry and settles the duplicates. It then builds the
     * target file path from the requested path, or from the temp "zip" directory, plus the cache
     * manager's hashed name for the URL. Finally it queues a stub and starts the next queued
     * download.
     */
    public void doBigDownload(GenericRequest<?> mEditionStub, IDownloaderListener listener) {
        try {
            String url = mEditionStub.getUrl();
            mEditionStub.setRetryListener(new IDownloaderWithProgressListener() {
                @Override
                public void progressUpdate(String url, int progress, PSDownloadState state, GenericRequest<?> request) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        if (listener != null && listener instanceof IDownloaderWithProgressListener) {
                            ((IDownloaderWithProgressListener) listener).progressUpdate(url, progress, state, request);
                        }
                    } catch (Exception e) {
                        onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }

                @Override
                public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        if (listener != null) {
                            listener.downloadComplete(url, cachedObject, request);
                        }
                        // Cleanup uses the cached object's URL, which doQueuedDownload sets to the
                        // stub's zip URL, the same URL the request was stored under.
                        removeActiveRequest(cachedObject.getUrl());
                        finishDuplicateRequests(cachedObject, cachedObject.getUrl());
                    } catch (Exception e) {
                        onCacheError(request, cachedObject, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }

                @Override
                public void failed(String url, GenericRequest<?> request, ContentException exception) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        if (listener != null) {
                            listener.failed(url, request, exception);
                        }
                        removeActiveRequest(url);
                        // Failure settles the duplicates with null, so they get
                        // FAILED_DUPLICATE_REQUESTS.
                        finishDuplicateRequests(null, url);
                    } catch (Exception e) {
                        onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }
            });
            mEditionStub.getDownloaderListener();
            QueueStub qStub = new QueueStub();
            qStub.mEditionStub = mEditionStub;
            ContentOptions options = mEditionStub.getContentOptions();
            String reqPath = null;

            // A non-empty requestedPath takes priority; otherwise the temp directory for "zip" is
            // used.
            if (options != null && !TextUtils.isEmpty(options.requestedPath)) {
                reqPath = options.requestedPath;
            }

            if (reqPath == null) {
                reqPath = mPathManager.getTempDirFor("zip");
            }

            //set filename to same as cache method
            String fileName = reqPath + mCacheManager.getHashedName(mEditionStub.getUrl());

            // Creates the target directory so the copy in doQueuedDownload has somewhere to write.
            File f = new File(reqPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            ZipStubWithRequest stub = new ZipStubWithRequest();
            stub.mEditionStub = qStub.mEditionStub;
            stub.mFileName = fileName;
            stub.mZipUrl = url;
            stub.mDownloadId = 0;
            stub.mProgress = -1;
            stub.setRequest(mEditionStub);
            // Inserting at index 0 puts the stub at the bottom of the stack, while checkZipQueue
            // pops from the top, so stubs start in the order they were added.
            mBigDownloadQueue.add(0, stub);
            mEditionStub.debug("Added to download queue: " + mEditionStub.getUrl());
            checkZipQueue();
        } catch (Exception e) {
            onCacheError(mEditionStub, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * Starts at most one queued download per call, inside a lock on the shared stack.
     * doBigDownload calls it right after each insert.
     */
    public void checkZipQueue() {
        try {
            synchronized (mBigDownloadQueue) {
                if (mBigDownloadQueue.size() > 0) {
                    ZipStubWithRequest stub = mBigDownloadQueue.pop();
                    if (PSUtils.isDebug()) {
                        Log.d(TAG, "Starting download for: " + stub.mEditionStub);
                    }
                    doQueuedDownload(stub);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects the big download manager's callbacks to the stub's request. On completion, the
     * downloaded content is copied from the reported content URI into the stub's file name, the
     * download is removed from the manager, and a CachedObject describing the file goes to the
     * listener and the duplicates. Failures are mapped to a reason and passed to onRequestFailed,
     * and progress goes only to progress-capable listeners.
     */
    public void doQueuedDownload(ZipStubWithRequest stub) {
        try {
            Listeners.ManagedDownloadListener downloadListener = new Listeners.ManagedDownloadListener() {
                @Override
                public void downloadComplete(final long downloadId, final String uri, final ZipDownloadStub zipStub) {
                    try {
                        if(zipStub instanceof ZipStubWithRequest){
                            GenericRequest request = ((ZipStubWithRequest) zipStub).getRequest();
                            if(request != null) {
                                String url = request.getUrl();
                                request.debug("Big download complete: " + zipStub.mZipUrl);

                                IDownloaderListener listener = request.getDownloaderListener();
                                try {
                                    // The manager reports the result as a URI, read through the
                                    // content resolver; a null stream is reported as ZIP_ERROR.
                                    InputStream in = mApplication.getContentResolver().openInputStream(Uri.parse(uri));
                                    if (in != null) {
                                        FileUtils.copyInputStreamToFile(in, new File(zipStub.mFileName));

                                        mBigDownloadManager.removeDownload(downloadId);
                                        if (listener != null) {
                                            CachedObject ce = new CachedObject();
                                            // For example, mFileName "/data/tmp/zip/abc.zip" gives
                                            // dirPath "/data/tmp/zip/" and filename "abc",
                                            // following FilenameUtils.
                                            ce.setDirPath(FilenameUtils.getFullPath(zipStub.mFileName));
                                            ce.setFilename(FilenameUtils.getBaseName(zipStub.mFileName));
                                            ce.setUrl(zipStub.mZipUrl);
                                            ce.setDownloadId(downloadId);
                                            listener.downloadComplete(request.getUrl(), ce, request);
                                            // The duplicates are only settled here when the
                                            // request has a listener.
                                            finishDuplicateRequests(ce, url);
                                        }
                                    } else {
                                        onCacheError(request, null, new ContentException(ZIP_ERROR, TAG), listener);
                                    }
                                } catch (IOException e) {
                                    onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
                                }
                                // Runs on the copy's success, null-stream and IOException paths
                                // alike, so the URL no longer counts as active after the callback.
                                removeActiveRequest(url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void downloadFailed(ZipDownloadStub zipStub, DownloaderException exception) {
                    GenericRequest request;
                    CachedObject cachedObject;

                    try {
                        if(zipStub instanceof ZipStubWithRequest) {
                            request = ((ZipStubWithRequest) zipStub).getRequest();
                            request.debug("Big download failed: " + zipStub.mZipUrl);
                            IDownloaderListener listener = request.getDownloaderListener();
                            // The three timeout codes become TIMEOUT, and every other error
                            // becomes CONNECTION_ERROR. With CONNECTION_ERROR, onRequestFailed
                            // looks in the cache before it retries.
                            ContentException.Reason reason = CONNECTION_ERROR;
                            if (exception.error() == REQUEST_TIMEOUT || exception.error() == REQUEST_TIMEOUT_SLOW || exception.error() == REQUEST_TOO_SLOW) {
                                reason = TIMEOUT;
                            }
                            onRequestFailed(request, new ContentException(reason, TAG, exception.innerException()), listener);
                        }
                    } catch (Exception e) {
                        request = null;
                        if(zipStub instanceof ZipStubWithRequest){
                            request = ((ZipStubWithRequest) zipStub).getRequest();
                        }
                        // When the request has a cache entry, onCacheError deletes that cached
                        // file and then attempts the request again.
                        cachedObject = (CachedObject) request.getCacheEntry();
                        onCacheError(request, cachedObject, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }

                @Override
                public void progressUpdate(final int progress, ZipDownloadStub zipStub) {
                    GenericRequest request;
                    IDownloaderListener downloadListener;
                    try {
                        if(zipStub instanceof ZipStubWithRequest){
                            request = ((ZipStubWithRequest) zipStub).getRequest();
                            if(request != null) {
                                downloadListener = request.getDownloaderListener();
                                if (downloadListener instanceof IDownloaderWithProgressListener) {
                                    ((IDownloaderWithProgressListener) downloadListener).progressUpdate(zipStub.mZipUrl, progress, DOWNLOADING, request);
                                }
                            }
                        }
                    } catch (Exception e) {
                        request = null;
                        downloadListener = null;
                        if(zipStub instanceof ZipStubWithRequest){
                            request = ((ZipStubWithRequest) zipStub).getRequest();
                            downloadListener = request.getDownloaderListener();
                        }
                        onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), downloadListener);
                    }
                }
            };

            // The defaults are written into the request's own ContentOptions, so a retry of the
            // same request reuses them.
            ContentOptions options = stub.getRequest().getContentOptions();
            if (options.downloadTitle == null) {
                // The title is a fixed prefix followed by the localized "downloading edition"
                // string.
                options.downloadTitle = "com.sollario.reader_sdk " + mReaderManager.getApplicationContext().getString(R.string.downloadManager_downloadingEdition);
            }
            if (options.downloadDescription == null) {
                options.downloadDescription = "";
            }
            mBigDownloadManager.download(stub.mZipUrl, options.downloadDescription, options.downloadTitle, stub.mCookies, downloadListener, stub, false);
        } catch (Exception e) {
            GenericRequest request = null;
            IDownloaderListener downloadListener = null;
            // This instanceof check also filters out a null stub, so request and listener stay
            // null in that case and onCacheError reports INVALID_REQUEST.
            if(stub instanceof ZipStubWithRequest){
                request = stub.getRequest();
                downloadListener = request.getDownloaderListener();
            }
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), downloadListener);
        }
    }

    /**
     * The retry listener picks the follow-up from the request's method: HEAD goes to the cache
     * check and GET to the cache write. Both follow-ups, and onRequestFailed, receive the listener
     * given to this method, not the request's stored listener. Errors while setting up or
     * enqueuing are reported through onCacheError with the request's own listener.
     */
    public void doSmallDownload(GenericRequest<?> request, IDownloaderListener listener) {
        try {
            request.setRetryListener(new IDownloaderListener() {
                @Override
                public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request) {
                    try {
                        if (request.getMethod() == Request.Method.HEAD) {
                            onHeadRequestCompleted(request, cachedObject, listener);
                        } else {
                            onGetRequestCompleted(request, cachedObject, listener);
                        }
                    } catch (Exception e) {
                        onCacheError(request, cachedObject, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }

                @Override
                public void failed(String url, GenericRequest<?> request, ContentException exception) {
                    try {
                        onRequestFailed(request, exception, listener);
                    } catch (Exception e) {
                        onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
                    }
                }
            });

            mRequestQueue.addToRequestQueue(request);
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
        }
    }

    /**
     * Stores the etag from the HEAD response on the request, then asks the cache manager for the
     * cached copy. The returned cache listener chooses between the expired, found and missed
     * paths. A null response fails the request with CANT_RECOVER through onCacheError.
     */
    private void onHeadRequestCompleted(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener listener) {
        try {
            if (cachedObject != null) {
                if (request != null) {
                    request.setEtag(cachedObject.etag);
                    request.debug("HEAD request complete for: " + cachedObject.getUrl());
                    mCacheManager.getCached(request, getCacheListener(request, listener));
                } else {
                    onRequestFailed(null, new ContentException(ContentException.Reason.CANT_RECOVER, TAG), listener);
                }
            } else {
                onCacheError(request, null, new ContentException(ContentException.Reason.CANT_RECOVER, TAG), listener);
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * Writes the GET response to the cache along with the request's content options. On success
     * the listener gets the stored object rather than the raw response, and the duplicates get the
     * same object. A null stored object goes to onCacheError with the response entry, which
     * deletes that file and attempts the request again. A cache write failure becomes CACHE_ERROR
     * in onRequestFailed, which may retry.
     */
    private void onGetRequestCompleted(GenericRequest<?> request, CachedObject cacheEntry, IDownloaderListener downloaderListener) {
        try {
            ICacheManager.CacheDaoListener listener = new ICacheManager.CacheDaoListener() {
                @Override
                public void success(CachedObject cachedObject) {
                    try {
                        String url;
                        if (cachedObject != null) {
                            url = request.getUrl();
                            downloaderListener.downloadComplete(url, cachedObject, request);
                        } else {
                            url = request.getUrl();
                            onCacheError(request, cacheEntry, new ContentException(CACHE_ERROR, TAG), downloaderListener);
                        }
                        removeActiveRequest(url);
                        finishDuplicateRequests(cachedObject, url);
                    } catch (Exception e) {
                        onCacheError(request, cacheEntry, new ContentException(EXCEPTION, TAG, e), downloaderListener);
                    }
                }

                @Override
                public void failure(String url) {
                    onRequestFailed(request, new ContentException(CACHE_ERROR, TAG), downloaderListener);
                }
            };
            cacheEntry.setContentOptions(request.getContentOptions());
            request.debug("GET request complete for: " + cacheEntry.getUrl());
            mCacheManager.addToCache(cacheEntry, request.getUrl(), listener);
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), request.getDownloaderListener());
        }
    }


    /**
     * Decides what happens after a failure. Below RETRY_LIMIT, and unless the strategy is
     * CACHE_ONLY, the counter is increased and the request is retried; a connection error first
     * checks the cache once. At or above the limit, or with CACHE_ONLY, the cache is checked once
     * unless the strategy is NETWORK_ONLY. After that the request either switches from HEAD to GET
     * or finally fails the listener and its duplicates.
     */
    private void onRequestFailed(GenericRequest<?> request, ContentException exception, IDownloaderListener listener) {
        try {
            int retryCounter = request.getRetryCounter();
            CacheStrategy cacheStrategy = request.getContentOptions().cacheStrategy;

            if (retryCounter < RETRY_LIMIT && cacheStrategy != CACHE_ONLY) {
                request.setRetryCounter(request.getRetryCounter() + 1);

                // Example: counter 0 with reason TIMEOUT sets the counter to 1 and attempts again
                // straight away. A HEAD request that ends with MISSING_CACHE is attempted again as
                // a GET copy, since HEAD alone cannot fill the cache.
                if (exception.getReason() != CONNECTION_ERROR) {
                    GenericRequest<?> req = request;
                    if (request.getMethod() == Request.Method.HEAD && exception.getReason() == ContentException.Reason.MISSING_CACHE) {
                        req = new BytesRequest(request, Request.Method.GET);
                    }
                    // The active entry must go first, because attemptDownload would otherwise see
                    // its own URL as active and store the retry as a duplicate of itself.
                    removeActiveRequest(request.getUrl());
                    attemptDownload(req, listener);
                } else {
                    // The cache is checked only once per request. After a miss, onCacheMissed
                    // calls back here with isCacheChecked true, and that call takes the retry
                    // branch.
                    if (!request.isCacheChecked()) {// check cache and bail if we have it
                        getCachedObject(request, exception, listener);
                    } else {
                        removeActiveRequest(request.getUrl());
                        attemptDownload(request, listener);
                    }
                }
            } else {
                // CACHE_ONLY always reaches this branch, so the cache is checked even before any
                // retry.
                if (!request.isCacheChecked() && cacheStrategy != NETWORK_ONLY) {// check cache and bail if we have it
                    getCachedObject(request, exception, listener);
                } else {
                    String method = "GET";
                    if (request.getMethod() == Request.Method.HEAD) {
                        method = "HEAD";
                    }
                    String suffix = "";
                    if (request.isCacheChecked()) {
                        suffix = " - not cached";
                    } else if (cacheStrategy == NETWORK_ONLY) {
                        suffix = " - network only request";
                    }
                    request.debug(method + " request: failed after " + request.getRetryCounter() + " attempts" + suffix + ", url: " + request.getUrl());
                    Exception internalException = exception.getInternalException();

                    // A missing cache while offline is reported as CONNECTION_ERROR, so the caller
                    // sees the network as the cause.
                    if (exception.getReason() == MISSING_CACHE) {
                        if (!NetworkUtils.isConnected(mApplication)) {
                            exception.setReason(CONNECTION_ERROR);
                        }
                    } else if (internalException != null) {
                        // A HEAD request that failed authentication, or on API levels below 21 a
                        // HEAD with no connection, is attempted once more as a GET copy. This
                        // return skips the final failure report.
                        if (request.getMethod() == Request.Method.HEAD && internalException instanceof AuthFailureError) {
                            removeActiveRequest(request.getUrl());
                            attemptDownload(new BytesRequest(request, Request.Method.GET), listener);
                            return;
                        } else if (request.getMethod() == Request.Method.HEAD && internalException instanceof NoConnectionError && Build.VERSION.SDK_INT < 21) {
                            removeActiveRequest(request.getUrl());
                            attemptDownload(new BytesRequest(request, Request.Method.GET), listener);
                            return;
                        } else if (internalException instanceof TimeoutError && exception.getReason() == ContentException.Reason.EXCEPTION) {
                            exception.setReason(CONNECTION_ERROR);
                        }
                    }

                    // Final outcome: the listener gets the exception, the URL stops being active,
                    // and its duplicates fail with FAILED_DUPLICATE_REQUESTS.
                    listener.failed(request.getUrl(), request, exception);
                    removeActiveRequest(request.getUrl());
                    finishDuplicateRequests(null, request.getUrl());
                }
            }
        } catch (Exception e) {
            listener.failed(request.getUrl(), request, new ContentException(EXCEPTION, TAG, e));
            removeActiveRequest(request.getUrl());
            finishDuplicateRequests(null, request.getUrl());
        }
    }

    /**
     * Marks the object as coming from the cache. Data already in memory completes the request at
     * once. Otherwise the bytes are read from disk; if requestedPath differs from the current
     * directory and forceMove is set, the cache entry is moved there, and then the listener and
     * duplicates are completed. A missing directory or missing bytes reports CACHE_ERROR with the
     * object, so onCacheError deletes it and attempts the request again.
     */
    private void onCacheFound(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener listener) {
        try {
            if (cachedObject != null) {
                cachedObject.setIsFromCache(true);
                String url = request.getUrl();
                byte[] data;
                if (cachedObject.data != null) {
                    request.debug("cache found: " + cachedObject.getUrl());
                    listener.downloadComplete(url, cachedObject, request);
                } else {
                    if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                        data = mCacheManager.getCachedBytesFromDisk(cachedObject);
                        if (data != null) {
                            cachedObject.data = data;
                            request.debug("cache found: " + cachedObject.getUrl());
                            String path = null;
                            boolean forceMove = false;
                            ContentOptions options = request.getContentOptions();
                            if (options != null) {
                                path = options.requestedPath;
                                forceMove = options.forceMove;
                            }

                            String currentPath = cachedObject.getDirPath();
                            // Example: dirPath "/cache/a/" and requestedPath "/files/b/" with
                            // forceMove true move the entry. With forceMove false the file stays
                            // where it is.
                            if (!TextUtils.isEmpty(path) && !currentPath.equals(path) && forceMove) {
                                request.debug("moving: " + cachedObject.getUrl() + " to: " + path);
                                mCacheManager.updateCache(cachedObject, path, null);
                            }

                            listener.downloadComplete(url, cachedObject, request);
                            removeActiveRequest(url);
                            finishDuplicateRequests(cachedObject, url);
                        } else {
                            onCacheError(request, cachedObject, new ContentException(CACHE_ERROR, TAG), listener);
                        }
                    } else {
                        onCacheError(request, cachedObject, new ContentException(CACHE_ERROR, TAG), listener);
                    }
                }
            } else {
                onCacheError(request, null, new ContentException(CACHE_ERROR, TAG), listener);
            }
        } catch (Exception e) {
            onCacheError(request, cachedObject, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * Cancels all work for the URL, which also fails its waiting duplicates with CANCELLED. It
     * then fetches again and marks the request as cache-checked, so a later failure goes straight
     * to retries or the final report without reading the stale copy.
     */
    private void onCacheExpired(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener listener) {
        try {
            cancelDownload(request.getUrl());
            // a HEAD only checks the cache: the expired copy is fetched again
            GenericRequest<?> req = request.getMethod() == Request.Method.HEAD ? new BytesRequest(request, Request.Method.GET) : request;
            req.setCacheChecked(true);
            attemptDownload(req, listener);
        } catch (Exception e) {
            onCacheError(request, cachedObject, new ContentException(EXCEPTION, TAG, e), listener);
            removeActiveRequest(request.getUrl());
        }
    }

    /**
     * A null exception becomes MISSING_CACHE. onRequestFailed turns that into a GET copy for a
     * HEAD request below the retry limit.
     */
    private void onCacheMissed(GenericRequest<?> request, ContentException exception, IDownloaderListener listener) {
        try {
            request.debug("cache missed: " + request.getUrl());
            onRequestFailed(request, (exception == null) ? new ContentException(MISSING_CACHE, TAG) : exception, listener);
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), listener);
        }
    }

    /**
     * With both a request and a cached object, it removes the active entry while keeping the
     * listeners, deletes the cached file by key, and attempts the request again whether or not the
     * delete succeeds. With only a request, it fails the listener with the given exception, clears
     * the entry and fails the duplicates. Without a request, the listener gets INVALID_REQUEST.
     */
    private void onCacheError(GenericRequest<?> request, CachedObject cachedObject, ContentException e, IDownloaderListener downloaderListener) {
        String url = null;
        String msg = "cache error";

        try {
            if (request != null) {
                url = request.getUrl();
                if (cachedObject != null) {
                    url = cachedObject.getUrl();
                    msg = "cache error: " + url;
                    CacheDaoListener listener = new CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            attemptDownload(request, downloaderListener);
                        }

                        @Override
                        public void failure(String fileName) {
                            attemptDownload(request, downloaderListener);
                        }
                    };
                    // Listeners are kept because the same request object is passed to
                    // attemptDownload again once the delete finishes.
                    removeActiveRequest(url, false);
                    mCacheManager.deleteCachedFile(cachedObject.getKey(), listener);
                } else {
                    if (downloaderListener != null) {
                        downloaderListener.failed(url, request, e);
                    }
                    removeActiveRequest(url);
                    finishDuplicateRequests(null, url);
                }
            } else {
                if (downloaderListener != null) {
                    if (cachedObject != null) {
                        url = cachedObject.getUrl();
                    }
                    downloaderListener.failed(url, null, new ContentException(ContentException.Reason.INVALID_REQUEST, TAG));
                }
            }
        } catch (Exception e2) {
            if (downloaderListener != null) {
                downloaderListener.failed(request.getUrl(), request, new ContentException(EXCEPTION, TAG, e2));
            }
            removeActiveRequest(url);
            finishDuplicateRequests(cachedObject, url);
            request.debug(msg);
        }
    }

    /**
     * Both callbacks mark the request as cache-checked so that onRequestFailed does not look in
     * the cache again. An expired entry is fetched again unless it came from a zip; zip entries
     * are used even when expired. On a miss, the original exception is passed on so its reason is
     * kept, and a null exception means a plain cache miss.
     */
    private ICacheManager.CacheDaoListener getCacheListener(final GenericRequest<?> request, final ContentException downloaderException, final IDownloaderListener downloaderListener) {
        try {
            return new ICacheManager.CacheDaoListener() {
                @Override
                public void success(CachedObject cachedObject) {
                    request.setCacheChecked(true);
                    if (cachedObject.isExpired() && !cachedObject.isFromZip()) {
                        onCacheExpired(request, cachedObject, downloaderListener);
                    } else {
                        onCacheFound(request, cachedObject, downloaderListener);
                    }
                }

                @Override
                public void failure(String url) {
                    request.setCacheChecked(true);
                    onCacheMissed(request, downloaderException, downloaderListener);
                }
            };
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), downloaderListener);
        }
        return null;
    }

    private ICacheManager.CacheDaoListener getCacheListener(final GenericRequest<?> request, final IDownloaderListener downloaderListener) {
        return getCacheListener(request, null, downloaderListener);
    }

    /**
     * NETWORK_ONLY skips the cache manager and calls the miss callback directly, which marks the
     * request as checked and continues in onRequestFailed.
     */
    protected void getCachedObject(final GenericRequest<?> request, final ContentException exception, final IDownloaderListener loaderListener) {
        try {
            CacheDaoListener listener = getCacheListener(request, exception, loaderListener);
            if (request.getContentOptions().cacheStrategy != NETWORK_ONLY) {
                mCacheManager.getCached(request, listener);
            } else {
                listener.failure(request.getUrl());
            }
        } catch (Exception e) {
            onCacheError(request, null, new ContentException(EXCEPTION, TAG, e), loaderListener);
        }
    }

    /**
     * Returns the stub's request listener only when it implements the progress interface;
     * otherwise, or on any exception, it returns null.
     */
    private IDownloaderWithProgressListener getBigFileDownloadProgressListener(ZipDownloadStub stub) {
        IDownloaderListener listener = null;
        try {
            GenericRequest request;
            if(stub instanceof ZipStubWithRequest){
                request = ((ZipStubWithRequest) stub).getRequest();
                listener = request.getDownloaderListener();
                if (listener != null && listener instanceof IDownloaderWithProgressListener) {
                    return (IDownloaderWithProgressListener) listener;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
