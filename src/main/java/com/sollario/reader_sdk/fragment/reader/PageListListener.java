/*
 * Takes the edition's page list from the content manager and turns it into the reader's page
 * groups, as single pages or dual-page spreads. It then, on the UI thread, swaps the old page
 * observers for one LiveData per delivered page. Each later page update is written back into the
 * page groups and the edition, and the page on screen is redrawn when it is the one that changed.
 * Load failures go to the reader's load listener.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.threading.PSThreadManager;

import java.util.List;

class PageListListener implements IContentManager.IContentListListener<List<? extends BaseReaderPage>>
{
    final PSEditionReader reader;

    PageListListener(PSEditionReader reader)
    {
        this.reader = reader;
    }

    @Override
    public void deliverContent(List<? extends BaseReaderPage> value)
    {
        try
        {
            // Popup readers and readers with no page type always get single pages. Otherwise a
            // forced spread wins, and a normal spread is dropped in fit-to-width mode:
            // isDualPageSpread true with isFitToWidth true and no force gives single pages.
            boolean isDualPageSpread = false;
            if (!TextUtils.isEmpty(reader.mPageType) && !reader.mPageType.equals("popup"))
            {
                isDualPageSpread = reader.forceDualPageSpread
                        || (reader.isDualPageSpread && !reader.isFitToWidth);
            }
            reader.loadPageGroups(value, isDualPageSpread, reader.mReaderManager.getConfigManager()
                    .isRightToLeft());

            // Taken before posting, so removing the old observers and adding the new ones use the
            // same owner.
            final LifecycleOwner viewLifecycleOwner = reader.getViewLifecycleOwner();
            PSThreadManager.getInstance().submitOnUiThread(() ->
            {
                // Re-observe every page so later page updates are applied
                if (reader.mObservedPages != null)
                {
                    for (Object observedPage : reader.mObservedPages)
                    {
                        ((LiveData) observedPage).removeObservers(viewLifecycleOwner);
                    }
                    for (BaseReaderPage page : value)
                    {
                        // Each page gets its own options, so each LiveData loads only that page.
                        final ContentOptions pageOptions = new ContentOptions();
                        pageOptions.pageType = page.getPageType();
                        pageOptions.pageId = page.getId();
                        LiveData<ReaderPage> liveData = new PSEditionReaderPageLiveData(this, pageOptions)
                                .asLiveData();

                        reader.mObservedPages.add(liveData);

                        Observer<ReaderPage> fileObserver = page1 ->
                        {
                            if (page1 != null && reader.mPageGroups != null && reader.mPageGroups.size() > 0)
                            {
                                int pageUpdated = reader.mPageGroups.setPage(page1);
                                // A result of -1 or below skips the update.
                                if (pageUpdated > -1)
                                {
                                    reader.mEdition.setPages(reader.mPageGroups.getPageList());
                                    // Only the page on screen is redrawn; updates to other pages
                                    // just refresh the stored data.
                                    if (reader.mCurrentPageIndex == pageUpdated)
                                    {
                                        reader.onPageChanged(pageUpdated, false);
                                    }
                                }
                            }
                        };
                        liveData.observe(viewLifecycleOwner, fileObserver);
                    }
                    // Runs only when mObservedPages exists, after every new observer is attached.
                    reader.loadContent(false);
                }
            });
        }
        catch (Exception e)
        {
            // Errors here are only printed and never reach mLoadListener.
            e.printStackTrace();
        }
    }

    @Override
    public void failed(ContentException exception)
    {
        // Without a load listener the failure is dropped.
        if (reader.mLoadListener != null)
        {
            reader.mLoadListener.failed(exception);
        }
    }
}
