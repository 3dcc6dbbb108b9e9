/*
 * Extends a Volley cache entry with where its content sits on disk, its source URL and hashed URL,
 * a download id, a type, content options, and flags for zip or cache origin. A plain Volley entry
 * is lifted into this type through the copy constructor. Setters then fill the location fields,
 * and getFullPath joins directory and file name into one path.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import android.net.Uri;

import com.android.volley.Cache;
import com.sollario.reader_sdk.component.content.ContentOptions;

public class CachedObject extends Cache.Entry {
    private static final String SLASH = "/";
    private String mKey;
    private String mDirPath;
    private String mFilename;
    private String mHashedUrl;
    private String mUrl;
    private long mDownloadId;
    private boolean mIsFromZip;
    private boolean mIsFromCache;
    private String mType;
    private ContentOptions mContentOptions;

    public CachedObject() {

    }

    /**
     * Copies each Volley field by reference, so the data array and header collections stay shared
     * with the source entry. The SDK-specific fields keep their defaults (null, 0, false) until
     * set.
     */
    public CachedObject(Cache.Entry entry) {
        data = entry.data;
        serverDate = entry.serverDate;
        lastModified = entry.lastModified;
        softTtl = entry.softTtl;
        ttl = entry.ttl;
        etag = entry.etag;
        responseHeaders = entry.responseHeaders;
        allResponseHeaders = entry.allResponseHeaders;
    }

    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        mDirPath = dirPath;
    }


    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long downloadId) {
        mDownloadId = downloadId;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Exposes the inherited Volley ttl field, which Volley treats as an absolute expiry time in
     * milliseconds rather than a duration.
     */
    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean isFromCache) {
        mIsFromCache = isFromCache;
    }

    public boolean isFromZip() {
        return mIsFromZip;
    }

    public void setIsFromZip(boolean isFromZip) {
        mIsFromZip = isFromZip;
    }

    public ContentOptions getContentOptions() {
        return mContentOptions;
    }

    public void setContentOptions(ContentOptions contentOptions) {
        mContentOptions = contentOptions;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public String getHashedUrl() {
        return mHashedUrl;
    }

    public void setHashedUrl(String hashedUrl) {
        mHashedUrl = hashedUrl;
    }

    /**
     * The directory must be non-null, since Uri.parse rejects null. appendPath encodes the file
     * name as one segment, so "/data/cache" plus "a.epub" gives "/data/cache/a.epub", while a name
     * containing "/" becomes %2F instead of a subdirectory.
     */
    public String getFullPath() {
        return Uri.parse(mDirPath).buildUpon().appendPath(mFilename).toString();
    }
}
