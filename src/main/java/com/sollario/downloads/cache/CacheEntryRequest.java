/*
 * Fetches a URL as raw bytes through Volley and hands the caller a Cache.Entry rather than the
 * bytes. parseNetworkResponse runs first: it builds the entry from the response and stores it in
 * mCacheEntry, giving it fixed soft and hard expiry times. deliverResponse then reads that stored
 * entry, so the two calls must happen in that order. Errors go to the failure listener's
 * onErrorSFResponse along with the request itself, so the listener can read its cookies, header
 * flag and package items. Those package items are a skip flag and a tag that the caller sets and
 * later reads back as an array.
 */
package com.sollario.downloads.cache;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.utilities.Consts;
import com.sollario.utilities.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class CacheEntryRequest extends Request<byte[]> {

    /**
     * Starts at NORMAL until setPriority changes it; Volley's queue reads getPriority to order
     * pending requests.
     */
    private Priority mPriority = Priority.NORMAL;

    private CacheEntrySuccessListener mSuccess;
    private CacheEntryFailureListener mFailure;
    private boolean mAddHeaders = true;
    private String mUrl, mCookies;
    /**
     * Null until parseNetworkResponse runs; that method writes it and deliverResponse later reads
     * it.
     */
    private Cache.Entry mCacheEntry;
    private boolean mSkipCacheCheck;
    private String mCustomTag;

    public CacheEntryRequest(String url, boolean addHeaders, CacheEntrySuccessListener success, CacheEntryFailureListener failure) {
        this(Method.GET, url, addHeaders, null, success, failure);
    }

    public CacheEntryRequest(String url, boolean addHeaders, String cookies, CacheEntrySuccessListener success, CacheEntryFailureListener failure) {
        this(Method.GET, url, addHeaders, cookies, success, failure);
    }

    public CacheEntryRequest(int method, String url, boolean addHeaders, String cookies, CacheEntrySuccessListener success, CacheEntryFailureListener failure) {
        // The failure listener is also Volley's error listener, but the deliverError override
        // below sends errors to onErrorSFResponse instead of onErrorResponse.
        super(method, url, failure);
        this.mUrl = url;
        this.mAddHeaders = addHeaders;
        this.mSuccess = success;
        this.mFailure = failure;
        this.mCookies = cookies;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When headers are turned off, Volley's default headers are used, so no feed version,
        // device type or cookies are sent.
        if (!mAddHeaders) {
            return super.getHeaders();
        }
        HashMap<String, String> headers = new HashMap<String, String>();

        headers.put("feed-version", "3.0");
        headers.put("Device-Type", RequestQueueSingleton.DEVICE_TYPE);
        // The cookie header is left out when the cookie string is null or empty.
        if (!TextUtils.isEmpty(mCookies)) {
            headers.put("Cookies", mCookies);
        }
        return headers;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // The byte array is ignored; the listener gets the entry built during parsing, whose data
        // field holds the same bytes.
        if (mSuccess != null) {
            mSuccess.onSuccess(mUrl, mCacheEntry);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (Consts.isDebug) {
            Log.e("Simon", "Network error");
            volleyError.printStackTrace();
        }
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        Response<byte[]> out = null;
        try {
            ThreadUtils.checkForUiThread();
            // parseCacheHeaders returns null when the response forbids caching, such as with
            // no-cache or no-store; the branch below still builds an entry from the raw data,
            // headers and ETag.
            out = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            mCacheEntry = out.cacheEntry;
            if (mCacheEntry == null) {
                mCacheEntry = new Cache.Entry();
                mCacheEntry.data = response.data;
                mCacheEntry.responseHeaders = response.headers;
                if (response.headers != null) {
                    mCacheEntry.etag = response.headers.get("ETag");
                }
            }
            // soft expiry after 30 minutes, hard expiry after 7 days
            mCacheEntry.softTtl = System.currentTimeMillis() + 1800000L;
            // Both times are absolute epoch milliseconds and overwrite any TTLs taken from the
            // headers. If parsed at time T, the entry is fresh until T+1,800,000 and expires at
            // T+604,800,000. When the parser did supply an entry, it is the same object as
            // out.cacheEntry, so the response sees these values too.
            mCacheEntry.ttl = System.currentTimeMillis() + 604800000L;
        } catch (Exception e) {
            // Any exception during parsing, including one from the thread check, makes this method
            // return null instead of a response.
            e.printStackTrace();
            out = null;
        }
        return out;
    }

    @Override
    public void deliverError(VolleyError error) {
        if (Consts.isDebug) {
            Log.e("Simon", "Error detected");
            error.printStackTrace();
        }
        if (mFailure != null) {
            // getUrl() returns the URL Volley actually requested, and this request is passed along
            // with it.
            mFailure.onErrorSFResponse(getUrl(), this, error);
        }
    }

    public Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Priority priority) {
        mPriority = priority;
    }

    public String getCookies() {
        return mCookies;
    }

    public CacheEntrySuccessListener getSuccessListener() {
        return mSuccess;
    }

    public CacheEntryFailureListener getFailureListener() {
        return mFailure;
    }

    public boolean shouldAddHeaders() {
        return mAddHeaders;
    }

    /**
     * These two values are only stored here and read back through getPackageItems; no other method
     * of this class uses them.
     */
    public void setPackageItems(boolean skipCacheCheck, String customTag) {
        this.mSkipCacheCheck = skipCacheCheck;
        this.mCustomTag = customTag;
    }

    public Object[] getPackageItems() {
        Object[] objects = null;
        try {
            // The order is fixed: index 0 is the skip flag, 1 is the header flag and 2 is the tag,
            // with the booleans boxed as Boolean.
            objects = new Object[] {mSkipCacheCheck, mAddHeaders, mCustomTag};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }

    public interface CacheEntrySuccessListener {
        public void onSuccess(String url, Cache.Entry cache);
    }

    /**
     * Adds onErrorSFResponse to Volley's ErrorListener; deliverError calls only this added method.
     */
    public interface CacheEntryFailureListener extends Response.ErrorListener {
        void onErrorResponse(VolleyError error);

        public void onErrorSFResponse(String url, CacheEntryRequest request, VolleyError error);
    }
}
