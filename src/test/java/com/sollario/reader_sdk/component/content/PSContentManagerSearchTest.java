/*
 * Runs the content manager's search against one edition, both word by word and as an exact phrase.
 * pagesHolding turns the listener callback into a blocking call, checks that every result belongs
 * to the edition and mentions the phrase's first word, and returns the page numbers in the order
 * they were delivered.
 */
package com.sollario.reader_sdk.component.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PSContentManagerSearchTest {

    /**
     * Id of the edition being searched; every result must carry it as its id.
     */
    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";

    private IContentManager mContentManager;

    @Before
    public void setUp() throws Exception {
        mContentManager = ReaderTestStart.start().getContentManager();
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    // The page numbers found, as the search screen asks (its edition tab asks for the exact phrase)
    private List<Integer> pagesHolding(String phrase, boolean exactPhrase) throws InterruptedException {
        AtomicReference<List<SearchResult>> found = new AtomicReference<>();
        mContentManager.getSearchResults(phrase, EDITION, exactPhrase, new IContentManager.IContentListListener<List<SearchResult>>() {
            @Override
            public void deliverContent(List<SearchResult> results) {
                found.set(results);
            }

            @Override
            public void failed(ContentException e) {
                // A failure stores null, the same as no answer yet, so the wait is satisfied only
                // by a delivered list.
                found.set(null);
            }
        });
        ReaderTestStart.await(() -> found.get() != null);
        List<Integer> pages = new ArrayList<>();
        for (SearchResult result : found.get()) {
            assertEquals(EDITION, result.getId());
            // Only the phrase's first word is checked, lower-cased against the result text, so the
            // phrase itself must be lower case. For example, "ferry timetable" checks for "ferry".
            // The text is the assertion message.
            assertTrue(result.getText(), result.getText().toLowerCase().contains(phrase.split(" ")[0]));
            pages.add(result.getPageNum());
        }
        return pages;
    }

    @Test
    public void searchFindsThePagesThatHoldTheWords() throws Exception {
        // A single word matches pages 1 and 4 in that order. With exactPhrase set, "bridge opens"
        // is found on page 1 only.
        assertEquals(List.of(1, 4), pagesHolding("harbour", false));
        assertEquals(List.of(2), pagesHolding("ferry timetable", false));
        assertEquals(List.of(1), pagesHolding("bridge opens", true));
    }
}
