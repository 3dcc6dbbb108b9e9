/*
 * Declares storage operations for CachedObject records: whole-record insert, update and delete,
 * single-record lookups by URL, key, filename, etag or hashed URL, deletes by key or by path plus
 * filename, and a count over a list of keys.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

import java.util.List;

public interface CacheDao {
    void insert(CachedObject cachedObject);

    void update(CachedObject cachedObject);

    void delete(CachedObject cachedObject);

    CachedObject getCachedObjectByUrl(String url);

    CachedObject getCachedObjectByKey(String key);

    CachedObject getCachedObjectByFilename(String filename);

    void deleteByKey(String key);

    void deleteByPathAndFilename(String path, String filename);

    CachedObject getCachedObjectByEtag(String etag);

    CachedObject getCachedObjectByHashedUrl(String md5url);

    int getCachedObjectCount(List<String> keys);
}
