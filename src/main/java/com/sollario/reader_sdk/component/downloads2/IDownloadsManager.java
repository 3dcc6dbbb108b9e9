/*
 * Defines the contract for running and cancelling downloads, plus a layered set of callback
 * interfaces. Every listener can report failure. The plain listener adds completion with the
 * cached result, and the progress listener also adds progress updates tagged with a download
 * state.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.content.Context;

import com.sollario.downloads.components.DownloadStub;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;

//Manager used to handle requests
public interface IDownloadsManager {

    /**
     * Extending Serializable makes every listener implementation serializable by type, including
     * the two sub-interfaces below.
     */
    interface IBaseDownloaderListener extends Serializable {
        void failed(String requestId, GenericRequest<?> request, ContentException exception); //Called if download fails at some stage
    }

    interface IDownloaderListener extends IBaseDownloaderListener {
        void downloadComplete(final String requestId, CachedObject obj, final GenericRequest<?> request); //Called when download completes
    }

    /**
     * Because this extends IDownloaderListener, it can be passed to either download overload,
     * which both accept the parent type.
     */
    interface IDownloaderWithProgressListener extends IDownloaderListener {
        //Called whilst ZIP downloads and extracts
        void progressUpdate(String requestId, int progress, PSEditionManager.PSDownloadState state, GenericRequest<?> request);
    }

    void download(final Context c, final GenericRequest<?> request, final IDownloaderListener listener);
    /**
     * Takes a request id and ContentOptions instead of a prebuilt GenericRequest.
     */
    void download(final Context context, final String requestId, final ContentOptions options, final IDownloaderListener downloaderListener);
    DownloadStub queryBigDownloads(final String id);
    /**
     * The boolean says whether to remove the download as well as cancel it; the overload below
     * leaves that choice to the implementation.
     */
    void cancelDownload(final String id, final boolean remove);
    void cancelDownload(final String id);
    GenericRequest<?> getActiveRequest(final String id);
}
