/*
 * Bundles a download request with its listener in public fields so both travel as one value. The
 * no-argument constructor leaves both fields null for callers to fill.
 */
package com.sollario.reader_sdk.component.object.misc;

import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;

public class DownloadListenerPackage
{
    public GenericRequest<?> request;
    public IDownloadsManager.IDownloaderListener downloaderListener;

    public DownloadListenerPackage(){ };

    public DownloadListenerPackage(GenericRequest<?> request, IDownloadsManager.IDownloaderListener listener)
    {
        this.request = request;
        this.downloaderListener = listener;
    }
}
