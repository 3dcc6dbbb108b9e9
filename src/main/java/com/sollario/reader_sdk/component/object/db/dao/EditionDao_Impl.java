/*
 * Stores, lists and removes download records in the `DownloadEntry` table through Room, mapping
 * each row's `editionGuid`, `state` and `timestamp` columns to a `DownloadEntry` object and back.
 * Writes go through two adapters built once in the constructor and run inside explicit
 * transactions on the shared database. Reads bind parameters to a pooled `RoomSQLiteQuery`, walk a
 * cursor and release both when done. `getAllEntries` instead hands the query to the invalidation
 * tracker, so observers get a fresh list whenever the table changes. `deleteDownloadEntry`
 * combines a lookup with a call to `delete`.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EditionDao_Impl extends EditionDao {
    // Shared by every method: all transactions, cursors and the invalidation tracker go through
    // this one handle.
    private final RoomDatabase __db;

    // Built once and reused for every `insert` call; it compiles its SQL from `createQuery` and
    // fills the placeholders through `bind`.
    private final EntityInsertionAdapter<DownloadEntry> __insertionAdapterOfDownloadEntry;

    // Reused by every `delete` call; only the entry's `editionGuid` is bound, so its other fields
    // play no part in which row is removed.
    private final EntityDeletionOrUpdateAdapter<DownloadEntry> __deletionAdapterOfDownloadEntry;

    public EditionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadEntry = new EntityInsertionAdapter<DownloadEntry>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting an entry that clashes with an existing row on a
                // unique or primary key replaces that row instead of failing. So `insert` also
                // works as an update.
                return "INSERT OR REPLACE INTO `DownloadEntry` (`editionGuid`,`state`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
                // A null guid is bound as SQL NULL rather than passed to `bindString`.
                if (value.getEditionGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEditionGuid());
                }
                final String _tmp;
                // The state is stored as text produced by `Converters`. A null result is bound as
                // NULL, matching the read path, which passes the stored text back through
                // `fromStringToPSDownloadState`.
                _tmp = Converters.fromPSDownloadStateToString(value.getState());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // The timestamp is a primitive long and is always bound, so it never becomes NULL.
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfDownloadEntry = new EntityDeletionOrUpdateAdapter<DownloadEntry>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on `editionGuid` alone. With a null guid the condition `= NULL`
                // is never true in SQL, so no row is removed.
                return "DELETE FROM `DownloadEntry` WHERE `editionGuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
                if (value.getEditionGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEditionGuid());
                }
            }
        };
    }

    @Override
    public void insert(DownloadEntry download) {
        __db.assertNotSuspendingTransaction();
        // Begin, mark successful, then end in `finally`: if the adapter throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadEntry.insert(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(DownloadEntry download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` binds the entry's guid and runs the DELETE statement.
            __deletionAdapterOfDownloadEntry.handle(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadEntry deleteDownloadEntry(String guid) {
        // Same lookup as `getDownloadEntry`, followed by removal of the row that was found.
        final String _sql = "SELECT * FROM DownloadEntry WHERE editionGuid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL, and `editionGuid=NULL` matches nothing, so the method returns
        // null and deletes nothing.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final DownloadEntry _result;
            // Only the first matching row is read; any further rows with the same guid are left in
            // the cursor and never deleted here.
            if(_cursor.moveToFirst()) {
                _result = new DownloadEntry();
                final String _tmpEditionGuid;
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                _result.setEditionGuid(_tmpEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                _result.setState(Converters.fromStringToPSDownloadState(_tmp));
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
            } else {
                _result = null;
            }
            // Deletion happens through `delete`, which opens its own transaction after the SELECT
            // has run. For example, guid "a1" with a stored row returns that entry after its row
            // is removed; an unknown guid returns null and leaves the table as it was.
            if (_result != null) {
                delete(_result);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the pooled statement handed back in `finally`, so this
            // happens even when a column lookup throws.
            _statement.release();
        }
    }

    @Override
    public List<DownloadEntry> getDownloadEntries() {
        final String _sql = "SELECT * from DownloadEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The row count sizes the list up front; for example, 3 rows give an initial capacity
            // of 3. An empty table yields an empty list, never null.
            final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadEntry _item;
                _item = new DownloadEntry();
                final String _tmpEditionGuid;
                // `getString` returns null for a NULL column and `getLong` returns 0, so rows with
                // missing values still map without throwing.
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                _item.setEditionGuid(_tmpEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                _item.setState(Converters.fromStringToPSDownloadState(_tmp));
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<DownloadEntry>> getAllEntries() {
        final String _sql = "SELECT * from DownloadEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the `DownloadEntry` table and runs the callable again after each
        // change to it, pushing the new list to active observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadEntry"}, false, new Callable<List<DownloadEntry>>() {
            @Override
            public List<DownloadEntry> call() throws Exception {
                // The same bound statement is run on every re-query, so only the cursor is closed
                // here; releasing the statement at this point would break later refreshes.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DownloadEntry _item;
                        _item = new DownloadEntry();
                        final String _tmpEditionGuid;
                        _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                        _item.setEditionGuid(_tmpEditionGuid);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfState);
                        _item.setState(Converters.fromStringToPSDownloadState(_tmp));
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage-collected, because it
            // must outlive each individual query run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DownloadEntry getDownloadEntry(String guid) {
        final String _sql = "SELECT * FROM DownloadEntry WHERE editionGuid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final DownloadEntry _result;
            // Returns null when no row has this guid. With several matches only the first row is
            // mapped.
            if(_cursor.moveToFirst()) {
                _result = new DownloadEntry();
                final String _tmpEditionGuid;
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                _result.setEditionGuid(_tmpEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                _result.setState(Converters.fromStringToPSDownloadState(_tmp));
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the statement released on both the found and the not-found
            // paths.
            _statement.release();
        }
    }
}
