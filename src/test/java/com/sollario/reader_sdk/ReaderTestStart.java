package com.sollario.reader_sdk;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;

import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.manager.SollarioDownloadManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.content.PSPathManager;
import com.sollario.reader_sdk.component.downloads2.PSDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.PSCacheManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.db.CacheDatabase;
import com.sollario.reader_sdk.component.object.db.ContentDatabase;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.stubs.ReaderServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * How the reader's tests start the SDK behind its licence check (ReaderServer refuses every key): the server on
 * 127.0.0.1, the SDK's endpoint settings pointed at it, the base managers built as ReaderManager.init builds them
 * (the config URL, a resource string, is given by the endpoint manager), then ReaderManager.completeInitialization.
 */
public class ReaderTestStart {

    public static ReaderServer sServer;

    /** Records what a content listener is told */
    public static class Delivery<T extends IContent> implements IContentManager.IContentListener<T> {
        public final AtomicReference<T> content = new AtomicReference<>();
        public final AtomicReference<ContentException> failure = new AtomicReference<>();

        @Override
        public void deliverContent(T delivered) {
            content.set(delivered);
        }

        @Override
        public void failed(ContentException e) {
            failure.set(e);
        }

        /** The content delivered (null when it failed) */
        public T await() throws InterruptedException {
            ReaderTestStart.await(() -> content.get() != null || failure.get() != null);
            return content.get();
        }
    }

    /** The edition as the content manager delivers it */
    public static ReaderEdition edition(ReaderManager readerManager, String editionGuid) throws InterruptedException {
        Delivery<ReaderEdition> edition = new Delivery<>();
        readerManager.getContentManager().getEdition(editionGuid, edition);
        ReaderEdition delivered = edition.await();
        settled(readerManager, editionGuid);
        return delivered;
    }

    /**
     * Waits until the edition's request is done with: it is delivered on a worker thread, and a request for it made
     * during that delivery would join it too late (the content and downloads managers' race)
     */
    public static void settled(ReaderManager readerManager, String editionGuid) throws InterruptedException {
        String url = readerManager.getEndpointManager().getEditionEndpoint(editionGuid).toString();
        await(() -> readerManager.getDownloadsManager().getActiveRequest(url) == null);
    }

    /** Starts ReaderServer and points PSEndpointManager's URL settings at it */
    public static ReaderServer pointAtServer() throws Exception {
        sServer = ReaderServer.start();
        PSEndpointManager.BASE_URL = sServer.apiUrl();
        PSEndpointManager.BASE_URL_API = sServer.initUrl();
        PSEndpointManager.BASE_URL_EDITION = sServer.baseUrl();
        PSEndpointManager.BASE_URL_PAGES_HTTPS = sServer.baseUrl();
        PSEndpointManager.BASE_URL_PAGES_MOBILE_HTTPS = sServer.baseUrl();
        PSEndpointManager.BASE_URL_CORE = sServer.baseUrl();
        return sServer;
    }

    /** Starts the SDK against ReaderServer as a successful init would, and waits for its verdict */
    public static ReaderManager start() throws Exception {
        pointAtServer();
        Application application = RuntimeEnvironment.getApplication();
        set("sInstance", new ReaderManager(application));
        IPathManager pathManager = new PSPathManager(application);
        ICacheManager cacheManager = new PSCacheManager(application, pathManager);
        set("sPathManager", pathManager);
        set("sCacheManager", cacheManager);
        set("sDownloadsManager", new PSDownloadsManager(application, cacheManager, pathManager));
        set("sEndpointManager", new PSEndpointManager() {
            @Override
            public Uri getConfigEndpoint() {
                return Uri.parse(sServer.configUrl());
            }
        });
        AtomicReference<Boolean> verdict = new AtomicReference<>();
        completeInitialization(verdict::set);
        await(() -> verdict.get() != null);
        assertTrue(verdict.get());
        return ReaderManager.getInstance();
    }

    /** Stops the server and drops what the SDK keeps in statics, so the next test starts afresh */
    public static void stop() throws Exception {
        ReaderManager readerManager = ReaderManager.getInstance();
        if (readerManager != null && readerManager.getDownloadsManager() != null) {
            ((HandlerThread) field(PSDownloadsManager.class, "mHandlerThread").get(readerManager.getDownloadsManager())).quitSafely();
            SollarioDownloadManager bigDownloads = bigDownloads();
            if (bigDownloads != null) {
                ((java.util.Timer) field(SollarioDownloadManager.class, "mTimer").get(bigDownloads)).cancel();
            }
        }
        // the SDK's jobs end before their databases close (a job opening one while it closes deadlocks)
        PSThreadManager threads = PSThreadManager.getInstance();
        for (String executor : new String[]{"mDefaultExecutorService", "mSingleExecutorService"}) {
            java.util.concurrent.ExecutorService jobs = (java.util.concurrent.ExecutorService) field(PSThreadManager.class, executor).get(threads);
            jobs.shutdownNow();
            jobs.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        field(PSThreadManager.class, "mInstance").set(null, null);
        for (Class<?> database : new Class<?>[]{ContentDatabase.class, CacheDatabase.class}) {
            Field instance = field(database, "instance");
            if (instance.get(null) != null) {
                ((androidx.room.RoomDatabase) instance.get(null)).close();
                instance.set(null, null);
            }
        }
        RequestQueueSingleton queue = RequestQueueSingleton.getInstance();
        if (queue.getRequestQueue() != null) {
            queue.getRequestQueue().stop();
            queue.getBackgroundQueue().stop();
        }
        field(RequestQueueSingleton.class, "mInstance").set(null, null);
        set("sInstance", null);
        if (sServer != null) {
            sServer.stop();
        }
    }

    private static SollarioDownloadManager bigDownloads() throws Exception {
        return (SollarioDownloadManager) field(PSDownloadsManager.class, "mBigDownloadManager").get(ReaderManager.getInstance().getDownloadsManager());
    }

    /**
     * Plays Android's download provider for the big downloads (edition zips) queued with DownloadManager: waits for
     * one, fetches it into a file, marks it successful and broadcasts its completion
     */
    public static void completeBigDownload() throws Exception {
        completeBigDownload(true);
    }

    /** As {@link #completeBigDownload()}; without fetched, the file it reports is not there */
    public static void completeBigDownload(boolean fetched) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadStub[] waiting = new DownloadStub[1];
        await(() -> {
            try {
                SollarioDownloadManager bigDownloads = bigDownloads();
                for (DownloadStub stub : bigDownloads != null ? bigDownloads.queryForWaitingDownloads("downloadmanager") : new java.util.ArrayList<DownloadStub>()) {
                    if (stub.status == 1) {
                        waiting[0] = stub;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return waiting[0] != null;
        });
        File file = new File(context.getExternalCacheDir(), "download" + waiting[0].id);
        try (InputStream in = new URL(waiting[0].uri).openStream()) {
            if (fetched) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        DownloadManager.Request request = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(waiting[0].id);
        request.setDestinationUri(Uri.fromFile(file));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, waiting[0].id));
    }

    /** Lets the main looper run until the condition holds (work on other threads included), for at most 20 s */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /** As {@link #await}, but moves the main looper's clock on 50 ms each round, so delayed posts (screens) run too */
    public static void awaitScreen(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the reader's background jobs (PSThreadManager) are done, then runs the main looper, a frame included, on what they handed on */
    public static void settle() throws Exception {
        Map<?, ?> jobs = (Map<?, ?>) field(PSThreadManager.class, "mJobs").get(PSThreadManager.getInstance());
        // a job that threw stays listed, done
        awaitScreen(() -> {
            synchronized (jobs) {
                return jobs.values().stream().allMatch(future -> ((java.util.concurrent.Future<?>) future).isDone());
            }
        });
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** ReaderManager.completeInitialization, as a successful init calls it */
    public static void completeInitialization(ReaderManager.StartupListener listener) {
        ReaderManager.completeInitialization(RuntimeEnvironment.getApplication(), "", listener);
    }

    /** Sets one of ReaderManager's statics */
    public static void set(String name, Object value) throws Exception {
        field(ReaderManager.class, name).set(null, value);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
