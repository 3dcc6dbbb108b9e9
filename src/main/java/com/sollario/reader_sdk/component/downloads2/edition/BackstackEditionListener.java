/*
 * Content listener for one edition fetch: a delivered ReaderEdition goes back to the edition
 * manager with the download state given at construction, while a failure is reported under the
 * stored edition GUID and that GUID's download listener is removed.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

class BackstackEditionListener implements IContentManager.IContentListener<ReaderEdition>
	{
		final PSEditionManager editionManager;
		/**
		 * Fixed at construction and passed unchanged to onEditionBackstackObtained.
		 */
		final PSEditionManager.PSDownloadState passingState;
		final String editionGuid;
		
		BackstackEditionListener(PSEditionManager editionManager, PSEditionManager.PSDownloadState passingState, String guid)
		{
			this.editionManager = editionManager;
			this.passingState = passingState;
			this.editionGuid = guid;
		}
		
		@Override
		public void deliverContent(ReaderEdition edition)
		{
			editionManager.onEditionBackstackObtained(edition, passingState);
		}
		
		@Override
		public void failed(ContentException exception)
		{
			editionManager.notifyDownloadFailure(editionGuid, exception);
			editionManager.removeDownloadListener(editionGuid);
		}
	}
