/*
 * On every change to the DownloadManager's content it scans all downloads, reporting each running
 * one's percentage and each failed one; both public fields must be set before the first change
 * arrives.
 */
package com.sollario.downloads.manager;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.sollario.downloads.interfaces.Listeners;

/**
 * Watches the DownloadManager's downloads and reports the progress of the running ones, and the failed ones
 */
public class DownloadObserver extends ContentObserver {

	public DownloadManager mDownloadManager;
	public Listeners.DownloadProgressListener mProgressListener;

	public DownloadObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		try {
			// The query has no filter, so each change re-reports every failed download still in
			// the table, and a listener may hear of the same failure many times.
			final Cursor mCursor = mDownloadManager.query(new DownloadManager.Query());
			if (mCursor != null) {
				while (mCursor.moveToNext()) {
					final long mId = mCursor.getLong(mCursor.getColumnIndex(DownloadManager.COLUMN_ID));
					final String mUri = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_URI));
					final int mStatus = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					if (mStatus == DownloadManager.STATUS_FAILED) {
						mProgressListener.failed(mId, mUri);
					}
					else if (mStatus == DownloadManager.STATUS_RUNNING) {
						final long mTotal = mCursor.getLong(mCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
						final long mSoFar = mCursor.getLong(mCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
						// Percent uses long arithmetic, so 3,500,000 of 10,000,000 bytes gives 35;
						// a total not above zero, such as an unknown size, skips the update.
						if (mTotal > 0) {
							mProgressListener.progressUpdate(mId, (int) (mSoFar * 100 / mTotal), mUri);
						}
					}
				}
				mCursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
