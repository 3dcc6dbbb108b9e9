/*
 * Turns an integer download status into a lowercase label. It accepts the platform DownloadManager
 * status codes plus the entry table's own STATUS_READY value.
 */
package com.sollario.downloads.components;

import android.app.DownloadManager;

import com.sollario.downloads.db.DownloadContract.DownloadEntry;

public class DownloadUtils {

    public static String getStatus(int status) {
        try {
            // The DownloadManager codes are 1, 2, 4, 8 and 16 and READY is 7. For example, 8 gives
            // "successful", 7 gives "ready", and any other value, such as 3, gives "unknown".
            switch (status) {
                case DownloadManager.STATUS_FAILED:
                    return "failed";
                case DownloadManager.STATUS_PAUSED:
                    return "paused";
                case DownloadManager.STATUS_RUNNING:
                    return "running";
                case DownloadManager.STATUS_SUCCESSFUL:
                    return "successful";
                case DownloadManager.STATUS_PENDING:
                    return "pending";
                case DownloadEntry.STATUS_READY:
                    return "ready";
            }
            return "unknown";
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

}
