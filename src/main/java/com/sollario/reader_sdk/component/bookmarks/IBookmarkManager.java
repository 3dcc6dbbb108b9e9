/*
 * Declares bookmark handling for reader pages: adding and removing bookmarks, fetching them once
 * through a listener or as observable LiveData, and opening a bookmarked page. The boolean toggle
 * chooses which page flag an add or remove acts on. In PSBookmarkManager, true means the bookmark
 * flag and false means the saved (downloaded) flag. Queries can be scoped by edition object, by
 * edition guid, or left unscoped.
 */
package com.sollario.reader_sdk.component.bookmarks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

public interface IBookmarkManager {

    /**
     * Adds the mark if it is not set for the chosen flag, and removes it if it is; a null page is
     * ignored.
     */
    void toggleBookmark(ReaderPage page, ReaderEdition edition, boolean toggle);

    // region Add

    void addBookmark(IContent content, ReaderEdition edition, boolean toggle);

    // endregion

    // region Remove

    void removeBookmark(IContent content, ReaderEdition edition, boolean toggle);

    /**
     * Applies removeBookmark to each page separately, so each page gets its own outcome.
     */
    void removeBookmarks(List<ReaderPage> pages, ReaderEdition edition, boolean toggle);

    // endregion

    // region Get

    void getAllBookmarks(IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener);

    /**
     * Scopes the query by the edition's guid; a null edition leaves the guid null, which is how
     * getAllBookmarks queries.
     */
    void getBookmarksForEdition(ReaderEdition edition, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener);

    void getBookmarksForEditionGuid(String editionId, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener);

    // endregion

    // region Live

    LiveData<List<ReaderPage>> getLiveBookmarks();

    /**
     * Returns a LiveData list that the content manager updates, so observers see later changes
     * without calling again.
     */
    LiveData<List<ReaderPage>> getLiveBookmarksForEdition(ReaderEdition edition);

    LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String editionGuid);

    // endregion

    // region Action

    void openBookmarkedPage(AppCompatActivity context, ReaderPage page);

    void openBookmarkedPage(AppCompatActivity currentActivity, String pageId, String editionGuid, String pageType);

    /**
     * Opens a normal page in the reader by page number, and opens any other page type as a popup
     * by page id; both page and edition must be non-null.
     */
    void openBookmarkedPage(AppCompatActivity currentActivity, AppCompatActivity containerActivity, ReaderPage page, ReaderEdition containedEdition, ReaderLoadListener listener);

    //endregion
}
