/*
 * Robolectric tests of the content manager: a publication's edition list, filtered by count and
 * date, and an edition's pages as delivered, as stored and as followed through LiveData. setUp
 * starts the reader and keeps its content manager for each test, and tearDown stops it. Results
 * arrive through listeners, so each test waits on a ReaderTestStart Delivery or polls with await
 * before it asserts.
 */
package com.sollario.reader_sdk.component.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PSContentManagerTest {

    /**
     * Fixed ids: the publication and its two editions, for 14 and 15 May.
     */
    static final String PUBLICATION = "0b7a7a1c-0000-4000-8000-000000000001";
    static final String EDITION_14_MAY = "e1d1a000-0000-4000-8000-000000000514";
    static final String EDITION_15_MAY = "e1d1a000-0000-4000-8000-000000000515";

    private IContentManager mContentManager;

    @Before
    public void setUp() throws Exception {
        mContentManager = ReaderTestStart.start().getContentManager();
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /**
     * Reduces contents to their ids, in order, so lists compare by identity and order.
     */
    private static List<String> ids(List<? extends IContent> contents) {
        List<String> ids = new ArrayList<>();
        for (IContent content : contents) {
            ids.add(content.getId());
        }
        return ids;
    }

    @Test
    public void editionsOfAPublicationAndAnEditionsPagesStoredAndFollowedLive() throws Exception {
        ContentOptions options = new ContentOptions();
        options.uniqueId = PUBLICATION;
        Delivery<ReaderPublication> publication = new Delivery<>();
        mContentManager.getPublication(options, publication);
        // Editions come newest first: 15 May before 14 May.
        assertEquals(List.of(EDITION_15_MAY, EDITION_14_MAY), ids(publication.await().getEditions()));

        // Keeps every emitted list in order, so the last element is the latest value.
        List<List<ReaderPage>> livePages = new CopyOnWriteArrayList<>();
        LiveData<List<ReaderPage>> live = mContentManager.getLivePageList(EDITION_14_MAY);
        // The observer is attached before getEdition, so the emission made once the edition's
        // pages arrive is recorded.
        live.observeForever(livePages::add);

        Delivery<ReaderEdition> edition = new Delivery<>();
        mContentManager.getEdition(EDITION_14_MAY, edition);
        ReaderEdition delivered = edition.await();
        assertEquals(4, delivered.getPages().size());
        assertEquals("Tuesday 14 May 2024", delivered.getDisplayName());
        // Waits until the latest emission holds all four pages.
        ReaderTestStart.await(() -> livePages.get(livePages.size() - 1).size() == 4);

        AtomicReference<List<? extends BaseReaderPage>> stored = new AtomicReference<>();
        // The failed callback does nothing, so a failure leaves stored null and the await below
        // never succeeds.
        mContentManager.getPageListFromDb(EDITION_14_MAY, new ContentOptions(), new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
            @Override
            public void deliverContent(List<? extends BaseReaderPage> pages) {
                stored.set(pages);
            }

            @Override
            public void failed(ContentException e) {
            }
        });
        ReaderTestStart.await(() -> stored.get() != null);
        // The stored pages keep the delivered order. The third page has page number 3, so
        // numbering starts at 1.
        assertEquals(ids(delivered.getPages()), ids(stored.get()));
        assertEquals(3, stored.get().get(2).getPageNum());

        ReaderPage secondPage = (ReaderPage) stored.get().get(1);
        AtomicReference<ReaderPage> byIdAndNumber = new AtomicReference<>();
        // The second page is looked up by edition, id and page number 2.
        mContentManager.getLivePage(EDITION_14_MAY, secondPage.getId(), 2).observeForever(byIdAndNumber::set);
        ReaderTestStart.await(() -> byIdAndNumber.get() != null && byIdAndNumber.get().getId().equals(secondPage.getId()));
        // Bookmarking the page and saving it with updatePage, with no listener, must make the list
        // observed earlier emit again with page two bookmarked.
        secondPage.setIsBookmarked(true);
        mContentManager.updatePage(secondPage, null);
        ReaderTestStart.await(() -> livePages.get(livePages.size() - 1).get(1).isBookmarked());
        // There are at least two emissions: the loaded list and the one after the update.
        assertTrue(livePages.size() >= 2);
    }

    /**
     * Fetches the publication with the given count and date filters and returns its edition ids,
     * newest first.
     */
    private List<String> editionsOfPublication(int count, String date) throws InterruptedException {
        ContentOptions options = new ContentOptions();
        options.uniqueId = PUBLICATION;
        options.count = count;
        options.date = date;
        Delivery<ReaderPublication> publication = new Delivery<>();
        mContentManager.getPublication(options, publication);
        return ids(publication.await().getEditions());
    }

    @Test
    public void publicationEditionsAreTheLatestOnesOrThoseOfAMonth() throws Exception {
        // With count 1 and an empty date, only the latest edition is returned.
        assertEquals(List.of(EDITION_15_MAY), editionsOfPublication(1, ""));
        // With count -1, a date in May gives both May editions, newest first.
        assertEquals(List.of(EDITION_15_MAY, EDITION_14_MAY), editionsOfPublication(-1, "20/05/24"));
        // A June date returns no editions, because both editions are in May.
        assertEquals(List.of(), editionsOfPublication(-1, "1/6/2024"));
    }
}
