/*
 * Copies the delivered articles into the reader's current edition and redraws its overlays; load
 * failures are ignored.
 */
package com.sollario.reader_sdk.fragment.reader;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

class PopupEditionListener implements IContentManager.IContentListener<ReaderEdition>
{
    final PSEditionReader reader;

    PopupEditionListener(PSEditionReader reader)
    {
        this.reader = reader;
    }

    @Override
    public void deliverContent(ReaderEdition content)
    {
        // Only the articles are taken; the reader's pages and other edition data stay as they
        // were.
        reader.mEdition.setArticles(content.getArticles());
        reader.refreshOverlays();
    }

    @Override
    public void failed(ContentException exception)
    {
        //Intentionally Blank
    }

}
