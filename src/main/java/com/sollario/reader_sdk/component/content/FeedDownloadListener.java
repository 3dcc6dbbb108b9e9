/*
 * Fans out the result of one feed download to every content listener that the content manager
 * holds under that download's key. On success, the cached object becomes a Feed and the waiting
 * listeners are read. The key's entry is then dropped from the manager's shared listener map, and
 * each listener gets the feed. An exception while building or delivering becomes a cache-error
 * ContentException and goes down the failure path. On failure, each listener is told, the download
 * for the key is cancelled and the key's entry is removed, so a later request for the same key
 * starts a fresh download.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;

import java.util.ArrayList;

class FeedDownloadListener implements IDownloadsManager.IDownloaderListener {

    final PSContentManager manager;

    FeedDownloadListener(final PSContentManager manager) {
        this.manager = manager;
    }

    @Override
    public void downloadComplete(String key, CachedObject cachedObject, GenericRequest<?> genericRequest) {
        try {
            Feed feed = new Feed(cachedObject); //Build feed
            // Reads the listeners before the key is removed; removing it first would leave nobody
            // to deliver to.
            ArrayList<IContentManager.IContentListener> listeners = manager.getDownloadListener(key);
            if (manager.mDownloadListeners != null) {
                manager.mDownloadListeners.remove(key); //remove request
            }
            if (listeners != null) {
                for (IContentManager.IContentListener listener : listeners) {
                    listener.deliverContent(feed); //deliver content to each listener
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            failed(key, genericRequest, new ContentException(ContentException.Reason.CACHE_ERROR, PSContentManager.TAG, e)); //the listeners hear of the failure
        }
    }

    @Override
    public void failed(String key, GenericRequest<?> genericRequest, ContentException e) {
        try {
            ArrayList<IContentManager.IContentListener> listeners = manager.getDownloadListener(key);
            if (listeners != null) {
                for (IContentManager.IContentListener listener : listeners) {
                    listener.failed(e); //deliver failure to each listener
                }
            }

            // Cancels the download before the entry is dropped, so nothing more arrives for a key
            // that has no listeners.
            manager.mDownloadsManager.cancelDownload(key); //cancel request

            if (manager.mDownloadListeners != null) {
                manager.mDownloadListeners.remove(key); //remove from list
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
