/*
 * Adds zip URL, file name, progress and an id that starts at 0.
 */
package com.sollario.downloads.objects;

public class ZipDownloadStub extends QueueStub {

	public String mZipUrl;
	public String mFileName;
	public int mProgress;
	
	public long mDownloadId = 0;
}
