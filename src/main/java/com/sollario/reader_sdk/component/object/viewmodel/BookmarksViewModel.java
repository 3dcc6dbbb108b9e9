/*
 * Serves bookmarked pages as LiveData by forwarding each query to the content manager with true as
 * its final argument, and writes page changes back through the same manager. Instances come from
 * create, which goes through the lifecycle provider with BookmarksViewModelFactory. That way the
 * manager reaches the constructor, and the activity keeps one instance across configuration
 * changes.
 */
package com.sollario.reader_sdk.component.object.viewmodel;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

public class BookmarksViewModel extends AndroidViewModel
{
    private IContentManager mContentManager;

    /**
     * The provider returns the activity's existing instance when there is one and calls the
     * factory only the first time.
     */
    public static BookmarksViewModel create(AppCompatActivity activity, BookmarksViewModelFactory factory)
    {
        return ViewModelProviders.of(activity, factory).get(BookmarksViewModel.class);
    }

    public BookmarksViewModel(Application application, IContentManager contentManager)
    {
        super(application);
        mContentManager = contentManager;
    }

    /**
     * Reads the edition's id, so edition must not be null.
     */
    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(ReaderEdition edition, String pageType)
    {
        return mContentManager.getLivePageListFromDb(edition.getId(), pageType, true);
    }

    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(String editionid, String pageType)
    {
        return mContentManager.getLivePageListFromDb(editionid, pageType, true);
    }

    public LiveData<List<ReaderPage>> getLiveBookmarksForPageType(String pageType)
    {
        return mContentManager.getLivePageListFromDb2(pageType, true);
    }

    public LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String editionGuid)
    {
        return mContentManager.getLivePageListFromDb(editionGuid, true);
    }

    public LiveData<List<ReaderPage>> getLiveBookmarks()
    {
        return mContentManager.getLivePageListFromDb(true);
    }

    public void update(ReaderPage page)
    {
        // Passes null as the second argument of updatePage.
        mContentManager.updatePage(page, null);
    }
}
