package com.sollario.downloads.interfaces;

import com.android.volley.Cache;
import com.sollario.downloads.components.DownloadErrorHolder.DownloadError;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;

public class Listeners {

	/**
	 * Listens to a download through RequestQueueSingleton
	 */
	public interface DownloadListener {
		void onSuccess(String url, boolean fromCache, Cache.Entry entry);

		void onFailure(String url, DownloadError error);

		void onAddedToDownloadQueue();
	}

	/**
	 * Told when the connection turns slow or good again
	 */
	public interface NetworkListener {
		void networkSlow(boolean isSlow);
	}

	/**
	 * Listens to a download through SollarioDownloadManager
	 */
	public interface ManagedDownloadListener {
		void progressUpdate(int progress, ZipDownloadStub zipDownloadStub);

		void downloadFailed(ZipDownloadStub zipDownloadStub, DownloaderException exception);

		void downloadComplete(long downloadId, String uri, ZipDownloadStub zipDownloadStub);
	}

	/**
	 * Progress of the Android DownloadManager's downloads, per download id and url
	 */
	public interface DownloadProgressListener {
		void progressUpdate(long downloadId, int progress, String uri);

		void failed(long downloadId, String uri);
	}

	/**
	 * Handed the cache entry made for a url
	 */
	public interface CacheListener {
		void cacheEntry(Cache.Entry entry, String url);
	}
}
