/*
 * Names the SQLite table and columns for download entries. DownloadEntry inherits _ID from
 * BaseColumns, which DownloadDbHelper uses as the integer primary key.
 */
package com.sollario.downloads.db;

import android.provider.BaseColumns;

public final class DownloadContract {

    public static abstract class DownloadEntry implements BaseColumns {
        public static final String TABLE_NAME = "entry";
        public static final String COLUMN_FILENAME = "fileName";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_DOWNLOADTYPE = "downloadtype";

        /**
         * Shares the status column with DownloadManager's codes (1, 2, 4, 8, 16), and 7 does not
         * clash with any of them.
         */
        public static final int STATUS_READY = 7;

    }

}
