/*
 * Progress listener that asks the edition manager to check its edition download backstack once a
 * content request finishes, whether it was delivered or failed; intermediate progress updates are
 * ignored.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;

class BackstackCheckListener implements IContentManager.IContentProgressListener
	{
		final PSEditionManager editionManager;
		
		BackstackCheckListener(PSEditionManager editionManager)
		{
			this.editionManager = editionManager;
		}
		
		@Override
		public void deliverContent(IContent content)
		{
			editionManager.checkEditionDownloadBackstack();
		}
		
		/**
		 * Failure runs the same check as delivery, so the backstack is rechecked after either
		 * outcome.
		 */
		@Override
		public void failed(ContentException exception)
		{
			editionManager.checkEditionDownloadBackstack();
		}
		
		@Override
		public void progressUpdate(String editionGuid, int progress, PSEditionManager.PSDownloadState state){ }
	}
