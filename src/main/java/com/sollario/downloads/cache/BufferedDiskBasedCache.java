/*
 * Maps each key to a file name and reads or rewrites that whole file on each call; every public
 * instance method is synchronized, so one instance never reads and writes at once. The layout put
 * writes is the one read parses field by field, so the two must change together. Lookups by key,
 * hasEntry, remove, clear and the trimming in initialize all work on the root directory only.
 */
package com.sollario.downloads.cache;

import android.util.Log;

import com.android.volley.Cache;
import com.sollario.utilities.MiscUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley cache on disk: each entry (its key, cache headers and data) is one file, read and written through
 * buffered streams and named by {@link #getFilenameForKey(String)}, in the root directory or in the directory
 * given to {@link #put(String, File, Cache.Entry)}. The oldest entries in the root are dropped on
 * {@link #initialize()} while they take more than the maximum size.
 */
public class BufferedDiskBasedCache implements Cache {

    private static final String TAG = BufferedDiskBasedCache.class.getSimpleName();
    /**
     * Written first in every entry file; read rejects any file that does not start with it.
     */
    private static final int CACHE_MAGIC = 0x50534331;

    private final File mRootDirectory;
    private final long mMaxCacheSizeInBytes;

    public BufferedDiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    @Override
    public synchronized void initialize() {
        if (!mRootDirectory.exists() && !mRootDirectory.mkdirs()) {
            Log.e(TAG, "Unable to create cache dir " + mRootDirectory.getAbsolutePath());
            return;
        }
        File[] files = entryFiles();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // Oldest first, so deletion stops once the total fits: files of 40, 30 and 50 bytes,
        // oldest first, with a 100-byte limit lose only the 40-byte one, leaving 80.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > mMaxCacheSizeInBytes; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    @Override
    public synchronized Entry get(String key) {
        return read(new File(mRootDirectory, getFilenameForKey(key)), key);
    }

    /**
     * Reads the entry stored in the given file
     */
    public synchronized Entry get(File file) {
        return read(file, null);
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        put(key, mRootDirectory, entry);
    }

    /**
     * Stores the entry for the key in the given directory
     */
    public synchronized void put(String key, File directory, Entry entry) {
        // Creates the target directory when missing; if that fails, opening the stream throws and
        // the error is logged below.
        directory.mkdirs();
        File file = new File(directory, getFilenameForKey(key));
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(CACHE_MAGIC);
            out.writeUTF(key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders;
            // Header count, then each name and value; a null header map is written as zero headers
            // and reads back as an empty map.
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    out.writeUTF(header.getKey());
                    out.writeUTF(header.getValue());
                }
            }
            // Data is length-prefixed; null data is stored as zero bytes and reads back as an
            // empty array, not null.
            byte[] data = entry.data == null ? new byte[0] : entry.data;
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + file.getAbsolutePath(), e);
            // writeUTF throws for a string over 65535 encoded bytes; on that or any other write
            // failure the partial file is deleted, so a later read does not meet half an entry.
            file.delete();
        }
    }

    public synchronized boolean hasEntry(String key) {
        return new File(mRootDirectory, getFilenameForKey(key)).exists();
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            // Zeroing softTtl, and ttl on a full expire, then writing the entry back marks it for
            // refresh while keeping its data; a missing entry is left alone.
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        new File(mRootDirectory, getFilenameForKey(key)).delete();
    }

    @Override
    public synchronized void clear() {
        for (File file : entryFiles()) {
            file.delete();
        }
    }

    /**
     * The file name an entry for the key is stored under
     */
    public static String getFilenameForKey(String key) {
        return MiscUtils.makeMd5(key);
    }

    private File[] entryFiles() {
        // Entry files are those named by 32 lowercase hex characters; other files in the root are
        // left alone by initialize and clear.
        File[] files = mRootDirectory.listFiles((dir, name) -> name.matches("[0-9a-f]{32}"));
        return files == null ? new File[0] : files;
    }

    private Entry read(File file, String key) {
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != CACHE_MAGIC) {
                return null;
            }
            String storedKey = in.readUTF();
            // A null key, as from get(File), skips the check; a mismatch, as when two keys share a
            // file name, counts as a miss.
            if (key != null && !key.equals(storedKey)) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = in.readUTF();
            if (entry.etag.isEmpty()) {
                entry.etag = null;
            }
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            entry.responseHeaders = new HashMap<String, String>();
            for (int i = in.readInt(); i > 0; i--) {
                entry.responseHeaders.put(in.readUTF(), in.readUTF());
            }
            // A file cut short makes readFully throw EOFException, an IOException, so a truncated
            // entry is treated as a miss.
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            Log.e(TAG, "Could not read " + file.getAbsolutePath(), e);
            return null;
        }
    }
}
