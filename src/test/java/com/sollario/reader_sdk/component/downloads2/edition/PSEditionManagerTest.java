/*
 * Runs one edition through download, unzip, indexing and removal with the edition manager,
 * starting ReaderManager inside the test and stopping it in tearDown. The Progress listener turns
 * each progress callback into a "STATE percent" string and keeps the final edition or exception.
 * cached() turns the cache manager's callback lookup into a poll that returns null when no entry
 * exists. The order matters: get starts the download, ReaderTestStart.completeBigDownload lets the
 * zip finish, and only then do the progress, cache and file checks run. The page bookmarked
 * through the database must then survive remove, while the other pages' files and entries go.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PSEditionManagerTest {

    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Records the progress and the result of an edition download */
    public static class Progress implements IContentManager.IContentProgressListener {
        /**
         * Each update is stored as state and percent, e.g. "EXTRACTING 75"; a copy-on-write list
         * lets the test thread read it while callbacks add to it.
         */
        final List<String> updates = new CopyOnWriteArrayList<>();
        /**
         * Holds the delivered edition or the exception, and stays null until one arrives, which is
         * the condition the test waits on.
         */
        public final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void deliverContent(IContent content) {
            result.set(content);
        }

        @Override
        public void failed(ContentException e) {
            result.set(e);
        }

        @Override
        public void progressUpdate(String url, int percent, PSEditionManager.PSDownloadState state) {
            updates.add(state + " " + percent);
        }
    }

    private static CachedObject cached(ICacheManager cacheManager, String url) throws InterruptedException {
        AtomicReference<Object> found = new AtomicReference<>();
        cacheManager.getCachedObjectByUrl(url, new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject cachedObject) {
                found.set(cachedObject);
            }

            @Override
            public void failure(String key) {
                // Storing the key on failure gives the poll a non-null value so it ends; the
                // instanceof check then turns that case into null.
                found.set(key);
            }
        });
        ReaderTestStart.await(() -> found.get() != null);
        return found.get() instanceof CachedObject ? (CachedObject) found.get() : null;
    }

    @Test
    public void editionIsDownloadedUnzippedIndexedAndRemovedKeepingBookmarkedPages() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        IEditionManager editionManager = readerManager.getEditionManager();
        List<Action.ActionName> actions = new CopyOnWriteArrayList<>();
        readerManager.getActionManager().addObserver(action -> actions.add(action.getName()));
        ReaderEdition edition = ReaderTestStart.edition(readerManager, EDITION);

        Progress progress = new Progress();
        // The download only finishes after completeBigDownload, so the wait for a result has to
        // follow it.
        editionManager.get(edition, progress);
        ReaderTestStart.completeBigDownload();
        ReaderTestStart.await(() -> progress.result.get() != null);

        assertTrue(String.valueOf(progress.result.get()), progress.result.get() instanceof ReaderEdition);
        // The first update must be QUEUED at 0 and the last SUCCESS at 100, with an EXTRACTING
        // step at 75 somewhere in between.
        assertEquals("QUEUED 0", progress.updates.get(0));
        assertTrue(progress.updates.toString(), progress.updates.contains("EXTRACTING 75"));
        assertEquals("SUCCESS 100", progress.updates.get(progress.updates.size() - 1));
        // isDownloaded is awaited rather than asserted at once, so the check still passes if it
        // turns true after the result was delivered.
        ReaderTestStart.await(() -> editionManager.isDownloaded(edition));
        assertTrue(actions.contains(Action.ActionName.DOWNLOAD_EDITION_FINISHED));
        // Every page's PDF must have a cache entry whose file exists and whose directory is the
        // edition's persistent directory, i.e. the unzipped pages are indexed where they were
        // extracted.
        String editionDir = readerManager.getPathManager().getPersistentDirFor(edition.getPublicationId(), EDITION);
        ICacheManager cacheManager = readerManager.getCacheManager();
        List<? extends BaseReaderPage> pages = edition.getPages();
        for (BaseReaderPage page : pages) {
            CachedObject pdf = cached(cacheManager, page.getUrl());
            assertNotNull(page.getUrl(), pdf);
            assertTrue(new File(pdf.getFullPath()).exists());
            assertEquals(editionDir, pdf.getDirPath());
        }

        // bookmark page 2 (as stored, with its file), then remove the edition: page 2 stays, the others go
        Delivery<BaseReaderPage> stored = new Delivery<>();
        // The page is read back from the database so that the stored copy, with its content
        // directory, is the one bookmarked and saved.
        readerManager.getContentManager().getPageFromDb(pages.get(1).getId(), stored);
        ReaderPage bookmarked = (ReaderPage) stored.await();
        assertEquals(editionDir, bookmarked.getContentDir());
        bookmarked.setIsBookmarked(true);
        Delivery<BaseReaderPage> updated = new Delivery<>();
        readerManager.getContentManager().updatePage(bookmarked, updated);
        updated.await();
        List<ReaderEdition> removed = new CopyOnWriteArrayList<>();
        // The delivery counts how many editions removal reports; completion is judged by the
        // DELETED_EDITION action, and exactly one delivery must have arrived by then.
        editionManager.remove(EDITION, new Delivery<ReaderEdition>() {
            @Override
            public void deliverContent(ReaderEdition edition) {
                removed.add(edition);
            }
        });
        ReaderTestStart.await(() -> actions.contains(Action.ActionName.DELETED_EDITION));
        assertEquals(1, removed.size());
        assertNull(editionManager.getState(EDITION));

        // After removal the edition no longer counts as downloaded. The bookmarked page keeps its
        // cache entry and its file, named by getHashedName, in the edition directory. The first
        // page loses both.
        assertFalse(editionManager.isDownloaded(edition));
        assertNotNull(cached(cacheManager, bookmarked.getUrl()));
        assertTrue(new File(editionDir, cacheManager.getHashedName(bookmarked.getUrl())).exists());
        assertFalse(new File(editionDir, cacheManager.getHashedName(pages.get(0).getUrl())).exists());
        assertNull(cached(cacheManager, pages.get(0).getUrl()));
    }
}
