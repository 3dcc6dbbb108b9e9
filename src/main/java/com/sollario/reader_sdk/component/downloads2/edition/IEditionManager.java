/*
 * Declares the contract for tracking and fetching reader editions. Callers query an edition's
 * download status, start or get an edition with a progress listener, list current downloads with
 * their states, and remove editions or their zip files. Editions are addressed either by
 * ReaderEdition or by a GUID string, and download states use the PSDownloadState type nested in
 * PSEditionManager.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.util.HashMap;

public interface IEditionManager
{
	public void addDownloadListener(String editionGuid, IContentManager.IContentProgressListener listener);
	public boolean isDownloaded(ReaderEdition edition);
	public boolean isDownloading(ReaderEdition edition);
	public boolean isDownloadedOrDownloading(ReaderEdition edition);
	/**
	 * The status checks widen step by step, from downloaded alone up to downloaded, downloading or
	 * queued.
	 */
	public boolean isDownloadedOrDownloadingOrQueued(ReaderEdition edition);
	public boolean isQueued(ReaderEdition edition);
	public PSEditionManager.PSDownloadState getState(String editionGuid);
	public void download(ReaderEdition edition, ContentOptions options, IContentManager.IContentProgressListener listener);
	public void get(final ReaderEdition edition, final ContentOptions options, final IContentManager.IContentProgressListener listener);
	public void get(final ReaderEdition edition, final IContentManager.IContentProgressListener listener);
	/**
	 * This overload needs no ReaderEdition, only the GUID and the zip URL to fetch from.
	 */
	public void get(String editionGuid, String zipUrl, final IContentManager.IContentProgressListener listener);
	public HashMap<String, PSEditionManager.PSDownloadState> getDownloads();
	public void queryEditionDownloads();
	public void deleteEditionZip(IContent content);
	public void remove(final ReaderEdition edition, final IContentManager.IContentListener<ReaderEdition> listener);
	public void remove(final String editionGuid, final IContentManager.IContentListener<ReaderEdition> listener);
}
