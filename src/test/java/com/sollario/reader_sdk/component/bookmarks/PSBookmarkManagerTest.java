/*
 * Checks bookmarking one page of an edition from start to finish: the page is read from the
 * database, its PDF is loaded into the temporary folder, and then the bookmark is toggled on and
 * off. Each toggle is awaited through the BOOKMARK_ADDED or BOOKMARK_REMOVED action. The test then
 * checks the toast, the bookmark list, and that the page's content directory and PDF file moved
 * between the temporary and the files folder. bookmarkedIds turns the manager's callback into a
 * blocking call that returns the bookmarked page ids.
 */
package com.sollario.reader_sdk.component.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PSBookmarkManagerTest {

    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /**
     * Requests the edition's bookmarks and blocks until they arrive. A failure leaves the
     * reference null, so only a delivery satisfies the wait; an empty delivery gives an empty
     * list, not null.
     */
    private static List<String> bookmarkedIds(IBookmarkManager bookmarkManager, ReaderEdition edition) throws InterruptedException {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        bookmarkManager.getBookmarksForEdition(edition, new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
            @Override
            public void deliverContent(List<? extends BaseReaderPage> pages) {
                List<String> list = new ArrayList<>();
                for (BaseReaderPage page : pages) {
                    // Only the ids are kept, so the result can be compared against List.of(...).
                    list.add(page.getId());
                }
                ids.set(list);
            }

            @Override
            public void failed(ContentException e) {
            }
        });
        ReaderTestStart.await(() -> ids.get() != null);
        return ids.get();
    }

    @Test
    public void aPageIsBookmarkedListedAndRemovedItsFileMovingToTheFilesFolderAndBack() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        IContentManager contentManager = readerManager.getContentManager();
        IBookmarkManager bookmarkManager = readerManager.getBookmarkManager();
        List<Action.ActionName> actions = new CopyOnWriteArrayList<>();
        readerManager.getActionManager().addObserver(action -> actions.add(action.getName()));
        ReaderEdition edition = ReaderTestStart.edition(readerManager, EDITION);

        // the page as its page fragment has it: stored, with its PDF loaded (into the temporary folder)
        Delivery<BaseReaderPage> stored = new Delivery<>();
        // The second page of the edition is read back from the database.
        contentManager.getPageFromDb(edition.getPages().get(1).getId(), stored);
        ReaderPage page = (ReaderPage) stored.await();
        Delivery<SimpleContent<?>> pdf = new Delivery<>();
        contentManager.getPageContent(page, pdf);
        // The loaded PDF content is added to the page, which is how the page comes to have a file
        // in its content directory.
        page.addContent(pdf.await());
        // getPathForPage with false gives the temporary folder and with true the files folder; the
        // file checks below tell them apart.
        String tempDir = readerManager.getPathManager().getPathForPage(page, false);
        String filesDir = readerManager.getPathManager().getPathForPage(page, true);
        assertEquals(tempDir, page.getContentDir());
        assertTrue(new File(tempDir, page.getFileName()).exists());

        bookmarkManager.toggleBookmark(page, edition, true);
        // Toggling works asynchronously, so the test waits for the action before reading the toast
        // and the folders.
        ReaderTestStart.await(() -> actions.contains(Action.ActionName.BOOKMARK_ADDED));
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(page.getId()), bookmarkedIds(bookmarkManager, edition));
        // Once the page is bookmarked, its content directory points at the files folder, and the
        // PDF exists there and no longer in the temporary folder.
        assertEquals(filesDir, page.getContentDir());
        assertTrue(new File(filesDir, page.getFileName()).exists());
        assertFalse(new File(tempDir, page.getFileName()).exists());

        // The same call with the same arguments removes the bookmark, since the page is bookmarked
        // by now.
        bookmarkManager.toggleBookmark(page, edition, true);
        ReaderTestStart.await(() -> actions.contains(Action.ActionName.BOOKMARK_REMOVED));
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), bookmarkedIds(bookmarkManager, edition));
        // On removal the page and its file go back to the temporary folder.
        assertEquals(tempDir, page.getContentDir());
        assertTrue(new File(tempDir, page.getFileName()).exists());
        assertFalse(new File(filesDir, page.getFileName()).exists());
    }
}
