/*
 * Runs PS_LastModifiedDownloader against a local HTTP server. The server's handlers record the
 * If-Range and Cookie headers they receive, and each answers in its own way: with a Last-Modified
 * date, without one, with a 404, or with a body that stalls halfway. Each download builds a fresh
 * downloader whose listener logs its callbacks as strings into mCalls. The tests compare those
 * logs and the saved file across two downloads of the same path. The recording lists and the latch
 * are shared between the test and the server's handlers.
 */
package com.sollario.httputils.lastmodified;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sollario.httputils.DownloaderException;
import com.sollario.httputils.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PS_LastModifiedDownloaderTest {

    private static final String LAST_MODIFIED = "Wed, 01 Jan 2025 00:00:00 GMT";

    /**
     * Synchronized lists, because the listener and the server handlers may add to them from
     * threads other than the test's.
     */
    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> mIfRange = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> mCookies = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Holds the slow handler between its two halves. The cancelling listener counts it down once,
     * and every later await on it then returns at once, so a second download of /slow.pdf gets all
     * 8192 bytes without waiting.
     */
    private final CountDownLatch mCancelled = new CountDownLatch(1);
    private PS_LastModifiedDownloader mDownloader;
    private boolean mCancelOnProgress;
    private LocalServer mServer;
    private Context mContext;
    private File mFile;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mFile = new File(mContext.getFilesDir(), "edition.pdf");
        mServer = new LocalServer();
        mServer.handle("/edition.pdf", exchange -> {
            // String.valueOf turns an absent header into the string "null", which is what the
            // first-download assertion expects.
            mIfRange.add(String.valueOf(exchange.getRequestHeaders().getFirst("If-Range")));
            mCookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Last-Modified", LAST_MODIFIED);
            LocalServer.reply(exchange, 200, "edition bytes");
        });
        mServer.handle("/missing.pdf", exchange -> LocalServer.reply(exchange, 404, ""));
        mServer.handle("/undated.pdf", exchange -> LocalServer.reply(exchange, 200, "undated bytes"));
        // half the file, then the rest once the download is cancelled
        mServer.handle("/slow.pdf", exchange -> {
            exchange.getResponseHeaders().add("Last-Modified", LAST_MODIFIED);
            // Declares 8192 bytes but sends only 4096 before waiting, so a download cancelled in
            // between has received half the body.
            exchange.sendResponseHeaders(200, 8192);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            try {
                // The wait is bounded, so an exchange whose download never cancels still ends
                // after 10 seconds.
                mCancelled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.getResponseBody().write(new byte[4096]);
            exchange.close();
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void download(String path) throws InterruptedException {
        download(path, false);
    }

    private void download(String path, boolean allowToReturnCache) throws InterruptedException {
        mDownloader = new PS_LastModifiedDownloader(mContext, mFile.getPath(), allowToReturnCache, new PS_LastModifiedDownloader.PS_BinaryFileProgressListener() {
            @Override
            public void finished() {
                mCalls.add("finished");
            }

            @Override
            public void updateProgress(Integer value) {
                mCalls.add("progress " + value);
                if (mCancelOnProgress) {
                    // Cancelling inside the progress callback and only then releasing the latch
                    // means the server sends the second half after the cancel.
                    mDownloader.cancel(false);
                    mCancelled.countDown();
                }
            }

            @Override
            public void failed(DownloaderException exception) {
                // The suffix is added only for calls off the main looper, so an expected string
                // without it also checks that the failure arrived on the main thread.
                mCalls.add("failed " + exception.error() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
            }
        });
        // Set straight on the field; the server's Cookie log shows it sent with every request.
        mDownloader.mCookies = new ArrayList<>(List.of("session=abc"));
        mDownloader.downloadNow(mServer.url(path));
        LocalServer.finish(mDownloader);
    }

    @Test
    public void downloadsTheFileAndKeepsItWhileItIsUnchanged() throws Exception {
        download("/edition.pdf");
        assertEquals(List.of("progress 100", "finished"), mCalls);
        assertEquals("edition bytes", new String(Files.readAllBytes(mFile.toPath()), "UTF-8"));

        mCalls.clear();
        download("/edition.pdf");

        // The first request has no If-Range; the second carries the date the first response gave.
        // That second download reports finished with no progress, and the file keeps the same
        // bytes.
        assertEquals(List.of("null", LAST_MODIFIED), mIfRange);
        assertEquals(List.of("session=abc", "session=abc"), mCookies);
        assertEquals(List.of("finished"), mCalls);
        assertEquals("edition bytes", new String(Files.readAllBytes(mFile.toPath()), "UTF-8"));
    }

    @Test
    public void missingFileFailsWithRequest404() throws Exception {
        download("/missing.pdf");

        assertEquals(List.of("failed REQUEST_404"), mCalls);
    }

    @Test
    public void aFileWithoutADateIsDownloadedAgainInFull() throws Exception {
        download("/undated.pdf");
        mCalls.clear();
        download("/undated.pdf");

        // With no Last-Modified in the first response, the second download again reports progress
        // 100 and writes the body anew.
        assertEquals(List.of("progress 100", "finished"), mCalls);
        assertEquals("undated bytes", new String(Files.readAllBytes(mFile.toPath()), "UTF-8"));
    }

    @Test
    public void aCancelledDownloadIsNotTakenForTheWholeFile() throws Exception {
        mCancelOnProgress = true;
        download("/slow.pdf");
        mCancelOnProgress = false;
        mCalls.clear();
        download("/slow.pdf");

        assertEquals("finished", mCalls.get(mCalls.size() - 1));
        // 8192 bytes shows that the second download fetched the whole body, not just the first
        // 4096 bytes the cancelled one had.
        assertEquals(8192, mFile.length());
    }

    @Test
    public void offlineTheCachedFileIsReturnedWhereAllowed() throws Exception {
        download("/edition.pdf");
        mCalls.clear();
        // With no active network and cached returns allowed, the downloader reports finished
        // alone, with no progress.
        shadowOf((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download("/edition.pdf", true);

        assertEquals(List.of("finished"), mCalls);
    }
}
