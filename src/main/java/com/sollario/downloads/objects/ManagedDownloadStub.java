/*
 * Plain public-field holder grouping a download id with its listeners and zip download stubs.
 */
package com.sollario.downloads.objects;

import com.sollario.downloads.interfaces.Listeners;

import java.util.ArrayList;

public class ManagedDownloadStub {

	public ArrayList<Listeners.ManagedDownloadListener> mManagedDownloadListeners;
	public ArrayList<ZipDownloadStub> mZipDownloadStubs;
	public long mDownloadId;
}
