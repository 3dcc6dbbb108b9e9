/*
 * Base Volley request for the downloads layer; it turns off Volley's own cache and wraps each
 * parsed body in a CachedObject with fixed expiry times and a cleaned ETag. Successes and failures
 * are reported through IDownloaderListener: the retry listener receives the completed CachedObject
 * and wrapped errors, while the external listener is carried along and gates success delivery.
 * Copy constructors build follow-up requests from an existing one, keeping its listener, options,
 * headers and etag. Retry bookkeeping is a per-request counter plus a limit shared statically by
 * all instances.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.Map;

public class GenericRequest<T> extends Request<T> {

    /**
     * Static, so setRetryLimit changes the limit for every request at once; the per-request count
     * lives in mRetryCounter.
     */
    public static int RETRY_LIMIT = 1;
    private static final String TAG = "PS_" + GenericRequest.class.getSimpleName();
    protected CachedObject mCacheEntry;
    protected IDownloadsManager.IDownloaderListener mExternalListener;
    protected IDownloadsManager.IDownloaderListener mRetryListener;
    protected ContentOptions mContentOptions;
    private String mDebugText;
    private final Map<String, String> mHeaders;
    private String mEtag;
    private int mRetryCounter = 0;
    /**
     * Only stored and read through its accessors; nothing in this class sets it to true.
     */
    private boolean mCacheChecked = false;

    public GenericRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions,
                          IDownloadsManager.IDownloaderListener responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mContentOptions = contentOptions;
        mExternalListener = responseListener;
        mHeaders = headers;
        // init reads mContentOptions.timeout, so it must run after the options are assigned; a
        // null ContentOptions fails here.
        init();
    }

    public GenericRequest(GenericRequest<?> origin) {
        super(origin.getMethod(), origin.getUrl(), origin.getErrorListener());
        // Unlike the method-changing constructor, this one also carries over the cache entry and
        // retry counter, so the new request continues from the previous count.
        mCacheEntry = new CachedObject(origin.getCacheEntry());
        mExternalListener = origin.getDownloaderListener();
        mContentOptions = origin.getContentOptions();
        mDebugText = origin.getDebugText();
        mHeaders = origin.mHeaders;
        mRetryCounter = origin.getRetryCounter();
        mEtag = origin.getEtag();
        init();
    }

    public GenericRequest(GenericRequest<?> origin, int method)
    {
        // The cache entry and retry counter are not copied, so this request has no entry until it
        // parses a response, and its count starts at zero.
        super(method, origin.getUrl(), origin.getErrorListener());
        mExternalListener = origin.getDownloaderListener();
        mContentOptions = origin.getContentOptions();
        mDebugText = origin.getDebugText();
        mHeaders = origin.mHeaders;
        mEtag = origin.getEtag();
        init();
    }

    private void init()
    {
        // Volley's cache is off because responses are kept as CachedObject entries instead; the
        // retry policy uses the options' timeout in milliseconds, one Volley retry and a backoff
        // multiplier of 1.
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(mContentOptions.timeout, 1, 1f));
    }

    @Override
    public void deliverError(VolleyError error)
    {
        // Failures go only to the retry listener, wrapped as a ContentException with reason
        // EXCEPTION; with no retry listener set, nothing is reported from here.
        if(mRetryListener != null)
        {
            mRetryListener.failed(this.getUrl(), this, new ContentException(ContentException.Reason.EXCEPTION, TAG, error));
        }
    }

    @Override
    public Cache.Entry getCacheEntry()
    {
        return mCacheEntry;
    }

    public String getDebugText()
    {
        return mDebugText;
    }

    public void setDebugText(String text)
    {
        mDebugText = text;
    }

    public IDownloadsManager.IDownloaderListener getDownloaderListener()
    {
        return mExternalListener;
    }

    public void setDownloaderListener(IDownloadsManager.IDownloaderListener listener)
    {
        mExternalListener = listener;
    }

    public void clearExternalListener()
    {
        mExternalListener = null;
    }

    public IDownloadsManager.IDownloaderListener getRetryListener()
    {
        return mRetryListener;
    }

    public void setRetryListener(IDownloadsManager.IDownloaderListener listener)
    {
        this.mRetryListener = listener;
    }

    public void clearAllListeners()
    {
        mExternalListener = null;
        mRetryListener = null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        // Null headers fall back to Volley's default header map.
        return mHeaders == null ? super.getHeaders() : mHeaders;
    }

    public int getRetryCounter() {
        return mRetryCounter;
    }

    public void setRetryCounter(int retryCounter) {
        this.mRetryCounter = retryCounter;
    }

    public String getEtag()
    {
        return mEtag;
    }

    public void setEtag(String eTag)
    {
        this.mEtag = eTag;
    }

    public ContentOptions getContentOptions()
    {
        return mContentOptions;
    }

    public void setContentOptions(ContentOptions options)
    {
        this.mContentOptions = options;
    }

    public boolean isCacheChecked() {
        return mCacheChecked;
    }

    public void setCacheChecked(boolean cacheChecked) {
        this.mCacheChecked = cacheChecked;
    }

    public static int getRetryLimit() {
        return RETRY_LIMIT;
    }

    public static void setRetryLimit(int retryLimit) {
        RETRY_LIMIT = retryLimit;
    }

    @Override
    protected void deliverResponse(T response)
    {
        // Both origin flags are cleared because this entry came from the network, not from a
        // stored cache or a zip.
        if(mExternalListener != null) {
            mCacheEntry.setIsFromCache(false);
            mCacheEntry.setIsFromZip(false);
            mRetryListener.downloadComplete(this.getUrl(), mCacheEntry, this);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError)
    {
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response)
    {
        // The raw body bytes are returned as T without conversion; subclasses such as FeedRequest
        // replace the result after calling this.
        Response resp = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        // soft expiry after 30 minutes, hard expiry after a week
        long softTtlExpiry = System.currentTimeMillis() + (1000 * 60 * 30);
        // 604,800,000 ms still fits in an int, so the product does not overflow before it is added
        // to the long time.
        long hardTtlExpiry = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 7);

        // Volley's header parser can return no entry, for example when the headers forbid caching;
        // the else branch then builds one by hand from the body and headers.
        if (resp.cacheEntry != null)
        {
            resp.cacheEntry.softTtl = softTtlExpiry;
            resp.cacheEntry.ttl = hardTtlExpiry;

            mCacheEntry = new CachedObject(resp.cacheEntry);
            mCacheEntry.setUrl(getUrl());
        }
        else
        {
            mCacheEntry = new CachedObject();
            mCacheEntry.data = response.data;
            mCacheEntry.responseHeaders = response.headers;
            if(response.headers != null)
                mCacheEntry.etag = response.headers.get("ETag");
            mCacheEntry.softTtl = softTtlExpiry;
            mCacheEntry.ttl = hardTtlExpiry;
            mCacheEntry.setUrl(getUrl());
        }

        // Quotes are stripped, so an ETag sent as "v1" is stored as v1.
        if(!TextUtils.isEmpty(mCacheEntry.etag))
            mCacheEntry.etag = mCacheEntry.etag.replace("\"", "");

        return resp;
    }

    public void debug(String debugText)
    {
        setDebugText(debugText);
        debug();
    }

    public void debug()
    {
        // Logs only when PSUtils.isDebug() returns true.
        if(PSUtils.isDebug())
        {
            Log.d(TAG, this.getDebugText());
        }
    }

}
