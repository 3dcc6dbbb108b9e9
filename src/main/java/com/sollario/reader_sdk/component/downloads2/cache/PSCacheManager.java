/*
 * Keeps a database of cached-object records in step with the files they describe, and answers
 * lookups through CacheDaoListener success and failure callbacks. Writes, moves, lookups and
 * deletions run as tasks handed to PSThreadManager, so results arrive on the listener rather than
 * as return values. Lookups go by etag, by key, or by URL; a URL is matched through the hashed
 * name from getHashedName, which is also the name under which files and hashedUrl values are
 * stored. getCached tries the etag first and falls back to the request URL. Byte reads and path
 * building run on the caller's thread.
 */
package com.sollario.reader_sdk.component.downloads2.cache;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.cache.BufferedDiskBasedCache;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.db.CacheDatabase;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class PSCacheManager implements ICacheManager {
    private static final String TAG = "PS_" + PSCacheManager.class.getSimpleName();

    /**
     * Obtained once in the constructor; every DAO call below goes through it.
     */
    private final CacheDatabase mCacheDatabase;
    private final IPathManager mPathManager;
    private final Application mApplication;

    public PSCacheManager(Application application, IPathManager pathManager) {
        mApplication = application;
        mCacheDatabase = CacheDatabase.initDb(application);
        mPathManager = pathManager;
    }

    /**
     * When the target path equals the source path, nothing is moved or inserted, but success is
     * still reported.
     */
    public void updateCache(final CachedObject cachedObject, final String destDirPath, final String filename, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            // The stored path may be percent-encoded or carry a URI scheme; decoding and then
            // taking the Uri path gives a plain file path for File.
            String sourcePath = Uri.decode(cachedObject.getFullPath());
            Uri uri = Uri.parse(sourcePath);
            File sourceFile = new File(uri.getPath());
            File dirToWriteTo = FileUtils.getFile(destDirPath);
            // A null or empty filename falls back to the hashed key, so the file takes the same
            // name getFilePathFromKey would build for that key.
            String nameToUse = TextUtils.isEmpty(filename) ? getHashedName(cachedObject.getKey()) : filename;
            File newFile = FileUtils.getFile(dirToWriteTo, nameToUse);
            // Creates the destination directory before anything is moved into it.
            if (!dirToWriteTo.exists()) {
                dirToWriteTo.mkdirs();
            }

            try {
                if (!newFile.getPath().equals(sourceFile.getPath())) {
                    // Commons IO moveFile refuses to overwrite an existing destination, so a stale
                    // file at that name is removed first.
                    if (newFile.exists()) {
                        FileUtils.deleteQuietly(newFile);
                    }

                    FileUtils.moveFile(sourceFile, newFile);
                    // getFullPath keeps the trailing separator, e.g. "/c/p/ab12" gives "/c/p/",
                    // and the record is updated only after the move succeeds.
                    cachedObject.setDirPath(FilenameUtils.getFullPath(newFile.getPath()));
                    cachedObject.setFilename(nameToUse);
                    mCacheDatabase.cacheDao().insert(cachedObject);
                }

                if (cacheDaoListener != null) {
                    cacheDaoListener.success(cachedObject);
                }
            } catch (FileNotFoundException e) {
                if (cacheDaoListener != null) {
                    cacheDaoListener.failure("File: " + sourceFile.getAbsolutePath() + " not found, tried with: " + cachedObject.getKey());
                }
            } catch (IOException e) {
                // Other I/O errors report only the key; the stack trace is printed only when there
                // is no listener and the build is a debug build.
                if (cacheDaoListener != null) {
                    cacheDaoListener.failure(cachedObject.getKey());
                } else if (PSUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void updateCache(final CachedObject cachedObject, final String destDirPath, CacheDaoListener cacheDaoListener) {
        // Passing null as the filename makes the moved file take the hashed key as its name.
        updateCache(cachedObject, destDirPath, null, cacheDaoListener);
    }

    @Override
    public void addToCache(String key, String destDirPath, CacheDaoListener cacheDaoListener) {
        try {
            CachedObject cachedObject = new CachedObject();
            cachedObject.setKey(key);
            cachedObject.setFilename(MiscUtils.toSHA1(key.getBytes()));
            cachedObject.setHashedUrl(getHashedName(key));
            cachedObject.setUrl(key);
            cachedObject.setIsFromZip(true);
            cachedObject.setIsFromCache(true);
            cachedObject.setDirPath(destDirPath);
            updateCache(cachedObject, destDirPath, cacheDaoListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToCache(CachedObject cachedObject, final String url, CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            String keyForDisk = cachedObject.etag != null ? cachedObject.etag : url;
            cachedObject.setKey(keyForDisk);
            cachedObject.setFilename(getHashedName(keyForDisk));
            cachedObject.setHashedUrl(getHashedName(url));
            ContentOptions contentOptions = cachedObject.getContentOptions();
            String dirPath;
            // Directory choice, in order: the options' requestedPath, then the object's own
            // dirPath when it has no options, then the persistent cache for zip content or the
            // temp cache otherwise.
            if (contentOptions == null) {
                contentOptions = new ContentOptions();
                dirPath = cachedObject.getDirPath();
            } else {
                dirPath = contentOptions.requestedPath;
                // Cleared after it is read, so passing the same options again falls through to the
                // later choices.
                contentOptions.requestedPath = null;
            }

            if (TextUtils.isEmpty(dirPath)) {
                if (cachedObject.isFromZip()) {
                    dirPath = mPathManager.getPersistentCacheDir();
                } else {
                    dirPath = mPathManager.getTempCacheDir();
                }
            }

            cachedObject.setDirPath(dirPath);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The file is handed to the request queue only when there are bytes and the options
            // ask for a write; the record can still be saved without it.
            if (cachedObject.data != null && contentOptions.shouldWriteFile) {
                RequestQueueSingleton.getInstance().fileWasGood(keyForDisk, dir, cachedObject);
            }

            if (contentOptions.shouldSaveRecord) {
                mCacheDatabase.cacheDao().insert(cachedObject);
            }

            // Success is reported whether or not a file was written or a record saved.
            if (cacheDaoListener != null) {
                cacheDaoListener.success(cachedObject);
            }
        }, true);
    }

    @Override
    public void getCached(GenericRequest<?> request, CacheDaoListener cacheDaoListener) {
        if (request != null) {
            String urlOrEtag = request.getEtag();
            if (urlOrEtag == null) {
                urlOrEtag = request.getUrl();
            }
            getCached(request, urlOrEtag, cacheDaoListener);
        }
    }

    @Override
    public void getCached(GenericRequest<?> request, String urlOrEtag, final CacheDaoListener cacheDaoListener) {
        // Wraps the caller's listener: hits pass straight through, while an etag miss retries with
        // the request's URL. For etag "abc123" and a miss, the lookup is repeated as
        // getCachedObjectByUrl(request.getUrl()).
        CacheDaoListener fallbackDaoListener = new CacheDaoListener() {
            @Override
            public void success(CachedObject cachedObject) {
                cacheDaoListener.success(cachedObject);
            }

            @Override
            public void failure(String key) {
                if (request != null) {
                    String url = request.getUrl();
                    request.debug("cache not found: " + key + ", trying: " + url);
                    getCachedObjectByUrl(url, cacheDaoListener);
                }
            }
        };

        request.debug("cache lookup for: " + urlOrEtag);
        // URLs are looked up directly; anything else is treated as an etag and falls back to the request URL
        getCachedObject(urlOrEtag, cacheDaoListener, fallbackDaoListener);
    }

    @Override
    public void getCachedObject(String urlOrEtag, final CacheDaoListener cacheDaoListener, CacheDaoListener fallbackDaoListener) {
        if (PSUtils.isValidUrl(urlOrEtag)) {
            getCachedObjectByUrl(urlOrEtag, cacheDaoListener);
        } else {
            getCachedObjectByEtag(urlOrEtag, fallbackDaoListener);
        }
    }

    @Override
    public void getCachedObject(String urlOrEtag, final CacheDaoListener cacheDaoListener) {
        getCachedObject(urlOrEtag, cacheDaoListener, cacheDaoListener);
    }

    @Override
    public void getCachedObjectByEtag(final String etag, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            try {
                CachedObject cachedObject = mCacheDatabase.cacheDao().getCachedObjectByEtag(etag);
                if (cacheDaoListener != null) {
                    if (cachedObject != null) {
                        cacheDaoListener.success(cachedObject);
                    } else {
                        cacheDaoListener.failure(etag);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cacheDaoListener.failure(etag);
            }
        }, true);
    }

    @Override
    public void getCachedObjectByUrl(final String url, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            try {
                String filename = getHashedName(url);
                CachedObject cachedObject = mCacheDatabase.cacheDao().getCachedObjectByHashedUrl(filename);
                if (cacheDaoListener != null) {
                    if (cachedObject != null) {
                        cacheDaoListener.success(cachedObject);
                    } else {
                        cacheDaoListener.failure(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cacheDaoListener.failure(url);
            }
        }, true);
    }

    @Override
    public void getCachedObjectByKey(final String key, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            try {
                CachedObject cachedObject = mCacheDatabase.cacheDao().getCachedObjectByKey(key);
                if (cacheDaoListener != null) {
                    if (cachedObject != null) {
                        cacheDaoListener.success(cachedObject);
                    } else {
                        cacheDaoListener.failure(key);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                cacheDaoListener.failure(key);
            }
        }, true);
    }

    @Override
    public String getFilePathFromKey(String url, String dirPath) {
        String filename = getHashedName(url);
        return dirPath + (!TextUtils.isEmpty(dirPath) && dirPath.endsWith("/") ? "" : "/") + filename;
    }

    @Override
    public String getHashedName(String url) {
        return BufferedDiskBasedCache.getFilenameForKey(url);
    }

    @Override
    public void deleteCachedFile(String key, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            try {
                CachedObject cachedObject = mCacheDatabase.cacheDao().getCachedObjectByKey(key);
                if (cachedObject != null) {
                    mCacheDatabase.cacheDao().deleteByKey(key);
                    FileUtils.deleteQuietly(new File(cachedObject.getFullPath()));
                    if (cacheDaoListener != null) {
                        cacheDaoListener.success(cachedObject);
                    }
                } else if (cacheDaoListener != null) {
                    cacheDaoListener.failure(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cacheDaoListener != null) {
                    cacheDaoListener.failure(key);
                }
            }
        }, true);
    }

    @Override
    public void deleteCachedDir(String key, CacheDaoListener cacheDaoListener) {
        deleteCachedDir(key, new ArrayList<>(0), cacheDaoListener);
    }

    @Override
    public void deleteCachedDir(final String key, final List<String> excluding, final CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            File file = new File(key);
            if (file.exists() && file.isDirectory()) {
                Collection<File> files = FileUtils.listFiles(file, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
                boolean allDeleted = true;
                for (File curFile : files) {
                    if (!excluding.contains(curFile.getAbsolutePath())) {
                        mCacheDatabase.cacheDao().deleteByPathAndFilename(key, curFile.getName());
                        boolean deleted = FileUtils.deleteQuietly(curFile);
                        if (allDeleted && !deleted) {
                            allDeleted = false;
                        }
                    }
                }

                if (cacheDaoListener != null) {
                    if (allDeleted) {
                        cacheDaoListener.success(null);
                    } else {
                        cacheDaoListener.failure(key);
                    }
                }
            } else if (cacheDaoListener != null) {
                // A missing path or a plain file reports failure without touching anything.
                cacheDaoListener.failure(key);
            }
        }, true);
    }

    @Override
    public void updateCachedObject(final CachedObject cachedObject, CacheDaoListener cacheDaoListener) {
        PSThreadManager.getInstance().submit(() -> {
            try {
                mCacheDatabase.cacheDao().update(cachedObject);
                if (cacheDaoListener != null) {
                    cacheDaoListener.success(cachedObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cacheDaoListener != null) {
                    cacheDaoListener.failure(cachedObject.getKey());
                }
            }
        }, true);
    }

    @Override
    public byte[] getCachedBytesFromDisk(CachedObject cachedObject) {
        String filePath = cachedObject.getFullPath();
        return getCachedBytesFromDisk(filePath, cachedObject.isFromZip());
    }

    @Override
    public byte[] getCachedBytesFromDisk(String filePath, boolean isFromZip) {
        byte[] content = null;

        try {
            // Decoded and parsed the same way as in updateCache, so stored URI-style paths resolve
            // to plain files.
            Uri uri = Uri.parse(Uri.decode(filePath));
            File file = new File(uri.getPath());
            if (file.exists()) {
                if (isFromZip) {
                    content = FileUtils.readFileToByteArray(file);
                } else {
                    content = RequestQueueSingleton.getInstance().getEntryFromDisk(file).data;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Error reading from: " + filePath + ", isFromZip: " + isFromZip);
            e.printStackTrace();
        }

        return content;
    }
}
