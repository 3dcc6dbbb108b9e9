/*
 * Defines a cache store over CachedObject entries that can look up, add, update and delete them.
 * Lookups work by key, URL, etag or either one, or for a GenericRequest. Most operations return
 * nothing and report through a CacheDaoListener, getting success with the entry or failure with
 * only the key. The remaining members are direct calls that derive file paths and hashed names or
 * read cached bytes from disk.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;

import java.util.List;

public interface ICacheManager {
    /**
     * Failure carries only the key, not an error, so callers cannot tell a missing entry from
     * another failure.
     */
    interface CacheDaoListener {
        void success(CachedObject cachedObject);

        void failure(String key);
    }

    void deleteCachedFile(String key, CacheDaoListener cacheDaoListener);

    void deleteCachedDir(String key, CacheDaoListener cacheDaoListener);

    void deleteCachedDir(String key, List<String> excluding, CacheDaoListener cacheDaoListener);

    void updateCache(CachedObject cachedObject, String destDirPath, CacheDaoListener cacheDaoListener);

    void updateCachedObject(CachedObject cachedObject, CacheDaoListener cacheDaoListener);

    void addToCache(CachedObject cachedObject, String destDirPath, CacheDaoListener cacheDaoListener);

    void addToCache(String key, String destDirPath, CacheDaoListener cacheDaoListener);

    void getCached(GenericRequest<?> request, CacheDaoListener cacheDaoListener);

    void getCached(GenericRequest<?> request, String urlOrEtag, CacheDaoListener cacheDaoListener);

    void getCachedObject(String urlOrEtag, CacheDaoListener cacheDaoListener);

    void getCachedObject(String urlOrEtag, CacheDaoListener cacheDaoListener, CacheDaoListener fallbackDaoListener);

    void getCachedObjectByUrl(String url, CacheDaoListener cacheDaoListener);

    void getCachedObjectByEtag(String etag, CacheDaoListener cacheDaoListener);

    void getCachedObjectByKey(String key, CacheDaoListener cacheDaoListener);

    String getFilePathFromKey(String key, String path);

    String getHashedName(String key);

    byte[] getCachedBytesFromDisk(CachedObject cachedObject);

    /**
     * Path-based counterpart of the CachedObject overload, with the zip flag passed explicitly
     * instead of carried by an entry.
     */
    byte[] getCachedBytesFromDisk(String filePath, boolean isFromZip);
}
