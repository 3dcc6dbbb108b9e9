/*
 * Declares the reads and writes for editions and their pages, and builds a few composite
 * operations on top of them. Editions are fetched one guid at a time and given the pages of a
 * single page type. Page writes go through upsertPage, which tries an insert and, when that
 * returns -1, takes an update path instead; on that path a page without content is first checked
 * against the stored one. Only ReaderPage instances reach the typed insert, update and delete
 * methods; other BaseReaderPage subtypes pass through without a write. Many queries come both as a
 * one-off List and as LiveData.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentDao {
    private static final String TAG = "PS_" + ContentDao.class.getSimpleName();

    public abstract List<ReaderEdition> getEditions();

    public abstract List<ReaderPage> getPages(boolean downloaded);

    public abstract List<ReaderPage> getPages(String editionGuid);

    public abstract List<ReaderPage> getPages(String editionGuid, boolean downloaded);

    /**
     * Takes a one-time snapshot of the pages for this edition and page type, then gives each page
     * its own observable that follows getLivePage for the same edition, type and id. Pages added
     * after this call get no entry, so the list length is fixed when it is built: three stored
     * pages give three LiveData objects.
     */
    public List<LiveData<ReaderPage>> getDistinctPages(final String editionGuid, final String pageType) {
        List<LiveData<ReaderPage>> results = new ArrayList<>();
        for (final ReaderPage page : getPages(editionGuid, pageType)) {
            DistinctLiveData<ReaderPage> livePageData = new DistinctLiveData<ReaderPage>() {
                @Override
                protected LiveData<ReaderPage> load() {
                    return getLivePage(editionGuid, pageType, page.getId());
                }

                // This is the comparison handed to DistinctLiveData; a null new value is never
                // counted as equal, even when the old value is also null.
                @Override
                protected boolean equals(final ReaderPage newValue, final ReaderPage oldValue) {
                    return newValue != null ? newValue.equals(oldValue) : false;
                }
            };
            results.add(livePageData.asLiveData());
        }
        return results;
    }

    public abstract List<ReaderPage> getPages2(String editionGuid, boolean downloaded);

    public abstract List<ReaderPage> getPages(List<String> pubGuid, String pageType);

    public abstract List<ReaderPage> getPages(List<String> editionGuids);

    public abstract List<ReaderPage> getPages(String editionGuid, String pageType);

    public abstract List<ReaderPage> getPages(String editionGuid, String pageType, boolean downloaded);

    /**
     * Returns null when no edition exists for the guid; otherwise the edition comes back with its
     * page list replaced by the pages of the given type only.
     */
    public ReaderEdition getEditionWithPages(String editionGuid, String pageType) {
        ReaderEdition edition = getEdition(editionGuid);
        if (edition != null) {
            edition.setPages(getPages(editionGuid, pageType));
        }
        return edition;
    }

    public abstract LiveData<List<ReaderEdition>> getLiveAllEditions();

    public abstract LiveData<ReaderEdition> getLiveEdition(String editionGuid);

    public abstract ReaderEdition getEdition(String editionGuid);

    /**
     * Keeps the input order and skips guids with no edition, so a duplicate guid yields that
     * edition twice. Any exception ends the loop and is printed, and the editions collected so far
     * are returned; a null list therefore gives an empty list rather than a throw.
     */
    public List<ReaderEdition> getEditionsWithPages(List<String> editionGuids, String pageType) {
        List<ReaderEdition> editions = new ArrayList<>();

        try {
            for (String editionGuid : editionGuids) {
                ReaderEdition readerEdition = getEditionWithPages(editionGuid, pageType);
                if (readerEdition != null) {
                    editions.add(readerEdition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return editions;
    }

    public abstract List<ReaderEdition> getEditions(List<String> editionGuids);

    public abstract List<ReaderEdition> getEditions(List<String> editionGuids, boolean downloaded);

    public abstract List<ReaderEdition> getEditions(boolean downloaded);

    public abstract List<ReaderPage> getDownloadedPages(String editionGuid, boolean downloaded);

    public abstract List<ReaderPage> getDownloadedPages(boolean downloaded);

    public abstract ReaderPage getPage(String editionGuid, String pageType, int id);

    public abstract ReaderPage getPage(String editionGuid, String pageType, String docGuid);

    public abstract ReaderPage getPage(String id);

    public abstract ReaderPage getPage(String editionGuid, String pageType);

    public abstract List<ReaderPage> getPages(List<String> editionGuids, String pageType, int id);

    public abstract ReaderPage getPage(String editionGuid, int docGuid);

    public abstract String getPopupListUrlForEditionGuid(String editionGuid);

    public abstract String getPubGuidForEditionGuid(String editionGuid);

    public abstract LiveData<ReaderPage> getLivePage(String docGuid);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, int docGuid);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String pageType);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, String docGuid);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, int id);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid);

    public abstract LiveData<List<ReaderPage>> getLivePages(boolean downloaded);

    public abstract LiveData<List<ReaderPage>> getLivePages2(String editionGuid, boolean downloaded);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, boolean downloaded);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType, boolean downloaded);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String docGuid);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, int docGuid);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, String docGuid);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, int id);

    public abstract void insertEdition(ReaderEdition readerEdition);
    public abstract void updateEdition(ReaderEdition readerEdition);
    public abstract void deleteReaderEdition(ReaderEdition readerEdition);
    public abstract void deleteReaderPage(ReaderPage page);

    protected abstract long insertReaderPage(ReaderPage page);

    public abstract void updateReaderPage(ReaderPage page);

    public abstract void deletePages(String editionGuid);

    public abstract void deletePages(String editionGuid, boolean downloaded);

    /**
     * Each page is upserted in list order. upsertPage catches its own exceptions, so one failing
     * page does not stop the rest; the outer catch covers iterating the list itself, e.g. a null
     * list ends as a printed stack trace and no writes.
     */
    public void insertPages(List<? extends BaseReaderPage> pages) {
        try {
            for (BaseReaderPage page : pages) {
                upsertPage(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ReaderPage instances are deleted; any other BaseReaderPage is ignored without an error.
     */
    public void deletePage(BaseReaderPage readerPage) {
        if (readerPage instanceof ReaderPage) {
            deleteReaderPage((ReaderPage) readerPage);
        }
    }

    /**
     * Removes the edition's pages by its guid before the edition itself. A null edition throws
     * here because nothing catches it, and if deletePages throws, the edition record is left in
     * place.
     */
    public void deleteEdition(ReaderEdition readerEdition) {
        deletePages(readerEdition.getEditionGuid());
        deleteReaderEdition(readerEdition);
    }

    /**
     * Tries an insert first; a result of -1 switches to the update path. A page that has content
     * overwrites the stored one outright. Example: insert returns -1, hasContent is false and the
     * stored page differs, so combineWith and then updatePage run. Exceptions are printed and
     * swallowed, so callers never see a failed write.
     */
    public void upsertPage(BaseReaderPage basePage) {
        try {
            long res = insertPage(basePage);
            if (res == -1) {
                boolean updateable = true;

                //Check if we should merge this Update with an existing database object
                if (!basePage.hasContent()) {
                    Log.d(TAG, "!hasContent");
                    BaseReaderPage existingPage = getPage(basePage.getEditionGuid(), basePage.getPageType(), basePage.getId());
                    // The stored page is looked up by the same edition guid, page type and id. A
                    // missing stored page also lands in the else branch, so a content-less page
                    // with no stored match is never written, and an equal one is skipped as well.
                    if (existingPage != null && !existingPage.equals(basePage)) {
                        Log.d(TAG, "!existingPageEqual");
                        //We have differences in the data of the returned obj vs the one in the db
                        //so we should merge them instead of doing a complete full replace
                        basePage.combineWith(existingPage);
                    } else {
                        Log.d(TAG, "existingPageEqual");
                        updateable = false;
                    }
                } else {
                    Log.d(TAG, "hasContent");
                }

                if (updateable) {
                    Log.d(TAG, "updating");
                    updatePage(basePage);
                } else {
                    Log.d(TAG, "!updating");
                }
                Log.d(TAG, "upsertPage: update " + basePage.getPageType() + ", " + basePage.getId());
            } else {
                Log.d(TAG, "upsertPage: insert " + basePage.getPageType() + ", " + basePage.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 for anything that is not a ReaderPage, which sends such pages down upsertPage's
     * update path, where updatePage skips them too.
     */
    private long insertPage(BaseReaderPage basePage) {
        long res = -1;
        if (basePage instanceof ReaderPage) {
            res = insertReaderPage((ReaderPage) basePage);
        }
        return res;
    }

    /**
     * Matches insertPage: only ReaderPage instances reach updateReaderPage.
     */
    private void updatePage(BaseReaderPage basePage) {
        if (basePage instanceof ReaderPage) {
            updateReaderPage((ReaderPage) basePage);
        }
    }
}
