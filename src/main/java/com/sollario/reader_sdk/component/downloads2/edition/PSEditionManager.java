/*
 * Tracks each edition's download through persisted states and drives it from a zip download
 * through extraction to page caching, reporting one combined 0–100 progress figure to per-edition
 * listeners. The download moves from download() through extractZipFile() and
 * onExtractionSuccess(), then through one onContentReceived() call per cached page or article, and
 * ends in onDownloadSuccess() or onDownloadFailure(). Every state change is written to the
 * Room-backed EditionDatabase through addEntry(), and the observer set up in the constructor
 * copies those rows back into the in-memory mDownloads map that getState() reads. On restart,
 * queryEditionDownloads() must run before checkEditionDownloadBackstack(), because it builds the
 * stacks of interrupted downloads that the check pops. remove() moves an edition's content away,
 * sparing bookmarked or downloaded items, and records DELETED.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.httputils.filemanager.PS_UnZipper;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IContentManager.IContentListener;
import com.sollario.reader_sdk.component.content.IContentManager.IContentProgressListener;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager.CacheDaoListener;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.db.EditionDatabase;
import com.sollario.reader_sdk.component.threading.PSThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import static com.sollario.reader_sdk.util.PSUtils.displayToast;
import static com.sollario.reader_sdk.util.PSUtils.isDebug;
import static com.sollario.reader_sdk.util.PSUtils.isValidUrl;
import static org.apache.commons.io.FileUtils.directoryContains;

public class PSEditionManager implements IEditionManager
{
    private static final String TAG = "PS_" + PSEditionManager.class.getSimpleName();

    private final ReaderManager mReaderManager;
    private final IPathManager mPathManager;
    private final IEndpointManager mEndpointManager;
    private final ICacheManager mCacheManager;
    /**
     * Room database holding one DownloadEntry row per recorded state change; the constructor
     * observes all of its entries.
     */
    private EditionDatabase mEditionDatabase;
    /**
     * Number of entries reported by the unzipper's setTotal(); it is the divisor for extraction
     * progress and is reset to -1 by deleteEditionZip(). It is an instance field, so every
     * extraction shares it.
     */
    private int totalFiles;
    /**
     * Last extraction value stored by setCurrent(), used to skip repeated progress callbacks;
     * deleteEditionZip() resets it to -1.
     */
    private int oldProgress;
    /**
     * Countdown of the most recently started page-caching pass in onExtractionSuccess(), kept so
     * the two-argument onContentReceived() can reach it.
     */
    private volatile AtomicInteger mSemaphoreCount;
    /**
     * Total number of pages plus articles for the pass stored in mSemaphoreCount, used as the
     * denominator for processing progress.
     */
    private int totalSemiphoreCtn = 0;

    ////////////////////////////////////////////////////////////
    ///////////////// Constructors /////////////////////////////
    ////////////////////////////////////////////////////////////

    public PSEditionManager(Application application, IPathManager pathManager)
    {
        this.mApplication = application;
        mReaderManager = ReaderManager.getInstance();
        mEditionDatabase = EditionDatabase.create(application);
        // The observer runs on every emission of the entries query, so each insert or delete done
        // by addEntry()/removeEntry() flows back into mDownloads through updateDownloadsMap().
        // Until the first emission, mDownloads and mDownloadListeners are null, so getState()
        // returns null and addState()/addDownloadListener() do nothing.
        mEditionDatabase.editionDao().getAllEntries().observeForever(downloadEntries ->
        {
            // Both maps are created lazily on the first emission and kept afterwards, so later
            // emissions update the same maps instead of replacing them.
            if (mDownloadListeners == null)
            {
                mDownloadListeners = new HashMap<>();
            }
            if (mDownloads == null)
            {
                mDownloads = new HashMap<>();
                updateDownloadsMap(downloadEntries);
            }
            else
            {
                updateDownloadsMap(downloadEntries);
            }
        });
        // Marks editions whose download or extraction was started in this process;
        // onEditionBackstackObtained() skips recovery for any guid found here.
        mLiveDownloads = new HashMap<>();

        mPathManager = pathManager;
        // Endpoint and cache managers come from the ReaderManager singleton, so ReaderManager must
        // be set up before this constructor runs.
        mEndpointManager = this.mReaderManager.getEndpointManager();
        mCacheManager = this.mReaderManager.getCacheManager();
    }

    ////////////////////////////////////////////////////////////
    ///////////////// DB Setup /////////////////////////////////
    ////////////////////////////////////////////////////////////


    /**
     * Download states tracked for each edition
     **/
    public enum PSDownloadState
    {
        /**
         * Progress maps onto bands: DOWNLOADING covers 0–50, EXTRACTING 50–75, PROCESSING 75–100,
         * and SUCCESS is reported at 100. DELETED and CANCELLED rows are removed from the map and
         * the database by updateDownloadsMap().
         */
        SUCCESS, FAILURE, DOWNLOADING, EXTRACTING, EXTRACTED, PROCESSING, QUEUED, CANCELLED, DELETED
    }

    /**
     * In-memory copy of the persisted state for each edition guid; it is written only by
     * addState()/removeState().
     */
    private HashMap<String, PSDownloadState> mDownloads;
    /**
     * Progress listeners for each edition guid. A guid can hold several listeners, and all of them
     * are dropped together when the download ends.
     */
    private HashMap<String, ArrayList<IContentProgressListener>> mDownloadListeners;
    /**
     * Guid-to-flag map that download() and extractZipFile() set to true and that the success and
     * failure handlers clear; only key presence is ever checked.
     */
    private HashMap<String, Boolean> mLiveDownloads;

    @Override
    public void queryEditionDownloads()
    {
       // Runs on the thread manager: it reads every persisted download entry and sorts the
       // unfinished ones into three stacks by how far they got, then starts the first recovery
       // step.
       PSThreadManager.getInstance().submit(() ->
       {
           try
           {
               List<DownloadEntry> entries = mEditionDatabase.editionDao().getDownloadEntries();
               if (entries != null && entries.size() > 0)
               {
                   // The stacks are recreated only when entries exist, so
                   // checkEditionDownloadBackstack() only has stacks to pop after a call here that
                   // found entries.
                   editionBackstackToDownload = new Stack<>();
                   editionBackstackToUnzip = new Stack<>();
                   editionBackstackToDB = new Stack<>();
                   for (DownloadEntry currentEntry : entries)
                   {
                       PSDownloadState longDownloadState = currentEntry.getState();
                       // DOWNLOADING and QUEUED entries are retried from the download stage,
                       // EXTRACTING from the unzip stage, and PROCESSING or EXTRACTED from the
                       // caching stage. SUCCESS, FAILURE, CANCELLED and DELETED entries are left
                       // out.
                       if (matchesState(longDownloadState, PSDownloadState.DOWNLOADING) || matchesState(longDownloadState, PSDownloadState.QUEUED))
                       {
                           editionBackstackToDownload.add(currentEntry);
                       }
                       else if (matchesState(longDownloadState, PSDownloadState.EXTRACTING))
                       {
                           editionBackstackToUnzip.add(currentEntry);
                       }
                       else if (matchesState(longDownloadState, PSDownloadState.PROCESSING) || matchesState(longDownloadState, PSDownloadState.EXTRACTED))
                       {
                           editionBackstackToDB.add(currentEntry);
                       }
                   }
                   // Only one entry is popped per call, so further entries are handled by later
                   // calls to checkEditionDownloadBackstack().
                   checkEditionDownloadBackstack();
               }
           }
           catch (Exception e)
           {
               // Any failure while reading the database is only printed, leaving the stacks as
               // they were.
               e.printStackTrace();
           }
       });
    }

    /**
     * Decides what to do with an edition recovered from the backstack, based on the stage it was
     * in: EXTRACTING and PROCESSING resume from the zip, and other states are handed to the
     * download manager check or discarded. A null edition is ignored.
     */
    protected void onEditionBackstackObtained(ReaderEdition managedEdition, PSDownloadState state)
    {
        if (managedEdition != null)
        {
            try
            {
                // EXTRACTING and PROCESSING both restart extraction from the zip, because caching
                // work cannot resume partway through.
                if (matchesState(state, PSDownloadState.EXTRACTING) || matchesState(state, PSDownloadState.PROCESSING))
                {
                    // Editions already started in this process are skipped so a second extraction
                    // does not run over a live one.
                    if ((mLiveDownloads != null) && (!mLiveDownloads.containsKey(managedEdition.getEditionGuid())))
                    {
                        // The zip's location is rebuilt the way the download stored it: the temp
                        // "zip" directory plus the hashed name of the zip URL. The CachedObject is
                        // then split into directory and base name so ByteContent can resolve the
                        // same full path.
                        String zipFullPath = mPathManager.getTempDirFor("zip") + mCacheManager.getHashedName(managedEdition.getZipUrl());
                        CachedObject zipObj = new CachedObject();
                        zipObj.setDirPath(FilenameUtils.getFullPath(zipFullPath));
                        zipObj.setFilename(FilenameUtils.getBaseName(zipFullPath));
                        zipObj.setUrl(managedEdition.getZipUrl());
                        IContent zip = new ByteContent(zipObj);
                        extractZipFile(managedEdition, zip);
                    }
                }
                else if (mReaderManager.getDownloadsManager().queryBigDownloads(managedEdition.getEditionGuid()) != null)
                {
                    // When the downloads manager still has a big download for this guid, nothing
                    // else is done here apart from the log line.
                    Log.w("Simon", "Stub not null");
                }
                else
                { // The interrupted download is discarded along with its stored content
                    // The listener only logs the result when debug is on; the caller does not wait
                    // for the removal to finish.
                    remove(managedEdition, new IContentListener<ReaderEdition>()
                    {
                        @Override
                        public void deliverContent(ReaderEdition edition)
                        {
                            if (isDebug()) Log.e(TAG, "Deleted: " + edition);
                        }

                        @Override
                        public void failed(ContentException error)
                        {
                            if (isDebug()) Log.e(TAG, "failed: " + error);
                        }
                    });
                    // A CANCELLED entry is persisted only for editions not started in this
                    // process. updateDownloadsMap() then removes that state and its row, which
                    // clears the interrupted entry.
                    if (mLiveDownloads != null && !mLiveDownloads.containsKey(managedEdition.getEditionGuid()))
                    {
                        removeDownloadListener(managedEdition.getEditionGuid());
                        addEntry(managedEdition.getEditionGuid(), PSDownloadState.CANCELLED);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteEditionZip(IContent zipFile)
    {
        // Resets the shared extraction counters, so the next extraction's setCurrent() starts from
        // a fresh comparison value.
        this.oldProgress = -1;
        this.totalFiles = -1;
        File file = FileUtils.getFile(zipFile.getFullPath());

        // A missing file is not an error; the method simply returns without deleting anything.
        if (file.exists())
        {
            file.delete();
        }
    }

    ////////////////////////////////////////////////////////////
    ///////////////// Happy Path ///////////////////////////////
    ////////////////////////////////////////////////////////////

    @Override
    public void get(final String editionGuid, final String publicationId, final IContentProgressListener progressListener)
    {
        get(editionGuid, publicationId, new ContentOptions(), progressListener);
    }

    /**
     * Wraps the guid and publication id in a bare ReaderEdition. The content manager's
     * getEdition() fills in the remaining fields before the download decision is made.
     */
    public void get(String editionGuid, String publicationId, ContentOptions contentOptions, final IContentProgressListener progressListener)
    {
        ReaderEdition edition = new ReaderEdition();
        edition.setEditionGuid(editionGuid);
        edition.setPublicationId(publicationId);
        get(edition, contentOptions, progressListener);
    }

    @Override
    public void get(ReaderEdition edition, final IContentProgressListener progressListener)
    {
        this.get(edition, new ContentOptions(), progressListener);
    }

    @Override
    public void get(final ReaderEdition edition, final ContentOptions contentOptions, final IContentProgressListener contentListener)
    {
        // Validation happens before any work: an edition that is null or has an empty id fails
        // with INVALID_EDITION, and an empty zip URL fails with INVALID_URL. Each failure is
        // reported only when a listener is given.
        if (edition != null && !TextUtils.isEmpty(edition.getId()))
        {
            if (!TextUtils.isEmpty(edition.getZipUrl()))
            {
                // Works as a toggle on the freshly fetched edition: already downloaded reports
                // ALREADY_DOWNLOADED, in progress cancels the download, and otherwise a new
                // download starts.
                IContentListener editionListener1 = new IContentListener<ReaderEdition>()
                {
                    @Override
                    public void failed(ContentException reason)
                    {
                        if (contentListener != null)
                            contentListener.failed(reason);
                    }

                    @Override
                    public void deliverContent(ReaderEdition edition)
                    {
                        // isDownloaded() reads the in-memory map, so it reflects the last state
                        // the database observer delivered.
                        if (isDownloaded(edition))
                        {
                            if (contentListener != null)
                                contentListener.failed(new ContentException(ContentException.Reason.ALREADY_DOWNLOADED, TAG));
                        }
                        else if (isDownloading(edition))
                        {
                            // Cancelling a running download does not call contentListener. The
                            // CANCELLED row then makes updateDownloadsMap() drop the state and
                            // delete that row.
                            mReaderManager.getDownloadsManager().cancelDownload(edition.getZipUrl());
                            addEntry(edition.getEditionGuid(), PSDownloadState.CANCELLED);
                        }
                        else
                        {
                            download(edition, contentOptions, contentListener);
                        }
                    }
                };

                // Missing options are filled in on the caller's ContentOptions object itself, so a
                // reused options object keeps these values on the next call.
                if (TextUtils.isEmpty(contentOptions.requestedPath))
                {
                    contentOptions.requestedPath = mPathManager.getUpdatedPathForContent(edition);
                }

                // The defaults are the opposite of the edition's current flags, so a request with
                // no explicit value flips bookmarked and downloaded.
                if (contentOptions.bookmarked == null)
                    contentOptions.bookmarked = !edition.isBookmarked();

                if (contentOptions.downloaded == null)
                    contentOptions.downloaded = !edition.isDownloaded();

                // The decision is made inside editionListener1 once the content manager delivers
                // the edition, not at this point.
                mReaderManager.getContentManager().getEdition(edition.getEditionGuid(), contentOptions, editionListener1);
            }
            else
            {
                if (contentListener != null)
                {
                    contentListener.failed(new ContentException(ContentException.Reason.INVALID_URL, TAG));
                }
            }
        }
        else
        {
            if (contentListener != null)
            {
                contentListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            }
        }
    }

    @Override
    public void download(final ReaderEdition edition, ContentOptions options, final IContentProgressListener listener)
    {
        // Starts the zip download for the edition after showing a toast and marking it live. Zip
        // progress is scaled into the 0–50 band, and the delivered zip goes on to extraction.
        displayToast(mApplication, mApplication.getString(R.string.downloadManager_downloadingEdition));
        if (mLiveDownloads != null)
        {
            mLiveDownloads.put(edition.getEditionGuid(), true);
        }
        final PSDownloadState downloadState = PSDownloadState.QUEUED;
        if (listener != null)
        {
            // The QUEUED 0% update goes straight to the caller's listener, because the listener is
            // only registered two lines later.
            listener.progressUpdate(edition.getZipUrl(), 0, downloadState);
        }
        // addState() changes only the in-memory map; the QUEUED state is not persisted here. A DB
        // row appears only once the zip listener reports a state that differs from the current
        // one.
        addState(edition.getEditionGuid(), downloadState);
        addDownloadListener(edition.getEditionGuid(), listener);

        IContentProgressListener zipListener = new IContentProgressListener()
        {
            @Override
            public void deliverContent(IContent zip)
            {
                extractZipFile(edition, zip);
            }

            @Override
            public void progressUpdate(String url, int progress, PSDownloadState state)
            {
                final String editionGuid = edition.getEditionGuid();
                PSDownloadState currentState = getState(editionGuid);
                // Writes to the database only when the reported state differs from the in-memory
                // one, so repeated progress callbacks in the same state do not insert new rows.
                if (currentState != state)
                {
                    addEntry(edition.getEditionGuid(), state);
                }
                // Download progress fills the first half of the overall bar, with integer
                // division; for example, 73% of the zip is reported as 36.
                int adjustedProgress = (progress / 2);
                notifyDownloadProgressUpdate(editionGuid, url, adjustedProgress, state);
            }

            @Override
            public void failed(ContentException reason)
            {
                // Passing null for zip means nothing is deleted on a failed download, since no zip
                // was delivered.
                onDownloadFailure(null, edition, reason);
            }
        };

        String zipUrl = edition.getZipUrl();
        mReaderManager.getContentManager().getZip(zipUrl, options, zipListener);
    }

    /**
     * Unzips the edition's zip into its persistent directory, reporting progress in the 50–75
     * band. It calls onExtractionSuccess() when the unzipper finishes and onExtractionFailure() on
     * an unzip error. Exceptions thrown while setting up the unzip are only printed.
     */
    protected void extractZipFile(ReaderEdition edition, IContent zip)
    {
        try
        {
            if (mLiveDownloads != null)
            {
                mLiveDownloads.put(edition.getEditionGuid(), true);
            }
            // The destination is the persistent directory for this publication and guid;
            // onExtractionSuccess() later caches pages into the same path.
            final String destinationPath = mPathManager.getPersistentDirFor(edition.getPublicationId(), edition.getEditionGuid());
            PS_UnZipper.PS_UnZipListener listener = new PS_UnZipper.PS_UnZipListener()
            {
                @Override
                public void setCurrent(int amount)
                {

                    try {
                        // Skips the update when the reported value equals oldProgress, which
                        // avoids repeated notifications for identical callbacks.
                        if (PSEditionManager.this.oldProgress != amount) {
                            final String editionGuid = edition.getEditionGuid();
                            PSDownloadState currentState = getState(editionGuid);
                            if (currentState != PSDownloadState.EXTRACTING) {
                                addEntry(editionGuid, PSDownloadState.EXTRACTING);
                                currentState = PSDownloadState.EXTRACTING;
                            }
                            // Turns the extracted count into a percentage of totalFiles, then maps
                            // it into the 50–75 band. For example, 3 of 10 entries gives 30%, and
                            // 30 / 4 + 50 = 57.
                            int curPercentage = (int)((double)((double)amount / (double)PSEditionManager.this.totalFiles) * 100.0);
                            int adjustedPercentage = curPercentage / 4 + 50;
                            notifyDownloadProgressUpdate(editionGuid, edition.getZipUrl(), adjustedPercentage, currentState);
                            PSEditionManager.this.oldProgress = curPercentage;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void setTotal(int amount)
                {
                    try {
                        // Stores the entry total needed by setCurrent(). The unzipper must report
                        // it before progress, or the stale value of -1 is used as the divisor.
                        PSEditionManager.this.totalFiles = amount;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void unZipError(Exception e) {
                    e.printStackTrace();
                    // Unzip errors become a ZIP_ERROR failure that also deletes the zip.
                    onExtractionFailure(zip, edition, e);
                }

                @Override
                public void progressBarUpdate(int amount) {

                }

                @Override
                public void progressBarMax(int max) {

                }

                @Override
                public void finishedSuccessfully()
                {
                    // The same destinationPath is passed on, so the manifest check and page
                    // caching look in the directory that was just filled.
                    onExtractionSuccess(destinationPath, zip, edition);
                }
            };
            // The call to unzip() does its work through the listener above; completion and errors
            // arrive only through those callbacks.
            new PS_UnZipper("", zip.getFullPath(), destinationPath, listener).unzip();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finishes at once when the unzipped directory is missing or already contains manifest.json.
     * Otherwise it fetches the edition with pages and caches every page PDF, JPG and PXML and
     * every article from the extracted files. Each page PDF and each article result counts down
     * through onContentReceived().
     */
    public void onExtractionSuccess(String destinationPath, IContent zip, ReaderEdition edition)
    {
        try
        {
            boolean shouldCallSuccess = false;
            boolean hasManifest = false;
            final File unzippedDirectory = new File(destinationPath);
            // A missing destination directory skips caching and goes straight to
            // onDownloadSuccess().
            if (unzippedDirectory.exists())
            {
                try
                {
                    // The path is built by simple concatenation, so destinationPath must end with
                    // a separator for manifest.json to be found inside it.
                    final File manifestFile = new File(destinationPath + "manifest.json");
                    hasManifest = directoryContains(unzippedDirectory, manifestFile);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                // With no manifest, the per-item caching pass runs; a present manifest counts as
                // already processed.
                if (!hasManifest)
                {
                    String editionGuidForManifest = edition.getEditionGuid();
                    IContentListener editionListener = new IContentListener<ReaderEdition>()
                    {
                        @Override
                        public void deliverContent(final ReaderEdition editionWithPages)
                        {

                            // Shared listener for the JPG and PXML cache calls, which are not
                            // counted. Its failure handler logs only in debug builds and turns a
                            // URL-shaped error into a "not found in the zip" message.
                            final CacheDaoListener zipCacheDaoListener = new CacheDaoListener()
                            {
                                @Override
                                public void success(CachedObject cachedObject)
                                {
                                    //DO NOTHING
                                }

                                @Override
                                public void failure(String error)
                                {
                                    if (isDebug())
                                    {
                                        String errorProcessed = error;
                                        if (isValidUrl(error))
                                        {
                                            errorProcessed = "Entry for: " + error + " was not found in the zip";
                                        }

                                        Log.e(TAG, errorProcessed);
                                    }
                                }
                            };

                            //Set semaphore...
                            final AtomicInteger semaphoreCount = new AtomicInteger();
                            // The countdown is kept locally for the listeners created below and
                            // also published to the field, so the two-argument onContentReceived()
                            // can reach it.
                            mSemaphoreCount = semaphoreCount;
                            final IContentManager contentManager = mReaderManager.getContentManager();

                            // Call and add counts for articles and pages
                            List<? extends BaseReaderPage> pgs = editionWithPages.getPages();
                            List<? extends BaseReaderPage> articles = editionWithPages.getArticles();
                            if (pgs!=null)
                            {
                                semaphoreCount.addAndGet(pgs.size());
                            }
                            if (articles!=null)
                            {
                                semaphoreCount.addAndGet(articles.size());
                            }

                            // The total is captured once, before any caching callback can
                            // decrement the counter, so progress always uses the full item count.
                            final int totalCount = semaphoreCount.get();
                            totalSemiphoreCtn = totalCount;
                            if (pgs!=null)
                            {
                                for (final BaseReaderPage page : pgs)
                                {

                                    // After a page PDF is cached, its file name, directory and key
                                    // are written back to the page, the page is marked as coming
                                    // from the zip, and it is saved. A failure still counts down,
                                    // so one missing file cannot stall completion.
                                    CacheDaoListener akCachedPageListener = new CacheDaoListener()
                                    {
                                        @Override
                                        public void success(CachedObject cachedObject)
                                        {
                                            page.setFileName(cachedObject.getFilename());
                                            page.setContentDir(cachedObject.getDirPath());
                                            page.setKey(cachedObject.getKey());
                                            page.setIsFromZip(true);

                                            // Update the page in the db
                                            contentManager.updatePage(page, null);
                                            // Each page PDF result decrements the countdown
                                            // exactly once, whether it succeeds or fails.
                                            onContentReceived(zip, editionWithPages, semaphoreCount, totalCount);
                                        }

                                        @Override
                                        public void failure(String error)
                                        {
                                            zipCacheDaoListener.failure(error);
                                            onContentReceived(zip, editionWithPages, semaphoreCount, totalCount);
                                        }
                                    };


                                    String cacheurl = page.getUrl();

                                    // Pages without a URL get the PDF endpoint URL, which is also
                                    // stored on the page so later cache lookups use the same key.
                                    if (TextUtils.isEmpty(cacheurl))
                                    {
                                        cacheurl = mEndpointManager.getPdfEndpoint(page).toString();
                                        page.setUrl(cacheurl);
                                    }

                                    mCacheManager.addToCache(cacheurl, destinationPath, akCachedPageListener);

                                    // The JPG and PXML go to the cache with the non-counting
                                    // listener, so their results never affect when the edition is
                                    // finished.
                                    final String pageJPGURL = mEndpointManager.getPageJpgEndpoint(page.getIosPid()).toString();
                                    mCacheManager.addToCache(pageJPGURL, destinationPath, zipCacheDaoListener);

                                    final String pxmlUrl = mEndpointManager.getPXMLEndpoint(page).toString();
                                    mCacheManager.addToCache(pxmlUrl, destinationPath, zipCacheDaoListener);

                                }
                            }

                            if (articles!=null)
                            {
                                for (final BaseReaderPage article : articles)
                                {
                                    // Articles follow the same pattern as page PDFs: each one
                                    // updates its stored record on success and counts down once on
                                    // either result.
                                    CacheDaoListener akCachedArticlePageListener = new CacheDaoListener()
                                    {
                                        @Override
                                        public void success(CachedObject cachedObject)
                                        {
                                            article.setFileName(cachedObject.getFilename());
                                            article.setContentDir(cachedObject.getDirPath());
                                            article.setKey(cachedObject.getKey());
                                            article.setIsFromZip(true);

                                            // Update the page in the db
                                            contentManager.updatePage(article, null);
                                            onContentReceived(zip, editionWithPages, semaphoreCount, totalCount);
                                        }

                                        @Override
                                        public void failure(String error)
                                        {
                                            zipCacheDaoListener.failure(error);
                                            onContentReceived(zip, editionWithPages, semaphoreCount, totalCount);
                                        }
                                    };

                                    mCacheManager.addToCache(article.getUrl(), destinationPath, akCachedArticlePageListener);
                                }
                            }
                        }

                        @Override
                        public void failed(ContentException reason)
                        {
                            notifyDownloadFailure(edition.getEditionGuid(), reason);
                        }
                    };

                    // The edition is fetched with forceMove, bookmarked and downloaded all set and
                    // requestedPath pointing at the unzip directory; the pages and articles of
                    // this delivery drive the caching above.
                    ContentOptions sectionContentOptions = new ContentOptions();
                    sectionContentOptions.requestedPath = destinationPath;
                    sectionContentOptions.forceMove = true;
                    sectionContentOptions.bookmarked = true;
                    sectionContentOptions.downloaded = true;

                    mReaderManager.getContentManager().getEdition(editionGuidForManifest, sectionContentOptions, editionListener);

                    // The guid is marked live again so backstack recovery does not start a second
                    // extraction while caching runs.
                    if (mLiveDownloads != null)
                    {
                        mLiveDownloads.put(editionGuidForManifest, true);
                    }

                    // Registered listeners hear EXTRACTED at 75, the start of the processing band,
                    // before any caching result arrives.
                    ArrayList<IContentProgressListener> listeners = getDownloadListeners(editionGuidForManifest);
                    if (listeners != null && listeners.size() > 0)
                    {
                        for (IContentProgressListener listener : listeners)
                        {
                            listener.progressUpdate(edition.getUrl(), 75, PSDownloadState.EXTRACTED);
                        }
                    }
                }
                else
                {
                    // A directory that already has manifest.json is treated as fully processed.
                    shouldCallSuccess = true;
                }
            }
            else
            {
                shouldCallSuccess = true;
            }

            if (shouldCallSuccess)
            {
                onDownloadSuccess(zip, edition);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts down the pass most recently started by onExtractionSuccess(), using the shared
     * counter and total fields.
     */
    public void onContentReceived(IContent zip, ReaderEdition edition)
    {
        onContentReceived(zip, edition, mSemaphoreCount, totalSemiphoreCtn);
    }

    private void onContentReceived(IContent zip, ReaderEdition edition, AtomicInteger semaphoreCount, int totalCount)
    {
        try
        {
            // Each caching result removes one item. When the counter reaches zero the edition is
            // complete; any other value is reported as progress.
            int remaining = semaphoreCount.decrementAndGet();
            final String editionGuid = edition.getEditionGuid();
            // On completion the temporary cache directory for the publication and guid is deleted,
            // listeners get 100 with SUCCESS, and onDownloadSuccess() finishes the edition.
            if (remaining == 0)
            {

                // Delete the temp cache directory
                String cachedPath = mPathManager.getTempDirFor(edition.getPublicationId(), editionGuid);
                mCacheManager.deleteCachedDir(cachedPath, null);
                notifyDownloadProgressUpdate(editionGuid, edition.getZipUrl(), 100, PSDownloadState.SUCCESS);
                onDownloadSuccess(zip, edition);
            }
            else
            {
                PSDownloadState currentState = getState(editionGuid);
                if (currentState != PSDownloadState.PROCESSING)
                {
                    addEntry(editionGuid, PSDownloadState.PROCESSING);
                    currentState = PSDownloadState.PROCESSING;
                }
                // Processed items fill the 75–100 band. For example, with a total of 8 and 6
                // remaining, 2/8 = 25%, and 25 / 4 + 75 = 81.25, which truncates to 81.
                int processingAmount = totalCount - remaining;
                double curPercentage = ((double) processingAmount / (double) totalCount) * 100.0;
                int adjustedPercentage = (int) ((curPercentage / 4.0) + 75.0);
                notifyDownloadProgressUpdate(editionGuid, edition.getZipUrl(), adjustedPercentage, currentState);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the unzip exception as ZIP_ERROR so listeners get a ContentException carrying the
     * cause.
     */
    public void onExtractionFailure(IContent zip, ReaderEdition edition, Exception e)
    {
        ContentException reason = new ContentException(ContentException.Reason.ZIP_ERROR, TAG, e);
        onDownloadFailure(zip, edition, reason);
    }

    /**
     * Ends a download as failed: it persists FAILURE, notifies the listeners, clears the live flag
     * and the listeners, and posts DOWNLOAD_EDITION_FAILED. The zip is deleted when one is given.
     */
    public void onDownloadFailure(IContent zip, ReaderEdition edition, ContentException error)
    {
        try
        {
            final String editionGuid = edition.getEditionGuid();
            addEntry(editionGuid, PSDownloadState.FAILURE);
            // A null error is replaced by a generic ZIP_ERROR so that listeners always receive a
            // non-null reason.
            notifyDownloadFailure(editionGuid, (error == null) ? new ContentException(ContentException.Reason.ZIP_ERROR, TAG) : error);
            if (mLiveDownloads != null) mLiveDownloads.remove(editionGuid);
            // The listeners are dropped only after they have been notified; in the reverse order
            // no one would hear about the failure.
            removeDownloadListener(editionGuid);

            Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_FAILED, TAG);
            action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
            action.addParam(Action.ActionParam.EDITION_GUID, editionGuid);
            mReaderManager.getActionManager().notify(action);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //CleanUp

        if (zip != null)
        {
            // This runs outside the try block, so the zip is deleted even if an earlier step
            // threw.
            deleteEditionZip(zip);
        }
    }

    /**
     * Ends a download as successful: it deletes the zip, persists SUCCESS, notifies and then drops
     * the listeners, and posts DOWNLOAD_EDITION_FINISHED with the INACTIVE item state.
     */
    public void onDownloadSuccess(IContent zip, ReaderEdition edition)
    {
        try
        {
            Log.d(TAG, "onDownloadSuccess: " + edition.getEditionGuid());
            // Deleting the zip also resets the shared extraction counters for the next edition.
            deleteEditionZip(zip);
            final String editionGuid = edition.getEditionGuid();
            addEntry(editionGuid, PSDownloadState.SUCCESS);
            if (mLiveDownloads != null) mLiveDownloads.remove(editionGuid);
            notifyDownloadSuccess(editionGuid, edition);
            // Listeners are removed only after notifyDownloadSuccess(), so each registered
            // listener gets deliverContent() once.
            removeDownloadListener(editionGuid);

            Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_FINISHED, TAG);
            action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.INACTIVE);
            action.addParam(Action.ActionParam.EDITION_GUID, editionGuid);
            mReaderManager.getActionManager().notify(action);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the edition by guid or id through the content manager and then hands it to
     * remove(ReaderEdition). An empty key fails at once with INVALID_EDITION.
     */
    @Override
    public void remove(String editionGuidOrId, final IContentListener<ReaderEdition> contentListener)
    {
        if (!TextUtils.isEmpty(editionGuidOrId))
        {
            IContentListener editionListener = new IContentListener<ReaderEdition>()
            {
                @Override
                public void failed(ContentException reason)
                {
                    if (contentListener != null)
                        contentListener.failed(reason);
                }

                @Override
                public void deliverContent(ReaderEdition edition)
                {
                    remove(edition, contentListener);
                }
            };

            mReaderManager.getContentManager().getEdition(editionGuidOrId, editionListener);

        }
        else
        {
            if (contentListener != null)
            {
                contentListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            }
        }
    }

    /**
     * Recovery stacks filled by queryEditionDownloads(). Being stacks, the last entry added in
     * each group is popped first.
     */
    private Stack<DownloadEntry> editionBackstackToDownload;
    private Stack<DownloadEntry> editionBackstackToUnzip;
    private Stack<DownloadEntry> editionBackstackToDB;
    /**
     * Used for the download toast and its string resource.
     */
    private Application mApplication;

    /**
     * On the thread manager, pops one interrupted entry, preferring the download stack, then the
     * unzip stack, then the processing stack. It registers a BackstackCheckListener for that guid
     * and requests the edition through a BackstackEditionListener that carries the stage. If the
     * stacks were never created, the resulting exception is only printed.
     */
    public void checkEditionDownloadBackstack()
    {
        PSThreadManager.getInstance().submit(() ->
        {
            try
            {
                if (isDebug()) Log.d(TAG, "checkEditionDownloadBackstack: " + editionBackstackToDownload + " & toUnzup: " + editionBackstackToUnzip + " & toDB: " + editionBackstackToDB);
                final BackstackCheckListener editionListener = new BackstackCheckListener(this);
                DownloadEntry editionToCheck = null;
                PSDownloadState downloadState;

                // DOWNLOADING is the stage passed for both DOWNLOADING and QUEUED entries. In
                // onEditionBackstackObtained() that stage falls through to the big-download check
                // or to removal.
                if (editionBackstackToDownload.size() > 0)
                {
                    editionToCheck = editionBackstackToDownload.pop();
                    downloadState = PSDownloadState.DOWNLOADING;
                }
                else if (editionBackstackToUnzip.size() > 0)
                {
                    editionToCheck = editionBackstackToUnzip.pop();
                    downloadState = PSDownloadState.EXTRACTING;
                }
                else if (editionBackstackToDB.size() > 0)
                {
                    editionToCheck = editionBackstackToDB.pop();
                    downloadState = PSDownloadState.PROCESSING;
                }
                else
                {
                    downloadState = null;
                }
                if (editionToCheck != null)
                {
                    String hashedGuidToCheck = editionToCheck.getEditionGuid();
                    // The check listener is registered before the edition is requested, so it is
                    // in place for any progress or result reported for that guid.
                    addDownloadListener(hashedGuidToCheck, editionListener);
                    mReaderManager.getContentManager().getEdition(hashedGuidToCheck, new BackstackEditionListener(this, downloadState, hashedGuidToCheck));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Removes an edition's content by moving each item to its updated path, while keeping
     * bookmarked or downloaded pages and bookmarked articles in place. A shared countdown, one per
     * item plus two for each kept page's JPG and PXML, triggers the final step in
     * onEditionContentRemoved(). A null edition is ignored.
     */
    @Override
    public void remove(final ReaderEdition edition, final IContentListener<ReaderEdition> contentListener)
    {
        if (edition != null)
        {
            try
            {
                // An empty updated path skips the whole removal without notifying contentListener.
                String updatedCurrentPath = mPathManager.getUpdatedPathForContent(edition);

                if (!TextUtils.isEmpty(updatedCurrentPath))
                {


                    // Example trace: with 2 pages (1 kept) and 1 unbookmarked article, the count
                    // starts at 3. The kept page adds 2 and removes 1, giving 4. Its JPG and PXML
                    // lookups bring it to 2, the moved page to 1, and the moved article to 0,
                    // which finishes the removal.
                    final AtomicInteger semaphoreCount = new AtomicInteger();
                    final String newPath = updatedCurrentPath;

                    final List<String> pathsToOmit = new ArrayList<>();
                    final List<? extends BaseReaderPage> pages = edition.getPages();

                    semaphoreCount.addAndGet(pages.size());

                    final List<? extends BaseReaderPage> articles = edition.getArticles();
                    if (articles!=null)
                    {
                        semaphoreCount.addAndGet(articles.size());
                    }

                    final CacheDaoListener cacheDaoListener = new CacheDaoListener()
                    {
                        @Override
                        public void success(CachedObject cachedObject)
                        {
                            // A found JPG or PXML is added to pathsToOmit so the final directory
                            // delete leaves it in place; a lookup that fails still counts down.
                            pathsToOmit.add(cachedObject.getFullPath());
                            onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                        }

                        @Override
                        public void failure(String error)
                        {
                            onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                        }
                    };

                    IContentListener<IContent> akMoveSuccessListener = new IContentListener<IContent>()
                    {
                        @Override
                        public void deliverContent(IContent object)
                        {
                            // reduce amount...
                            onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                        }

                        @Override
                        public void failed(ContentException reason)
                        {
                            onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                        }
                    };

                    for (BaseReaderPage page : pages)
                    {
                        // A kept page is counted down at once for itself, and then twice more
                        // through the two cache lookups.
                        if (page.isBookmarked() || page.isDownloaded())
                        {
                            // Bookmarked or downloaded pages are kept
                            pathsToOmit.add(page.getFullPath());
                            semaphoreCount.addAndGet(2); // and their JPG and PXML, looked up below
                            onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);

                            final String pageJPGURL = mEndpointManager.getPageJpgEndpoint(page.getIosPid()).toString();
                            mCacheManager.getCachedObject(pageJPGURL, cacheDaoListener);

                            final String pxmlUrl = mEndpointManager.getPXMLEndpoint(page).toString();
                            mCacheManager.getCachedObject(pxmlUrl, cacheDaoListener);
                        }
                        else
                        {
                            // Pages that are not kept are moved to newPath; the move listener
                            // counts down on both success and failure.
                            mReaderManager.getContentManager().moveContent(page, newPath, akMoveSuccessListener);

                        }
                    }

                    if (articles!=null)
                    {
                        for (BaseReaderPage article : articles)
                        {
                            // Every article is marked not downloaded, whether or not it is kept.
                            article.setIsDownloaded(false);
                            if (article.isBookmarked())
                            {
                                // Bookmarked articles are kept
                                pathsToOmit.add(article.getFullPath());
                                onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                            }
                            else
                            {
                                mReaderManager.getContentManager().moveContent(article, newPath, akMoveSuccessListener);
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Counts down the shared mSemaphoreCount field instead of a countdown created by remove().
     */
    private void onEditionContentRemoved(ReaderEdition edition, String newPath, IContentListener<ReaderEdition> contentListener, List<String> pathsToOmit)
    {
        onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, mSemaphoreCount);
    }

    /**
     * Finishes the removal once the countdown drops below 1. It clears the edition's bookmarked
     * and downloaded flags, moves the edition record, deletes its current cache directory except
     * for the omitted paths, persists DELETED, and delivers the edition.
     */
    private void onEditionContentRemoved(ReaderEdition edition, String newPath, IContentListener<ReaderEdition> contentListener, List<String> pathsToOmit, AtomicInteger semaphoreCount)
    {
        int size = semaphoreCount.decrementAndGet();
        Log.d(TAG, "onEditionContentRemoved: " + size);
        if (size < 1)
        {
            edition.setIsBookmarked(false);
            edition.setIsDownloaded(false);
            mReaderManager.getContentManager().moveContent(edition, newPath, null);
            String currentPath = mPathManager.getCurrentPathForContent(edition);
            // The directory is taken from getCurrentPathForContent() after the move, and only the
            // paths gathered in pathsToOmit survive the delete.
            mCacheManager.deleteCachedDir(currentPath, pathsToOmit, null);
            // The DELETED row then makes updateDownloadsMap() drop the state, delete the row and
            // post DELETED_EDITION.
            addEntry(edition.getEditionGuid(), PSDownloadState.DELETED);
            if (contentListener != null)
            {
                contentListener.deliverContent(edition);
            }
        }
    }

    ////////////////////////////////////////////////////////////
    ///////////////// Database Management //////////////////////
    ////////////////////////////////////////////////////////////

    @Override
    public boolean isDownloaded(final ReaderEdition edition)
    {
        // Reads the in-memory map, so the result lags a persisted state until the database
        // observer has delivered it.
        PSDownloadState downloadState = getState(edition.getEditionGuid());
        return matchesState(downloadState, PSDownloadState.SUCCESS);
    }

    @Override
    public boolean isDownloadedOrDownloading(final ReaderEdition edition)
    {
        return isDownloaded(edition) || isDownloading(edition);
    }

    @Override
    public boolean isDownloadedOrDownloadingOrQueued(final ReaderEdition edition)
    {
        return isDownloadedOrDownloading(edition) || isQueued(edition);
    }


    @Override
    public boolean isDownloading(ReaderEdition edition)
    {
        PSDownloadState downloadState = getState(edition.getEditionGuid());
        // EXTRACTING and PROCESSING count as downloading; QUEUED is excluded and is checked by
        // isQueued() instead.
        return matchesState(downloadState, PSDownloadState.DOWNLOADING)
                | matchesState(downloadState, PSDownloadState.EXTRACTING)
                | matchesState(downloadState, PSDownloadState.PROCESSING);
    }

    @Override
    public boolean isQueued(ReaderEdition edition)
    {
        PSDownloadState downloadState = getState(edition.getEditionGuid());
        return matchesState(downloadState, PSDownloadState.QUEUED);
    }

    /**
     * Timestamps the entry with the current time.
     */
    public void addEntry(final String editionGuid, PSDownloadState state)
    {
        addEntry(editionGuid, System.currentTimeMillis(), state);
    }

    public void addEntry(final String editionGuid, final long timestamp, PSDownloadState state)
    {
        DownloadEntry downloadEntry = new DownloadEntry();
        downloadEntry.setTimestamp(timestamp);
        downloadEntry.setEditionGuid(editionGuid);
        downloadEntry.setState(state);
        addEntry(downloadEntry);
    }

    public void addEntry(DownloadEntry downloadEntry)
    {
        if (downloadEntry != null)
        {
            // The insert runs on the thread manager, and its result reaches mDownloads only
            // through the observer in the constructor.
            PSThreadManager.getInstance().submit(() -> mEditionDatabase.editionDao().insert(downloadEntry), true);
        }
    }

    /**
     * Builds an entry with only guid and state, without a timestamp, and asks the DAO to delete
     * it.
     */
    public void removeEntry(final String editionGuid, PSDownloadState state)
    {
        DownloadEntry downloadEntry = new DownloadEntry();
        downloadEntry.setEditionGuid(editionGuid);
        downloadEntry.setState(state);
        removeEntry(downloadEntry);
    }

    public void removeEntry(DownloadEntry downloadEntry)
    {
        if (downloadEntry != null)
        {
            PSThreadManager.getInstance().submit(() -> mEditionDatabase.editionDao().delete(downloadEntry), true);
        }
    }

    /**
     * Syncs each emitted row into mDownloads. An unknown guid takes the row's state; for a known
     * guid, DELETED or CANCELLED removes the state, deletes the row and posts DELETED_EDITION, and
     * any other changed state replaces the stored one. Rows are applied in list order, so for a
     * repeated guid the last row wins.
     */
    private void updateDownloadsMap(List<DownloadEntry> downloadEntries)
    {
        if (mDownloads != null && downloadEntries != null)
        {
            for (DownloadEntry downloadEntry : downloadEntries)
            {
                String editionGuid = downloadEntry.getEditionGuid();
                PSDownloadState longDownloadState = downloadEntry.getState();
                PSDownloadState currentDownloadState = mDownloads.get(editionGuid);

                // Handle state for UI notifications
                if (currentDownloadState == null)
                {
                    // A first-seen guid is stored even when its state is DELETED or CANCELLED; it
                    // is cleared only by a later emission.
                    addState(editionGuid, longDownloadState);
                }
                else if (longDownloadState.equals(PSDownloadState.DELETED) || longDownloadState.equals(PSDownloadState.CANCELLED))
                {
                    // Deleting the row here keeps finished removals and cancellations from being
                    // reported again on later emissions.
                    removeState(editionGuid);
                    removeEntry(downloadEntry);
                    Action action = new Action(Action.ActionName.DELETED_EDITION, TAG);
                    action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
                    action.addParam(Action.ActionParam.EDITION_GUID, editionGuid);
                    mReaderManager.getActionManager().notify(action);
                }
                else
                {
                    if (currentDownloadState != longDownloadState)
                    {
                        addState(editionGuid, longDownloadState);
                    }
                }
                // Active states post DOWNLOAD_EDITION_STARTED on every emission that contains
                // them, not only when the state changes.
                if (longDownloadState.equals(PSDownloadState.DOWNLOADING) || longDownloadState.equals(PSDownloadState.QUEUED) || longDownloadState.equals(PSDownloadState.EXTRACTING) || longDownloadState.equals(PSDownloadState.PROCESSING))
                {
                    Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_STARTED, TAG);
                    action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.ACTIVE);
                    action.addParam(Action.ActionParam.EDITION_GUID, editionGuid);
                    mReaderManager.getActionManager().notify(action);
                }
            }
        }
    }

    public boolean matchesState(PSDownloadState state, PSDownloadState query)
    {
        // A null on either side gives false; enum constants are singletons, so identity comparison
        // is enough.
        return ((query != null) && (state != null) && (query == state));
    }

    @Override
    public PSDownloadState getState(String editionGuid)
    {
        // Returns null both for an unknown guid and before the first database emission.
        if (mDownloads != null && editionGuid != null)
        {
            return mDownloads.get(editionGuid);
        }
        return null;
    }

    private void addState(String editionGuid, PSDownloadState state)
    {
        if (mDownloads != null && editionGuid != null && state != null)
        {
            mDownloads.put(editionGuid, state);
        }
    }

    private void removeState(String editionGuid)
    {
        if (mDownloads != null && editionGuid != null)
        {
            mDownloads.remove(editionGuid);
        }
    }

    @Override
    public HashMap<String, PSDownloadState> getDownloads()
    {
        // Returns the live map itself, so callers see later updates, and any change they make
        // alters the tracked state.
        return mDownloads;
    }

    /**
     * Delivers the finished edition to every listener registered for the guid, in the order they
     * were added.
     */
    private void notifyDownloadSuccess(String editionGuid, ReaderEdition edition)
    {
        ArrayList<IContentProgressListener> listeners = getDownloadListeners(editionGuid);
        if (listeners != null && listeners.size() > 0)
        {
            for (IContentProgressListener listener : listeners)
            {
                listener.deliverContent(edition);
            }
        }
    }

    /**
     * Passes the same error object to every listener for the guid; having no listeners is not an
     * error.
     */
    final void notifyDownloadFailure(String editionGuid, ContentException error)
    {
        ArrayList<IContentProgressListener> listeners = getDownloadListeners(editionGuid);
        if (listeners != null && listeners.size() > 0)
        {
            for (IContentProgressListener listener : listeners)
            {
                listener.failed(error);
            }

        }
    }

    /**
     * Sends one progress value and state to every listener for the guid, using the URL the caller
     * passed.
     */
    private void notifyDownloadProgressUpdate(String editionGuid, String editionUrl, int updateValue, PSDownloadState downloadState)
    {
        ArrayList<IContentProgressListener> listeners = getDownloadListeners(editionGuid);
        if (listeners != null && listeners.size() > 0)
        {
            for (IContentProgressListener listener : listeners)
            {
                listener.progressUpdate(editionUrl, updateValue, downloadState);
            }
        }
    }

    private ArrayList<IContentProgressListener> getDownloadListeners(String editionGuid)
    {
        if ((mDownloadListeners != null) && (!TextUtils.isEmpty(editionGuid)))
        {
            return mDownloadListeners.get(editionGuid);
        }
        return null;
    }

    @Override
    public void addDownloadListener(String editionGuid, IContentProgressListener listener)
    {
        // Appends to the guid's list without checking for duplicates, so a listener added twice is
        // notified twice. Before the first database emission the map is null and the listener is
        // dropped.
        if (mDownloadListeners != null && !TextUtils.isEmpty(editionGuid) && listener != null)
        {
            ArrayList<IContentProgressListener> listeners = mDownloadListeners.get(editionGuid);
            if (listeners == null)
            {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
            mDownloadListeners.put(editionGuid, listeners);
        }
    }

    /**
     * Drops every listener for the guid at once; there is no way to remove a single listener.
     */
    final void removeDownloadListener(String editionGuid)
    {
        if (mDownloadListeners != null && !TextUtils.isEmpty(editionGuid))
        {
            mDownloadListeners.remove(editionGuid);
        }
    }

}
