/*
 * Holds a mutable flag for showing downloads in the UI, off by default, plus string keys for
 * download types and a backup file count.
 */
package com.sollario.downloads.components;

public class DownloadConsts {

    public static boolean SHOW_IN_DOWNLOADS_UI = false;

    public class DownloadDatabase {
        public static final String BACKUPDL_FILECOUNT = "backupDLFileCount";
        public static final String DOWNLOADTYPE_MANAGER = "downloadmanager";
        public static final String DOWNLOADTYPE_BACKUP = "backup";
    }

}
