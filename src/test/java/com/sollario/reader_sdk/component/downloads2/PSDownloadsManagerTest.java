/*
 * Checks the downloads manager against the test server that ReaderTestStart provides, with a fresh
 * ReaderManager started before each test and stopped after it. Each download goes through
 * download(), which gives the manager a new Result listener and blocks until it holds a
 * CachedObject or a ContentException, so a test can assert on whichever outcome was reported.
 * cached() reads the cache index back by turning the cache manager's callback lookup into a
 * blocking call. The tests cover a first fetch and its cached reuse, the fallback when the server
 * stops, two requests sharing one download, and re-downloading after the file is deleted or the
 * entry expires. A last test covers a zip download that fails.
 */
package com.sollario.reader_sdk.component.downloads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PSDownloadsManagerTest {

    /**
     * These identifiers are passed to the endpoint manager to build request URLs; PUBLICATION is
     * needed only for the edition zip endpoint.
     */
    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";
    static final String PUBLICATION = "0b7a7a1c-0000-4000-8000-000000000001";
    static final String PAGE_1 = "a0000000-0514-4000-8000-000000000001";
    static final String PAGE_2 = "a0000000-0514-4000-8000-000000000002";

    private ReaderManager mReaderManager;

    @Before
    public void setUp() throws Exception {
        mReaderManager = ReaderTestStart.start();
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Records what a download ends with: the cached object or the failure */
    static class Result implements IDownloadsManager.IDownloaderListener {
        /**
         * Null means no outcome yet: await only returns once a callback has stored a non-null
         * value, and whichever callback runs last wins.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request) {
            result.set(cachedObject);
        }

        @Override
        public void failed(String url, GenericRequest<?> request, ContentException exception) {
            result.set(exception);
        }

        /**
         * Polls through ReaderTestStart.await until a callback has fired; callers use instanceof
         * on the returned value to tell success from failure.
         */
        Object await() throws InterruptedException {
            ReaderTestStart.await(() -> result.get() != null);
            return result.get();
        }
    }

    private Object download(String url) throws InterruptedException {
        // A new Result on each call, so an earlier download's outcome can never end this wait.
        Result result = new Result();
        mReaderManager.getDownloadsManager().download(RuntimeEnvironment.getApplication(), url, new ContentOptions(), result);
        return result.await();
    }

    private String pdfUrl(String page) {
        // The same builder serves downloads and cache lookups, so both use the same URL as the
        // key.
        return mReaderManager.getEndpointManager().getPdfEndpoint(EDITION, page).toString();
    }

    @Test
    public void downloadsOnceThenServesTheCachedCopyWhileUnchangedAndWhenTheServerIsGone() throws Exception {
        // The first fetch must come from the network (isFromCache false), hold bytes starting with
        // the PDF header "%PDF", and leave its file on disk.
        Object first = download(pdfUrl(PAGE_1));
        assertTrue(String.valueOf(first), first instanceof CachedObject);
        CachedObject downloaded = (CachedObject) first;
        assertFalse(downloaded.isFromCache());
        assertEquals("%PDF", new String(downloaded.data, 0, 4));
        assertTrue(new File(downloaded.getFullPath()).exists());

        // With the page unchanged on the server, a second request is answered from the cache with
        // identical bytes.
        CachedObject unchanged = (CachedObject) download(pdfUrl(PAGE_1));
        assertTrue(unchanged.isFromCache());
        assertArrayEquals(downloaded.data, unchanged.data);

        // Once the server stops, the cached PAGE_1 is still served, but PAGE_2 was never cached,
        // so its request must end in a ContentException.
        ReaderTestStart.sServer.stop();
        CachedObject offline = (CachedObject) download(pdfUrl(PAGE_1));
        assertTrue(offline.isFromCache());
        assertArrayEquals(downloaded.data, offline.data);

        Object missing = download(pdfUrl(PAGE_2));
        assertTrue(String.valueOf(missing), missing instanceof ContentException);
    }

    @Test
    public void aRequestForAUrlAlreadyUnderWayGetsTheSameDownload() throws Exception {
        Result first = new Result();
        Result second = new Result();
        // Both requests are made before either can finish, so the second one finds the first still
        // running.
        mReaderManager.getDownloadsManager().download(RuntimeEnvironment.getApplication(), pdfUrl(PAGE_1), new ContentOptions(), first);
        mReaderManager.getDownloadsManager().download(RuntimeEnvironment.getApplication(), pdfUrl(PAGE_1), new ContentOptions(), second);

        CachedObject downloaded = (CachedObject) first.await();
        assertFalse(downloaded.isFromCache());
        // Reference equality (==) shows the second listener got the very object the first download
        // produced rather than a second copy; by the second await() the value is already set, so
        // it returns at once.
        assertTrue(String.valueOf(second.await()), second.await() == downloaded);
    }

    @Test
    public void aCachedCopyWhoseFileIsGoneIsDownloadedAgain() throws Exception {
        CachedObject downloaded = (CachedObject) download(pdfUrl(PAGE_1));
        // the system clears the cache folder, the index stays
        assertTrue(new File(downloaded.getFullPath()).delete());

        Object again = download(pdfUrl(PAGE_1));
        assertTrue(String.valueOf(again), again instanceof CachedObject);
        // The new download must give the same bytes and write the file again.
        assertArrayEquals(downloaded.data, ((CachedObject) again).data);
        assertTrue(new File(((CachedObject) again).getFullPath()).exists());
    }

    @Test
    public void aCachedCopyPastItsExpiryIsDownloadedAgain() throws Exception {
        CachedObject downloaded = (CachedObject) download(pdfUrl(PAGE_1));
        // Setting ttl one second in the past and saving it through updateCachedObject makes the
        // entry expired; the update runs asynchronously, so the test waits until a fresh lookup
        // reports isExpired.
        downloaded.ttl = System.currentTimeMillis() - 1000;
        mReaderManager.getCacheManager().updateCachedObject(downloaded, null);
        ReaderTestStart.await(() -> cached(pdfUrl(PAGE_1)).isExpired());

        Object again = download(pdfUrl(PAGE_1));
        assertTrue(String.valueOf(again), again instanceof CachedObject);
        // An expired entry must not be served: the result comes from the network and the entry it
        // leaves is no longer expired.
        assertFalse(((CachedObject) again).isFromCache());
        assertFalse(cached(pdfUrl(PAGE_1)).isExpired());
    }

    @Test
    public void aBigDownloadWhoseFileIsGoneIsReportedFailed() throws Exception {
        // A GUID and a publication id are all the endpoint manager needs here to build the edition
        // zip URL.
        ReaderEdition edition = new ReaderEdition();
        edition.setEditionGuid(EDITION);
        edition.setPublicationId(PUBLICATION);
        Delivery<ByteContent> zip = new Delivery<>();
        mReaderManager.getContentManager().getZip(mReaderManager.getEndpointManager().getEditionZipEndpoint(edition).toString(), zip);
        // The pending big download is finished in the way the test name describes, with its file
        // gone; the delivery must then carry no content and record a failure.
        ReaderTestStart.completeBigDownload(false);

        assertNull(zip.await());
        assertNotNull(zip.failure.get());
    }

    /**
     * Blocks for at most 10 seconds on a latch that either callback releases; failure leaves the
     * reference empty, so a URL with no entry gives null, a timeout fails the assertion, and an
     * interrupt becomes an IllegalStateException.
     */
    private CachedObject cached(String url) {
        AtomicReference<CachedObject> found = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        mReaderManager.getCacheManager().getCachedObjectByUrl(url, new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject cachedObject) {
                found.set(cachedObject);
                done.countDown();
            }

            @Override
            public void failure(String key) {
                done.countDown();
            }
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return found.get();
    }
}
