/*
 * Relays the events of one download, found by its key, to the content listeners the content
 * manager holds for that key. Progress goes only to listeners that also take progress, completion
 * wraps the cached object as byte content for each listener, and failure passes the exception on.
 * Completion and failure then drop the key from the manager's map, so later events for that key
 * find no listeners. Exceptions are printed and not rethrown.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;

class ProgressFeedDownloadListener implements IDownloadsManager.IDownloaderWithProgressListener {

    final PSContentManager manager;

    ProgressFeedDownloadListener(final PSContentManager manager) {
        this.manager = manager;
    }

    @Override
    public void progressUpdate(final String key, int progress, PSEditionManager.PSDownloadState state, GenericRequest<?> genericRequest) {
        try {
            ArrayList<IContentManager.IContentListener> listeners = manager.getDownloadListener(key);

            // A null list means no one registered for this key, so the update is dropped.
            if (listeners != null) {
                IContentManager.IContentProgressListener progressListener = null;
                for (IContentManager.IContentListener listener : listeners) {
                    // Plain content listeners are skipped; only those implementing the progress
                    // interface get each update.
                    if (listener instanceof IContentManager.IContentProgressListener) {
                        progressListener = (IContentManager.IContentProgressListener) listener;
                        progressListener.progressUpdate(key, progress, state); //Progress
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadComplete(String key, CachedObject cachedObject, GenericRequest<?> genericRequest) {
        try {
            ByteContent content = new ByteContent(cachedObject);

            ArrayList<IContentManager.IContentListener> listeners = manager.getDownloadListener(key);
            if (listeners != null) {
                for (IContentManager.IContentListener listener : listeners) {
                    listener.deliverContent(content);
                }
            }
            // The key is removed only after delivery, so the listeners are still found above.
            if (manager.mDownloadListeners != null) {
                manager.mDownloadListeners.remove(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from wrapping the cached object or from a listener, becomes a cache
            // error sent through failed, which also removes the key. A listener that got the
            // content before the exception receives the failure as well.
            failed(key, genericRequest, new ContentException(ContentException.Reason.CACHE_ERROR, PSContentManager.TAG, e)); //the listeners hear of the failure
        }
    }

    @Override
    public void failed(String key, GenericRequest<?> genericRequest, ContentException e) {
        try {
            ArrayList<IContentManager.IContentListener> listeners = manager.getDownloadListener(key);
            if (listeners != null) {
                for (IContentManager.IContentListener listener : listeners) {
                    listener.failed(e);
                }
            }
            if (manager.mDownloadListeners != null) {
                manager.mDownloadListeners.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
