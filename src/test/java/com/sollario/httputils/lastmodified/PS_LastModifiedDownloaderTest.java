/*
 * Checks that the Last-Modified downloader saves a file and, on a second run, revalidates it
 * against the date it stored. The handler logs each request's If-Range header and always answers
 * 200 with the same body and a fixed Last-Modified value. The download helper starts one
 * downloader, pumps the main looper until it has finished, and logs its callbacks as text. A
 * second test checks the failure reported for a 404.
 */
package com.sollario.httputils.lastmodified;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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

@RunWith(RobolectricTestRunner.class)
public class PS_LastModifiedDownloaderTest {

    private static final String LAST_MODIFIED = "Wed, 01 Jan 2025 00:00:00 GMT";

    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * String.valueOf turns an absent If-Range header into the text "null", so a request without
     * the header still leaves an entry in this list.
     */
    private final List<String> mIfRange = Collections.synchronizedList(new ArrayList<String>());
    private LocalServer mServer;
    private Context mContext;
    private File mFile;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mFile = new File(mContext.getFilesDir(), "edition.pdf");
        mServer = new LocalServer();
        mServer.handle("/edition.pdf", exchange -> {
            mIfRange.add(String.valueOf(exchange.getRequestHeaders().getFirst("If-Range")));
            exchange.getResponseHeaders().add("Last-Modified", LAST_MODIFIED);
            LocalServer.reply(exchange, 200, "edition bytes");
        });
        mServer.handle("/missing.pdf", exchange -> LocalServer.reply(exchange, 404, ""));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void download(String path) throws InterruptedException {
        // Writes to mFile. Both runs in one test therefore share the saved file and whatever the
        // downloader remembers about it.
        PS_LastModifiedDownloader downloader = new PS_LastModifiedDownloader(mContext, mFile.getPath(), false, new PS_LastModifiedDownloader.PS_BinaryFileProgressListener() {
            @Override
            public void finished() {
                mCalls.add("finished");
            }

            @Override
            public void updateProgress(Integer value) {
                mCalls.add("progress " + value);
            }

            @Override
            public void failed(DownloaderException exception) {
                mCalls.add("failed " + exception.error());
            }
        });
        downloader.downloadNow(mServer.url(path));
        // The downloader is an AsyncTask, so finish pumps the main looper until its result has
        // been delivered.
        LocalServer.finish(downloader);
    }

    @Test
    public void downloadsTheFileAndKeepsItWhileItIsUnchanged() throws Exception {
        download("/edition.pdf");
        // The first fetch reports a single progress of 100 and then finished, and the file holds
        // the response body.
        assertEquals(List.of("progress 100", "finished"), mCalls);
        assertEquals("edition bytes", new String(Files.readAllBytes(mFile.toPath()), "UTF-8"));

        mCalls.clear();
        download("/edition.pdf");

        // The first request has no If-Range and the second carries the stored Last-Modified value.
        // Although the server answers 200 with the body again, the second run reports only
        // finished, with no progress, and the file content stays the same.
        assertEquals(List.of("null", LAST_MODIFIED), mIfRange);
        assertEquals(List.of("finished"), mCalls);
        assertEquals("edition bytes", new String(Files.readAllBytes(mFile.toPath()), "UTF-8"));
    }

    @Test
    public void missingFileFailsWithRequest404() throws Exception {
        download("/missing.pdf");

        // A 404 gives only the mapped failure, with no progress and no finished.
        assertEquals(List.of("failed REQUEST_404"), mCalls);
    }
}
