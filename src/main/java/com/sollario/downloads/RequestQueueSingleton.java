package com.sollario.downloads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sollario.downloads.cache.BufferedDiskBasedCache;
import com.sollario.downloads.cache.CacheEntryRequest;
import com.sollario.downloads.cache.CacheEntryRequest.CacheEntryFailureListener;
import com.sollario.downloads.cache.CacheEntryRequest.CacheEntrySuccessListener;
import com.sollario.downloads.components.DownloadErrorHolder;
import com.sollario.downloads.components.DownloadErrorHolder.DownloadError;
import com.sollario.downloads.components.TLSSocketFactory;
import com.sollario.downloads.interfaces.Listeners.DownloadListener;
import com.sollario.downloads.interfaces.Listeners.NetworkListener;
import com.sollario.utilities.DeviceUtils;
import com.sollario.utilities.NetworkUtils;
import com.sollario.utilities.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.sollario.utilities.Consts.isDebug;

/**
 * This class is responsible for handling all of the downloads and is a singleton to ensure these actions are persistent across the application.
 * It has to be initialised before anything else with the cache path. It has a folder system for both temporary and permenant files.
 *
 */
public class RequestQueueSingleton {
    protected static final String TAG = RequestQueueSingleton.class.getSimpleName();

    /**
     * Milliseconds: 5 s normally, 60 s once the connection is marked slow. Both are public and
     * mutable, and are read at each call.
     */
    public static int DEFAULT_RETRYTIMEOUT                     = 5000;
    public static int DEFAULT_RETRYTIMEOUT_SLOW                 = 60000;

    /**
     * Device Type. default androidPhone
     */
    public static String DEVICE_TYPE 						= "androidPhone";

    /**
     * Device Density. default 1
     */
    public static float DENSITY                              = 1;

    protected Cache mTempCache;
    protected BufferedDiskBasedCache mPermCache;
    protected HandlerThread mHandlerThread;
    protected Handler mOffUiHandler;
    protected RequestQueue mRequestQueue;
    protected RequestQueue mBackgroundQueue;
    protected final HashMap<String, ArrayList<DownloadListener>> mListeners = new HashMap<String, ArrayList<DownloadListener>>();
    protected Context mApplication;
    protected NetworkListener mNetworkListener;

    protected static RequestQueueSingleton mInstance = null;

    private RequestQueueSingleton(){
    }

    /**
     * Lazy creation is guarded by the class lock. The instance is unusable until initaliseMeOnce
     * has run.
     */
    public static synchronized RequestQueueSingleton getInstance(){
        if(mInstance == null)
        {
            mInstance = new RequestQueueSingleton();
        }
        return mInstance;

    }

    /**
     * Used to initalise the singleton and creates the threads required for responding to downloading.
     * @param ctx
     * @param baseCacheDirectoryPath
     */
    public void initaliseMeOnce(final Context ctx, String baseCacheDirectoryPath)
    {
        try{
            ThreadUtils.checkForUiThread();
            // mRequestQueue serves as the initialised marker. It is assigned only after the caches
            // are built, so an exception before that leaves it null and a later call runs the
            // whole setup again.
            if(mRequestQueue==null)
            {
                mHandlerThread = new HandlerThread(this.getClass().getSimpleName()+ "HandlerThread");
                mHandlerThread.start();
                mOffUiHandler = new Handler(mHandlerThread.getLooper());
                mNetworkListener = new NetworkListener()
                {
                    @Override
                    public void networkSlow(boolean isSlow)
                    {
                        if(isSlow == true)
                        {
                            try
                            {
                                enableConnectionChecker();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // Registered in NetworkHandler's static list. A report of a slow network starts
                // the periodic connection check.
                NetworkHandler.mListeners.add(mNetworkListener);

                // The temp cache lives in a "temp" subfolder inside the permanent cache's folder.
                // Each cache is capped at 1024 * 1024 * 1024 = 1073741824 bytes.
                File cacheDirectory = new File(baseCacheDirectoryPath + "/temp");
                File permCacheDirectory = new File(baseCacheDirectoryPath);

                mTempCache = new BufferedDiskBasedCache(cacheDirectory, 1024 * 1024 * 1024); //1gb
                mTempCache.initialize();
                mPermCache = new BufferedDiskBasedCache(permCacheDirectory, 1024 * 1024 * 1024); //1gb
                synchronized (mPermCache) {
                    mPermCache.initialize();
                }

                // If the TLS factory cannot be built, the exception is printed and null is passed
                // to ProxiedHurlStack.
                TLSSocketFactory sslSocketFactory = null;
                try{
                    sslSocketFactory = new TLSSocketFactory();
                }catch(Exception e){
                    e.printStackTrace();
                }
                CachedImageNetwork network = new CachedImageNetwork(new ProxiedHurlStack(null, sslSocketFactory));
                // Both queues share the temp cache and one network instance. The foreground queue
                // has 4 dispatcher threads and the background queue 2.
                mRequestQueue = new RequestQueue(mTempCache,network,4);
                mBackgroundQueue = new RequestQueue(mTempCache,network,2);

                // The default is "androidMid". An extra-large tablet takes precedence over the
                // phone check, and a device that is neither keeps "androidMid".
                DEVICE_TYPE = "androidMid";
                if (DeviceUtils.isXLargeTablet(ctx)) {
                    DEVICE_TYPE = "androidTablet";
                } else {
                    if(DeviceUtils.isPhone(ctx))
                        DEVICE_TYPE = "androidPhone";
                }

                DENSITY = DeviceUtils.getScreenDensityScale(ctx);

                mApplication = ctx;

                // The queues start only after every field they or their callbacks use has been
                // set.
                mRequestQueue.start();
                mBackgroundQueue.start();
            }
            else
            {
                if(isDebug)
                {
                    Log.e("RequestQueueSingleton", "You're trying to initalize the RequestQueue yet it's not null anyway");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if(mRequestQueue!=null) {
            mRequestQueue.add(req);
        }
        else
        {
            if(isDebug) {
                Log.e(TAG, "Cannot download anything! You haven't initalised the RequestQueue!!");
            }
        }
    }

    public RequestQueue getBackgroundQueue() {
        return mBackgroundQueue;
    }

    /**
     * Used to download a file from the given url without adding headers. If it's already cached, then it's cache is returned.
     * @param url
     * @param listener
     * @return
     */
    public CacheEntryRequest downloadWithoutHeaders(String url, DownloadListener listener)
    {
        // Download overloads without an explicit timeout pick 60000 ms instead of 5000 ms while
        // the connection is flagged slow.
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        // The third argument (getCookies) is false here; every other convenience overload passes
        // true.
        return download(url, false, false, timeoutRetry, null, listener);
    }

    /**
     * Used to download a file from the given url with headers. If it's already cached, then it's cache is returned.
     * @param url
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, DownloadListener listener)
    {
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        return download(url, false, true, timeoutRetry, null, listener);
    }

    /**
     * Used to download a file from the given url with headers and the given timeout. If forceNetwork is set, the permanent cache is skipped unless the connection is slow.
     *
     * @param url
     * @param forceNetwork
     * @param timeout
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, boolean forceNetwork, int timeout, DownloadListener listener)
    {
        // An explicit timeout is used as given, even when the connection is slow.
        return download(url, forceNetwork, true, timeout, null, listener);
    }

    /**
     * Used to download a file from the given url, optional force and defaults to adding headers. If it's already cached, then it's cache is returned.
     * This will use the default timeout.
     * @param url
     * @param forceNetwork
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, boolean forceNetwork, DownloadListener listener)
    {
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        return download(url, forceNetwork, true, timeoutRetry, null, listener);
    }

    /**
     *
     * Used to start a download for the given url.
     * Tagging the download essentially means that you can cancel it using unTag.
     * Use <code>getPermCacheEntry(url)</code> to retrieve the entry if your onSuccess returns null.
     *
     * @param url
     * @param unTag
     * @param listener
     */
    public CacheEntryRequest download(String url, String unTag, DownloadListener listener)
    {
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        return download(url, false, true, timeoutRetry, unTag, listener);
    }

    /**
     * Download call using the default timeout.
     * @param url
     * @param forceDownload
     * @param getCookies
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, boolean forceDownload, boolean getCookies, String unTag, DownloadListener listener)
    {
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        return download(url, forceDownload, getCookies, timeoutRetry, unTag, listener);
    }

    public CacheEntryRequest download(String url, int retryTimeout, DownloadListener listener)
    {
        return download(url, false, true, retryTimeout, null, listener);
    }

    /**
     *
     * Used to start a download for the given url.
     * Tagging the download essentially means that you can cancel it using unTag.
     * Use <code>getPermCacheEntry(url)</code> to retrieve the entry if your onSuccess returns null.
     *
     * @param url
     * @param forceDownload
     * @param getCookies
     * @param timeout
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, boolean forceDownload, boolean getCookies, int timeout, String unTag, DownloadListener listener)
    {
        // Returns the queued request, or null when the listener was answered from cache, the
        // device was offline, or an exception was caught.
        return download(url, forceDownload, getCookies, null, timeout, unTag, listener);
    }

    public CacheEntryRequest download(String url, boolean forceDownload, boolean getCookies, ArrayList<String> cookies, DownloadListener listener)
    {
        int timeoutRetry = DEFAULT_RETRYTIMEOUT;
        if(NetworkHandler.isSlowConnection)
            timeoutRetry = DEFAULT_RETRYTIMEOUT_SLOW;
        return download(url, forceDownload, getCookies, cookies, timeoutRetry, null, listener);

    }

    /**
     * Main download call. Returns the cached entry straight to the listener when it is still fresh (or the connection is slow), otherwise queues a request.
     * @param url
     * @param forceDownload
     * @param getCookies
     * @param cookies
     * @param timeout
     * @param unTag
     * @param listener
     * @return
     */
    public CacheEntryRequest download(String url, boolean forceDownload, boolean getCookies, ArrayList<String> cookies, int timeout, String unTag, DownloadListener listener)
    {
        try{
            ThreadUtils.checkForUiThread();

            if(isDebug)
            {
                Log.d("Downloader", ""+url);
            }

            Cache.Entry entry = null;
            // The permanent cache is read unless forceDownload is set, but a slow connection
            // overrides forceDownload. So even forced downloads are answered from disk while
            // NetworkHandler.isSlowConnection is true.
            if((!forceDownload) || (NetworkHandler.isSlowConnection))
            {
                synchronized (mPermCache) {
                    entry = mPermCache.get(url);
                }
                if(entry != null)
                {
                    // refreshNeeded() is true when the entry is stale. A fresh entry, or any entry
                    // while the connection is slow, goes straight to the listener on the calling
                    // thread. The method then returns null, because no request was queued.
                    boolean shouldNotStop = entry.refreshNeeded();
                    if(shouldNotStop == false || NetworkHandler.isSlowConnection)
                    {
                        if(listener!=null) {
                            listener.onSuccess(url, true, entry);
                        }
                        return null;
                    }
                }
            }

            // Pending listeners are grouped per url; the list exists from the first call until
            // feedSuccess, feedFailure, a redirect or a cancel removes it. A caller whose url
            // already has a list is appended and told onAddedToDownloadQueue at once.
            synchronized (mListeners) {
                final ArrayList<DownloadListener> listeners = mListeners.get(url);

                if (listeners != null) {
                    if (listener != null) {
                        synchronized (listeners) {
                            listener.onAddedToDownloadQueue();
                            listeners.add(listener);
                        }
                    }
                }
                else {
                    ArrayList<DownloadListener> arrayList = new ArrayList<DownloadListener>();
                    if(listener != null) {
                        arrayList.add(listener);
                    }
                    // The list is stored even when it is empty, so a url requested with a null
                    // listener still counts as pending.
                    mListeners.put(url, arrayList);
                }
            }

            if(NetworkUtils.isConnected(mApplication)==true)
            {
                feedAddedToDownload(url);

                CacheEntrySuccessListener disk = new CacheEntrySuccessListener() {
                    @Override
                    public void onSuccess(final String url, final Cache.Entry newEntry)
                    {
                        try
                        {
                            // Results are posted to mOffUiHandler, so feedSuccess and every
                            // listener callback run on the HandlerThread made in initaliseMeOnce,
                            // not on the Volley delivery thread.
                            mOffUiHandler.post(new Runnable() {
                                public void run() {
                                    try
                                    {
                                        feedSuccess(url,false, newEntry);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                CacheEntryFailureListener disk2 = new CacheEntryFailureListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onErrorSFResponse(final String surl, final CacheEntryRequest itself, final VolleyError error)
                    {
                        try
                        {
                            // Failures take the same route as successes: handleFeedFailure always
                            // runs on the handler thread.
                            mOffUiHandler.post(new Runnable() {
                                public void run() {
                                    try
                                    {
                                        handleFeedFailure(surl, itself, error);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };

                StringBuilder cookiesOut = new StringBuilder();
                if(cookies!=null && cookies.size()>0)
                {
                    for(String cookie : cookies)
                    {
                        cookiesOut.append(cookie);
                        cookiesOut.append(";");
                    }
                    // Cookies are joined with ";" and the trailing separator is cut off. For
                    // example, ["a=1", "b=2"] becomes "a=1;b=2". With a null or empty list, an
                    // empty string is passed.
                    cookiesOut = new StringBuilder(cookiesOut.substring(0, cookiesOut.length()-1));
                }

                CacheEntryRequest request = new CacheEntryRequest(url, getCookies, cookiesOut.toString(), disk, disk2);
                request.setShouldCache(false); //bypass the queue's own cache
                // Without an unTag the url is the tag, so cancelDownload(url, null) can cancel the
                // request.
                request.setTag((unTag==null)?url:unTag);

                final CacheEntryRequest finalRequest = request;

                // The request gets a single attempt (0 retries, backoff 1.0), with timeout in
                // milliseconds. A longer retry after a timeout is not done by Volley;
                // handleFeedFailure does it by queuing a new request.
                DefaultRetryPolicy retry = new DefaultRetryPolicy(timeout,
                        0,
                        1.0f);
                request.setRetryPolicy(retry);

                // handleFeedFailure reads these back by index: 0 as Boolean forceDownload, 1 as
                // Boolean getCookies, 2 as String unTag. The stored layout must keep that order
                // and those types, or the casts throw.
                request.setPackageItems(forceDownload, unTag);

                getRequestQueue().add(finalRequest);
                return finalRequest;
            }
            else
            {
                // Offline path: the listener is taken off the pending list and answered at once.
                // Entry is non-null here only if it was stale, because a fresh entry returned
                // earlier. It is always null when forceDownload skipped the lookup.
                stopListening(url, listener);
                if(forceDownload==false) {
                    if (entry != null && entry.data != null) {
                        if (listener != null) {
                            listener.onSuccess(url, true, entry);
                        }
                    }
                    else {
                        if (listener != null) {
                            listener.onFailure(url, DownloadError.NO_CONNECTION);
                        }
                    }
                }
                else
                {
                    if (listener != null) {
                        listener.onFailure(url, DownloadError.NO_CONNECTION);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This method handles the responses from failures and will either follow a redirect, retry or fail
     * @param surl
     * @param itself
     * @param error
     */
    private void handleFeedFailure(String surl, CacheEntryRequest itself, VolleyError error)
    {
        try
        {
            if(isDebug)
            {
                Log.e(TAG, "Received error: " + surl);
            }

            // Only 301 and 302 are followed. Any other status, or a redirect without a usable
            // location, falls through to the cache fallback at the end.
            if(error!=null && error.networkResponse!=null && (error.networkResponse.statusCode==301 || error.networkResponse.statusCode==302))
            {
                if(error.networkResponse.headers!=null && error.networkResponse.headers.size()>0)
                {
                    Map<String, String> headers = error.networkResponse.headers;

                    String location = "";
                    // The header is looked up first as "location", then as "Location" if that gave
                    // nothing.
                    if(headers.containsKey("location"))
                    {
                        location = headers.get("location");
                    }
                    if(TextUtils.isEmpty(location))
                    {
                        location = headers.get("Location");
                    }

                    if(!TextUtils.isEmpty(location))
                    {
                        int timeoutRetry = DEFAULT_RETRYTIMEOUT;

                        if(itself.getRetryPolicy() instanceof DefaultRetryPolicy)
                        {
                            DefaultRetryPolicy d = ((DefaultRetryPolicy) itself.getRetryPolicy());
                            // The redirect reuses the failed request's current timeout rather than
                            // the default, so a slow-mode timeout carries over to the new url.
                            timeoutRetry = d.getCurrentTimeout();
                        }

                        Object packagedItems[] = itself.getPackageItems();

                        if(packagedItems!=null)
                        {
                            boolean forceDownload = (Boolean)packagedItems[0];
                            boolean getCookies = (Boolean)packagedItems[1];
                            String unTag = (String)packagedItems[2];

                            ArrayList<DownloadListener> redirected = null;

                            synchronized (mListeners) {
                                // The listeners are moved off the old url before the new download.
                                // A later result for the old url then reaches nobody, and each
                                // listener is re-registered under location by download().
                                ArrayList<DownloadListener> listeners = mListeners.remove(surl);
                                if (listeners != null) {
                                    synchronized (listeners) {
                                        redirected = new ArrayList<DownloadListener>(listeners);
                                    }
                                }
                            }

                            if(redirected!=null && redirected.size()>0)
                            {
                                for(DownloadListener listener : redirected) {
                                    download(location, forceDownload, getCookies, timeoutRetry, unTag, listener);
                                }
                                // Returns only when at least one listener was redirected. With
                                // none, the code goes on to serve the permanent cache or report
                                // failure for surl.
                                return;
                            }

                        }
                    }
                }
            }
            else if(error instanceof TimeoutError)
            {
                if(isDebug)
                {
                    Log.w(TAG, "Timed out getting: "+surl);
                    Log.e(TAG, "isSlowConnection: "+NetworkHandler.isSlowConnection);
                }
                // Only the first timeout while the connection counts as fast gets a retry. Setting
                // the flag first means the retry's own timeout comes back here with the flag true
                // and is not retried again, unless the flag was cleared in between.
                if(NetworkHandler.isSlowConnection==false)
                {
                    NetworkHandler.setSlowConnection(true);
                    Cache.Entry entry;
                    synchronized (mPermCache) {
                        entry = mPermCache.get(surl);
                    }
                    // When a permanent entry exists, no retry is made; the fallback below serves
                    // that entry instead.
                    if(entry == null)
                    {
                        if(isDebug)
                        {
                            Log.w(TAG, "["+DEFAULT_RETRYTIMEOUT_SLOW+"] Trying again: "+surl);
                        }
                        // The retry copies url, headers flag, cookies, tag and both listeners, so
                        // its outcome is delivered like the original's. Package items are not
                        // copied, so a redirect answering the retry reaches the cache fallback or
                        // the failure report instead.
                        CacheEntryRequest request = new CacheEntryRequest(itself.getUrl(), itself.shouldAddHeaders(), itself.getCookies(),itself.getSuccessListener(),itself.getFailureListener());
                        request.setShouldCache(false); //bypass the queue's own cache
                        request.setTag(itself.getTag());

                        // A single attempt with the slow timeout, DEFAULT_RETRYTIMEOUT_SLOW (60000
                        // ms by default).
                        DefaultRetryPolicy retry = new DefaultRetryPolicy(DEFAULT_RETRYTIMEOUT_SLOW, 0, 1.0F);
                        request.setRetryPolicy(retry);

                        final CacheEntryRequest finalRequest = request;

                        getRequestQueue().add(finalRequest);
                        return;
                    }
                }
            }

            // Any failure not retried or redirected serves the permanent entry, with fromCache
            // true, when it holds data. Only otherwise do listeners see onFailure.
            Cache.Entry permCacheItem = getPermCacheEntry(surl);
            if(permCacheItem!=null && permCacheItem.data!=null)
            {
                feedSuccess(surl, true, permCacheItem);
            }
            else
            {
                final DownloadError getError = DownloadErrorHolder
                        .volleyErrorToDownloadError(error);
                feedFailure(surl, getError);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Runs a check after a failed timeout, if it succeeds the next time, we assume that connection is good
     */
    protected void enableConnectionChecker()
    {
        try
        {
            if(isDebug)
            {
                Log.w(TAG, "connection appears to be running slowly, activating 10s check" );
            }

            final String connectionCheckUrl = mApplication.getString(R.string.urls_connectionCheck);

            CacheEntrySuccessListener disk = new CacheEntrySuccessListener() {
                @Override
                public void onSuccess(final String url, final Cache.Entry newEntry)
                {
                    try
                    {
                        if(isDebug)
                        {
                            Log.w(TAG, "connection ok at last" );
                        }
                        // One successful fetch of the check url is taken to mean the connection is
                        // good again, and the global slow flag is cleared.
                        NetworkHandler.setSlowConnection(false);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            CacheEntryFailureListener disk2 = new CacheEntryFailureListener() {
                @Override
                public void onErrorResponse(VolleyError error) {}

                @Override
                public void onErrorSFResponse(final String surl, final CacheEntryRequest itself, final VolleyError error)
                {
                    try
                    {
                        // The check requeues itself only after a timeout and only while a network
                        // is connected. Any other error, or going offline, ends the loop with the
                        // slow flag left as it was.
                        if(error instanceof TimeoutError)
                        {
                            if(isDebug)
                            {
                                Log.w(TAG, "Still no good connection" );
                            }
                            if(NetworkUtils.isConnected(mApplication))
                                enableConnectionChecker();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            CacheEntryRequest request = new CacheEntryRequest(connectionCheckUrl, false, null,disk,disk2);
            request.setShouldCache(false); //bypass the queue's own cache
            request.setTag(connectionCheckUrl);

            final CacheEntryRequest finalRequest = request;

            // Single attempt with a 10000 ms timeout, matching the "10s check" in the log message.
            DefaultRetryPolicy retry = new DefaultRetryPolicy(10000, 0, 1.0F);
            request.setRetryPolicy(retry);

            // The check runs on the background queue. cancelDownload and cancelAllDownloads only
            // touch mRequestQueue, so they never cancel it.
            getBackgroundQueue().add(finalRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops listening to a URL, and removes the listener
     * @param url
     * @param listener
     */
    public void stopListening(String url, DownloadListener listener)
    {
        try{
            final ArrayList<DownloadListener> listeners;
            synchronized (mListeners) {
                listeners = mListeners.get(url);
            }
            if(listeners!=null) {
                synchronized (listeners) {
                    listeners.remove(listener);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a download via unTag, or via the url if unTag is null, and drops the listeners for the url.
     * @param unTag
     * @param url
     */
    public void cancelDownload(String url, String unTag)
    {
        try
        {
            // Cancels by the same tag rule as download(): unTag if given, otherwise the url.
            // Listeners are dropped only when url is non-null.
            mRequestQueue.cancelAll((unTag==null)?url:unTag);

            if(url!=null)
            {
                synchronized (mListeners) {
                    mListeners.remove(url);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a download by the url and the listener attached to it.
     * @param url
     * @param listener
     */
    public void cancelDownload(String url, DownloadListener listener)
    {
        try{
            // The listener is only checked for null. All listeners for the url are removed, and
            // every queued request with that url is cancelled, whatever its tag.
            if(listener==null)
            {
                if(isDebug)
                {
                    Log.e(TAG, "Cannot cancel download. No listener given");
                }
                return;
            }

            synchronized (mListeners) {
                mListeners.remove(url);
            }
            mRequestQueue.cancelAll(request -> url.equals(request.getUrl()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Used to cancel all downloads currently running
     */
    public void cancelAllDownloads()
    {
        try
        {
            // copy the keys, cancelDownload removes entries from the map
            ArrayList<String> keys;
            synchronized (mListeners) {
                keys = new ArrayList<String>(mListeners.keySet());
            }
            // Only urls with at least one listener are cancelled. A url whose list is empty keeps
            // its request and map entry.
            for(String url : keys)
            {
                ArrayList<DownloadListener> eachL = mListeners.get(url);
                if(eachL!=null && eachL.size()>0)
                {
                    cancelDownload(url, eachL.get(0));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This will feed all the listeners with a success method for the call requested and removes it from the list so it cant be cancelled anymore.
     * @param url
     * @param fromCache
     * @param entry
     */
    private void feedSuccess(String url, boolean fromCache, Cache.Entry entry)
    {
        try
        {
            // Callbacks run while both locks are held, and this list is being iterated. A listener
            // must not add or remove entries for this url from inside onSuccess.
            synchronized (mListeners) {
                final ArrayList<DownloadListener> arrayListeners = mListeners.get(url);
                if(arrayListeners!=null) {
                    synchronized (arrayListeners) {
                        for(DownloadListener listener : arrayListeners) {
                            listener.onSuccess(url, fromCache, entry);
                        }
                    }
                }
                // The url is removed after notifying. A download() for it issued later starts a
                // fresh request instead of joining this one.
                mListeners.remove(url);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This will feed all the listeners with a failed call for the call requested and removes it from the list so it cant be cancelled anymore.
     * @param url
     */
    private void feedFailure(String url, DownloadError error)
    {
        try{
            synchronized (mListeners) {
                final ArrayList<DownloadListener> arrayListeners = mListeners.get(url);
                if(arrayListeners!=null) {
                    synchronized (arrayListeners) {
                        for(DownloadListener listener : arrayListeners) {
                            listener.onFailure(url, error);
                        }
                    }
                }
                // As in feedSuccess, the url leaves the map, so cancelDownload can no longer reach
                // these listeners.
                mListeners.remove(url);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This notifies all the listeners for the given URL that it was added to the download queue
     * @param url
     */
    private void feedAddedToDownload(String url)
    {
        try{
            ArrayList<DownloadListener> listeners = mListeners.get(url);
            if(listeners!=null) {
                synchronized (listeners) {
                    for(DownloadListener listener : listeners) {
                        listener.onAddedToDownloadQueue();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * After downloading a file, if it's good, then you can simply store it in the good cache so it's stored.
     * @param url
     * @param file
     * @param entry
     */
    public void fileWasGood(String url, File file, Cache.Entry entry)
    {
        try
        {
            ThreadUtils.checkForUiThread();
            synchronized (mPermCache) {
                // Only the permanent cache is written. The temp cache entry for the url is left in
                // place.
                mPermCache.put(url, file, entry);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * After downloading a file, if it's good, then you can simply store it in the good cache so it's stored.
     * @param url
     * @param entry
     */
    public void fileWasGood(String url, Cache.Entry entry)
    {
        fileWasGood(url, mApplication.getCacheDir(), entry);
    }

    /**
     * After downloading a file, if for whatever reason it's bad, remove it from the temp cache
     * @param url
     */
    public void fileWasBad(String url)
    {
        try
        {
            ThreadUtils.checkForUiThread();
            synchronized (mTempCache) {
                // Only the temp cache is touched. An entry already promoted with fileWasGood stays
                // in the permanent cache.
                mTempCache.remove(url);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Handler getHandler()
    {
        return mOffUiHandler;
    }

    /**
     * Used to retrieve the BufferedDiskBaseCache
     * @return
     */
    public BufferedDiskBasedCache getPermCache()
    {
        return mPermCache;
    }

    public Cache.Entry getPermCacheEntry(String url)
    {
        // An empty url returns null without touching the cache; a null url is passed on to the
        // cache.
        if((mPermCache==null) || ("".equals(url))){
            return null;
        }
        synchronized (mPermCache) {
            return mPermCache.get(url);
        }
    }

    public boolean isPermCached(String url)
    {
        if((mPermCache==null) || ("".equals(url))){
            return false;
        }

        synchronized (mPermCache) {
            return mPermCache.hasEntry(url);
        }
    }

    public Cache.Entry getTempCacheEntry(String url)
    {
        if((mTempCache==null) || ("".equals(url))){
            return null;
        }
        synchronized (mTempCache) {
            return mTempCache.get(url);
        }
    }

    /**
     * Used to trash the caches, this wont fix the references from pointing to them though.
     */
    public void trashCaches()
    {
        // Each cache is cleared under its own lock. Pending requests and listeners are not
        // affected.
        if(mPermCache!=null) {
            synchronized (mPermCache) {
                mPermCache.clear();
            }
        }

        if(mTempCache!=null) {
            synchronized (mTempCache) {
                mTempCache.clear();
            }
        }
    }

    public Cache.Entry getEntryFromDisk(File file)
    {
        if (mPermCache == null){
            return null;
        }
        return mPermCache.get(file);
    }

    public Cache.Entry getEntryFromDisk(String url) {
        if (mPermCache == null) {
            return null;
        }
        Cache.Entry entry = getPermCacheEntry(url);
        return entry;
    }
}
