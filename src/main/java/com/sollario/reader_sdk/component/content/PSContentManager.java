/*
 * Serves the reader's content: feeds, search results, config, publications, editions, pages and
 * raw files. Network requests go through download(), which groups callers by URL in
 * mDownloadListeners. Only the first caller for a URL starts the download, and its
 * IDownloaderListener later delivers to, and then clears, every caller waiting on that URL. Parsed
 * feeds are turned into model objects by the parser manager, and editions and pages are kept
 * through the ContentDao. Every database call except the live-data and string lookups is run as a
 * job on PSThreadManager, and its callbacks are invoked from inside that job.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SearchResults;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.object.db.ContentDatabase;
import com.sollario.reader_sdk.component.object.db.dao.ContentDao;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.parser.content.ReaderPublicationParser;
import com.sollario.reader_sdk.component.parser.content.SearchResultsParser;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.Listeners;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's content: fetches feeds, editions, pages, images and zips through the downloads manager,
 * parses them and keeps editions and their pages in the content database.
 */
public class PSContentManager implements IContentManager {
    /**
     * Source tag given to every ContentException raised here and in the feed listeners of this
     * package.
     */
    static final String TAG = "PS_" + PSContentManager.class.getSimpleName();

    private final Application mApplication;
    private final IEndpointManager mEndpointManager;
    private final IPathManager mPathManager;
    /**
     * Package-private, like the two fields below, so the download listeners in this package can
     * cancel requests, parse results and store content.
     */
    final IDownloadsManager mDownloadsManager;
    final IParserManager mParserManager;
    final ContentDao mContentDao;
    /**
     * Maps a download key (the request URL) to the callers waiting for it. Reads and removals from
     * the listener classes take no lock. Adds go only through the synchronized
     * addDownloadListener, and an entry exists only while a download for its key is pending.
     */
    final Map<String, ArrayList<IContentListener>> mDownloadListeners = new ConcurrentHashMap<>();

    public PSContentManager(Application application, IEndpointManager endpointManager, IDownloadsManager downloadsManager, IParserManager parserManager, IPathManager pathManager) {
        mApplication = application;
        mEndpointManager = endpointManager;
        mDownloadsManager = downloadsManager;
        mParserManager = parserManager;
        mPathManager = pathManager;
        mContentDao = ContentDatabase.initDb(application).contentDao();
    }

    // ------------------------------------ Download listeners ------------------------------------

    ArrayList<IContentListener> getDownloadListener(String key) {
        // Returns null when no request is pending for the key; every caller here checks for that.
        return mDownloadListeners.get(key);
    }

    /**
     * Adds a listener for the content at key; true when it is the first, so the download must start
     */
    private synchronized boolean addDownloadListener(String key, IContentListener listener) {
        // Synchronized so that two requests for one URL cannot both find no list and both start a
        // download. For example, two getFeed calls for the same URL: the first gets true and
        // downloads, the second gets false, joins the list, and both get the one result.
        ArrayList<IContentListener> listeners = mDownloadListeners.get(key);
        boolean first = listeners == null;
        if (first) {
            listeners = new ArrayList<>();
            mDownloadListeners.put(key, listeners);
        }
        listeners.add(listener);
        return first;
    }

    /**
     * An empty or null URL fails at once with INVALID_URL and registers nothing. Otherwise only
     * the first caller's downloaderListener reaches the downloads manager, and later callers for
     * the same URL just wait on it. Null options are replaced by a default ContentOptions.
     */
    private void download(String url, ContentOptions options, IContentListener listener, IDownloadsManager.IDownloaderListener downloaderListener) {
        if (TextUtils.isEmpty(url)) {
            listener.failed(new ContentException(ContentException.Reason.INVALID_URL, TAG));
        } else if (addDownloadListener(url, listener)) {
            mDownloadsManager.download(mApplication, url, options != null ? options : new ContentOptions(), downloaderListener);
        }
    }

    /**
     * Runs a job on PSThreadManager, so DAO calls leave the caller's thread; callbacks inside the
     * job are called from whatever thread runs it.
     */
    private void runDb(Runnable job) {
        PSThreadManager.getInstance().submit(job);
    }

    // ------------------------------------ Live data ---------------------------------------------

    @Override
    public LiveData<ReaderPage> getLivePage(ContentOptions contentOptions) {
        // The live-data getters below call the DAO directly and return its LiveData without
        // running a job.
        return mContentDao.getLivePage(contentOptions.pageId);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, String pageType) {
        return mContentDao.getLivePage(editionGuid, pageType);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, String pageId, int pageNum) {
        // An empty pageId selects the page by its number in the edition instead.
        return TextUtils.isEmpty(pageId) ? mContentDao.getLivePage(editionGuid, pageNum) : mContentDao.getLivePage(editionGuid, pageId);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String pubGuid, String editionGuid, String pageType) {
        return mContentDao.getLivePage(pubGuid, editionGuid, pageType);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, ContentOptions contentOptions) {
        // A pageId, when set, wins over pageNum; both lookups are narrowed by pageType.
        if (!TextUtils.isEmpty(contentOptions.pageId)) {
            return mContentDao.getLivePage(editionGuid, contentOptions.pageType, contentOptions.pageId);
        }
        return mContentDao.getLivePage(editionGuid, contentOptions.pageType, contentOptions.pageNum);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String pageId) {
        return mContentDao.getLivePage(pageId);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, int pageNum) {
        return mContentDao.getLivePage(editionGuid, pageNum);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid) {
        return mContentDao.getLivePages(editionGuid);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid, ContentOptions contentOptions) {
        return getLivePageList(editionGuid, contentOptions.pageType);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid, String pageType) {
        return mContentDao.getLivePages(editionGuid, pageType);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid) {
        return mContentDao.getLivePageInList(editionGuid);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageId) {
        return mContentDao.getLivePageInList(editionGuid, pageId);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageInList(ContentOptions contentOptions) {
        return mContentDao.getLivePageInList(contentOptions.pageId);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid) {
        return mContentDao.getLivePages(editionGuid);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, Boolean bookmarked) {
        // A null bookmarked counts as false here and in the overloads below that use
        // Boolean.TRUE.equals.
        return mContentDao.getLivePages(editionGuid, Boolean.TRUE.equals(bookmarked));
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, String pageType, Boolean bookmarked) {
        return mContentDao.getLivePages(editionGuid, pageType, Boolean.TRUE.equals(bookmarked));
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb2(String pageType, boolean bookmarked) {
        return mContentDao.getLivePages2(pageType, bookmarked);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, String pageType) {
        return mContentDao.getLivePages(editionGuid, pageType);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, ContentOptions contentOptions) {
        // With no edition, it queries all editions by page type, and a null bookmarked means
        // false. With an edition, a null bookmarked means no bookmark filter at all. For example,
        // guid "e1" and bookmarked null returns every page of type pageType in e1, bookmarked or
        // not.
        if (TextUtils.isEmpty(editionGuid)) {
            return mContentDao.getLivePages2(contentOptions.pageType, Boolean.TRUE.equals(contentOptions.bookmarked));
        } else if (contentOptions.bookmarked != null) {
            return mContentDao.getLivePages(editionGuid, contentOptions.pageType, contentOptions.bookmarked);
        }
        return mContentDao.getLivePages(editionGuid, contentOptions.pageType);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(Boolean bookmarked) {
        return mContentDao.getLivePages(Boolean.TRUE.equals(bookmarked));
    }

    @Override
    public LiveData<ReaderEdition> getLiveEdition(String editionGuid, ContentOptions options) {
        return mContentDao.getLiveEdition(editionGuid);
    }

    @Override
    public LiveData<ReaderEdition> getDistinctLiveEdition(String editionGuid, ContentOptions options) {
        // Wraps the edition's LiveData in DistinctLiveData, which decides through equals below
        // whether a new value counts as unchanged.
        return new DistinctLiveData<ReaderEdition>() {
            @Override
            protected LiveData<ReaderEdition> load() {
                return getLiveEdition(editionGuid, options);
            }

            @Override
            protected boolean equals(ReaderEdition newValue, ReaderEdition oldValue) {
                // A null new value is never equal to the old one, so a vanished edition always
                // counts as a change.
                return newValue != null && newValue.equals(oldValue);
            }
        }.asLiveData();
    }

    // ------------------------------------ Feeds -------------------------------------------------

    @Override
    public void getFeed(String url, IContentListener<Feed> callback) {
        getFeed(url, new ContentOptions(), callback);
    }

    @Override
    public void getFeed(String url, ContentOptions contentOptions, IContentListener<Feed> callback) {
        // Each call makes a new FeedDownloadListener, but download() passes it on only when this
        // caller is the first one waiting on the URL.
        download(url, contentOptions, callback, new FeedDownloadListener(this));
    }

    @Override
    public void getPageListFeed(String url, ContentOptions contentOptions, IContentListener<Feed> callback) {
        getFeed(url, contentOptions, callback);
    }

    @Override
    public void getPageListFeed(String url, IContentListener<Feed> callback) {
        getFeed(url, callback);
    }

    @Override
    public void getPageListFeed(String pubGuid, String url, IContentListener<Feed> callback) {
        ContentOptions options = new ContentOptions();
        // The publication guid rides in uniqueId; the URL alone still decides the request.
        options.uniqueId = pubGuid;
        getFeed(url, options, callback);
    }

    @Override
    public void getSearchResults(String phrase, IContentListListener<List<SearchResult>> callback) {
        getSearchResults(phrase, "", false, callback);
    }

    @Override
    public void getSearchResults(String phrase, String editionAddonsUrl, boolean exactPhrase, IContentListListener<List<SearchResult>> callback) {
        // An exact phrase is wrapped in double quotes before the search endpoint is built; for
        // example, city hall becomes "city hall" with the quotes.
        String query = exactPhrase ? "\"" + phrase + "\"" : phrase;
        getFeed(mEndpointManager.getSearchEndpoint(query, editionAddonsUrl, false).toString(), new IContentListener<Feed>() {
            @Override
            public void deliverContent(Feed feed) {
                Object results = mParserManager.parse(new SearchResultsParser(), feed.getContent(), null);
                // A parse that gives no SearchResults, or gives one with null results, is
                // delivered as an empty list rather than as a failure.
                if (results instanceof SearchResults && ((SearchResults) results).results != null) {
                    callback.deliverContent(((SearchResults) results).results);
                } else {
                    callback.deliverContent(new ArrayList<>());
                }
            }

            @Override
            public void failed(ContentException e) {
                callback.failed(e);
            }
        });
    }

    // ------------------------------------ Config ------------------------------------------------

    @Override
    public void getConfig(IContentListener<PSConfig> callback) {
        getConfig(mEndpointManager.getConfigEndpoint(), callback);
    }

    @Override
    public void getConfig(Uri url, IContentListener<PSConfig> callback) {
        // The URL string is both the network key and, for local configs, the asset name.
        String configEndpointString = url.toString();
        String scheme = url.getScheme();
        ConfigFeedListener configListener = new ConfigFeedListener(this, configEndpointString, scheme, callback);
        // Any scheme beginning with http, https included, is fetched over the network; a missing
        // or other scheme is read inside the app.
        if (!TextUtils.isEmpty(scheme) && scheme.startsWith("http")) {
            getFeed(configEndpointString, configListener);
        } else {
            // A config in the app: a file path, or else an asset name
            runDb(() -> {
                // An existing file at the URI's path is read first. When there is none, the whole
                // URL string is used as an asset name.
                File file = new File(url.getPath());
                String json = file.exists() ? com.sollario.utilities.FileManipUtils.loadFileAsString(mApplication, file.getPath())
                        : PSUtils.loadAssetTextAsString(mApplication, configEndpointString);
                // Empty or unread text fails with CONFIG_NOT_READY. Otherwise the JSON is wrapped
                // in a Feed and handed to the same ConfigFeedListener the network path uses.
                if (TextUtils.isEmpty(json)) {
                    callback.failed(new ContentException(ContentException.Reason.CONFIG_NOT_READY, TAG));
                } else {
                    Feed feed = new Feed();
                    feed.setContent(json);
                    configListener.deliverContent(feed);
                }
            });
        }
    }

    @Override
    public void getConfig(String url, IContentListener<PSConfig> callback) {
        getConfig(Uri.parse(url), callback);
    }

    @Override
    public void cacheConfigResources(PSConfig config, Listeners.CompleteFailedListener callback) {
        // With no images, it completes at once, because the loop below would never call back.
        List<String> urls = config.getCachableImages();
        if (urls == null || urls.isEmpty()) {
            callback.complete();
            return;
        }
        // Counts outstanding image requests down. The one-element array holds the failure flag
        // because the anonymous listener can only capture effectively final locals.
        AtomicInteger remaining = new AtomicInteger(urls.size());
        boolean[] failed = {false};
        for (String url : urls) {
            getImage(url, new IContentListener<ByteContent>() {
                @Override
                public void deliverContent(ByteContent content) {
                    done();
                }

                @Override
                public void failed(ContentException e) {
                    failed[0] = true;
                    done();
                }

                private void done() {
                    // Only the reply that brings the count to zero calls back, once. For example,
                    // with three URLs where one fails, callback.failed runs after the third reply,
                    // whatever the order.
                    if (remaining.decrementAndGet() == 0) {
                        if (failed[0]) {
                            callback.failed();
                        } else {
                            callback.complete();
                        }
                    }
                }
            });
        }
    }

    // ------------------------------------ Publications ------------------------------------------

    @Override
    public void getZones(ContentOptions options, IContentListListener<List<ReaderPublication>> callback) {
        // Asks for the zones of options.uniqueId as of the current date and time.
        getZones(options.uniqueId, new Date(), callback);
    }

    @Override
    public void getZones(String publicationId, Date when, IContentListListener<List<ReaderPublication>> callback) {
        getFeed(mEndpointManager.getZonesEndpoint(publicationId, when).toString(), new IContentListener<Feed>() {
            @Override
            public void deliverContent(Feed feed) {
                // Parses the feed as a list of publications; anything that is not a List fails
                // with PARSE_FAILED.
                Object zones = mParserManager.parse(new ListParser<>(new ReaderPublicationParser(publicationId)), feed.getContent(), null);
                if (zones instanceof List) {
                    callback.deliverContent((List<ReaderPublication>) zones);
                } else {
                    callback.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                }
            }

            @Override
            public void failed(ContentException e) {
                callback.failed(e);
            }
        });
    }

    /**
     * The editions of a publication (options.uniqueId): the latest options.count ones, or those of the
     * month of options.date (d/M/yy); with options.downloaded, downloaded editions come from the database.
     */
    @Override
    public void getPublication(ContentOptions options, IContentListener<ReaderPublication> callback) {
        ReaderPublication publication = new ReaderPublication();
        publication.setId(options.uniqueId);
        // With no date, it asks for the latest options.count editions. With a date, it asks the
        // months endpoint and keeps only that month below.
        String url = TextUtils.isEmpty(options.date)
                ? mEndpointManager.getEditionsForPublicationEndpoint(publication, options.count, false).toString()
                : mEndpointManager.getEditionsForMonthsEndpoint(publication, false).toString();
        getFeed(url, options, new IContentListener<Feed>() {
            @Override
            public void deliverContent(Feed feed) {
                Object parsed = mParserManager.parse(new ReaderPublicationParser(options.uniqueId), feed.getContent(), null);
                // Parsed output that is not a ReaderPublication fails with INVALID_PUBLICATION and
                // stops.
                if (!(parsed instanceof ReaderPublication)) {
                    callback.failed(new ContentException(ContentException.Reason.INVALID_PUBLICATION, TAG));
                    return;
                }
                ReaderPublication result = (ReaderPublication) parsed;
                if (!TextUtils.isEmpty(options.date)) {
                    result.setEditions(getEditionsOfMonth(result.getEditions(), options.date));
                }
                if (Boolean.TRUE.equals(options.downloaded)) {
                    // The comparison manager's list replaces the editions. If the comparison
                    // fails, the publication is still delivered with its editions as parsed, never
                    // as a failure.
                    ReaderManager.getInstance().getComparisonManager().compareEditions(result.getEditions(), new IContentListListener<List<ReaderEdition>>() {
                        @Override
                        public void deliverContent(List<ReaderEdition> editions) {
                            result.setEditions(editions);
                            callback.deliverContent(result);
                        }

                        @Override
                        public void failed(ContentException e) {
                            callback.deliverContent(result);
                        }
                    });
                } else {
                    callback.deliverContent(result);
                }
            }

            @Override
            public void failed(ContentException e) {
                callback.failed(e);
            }
        });
    }

    /**
     * Keeps editions whose date falls in the same calendar year and month as the given date. Both
     * use d/M/yy; for example, "5/3/24" matches an edition dated "28/3/24" but not one dated
     * "5/4/24". A parse error on either date ends the loop, and the matches found so far are
     * returned, possibly none.
     */
    private List<ReaderEdition> getEditionsOfMonth(List<ReaderEdition> editions, String date) {
        List<ReaderEdition> result = new ArrayList<>();
        try {
            SimpleDateFormat format = new SimpleDateFormat("d/M/yy", Locale.ENGLISH);
            Calendar month = Calendar.getInstance();
            month.setTime(format.parse(date));
            Calendar editionDate = Calendar.getInstance();
            for (ReaderEdition edition : editions) {
                editionDate.setTime(format.parse(edition.getDate()));
                if (editionDate.get(Calendar.YEAR) == month.get(Calendar.YEAR) && editionDate.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                    result.add(edition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // ------------------------------------ Editions ----------------------------------------------

    @Override
    public void getEdition(String editionGuid, IContentListener<ReaderEdition> callback) {
        getEdition(editionGuid, new ContentOptions(), callback);
    }

    @Override
    public void getEdition(String pubGuid, String editionGuid, IContentListener<ReaderEdition> callback) {
        ContentOptions options = new ContentOptions();
        options.uniqueId = pubGuid;
        getEdition(editionGuid, options, callback);
    }

    /**
     * Fetches an edition with its pages (or, for pageType popup, its articles) and stores them
     */
    @Override
    public void getEdition(String editionGuid, ContentOptions options, IContentListener<ReaderEdition> callback) {
        // An empty guid fails with INVALID_EDITION before any request or listener is made.
        if (TextUtils.isEmpty(editionGuid)) {
            callback.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            return;
        }
        EditionFeedListener editionListener = new EditionFeedListener(this, editionGuid, options, callback);
        // For popups, the list URL is resolved inside a job because it may query the DAO. The
        // order is options.additionalUrl, then the URL stored for the edition, then an endpoint
        // built from a bare edition holding only the guid.
        if ("popup".equalsIgnoreCase(options.pageType)) {
            runDb(() -> {
                String url = options.additionalUrl;
                if (TextUtils.isEmpty(url)) {
                    url = mContentDao.getPopupListUrlForEditionGuid(editionGuid);
                }
                if (TextUtils.isEmpty(url)) {
                    ReaderEdition edition = new ReaderEdition();
                    edition.setEditionGuid(editionGuid);
                    url = mEndpointManager.getPopupListEndpoint(edition).toString();
                }
                getFeed(url, options, editionListener);
            });
        } else {
            // Any other page type, null included, loads the edition's own endpoint;
            // EditionFeedListener handles the parsed result.
            getFeed(mEndpointManager.getEditionEndpoint(editionGuid).toString(), options, editionListener);
        }
    }

    /**
     * Stores an edition fetched from its feed and its pages, keeping what the database knows of them
     */
    void insertEditionIfNeeded(ReaderEdition edition, List pages, String pageType, IContentListener contentListener) {
        // Rewrites the edition only when it is missing or differs by equals, but always inserts
        // the pages. Any DAO exception is reported to contentListener as EXCEPTION, and success is
        // not reported from here.
        try {
            ReaderEdition dbEdition = mContentDao.getEdition(edition.getId());
            if (dbEdition == null || !dbEdition.equals(edition)) {
                mContentDao.insertEdition(edition);
            }
            mContentDao.insertPages(pages);
        } catch (Exception e) {
            contentListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void getEditionListFromDb(IContentListListener<List<ReaderEdition>> callback) {
        runDb(() -> callback.deliverContent(mContentDao.getEditions()));
    }

    @Override
    public void getEditionListFromDb(Boolean downloaded, IContentListListener<List<ReaderEdition>> callback) {
        // A null downloaded means no filter, so every stored edition is returned.
        runDb(() -> callback.deliverContent(downloaded == null ? mContentDao.getEditions() : mContentDao.getEditions(downloaded)));
    }

    @Override
    public void getEditionListFromDb(List<String> editionGuids, IContentListListener<List<ReaderEdition>> callback) {
        runDb(() -> callback.deliverContent(mContentDao.getEditions(editionGuids)));
    }

    @Override
    public <T extends IContent> void getEditionListFromDb(List<String> editionGuids, Boolean downloaded, IContentListListener<List<T>> callback) {
        // The DAO's edition list is cast unchecked to the caller's element type T.
        runDb(() -> callback.deliverContent((List<T>) (downloaded == null ? mContentDao.getEditions(editionGuids) : mContentDao.getEditions(editionGuids, downloaded))));
    }

    @Override
    public void insertEdition(ReaderEdition edition, IContentListener<ReaderEdition> callback) {
        runDb(() -> {
            mContentDao.insertEdition(edition);
            // The edition row is written first; its pages are written only when the edition
            // carries a page list.
            if (edition.getPages() != null) {
                mContentDao.insertPages(edition.getPages());
            }
            if (callback != null) {
                callback.deliverContent(edition);
            }
        });
    }

    @Override
    public void updateEdition(ReaderEdition edition, IContentListener<ReaderEdition> callback) {
        runDb(() -> {
            mContentDao.updateEdition(edition);
            if (callback != null) {
                callback.deliverContent(edition);
            }
        });
    }

    @Override
    public void hasEdition(String editionGuid, IContentListener<ReaderEdition> callback) {
        runDb(() -> {
            // Looks only at the edition with its "normal" pages; no stored edition fails with
            // INVALID_EDITION.
            ReaderEdition edition = mContentDao.getEditionWithPages(editionGuid, "normal");
            if (edition != null) {
                callback.deliverContent(edition);
            } else {
                callback.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            }
        });
    }

    @Override
    public void hasEditions(List<String> guids, IContentListListener<List<ReaderEdition>> callback) {
        runDb(() -> callback.deliverContent(mContentDao.getEditions(guids)));
    }

    @Override
    public void hasPages(ReaderEdition edition, IContentListListener callback) {
        runDb(() -> {
            // An empty page list is treated like none and fails with INVALID_PAGES.
            List<ReaderPage> pages = mContentDao.getPages(edition.getEditionGuid());
            if (pages != null && !pages.isEmpty()) {
                callback.deliverContent(pages);
            } else {
                callback.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        });
    }

    @Override
    public void deleteZipContents(ReaderEdition edition, IContentListener<ReaderEdition> callback) {
        // The cache listener ignores both outcomes. The callback below is given the edition at
        // once, without waiting for the directory delete to finish or succeed.
        getCacheManager().deleteCachedDir(mPathManager.getPathForEdition(edition, true), new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject cachedObject) {
            }

            @Override
            public void failure(String key) {
            }
        });
        if (callback != null) {
            callback.deliverContent(edition);
        }
    }

    // ------------------------------------ Pages -------------------------------------------------

    @Override
    public void getPageList(String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback) {
        getPageList(editionGuid, new ContentOptions(), callback);
    }

    @Override
    public void getPageList(String pubGuid, String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback) {
        ContentOptions options = new ContentOptions();
        options.uniqueId = pubGuid;
        getPageList(editionGuid, options, callback);
    }

    /**
     * The pages of an edition from the database, or else from its endpoint
     */
    @Override
    public void getPageList(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback) {
        runDb(() -> {
            // Stored pages of the type are served first. An empty or null result falls through to
            // the endpoint, whose edition listener also stores what it gets.
            List<ReaderPage> pages = mContentDao.getPages(editionGuid, options.pageType);
            if (pages != null && !pages.isEmpty()) {
                callback.deliverContent(pages);
            } else {
                getPageListFromEndpoint(editionGuid, options, callback);
            }
        });
    }

    @Override
    public void getPageListFromEndpoint(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback) {
        getEdition(editionGuid, options, new IContentListener<ReaderEdition>() {
            @Override
            public void deliverContent(ReaderEdition edition) {
                // Popup requests answer with the edition's articles; every other page type answers
                // with its pages.
                callback.deliverContent("popup".equalsIgnoreCase(options.pageType) ? edition.getArticles() : edition.getPages());
            }

            @Override
            public void failed(ContentException e) {
                callback.failed(e);
            }
        });
    }

    @Override
    public void getPageListFromEndpoint(String pubGuid, String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback) {
        ContentOptions options = new ContentOptions();
        options.uniqueId = pubGuid;
        getPageListFromEndpoint(editionGuid, options, callback);
    }

    /**
     * A missing page fails with INVALID_PAGES, so the getPageFromDb variants never deliver null.
     */
    private void deliverPage(BaseReaderPage page, IContentListener<BaseReaderPage> callback) {
        if (page != null) {
            callback.deliverContent(page);
        } else {
            callback.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
        }
    }

    @Override
    public void getPageFromDb(String pageId, IContentListener<BaseReaderPage> callback) {
        runDb(() -> deliverPage(mContentDao.getPage(pageId), callback));
    }

    @Override
    public void getPageFromDb(String editionGuid, String pageId, IContentListener<BaseReaderPage> callback) {
        runDb(() -> deliverPage(mContentDao.getPage(editionGuid, pageId), callback));
    }

    @Override
    public void getPageFromDb(String editionGuid, String pageType, String pageId, IContentListener<BaseReaderPage> callback) {
        runDb(() -> deliverPage(mContentDao.getPage(editionGuid, pageType, pageId), callback));
    }

    @Override
    public void getPageFromDb(String editionGuid, int pageNum, IContentListener<BaseReaderPage> callback) {
        runDb(() -> deliverPage(mContentDao.getPage(editionGuid, pageNum), callback));
    }

    @Override
    public void getPageFromDb(String pageType, int pageNum, String editionGuid, IContentListener<BaseReaderPage> callback) {
        runDb(() -> deliverPage(mContentDao.getPage(editionGuid, pageType, pageNum), callback));
    }

    @Override
    public void getPageFromDb(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage> callback) {
        // As with the live page, a pageId wins; otherwise the page is found by type and number.
        runDb(() -> deliverPage(TextUtils.isEmpty(options.pageId)
                ? mContentDao.getPage(editionGuid, options.pageType, options.pageNum)
                : mContentDao.getPage(editionGuid, options.pageType, options.pageId), callback));
    }

    @Override
    public void getPageFromDb(ContentOptions options, IContentListener<BaseReaderPage> callback) {
        getPageFromDb(options.pageId, callback);
    }

    @Override
    public void getFirstPage(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage> callback) {
        runDb(() -> {
            List<ReaderPage> pages = mContentDao.getPages(editionGuid, options.pageType);
            // The first page is whatever the DAO lists first for the edition and type.
            deliverPage(pages != null && !pages.isEmpty() ? pages.get(0) : null, callback);
        });
    }

    @Override
    public void getFirstPageList(List<String> editionGuids, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback) {
        runDb(() -> {
            List<ReaderPage> firstPages = new ArrayList<>();
            // Editions without pages of the type are skipped, so the result can be shorter than
            // editionGuids and does not line up with it by index.
            for (String editionGuid : editionGuids) {
                List<ReaderPage> pages = mContentDao.getPages(editionGuid, options.pageType);
                if (pages != null && !pages.isEmpty()) {
                    firstPages.add(pages.get(0));
                }
            }
            callback.deliverContent(firstPages);
        });
    }

    @Override
    public void getPageListFromDb(List<String> pageIds, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback) {
        // An empty pageType means the ids are looked up with no type filter.
        runDb(() -> callback.deliverContent(TextUtils.isEmpty(options.pageType) ? mContentDao.getPages(pageIds) : mContentDao.getPages(pageIds, options.pageType)));
    }

    /**
     * The pages of an edition (or of all editions when editionGuid is empty) that are downloaded or
     * bookmarked as the options ask, of the options' page type
     */
    @Override
    public void getPageListFromDb(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback) {
        runDb(() -> {
            List<ReaderPage> pages;
            // The filters are tried in this order: downloaded, then bookmarked, then plain. For
            // example, an empty edition with downloaded true returns every downloaded page,
            // whatever the page type. An empty edition without downloaded filters by type, with a
            // null bookmarked treated as false.
            if (TextUtils.isEmpty(editionGuid)) {
                if (options.downloaded != null) {
                    pages = mContentDao.getDownloadedPages(options.downloaded);
                } else {
                    pages = mContentDao.getPages2(options.pageType, Boolean.TRUE.equals(options.bookmarked));
                }
            } else if (options.downloaded != null) {
                pages = mContentDao.getDownloadedPages(editionGuid, options.downloaded);
            } else if (options.bookmarked != null) {
                pages = TextUtils.isEmpty(options.pageType) ? mContentDao.getPages(editionGuid, options.bookmarked) : mContentDao.getPages(editionGuid, options.pageType, options.bookmarked);
            } else {
                pages = TextUtils.isEmpty(options.pageType) ? mContentDao.getPages(editionGuid) : mContentDao.getPages(editionGuid, options.pageType);
            }
            callback.deliverContent(pages);
        });
    }

    @Override
    public void insertPages(List<BaseReaderPage> pages, IContentListListener<? extends BaseReaderPage> callback) {
        runDb(() -> {
            // The callback is cast raw so the inserted list can be delivered under its wildcard
            // type.
            mContentDao.insertPages(pages);
            if (callback != null) {
                ((IContentListListener) callback).deliverContent(pages);
            }
        });
    }

    @Override
    public void insertPage(BaseReaderPage basePage, IContentListener<BaseReaderPage> callback) {
        runDb(() -> {
            // Upserts, so the same call both adds a new page and replaces a stored one.
            mContentDao.upsertPage(basePage);
            if (callback != null) {
                callback.deliverContent(basePage);
            }
        });
    }

    @Override
    public void updatePage(BaseReaderPage page, IContentListener<BaseReaderPage> callback) {
        runDb(() -> {
            // Only a ReaderPage is written; any other BaseReaderPage is passed back to the
            // callback unstored.
            if (page instanceof ReaderPage) {
                mContentDao.updateReaderPage((ReaderPage) page);
            }
            if (callback != null) {
                callback.deliverContent(page);
            }
        });
    }

    @Override
    public void deletePage(BaseReaderPage page, IContentListener<BaseReaderPage> callback) {
        runDb(() -> {
            // The callback receives the page it was given, not a stored copy.
            mContentDao.deletePage(page);
            if (callback != null) {
                callback.deliverContent(page);
            }
        });
    }

    /**
     * The file of a page (its PDF), downloaded into the page's current folder or found in the cache, with the page's id
     */
    @Override
    public void getPageContent(BaseReaderPage page, IContentListener<SimpleContent<?>> callback) {
        ContentOptions options = new ContentOptions();
        // The options carry the page's current path as requestedPath for the download.
        options.requestedPath = mPathManager.getCurrentPathForContent(page);
        getBytesFromUrl(page.getUrl(), options, new IContentListener<ByteContent>() {
            @Override
            public void deliverContent(ByteContent content) {
                content.setId(page.getId()); // a spread matches each file to its page by this
                callback.deliverContent(content);
            }

            @Override
            public void failed(ContentException e) {
                callback.failed(e);
            }
        });
    }

    /**
     * The feed of an article (popup page)
     */
    @Override
    public void getPopupContent(BaseReaderPage page, IContentListener<SimpleContent<?>> callback) {
        ContentOptions options = new ContentOptions();
        options.requestedPath = mPathManager.getCurrentPathForContent(page);
        // The raw cast lets a SimpleContent listener stand where getFeed expects a Feed listener;
        // the page's URL is the download key.
        getFeed(page.getUrl(), options, (IContentListener) callback);
    }

    // ------------------------------------ Files -------------------------------------------------

    @Override
    public void getZip(String url, IContentListener zipListener) {
        getZip(url, new ContentOptions(), zipListener);
    }

    @Override
    public void getZip(String url, ContentOptions contentOptions, IContentListener zipListener) {
        // Sets isGonnaBeBig on a new ContentOptions built from the caller's options, rather than
        // on the caller's object.
        ContentOptions options = new ContentOptions(contentOptions);
        options.isGonnaBeBig = true;
        // Zips and byte downloads report through ProgressFeedDownloadListener instead of the feed
        // listener.
        download(url, options, zipListener, new ProgressFeedDownloadListener(this));
    }

    @Override
    public void getBytesFromUrl(String url, IContentListener<ByteContent> callback) {
        getBytesFromUrl(url, new ContentOptions(), callback);
    }

    @Override
    public void getBytesFromUrl(String url, ContentOptions contentOptions, IContentListener<ByteContent> callback) {
        download(url, contentOptions, callback, new ProgressFeedDownloadListener(this));
    }

    @Override
    public void getImage(String url, IContentListener<ByteContent> callback) {
        // Images are fetched as plain bytes through getBytesFromUrl, so they share its URL
        // grouping.
        getBytesFromUrl(url, callback);
    }

    @Override
    public void getImage(String url, ContentOptions contentOptions, IContentListener<ByteContent> callback) {
        getBytesFromUrl(url, contentOptions, callback);
    }

    /**
     * Moves the file of a page or an edition to newPath (its cache entry with it) and stores its new place
     */
    @Override
    public void moveContent(IContent content, String newPath, IContentListener<IContent> callback) {
        ICacheManager cacheManager = getCacheManager();
        // When the content is found in the cache under its key, updateCache moves it to newPath,
        // and the record takes the cache's new file name. If that move fails, CACHE_ERROR is
        // reported and the record is left as it was.
        cacheManager.getCachedObjectByKey(content.getKey(), new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject cachedObject) {
                cacheManager.updateCache(cachedObject, newPath, new ICacheManager.CacheDaoListener() {
                    @Override
                    public void success(CachedObject moved) {
                        onContentMoved(content, newPath, moved.getFilename(), callback);
                    }

                    @Override
                    public void failure(String key) {
                        if (callback != null) {
                            callback.failed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG));
                        }
                    }
                });
            }

            @Override
            public void failure(String key) {
                // Nothing stored for it yet: only its record changes
                onContentMoved(content, newPath, content.getFileName(), callback);
            }
        });
    }

    /**
     * Only BaseContent takes the new directory and file name. An edition is updated; a page is
     * inserted when it is not stored yet and updated otherwise. Other IContent is not stored, yet
     * the callback still gets it.
     */
    private void onContentMoved(IContent content, String newPath, String fileName, IContentListener<IContent> callback) {
        runDb(() -> {
            if (content instanceof BaseContent) {
                ((BaseContent) content).setContentDir(newPath);
                ((BaseContent) content).setFileName(fileName);
            }
            if (content instanceof ReaderEdition) {
                mContentDao.updateEdition((ReaderEdition) content);
            } else if (content instanceof ReaderPage) {
                ReaderPage page = (ReaderPage) content;
                if (mContentDao.getPage(page.getId()) == null) {
                    mContentDao.upsertPage(page);
                } else {
                    mContentDao.updateReaderPage(page);
                }
            }
            if (callback != null) {
                callback.deliverContent(content);
            }
        });
    }

    @Override
    public void cancel(String url) {
        // Drops the waiting callers without calling any of them, so they hear neither content nor
        // failure for this URL.
        mDownloadsManager.cancelDownload(url);
        mDownloadListeners.remove(url);
    }

    @Override
    public String getPopupListUrlForEditionGuid(String editionGuid) {
        // These two lookups call the DAO directly on the caller's thread, not as a job.
        return mContentDao.getPopupListUrlForEditionGuid(editionGuid);
    }

    @Override
    public String getPubGuidForEditionGuid(String editionGuid) {
        return mContentDao.getPubGuidForEditionGuid(editionGuid);
    }

    private ICacheManager getCacheManager() {
        // Fetches the cache manager from the ReaderManager singleton on each call rather than
        // holding it.
        return ReaderManager.getInstance().getCacheManager();
    }
}
