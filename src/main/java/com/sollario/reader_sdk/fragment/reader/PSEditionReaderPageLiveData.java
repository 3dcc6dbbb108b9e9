/*
 * Supplies LiveData for one page of the reader's current edition, using the page type and id given
 * at construction and loading through the reader's content manager.
 */
package com.sollario.reader_sdk.fragment.reader;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

class PSEditionReaderPageLiveData extends DistinctLiveData<ReaderPage>
{
    final private PageListListener outer;
    final private ContentOptions pageOptions;

    PSEditionReaderPageLiveData(PageListListener pageListListener, ContentOptions options)
    {
        this.outer = pageListListener;
        this.pageOptions = options;
    }

    @Override
    protected boolean equals(ReaderPage trigger, ReaderPage value)
    {
        // A null trigger never counts as equal, not even to a null value.
        return trigger != null ? trigger.equals(value) : false;
    }

    @Override
    protected LiveData<ReaderPage> load()
    {
        // The edition id is read from the reader each time load runs, not when this object is
        // built, so mEdition must be set by then.
        return outer.reader.mReaderManager.getContentManager().getLivePage(outer.reader.mEdition.getId(), pageOptions);
    }
}
