/*
 * Looks up the finished download's row by the broadcast's id and, only when its status is
 * successful, forwards the id, local file uri and remote url to the download manager; both public
 * fields must be set before a broadcast arrives.
 */
package com.sollario.downloads.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * Receives the DownloadManager's download complete broadcast and hands a successful download on to the
 * SollarioDownloadManager with its local uri and url
 */
public class DownloadManagerReceiver extends BroadcastReceiver {

	public DownloadManager mDownloadManager;
	public SollarioDownloadManager mSollaRioDownloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			final long mDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			final Cursor mCursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
			if (mCursor != null) {
				// Failed downloads are not forwarded here; DownloadObserver reports those.
				if (mCursor.moveToFirst() && mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
					final String mLocalUri = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					final String mUrl = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_URI));
					mSollaRioDownloadManager.downloadComplete(mDownloadId, mLocalUri, mUrl);
				}
				// The cursor is closed whether or not the row was forwarded.
				mCursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
