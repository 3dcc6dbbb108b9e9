/*
 * Stores CachedObject records in the Room table CachedObject and reads them back, as the concrete
 * CacheDao over one RoomDatabase. The constructor builds all write adapters and shared statements
 * once, and later calls reuse them. Each write runs in its own transaction, which commits only if
 * the statement finishes without throwing. Each read binds one lookup value, maps the first
 * matching row field by field into a new CachedObject, and returns null when no row matches.
 * Header collections pass through Converters in both directions, booleans are stored as 1 or 0,
 * and every column list must stay in step with its placeholder numbering.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.List;

/**
 * Every public method first calls assertNotSuspendingTransaction and then either runs a write
 * inside a transaction or runs a read query. Cursors and pooled queries are released in finally
 * blocks, so no query method keeps a cursor open after it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
    // The database that every adapter and shared statement below is bound to; it provides the
    // transactions and the query entry point used by every method.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE statement, compiled once and rebound for each object passed to
    // insert().
    private final EntityInsertionAdapter<CachedObject> __insertionAdapterOfCachedObject;

    // Deletes the row whose key equals the passed object's key; the object's other fields play no
    // part in which row is removed.
    private final EntityDeletionOrUpdateAdapter<CachedObject> __deletionAdapterOfCachedObject;

    // Rewrites all sixteen columns of the row found by the passed object's key; used only by
    // update().
    private final EntityDeletionOrUpdateAdapter<CachedObject> __updateAdapterOfCachedObject;

    // Reusable DELETE by a bare key string, for callers that have no CachedObject at hand.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    // Reusable DELETE matching a directory path and a filename together.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPathAndFilename;

    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Maps one CachedObject onto the sixteen placeholders of the insert statement.
        this.__insertionAdapterOfCachedObject = new EntityInsertionAdapter<CachedObject>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing row on the
                // primary key or a unique constraint makes SQLite delete the old row and insert
                // this one instead of failing. The sixteen placeholders match the sixteen listed
                // columns in order, and bind() fills them by position.
                return "INSERT OR REPLACE INTO `CachedObject` (`etag`,`serverDate`,`lastModified`,`ttl`,`softTtl`,`responseHeaders`,`allResponseHeaders`,`dirPath`,`filename`,`androidDownloadId`,`key`,`type`,`url`,`hashedUrl`,`isFromCache`,`isFromZip;`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedObject value) {
                if (value.etag == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.etag);
                }
                // These numeric fields are bound directly with no null branch; the read path
                // restores them with getLong.
                stmt.bindLong(2, value.serverDate);
                stmt.bindLong(3, value.lastModified);
                stmt.bindLong(4, value.ttl);
                stmt.bindLong(5, value.softTtl);
                final String _tmp;
                // The header map is flattened to one string by Converters. A null result is stored
                // as NULL, and the read path rebuilds the map with fromStringToMapStringString.
                _tmp = Converters.fromMapStringStringToString(value.responseHeaders);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1;
                // The full header list is likewise stored as a single string, and the read path
                // turns it back with fromStringToHeaderList.
                _tmp_1 = Converters.fromHeaderListToString(value.allResponseHeaders);
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getDirPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDirPath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilename());
                }
                // The value from getDownloadId() goes into the androidDownloadId column; readers
                // put it back with setDownloadId.
                stmt.bindLong(10, value.getDownloadId());
                if (value.getKey() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getKey());
                }
                if (value.getType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getType());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUrl());
                }
                if (value.getHashedUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getHashedUrl());
                }
                final int _tmp_2;
                // Booleans are stored as integers, true as 1 and false as 0; the read path treats
                // any nonzero value as true.
                _tmp_2 = value.isFromCache() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isFromZip() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
            }
        };
        // Binds only the key, since the DELETE below identifies a row by that column alone.
        this.__deletionAdapterOfCachedObject = new EntityDeletionOrUpdateAdapter<CachedObject>(__db) {
            @Override
            public String createQuery() {
                // A null key binds NULL, and `key` = NULL is never true in SQL, so an object
                // without a key deletes nothing.
                return "DELETE FROM `CachedObject` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedObject value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
            }
        };
        // Maps one CachedObject onto the seventeen placeholders of the update statement.
        this.__updateAdapterOfCachedObject = new EntityDeletionOrUpdateAdapter<CachedObject>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT: if the new values break a constraint, SQLite aborts the
                // statement, undoes its changes and raises an error, which reaches update() and
                // rolls back its transaction. If no row has the given key, nothing changes and no
                // error is raised.
                return "UPDATE OR ABORT `CachedObject` SET `etag` = ?,`serverDate` = ?,`lastModified` = ?,`ttl` = ?,`softTtl` = ?,`responseHeaders` = ?,`allResponseHeaders` = ?,`dirPath` = ?,`filename` = ?,`androidDownloadId` = ?,`key` = ?,`type` = ?,`url` = ?,`hashedUrl` = ?,`isFromCache` = ?,`isFromZip;` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedObject value) {
                if (value.etag == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.etag);
                }
                stmt.bindLong(2, value.serverDate);
                stmt.bindLong(3, value.lastModified);
                stmt.bindLong(4, value.ttl);
                stmt.bindLong(5, value.softTtl);
                final String _tmp;
                _tmp = Converters.fromMapStringStringToString(value.responseHeaders);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromHeaderListToString(value.allResponseHeaders);
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getDirPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDirPath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilename());
                }
                stmt.bindLong(10, value.getDownloadId());
                if (value.getKey() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getKey());
                }
                if (value.getType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getType());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUrl());
                }
                if (value.getHashedUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getHashedUrl());
                }
                final int _tmp_2;
                _tmp_2 = value.isFromCache() ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isFromZip() ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
                // Placeholder 17 is the WHERE key. Because the same getKey() value feeds both the
                // SET and the WHERE, the key column is written with the value it already has, and
                // the row is found by the object's current key.
                if (value.getKey() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getKey());
                }
            }
        };
        // Compiled once; acquire() hands the statement out and release() returns it for reuse by
        // the next call.
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so cachedobject is the same table the adapters
                // write to. This has the same effect as the deletion adapter but takes a plain key
                // string.
                final String _query = "DELETE FROM cachedobject WHERE `key`=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPathAndFilename = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must hold. A null argument binds NULL, which never matches with
                // =, so passing null for either one deletes nothing.
                final String _query = "DELETE FROM cachedobject WHERE dirPath=? AND filename=?";
                return _query;
            }
        };
    }

    // Inserts or replaces one row as a single committed unit.
    @Override
    public void insert(CachedObject cachedObject) {
        // Room's guard against this blocking call being made from inside a coroutine-based
        // transaction.
        __db.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful ran first, so an exception from
        // the adapter leaves the table unchanged.
        __db.beginTransaction();
        try {
            // Binds the object through the insertion adapter and runs the INSERT OR REPLACE.
            __insertionAdapterOfCachedObject.insert(cachedObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the row matching the object's key inside a transaction.
    @Override
    public void delete(CachedObject cachedObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds the key and runs the DELETE. Its affected-row count is discarded, so
            // deleting an object that has no row completes silently.
            __deletionAdapterOfCachedObject.handle(cachedObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the row matching the object's key inside a transaction; a constraint failure rolls
    // it back.
    @Override
    public void update(CachedObject cachedObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE OR ABORT; as with delete, the number of rows changed is not
            // reported.
            __updateAdapterOfCachedObject.handle(cachedObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by a key string, reusing the shared compiled statement.
    @Override
    public void deleteByKey(final String key) {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must be released in the finally block below, or later calls could
        // not reuse the shared instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        int _argIndex = 1;
        // A null key binds NULL, which matches no row, so the call then deletes nothing.
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        // Only the execution is inside the transaction; binding happened beforehand on the
        // acquired statement.
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, which this method does not pass on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the statement is back in the shared slot
            // whether the delete committed or threw.
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    // Deletes the rows stored under one directory and filename pair.
    @Override
    public void deleteByPathAndFilename(final String dirPath, final String filename) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPathAndFilename.acquire();
        // Index 1 is dirPath and index 2 is filename, in the order they appear in the WHERE
        // clause.
        int _argIndex = 1;
        if (dirPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dirPath);
        }
        // Moving to the second placeholder, for the filename condition.
        _argIndex = 2;
        if (filename == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filename);
        }
        __db.beginTransaction();
        try {
            // Removes every row with this pair, which may be zero, one or several rows; the count
            // is not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPathAndFilename.release(_stmt);
        }
    }

    // Finds a row by etag; the SQL here does not make etag unique.
    @Override
    public CachedObject getCachedObjectByEtag(String etag) {
        // If several rows share an etag, only the first row in the order SQLite produces is
        // returned.
        final String _sql = "SELECT * FROM cachedobject WHERE etag=?";
        // A pooled query holder sized for one argument; the finally block must release it so the
        // pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null etag binds NULL, and etag=NULL is never true, so null input returns null rather
        // than rows that have no etag.
        if (etag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, etag);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once per query. getColumnIndexOrThrow throws
            // if the result lacks a column, so a table that no longer matches this mapping fails
            // here instead of reading the wrong data.
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
            final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
            final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
            final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
            final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
            final CachedObject _result;
            // Only the first row is mapped; an empty result leaves _result null, which the caller
            // receives.
            if (_cursor.moveToFirst()) {
                _result = new CachedObject();
                // The fields bound directly by the binders are assigned directly here, and the
                // rest go through setters, mirroring how bind() read them.
                _result.etag = _cursor.getString(_cursorIndexOfEtag);
                _result.serverDate = _cursor.getLong(_cursorIndexOfServerDate);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.ttl = _cursor.getLong(_cursorIndexOfTtl);
                _result.softTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
                // Turns the stored header string back into a map, the reverse of
                // fromMapStringStringToString in the binders.
                _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
                // Turns the stored string back into the full header list, the reverse of
                // fromHeaderListToString.
                _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
                _result.setDirPath(_cursor.getString(_cursorIndexOfDirPath));
                _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
                _result.setDownloadId(_cursor.getLong(_cursorIndexOfDownloadId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setHashedUrl(_cursor.getString(_cursorIndexOfHashedUrl));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
                // Any nonzero stored integer reads as true, which matches the 1 or 0 written by
                // both binders.
                _result.setIsFromCache(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
                _result.setIsFromZip(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Finds a row by key, the same column that delete(), update() and deleteByKey() use, so it
    // fetches the row those methods act on.
    @Override
    public CachedObject getCachedObjectByKey(String key) {
        // The key is quoted with backticks to match how the column is written elsewhere in this
        // file.
        final String _sql = "SELECT * FROM cachedobject WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL and therefore returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        // Same cursor setup as the other lookups: not copied into memory, and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
            final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
            final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
            final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
            final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
            final CachedObject _result;
            // First matching row only; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CachedObject();
                _result.etag = _cursor.getString(_cursorIndexOfEtag);
                _result.serverDate = _cursor.getLong(_cursorIndexOfServerDate);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.ttl = _cursor.getLong(_cursorIndexOfTtl);
                _result.softTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
                _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
                _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
                _result.setDirPath(_cursor.getString(_cursorIndexOfDirPath));
                _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
                _result.setDownloadId(_cursor.getLong(_cursorIndexOfDownloadId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setHashedUrl(_cursor.getString(_cursorIndexOfHashedUrl));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
                _result.setIsFromCache(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
                _result.setIsFromZip(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds a row by filename alone, ignoring dirPath.
    @Override
    public CachedObject getCachedObjectByFilename(String filename) {
        // Rows that share a filename in different directories cannot be told apart here; whichever
        // SQLite yields first is returned.
        final String _sql = "SELECT * FROM cachedobject WHERE filename=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null filename binds NULL and finds nothing.
        if (filename == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filename);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
            final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
            final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
            final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
            final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
            final CachedObject _result;
            // The mapping below is the same field-by-field copy used by the other single-row
            // lookups.
            if (_cursor.moveToFirst()) {
                _result = new CachedObject();
                _result.etag = _cursor.getString(_cursorIndexOfEtag);
                _result.serverDate = _cursor.getLong(_cursorIndexOfServerDate);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.ttl = _cursor.getLong(_cursorIndexOfTtl);
                _result.softTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
                _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
                _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
                _result.setDirPath(_cursor.getString(_cursorIndexOfDirPath));
                _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
                _result.setDownloadId(_cursor.getLong(_cursorIndexOfDownloadId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setHashedUrl(_cursor.getString(_cursorIndexOfHashedUrl));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
                _result.setIsFromCache(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
                _result.setIsFromZip(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds a row by its stored url column.
    @Override
    public CachedObject getCachedObjectByUrl(String url) {
        // If several rows share a url, only the first one returned by SQLite is mapped.
        final String _sql = "SELECT * FROM cachedobject WHERE url=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL and finds nothing.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
            final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
            final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
            final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
            final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
            final CachedObject _result;
            // With no matching row the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CachedObject();
                _result.etag = _cursor.getString(_cursorIndexOfEtag);
                _result.serverDate = _cursor.getLong(_cursorIndexOfServerDate);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.ttl = _cursor.getLong(_cursorIndexOfTtl);
                _result.softTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
                _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
                _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
                _result.setDirPath(_cursor.getString(_cursorIndexOfDirPath));
                _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
                _result.setDownloadId(_cursor.getLong(_cursorIndexOfDownloadId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setHashedUrl(_cursor.getString(_cursorIndexOfHashedUrl));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
                _result.setIsFromCache(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
                _result.setIsFromZip(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The parameter is named url but is compared with the hashedUrl column, so callers must pass
    // the already-hashed value; a raw URL finds nothing unless it equals a stored hash.
    @Override
    public CachedObject getCachedObjectByHashedUrl(String url) {
        // Lookup by hashedUrl; the first matching row is mapped and the others are ignored.
        final String _sql = "SELECT * FROM cachedobject WHERE hashedUrl=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL and finds nothing.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
            final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
            final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
            final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
            final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
            final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
            final CachedObject _result;
            // With no matching row the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CachedObject();
                _result.etag = _cursor.getString(_cursorIndexOfEtag);
                _result.serverDate = _cursor.getLong(_cursorIndexOfServerDate);
                _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.ttl = _cursor.getLong(_cursorIndexOfTtl);
                _result.softTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
                _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
                _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
                _result.setDirPath(_cursor.getString(_cursorIndexOfDirPath));
                _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
                _result.setDownloadId(_cursor.getLong(_cursorIndexOfDownloadId));
                _result.setKey(_cursor.getString(_cursorIndexOfKey));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setHashedUrl(_cursor.getString(_cursorIndexOfHashedUrl));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
                _result.setIsFromCache(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
                _result.setIsFromZip(_tmp_3 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts how many of the given keys have a stored row.
    @Override
    public int getCachedObjectCount(List<String> keys) {
        // The IN list is built at run time because its length depends on the input. For example,
        // keys [a, b, c] give `key` in (?,?,?) with three arguments bound at indices 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT COUNT(`key`) FROM cachedobject WHERE `key` in (");
        // A null list throws NullPointerException here, before any query is built or run.
        final int _inputSize = keys.size();
        // Appends one placeholder per key, separated by commas. An empty list appends none, giving
        // in (), which SQLite accepts as matching nothing, so the count is 0.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key, since the query has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Duplicate keys do not inflate the count, because IN tests each row for membership once:
        // keys [a, a, b] with rows a and b stored give 2. Null entries bind NULL and never match.
        for (String _item : keys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        // Same cursor setup as the single-row lookups.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query without GROUP BY always returns one row, so the else branch is
            // only a fallback.
            if (_cursor.moveToFirst()) {
                // Column 0 holds COUNT(`key`), which counts the non-null keys among the matching
                // rows.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed whatever the outcome.
            _cursor.close();
            _statement.release();
        }
    }
}
