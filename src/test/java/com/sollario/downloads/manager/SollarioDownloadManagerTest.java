/*
 * Checks how the download manager reports a queued download's end through its listener, using
 * Robolectric's shadow of the system DownloadManager in place of real transfers. Setup queues one
 * download for URL and idles the main looper, so each test starts with exactly one recorded
 * request and one waiting entry. The first test completes that request by hand and sends the
 * completion broadcast. The second cancels it. Each test asserts the exact sequence of listener
 * calls, the manager's isDownloading answer, and what is left in its list of waiting entries.
 */
package com.sollario.downloads.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.interfaces.Listeners;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SollarioDownloadManagerTest {

    /**
     * The shadow download manager only records the request and never fetches it, so this host and
     * port are never contacted by these tests.
     */
    private static final String URL = "http://127.0.0.1:9/SDKZipsV2/pub/edition_and.zip";

    private final List<String> mCalls = new ArrayList<String>();
    private final ZipDownloadStub mStub = new ZipDownloadStub();
    private Context mContext;
    private SollarioDownloadManager mManager;
    private ShadowDownloadManager mShadowDownloads;

    /**
     * Records every callback as one line of text, so a test can assert the exact sequence. The
     * failure and completion callbacks also check that the manager hands back the very stub object
     * that was passed to download.
     */
    private final Listeners.ManagedDownloadListener mListener = new Listeners.ManagedDownloadListener() {
        @Override
        public void progressUpdate(int progress, ZipDownloadStub zipDownloadStub) {
            mCalls.add("progress " + progress);
        }

        @Override
        public void downloadFailed(ZipDownloadStub zipDownloadStub, DownloaderException exception) {
            assertSame(mStub, zipDownloadStub);
            mCalls.add("failed " + exception.error());
        }

        @Override
        public void downloadComplete(long downloadId, String uri, ZipDownloadStub zipDownloadStub) {
            assertSame(mStub, zipDownloadStub);
            mCalls.add("complete " + downloadId + " " + uri);
        }
    };

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mManager = new SollarioDownloadManager(mContext, new Handler(getMainLooper()));
        mShadowDownloads = shadowOf((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE));
        mManager.download(URL, "", "com.bratavik edition", mListener, mStub);
        // Idling runs whatever the manager posted to its main-looper handler, so the tests see the
        // request already queued and listed.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Cancels the manager's timer after each test so it does not go on running after the test
        // has finished.
        mManager.mTimer.cancel();
    }

    private DownloadStub waitingEntry() {
        // Fails unless the manager lists exactly one waiting entry, and returns that entry.
        List<DownloadStub> entries = mManager.queryForWaitingDownloads("downloadmanager");
        assertEquals(1, entries.size());
        return entries.get(0);
    }

    @Test
    public void queuedDownloadIsReportedCompleteThroughTheDownloadManagerBroadcast() {
        assertEquals(1, mShadowDownloads.getRequestCount());
        assertTrue(mManager.isDownloading(URL));
        DownloadStub queued = waitingEntry();
        assertEquals(URL, queued.uri);
        assertEquals(1, queued.status);

        // what the download provider does when it has the file
        Uri file = Uri.fromFile(new File(mContext.getCacheDir(), "edition_and.zip"));
        // Giving the recorded request a destination and a successful status, and then broadcasting
        // its id, is the only signal the manager gets that the download finished. Idling delivers
        // the broadcast and any callback it posts.
        mShadowDownloads.getRequest(queued.id).setDestinationUri(file);
        shadowOf(mShadowDownloads.getRequest(queued.id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        mContext.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, queued.id));
        shadowOf(getMainLooper()).idle();

        // Exactly one listener call is expected: completion, carrying the request id and the
        // destination URI, with no progress lines before it. The entry stays listed afterwards,
        // but its status changes from 1 to 7.
        assertEquals(List.of("complete " + queued.id + " " + file), mCalls);
        assertFalse(mManager.isDownloading(URL));
        assertEquals(7, waitingEntry().status);
    }

    @Test
    public void cancelledDownloadIsRemovedAndReportedFailed() {
        long id = waitingEntry().id;

        // Unlike completion, a cancel reports the given exception's error through downloadFailed,
        // removes the request from the download manager and drops the waiting entry altogether.
        mManager.cancelDownload(URL, new DownloaderException(DownloaderException.ERROR.REQUEST_CANCELLED));
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("failed REQUEST_CANCELLED"), mCalls);
        assertFalse(mManager.isDownloading(URL));
        assertEquals(0, mShadowDownloads.getRequestCount());
        assertTrue(mManager.queryForWaitingDownloads("downloadmanager").isEmpty());
    }
}
