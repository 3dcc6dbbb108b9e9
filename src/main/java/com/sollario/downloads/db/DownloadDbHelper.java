/*
 * Manages the DownloadEntries.db file, which holds a single entry table whose schema comes from
 * DownloadContract. Saving upserts a row keyed by id, and deleting removes the row with that id.
 * Both methods lock on the helper and print any exception instead of throwing it. Any version
 * change, up or down, drops the table and recreates it empty.
 */
package com.sollario.downloads.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollario.downloads.db.DownloadContract.DownloadEntry;

public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String TYPE_TEXT = " TEXT";
    private static final String TYPE_INT = " INTEGER";
    private static final String COMMA_SEP = ",";
    /**
     * This produces "CREATE TABLE entry (_id INTEGER PRIMARY KEY,fileName TEXT,description
     * TEXT,uri TEXT,status INTEGER,downloadtype TEXT )". Because _id is declared INTEGER PRIMARY
     * KEY, it acts as the rowid.
     */
    private static final String SQL_CREATE_ENTRIES =
        "CREATE TABLE " + DownloadEntry.TABLE_NAME + " (" +
                DownloadEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                DownloadEntry.COLUMN_FILENAME + TYPE_TEXT + COMMA_SEP +
                DownloadEntry.COLUMN_DESCRIPTION + TYPE_TEXT + COMMA_SEP +
                DownloadEntry.COLUMN_URI + TYPE_TEXT + COMMA_SEP +
                DownloadEntry.COLUMN_STATUS + TYPE_INT + COMMA_SEP +
                DownloadEntry.COLUMN_DOWNLOADTYPE + TYPE_TEXT +
                " )";

    private static final String SQL_DELETE_ENTRIES =
        "DROP TABLE IF EXISTS " + DownloadEntry.TABLE_NAME;

    /**
     * Raising this number makes the next open call onUpgrade, which deletes every stored entry.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "DownloadEntries.db";

    public DownloadDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discard the data and start over
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade wipes the table in the same way, so opening with an older version never
        // fails on schema mismatch.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Store download entry, replacing any existing entry with the same id
     */
    public synchronized void savedDownloadEntry(long id, String uri, String filename, String description, int status,
            String downloadType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put(DownloadEntry._ID, id);
                values.put(DownloadEntry.COLUMN_URI, uri);
                values.put(DownloadEntry.COLUMN_FILENAME, filename);
                values.put(DownloadEntry.COLUMN_DESCRIPTION, description);
                values.put(DownloadEntry.COLUMN_STATUS, status);
                values.put(DownloadEntry.COLUMN_DOWNLOADTYPE, downloadType);

                // With CONFLICT_REPLACE, an existing row with the same _id is removed and the new
                // row inserted in full. The fileName null-column hack only matters when values is
                // empty, which never happens here.
                db.insertWithOnConflict(DownloadEntry.TABLE_NAME, DownloadEntry.COLUMN_FILENAME, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteDownloadEntry(long id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                // A decimal id contains no LIKE wildcards, so only a row whose _id text equals it
                // exactly matches. For example, id 12 deletes row 12 but not row 123.
                db.delete(DownloadEntry.TABLE_NAME, DownloadEntry._ID + " LIKE ?", new String[] {String.valueOf(id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
