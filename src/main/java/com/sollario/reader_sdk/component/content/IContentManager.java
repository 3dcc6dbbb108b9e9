/*
 * Declares the content access contract for pages, editions, publications, zones, feeds,
 * configuration, search results, zips and raw bytes. Reads come in two styles: LiveData getters,
 * which return a holder the caller observes, and void methods, which report back through one of
 * the nested listener types. The nested listener types all trace back to BaseListener, either
 * directly or through IContentListener. Many methods are overloads that differ only in which
 * identifiers (publication guid, edition guid, page id, page number) or ContentOptions they take.
 * ContentSource lists the four places content can be taken from.
 */
package com.sollario.reader_sdk.component.content;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.listener.BaseListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.utilities.Listeners;

import java.util.Date;
import java.util.List;

public interface IContentManager {
    /**
     * Four origins for content: the database, the network, the filesystem and bundled assets.
     */
    enum ContentSource{
        DB,
        NETWORK,
        FILESYSTEM,
        ASSETS
    }

    /**
     * Observable single-page lookups, selected by options, by edition guid and page type, by
     * edition guid with page id and number, or with a publication guid added.
     */
    LiveData<ReaderPage> getLivePage(ContentOptions contentOptions);

    LiveData<ReaderPage> getLivePage(String editionGuid, String pageType);

    LiveData<ReaderPage> getLivePage(String editionGuid, String pageId, int pageNum);

    LiveData<ReaderPage> getLivePage(String pubGuid, String editionGuid, String pageType);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid, ContentOptions contentOptions);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid, String pageType);

    /**
     * These return LiveData of a list even when a single page id is given, so observers read a
     * list rather than one page.
     */
    LiveData<List<ReaderPage>> getLivePageInList(String editionGuid);

    LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageId);

    LiveData<List<ReaderPage>> getLivePageInList(ContentOptions contentOptions);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid);

    /**
     * The downloaded flag is a boxed Boolean, so callers may pass null here, unlike the primitive
     * flag in getLivePageListFromDb2.
     */
    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, Boolean downloaded);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String pubGuid, String editionGuid, Boolean downloaded);

    /**
     * Takes a primitive boolean, so null cannot be passed for downloaded on this variant.
     */
    LiveData<List<ReaderPage>> getLivePageListFromDb2(String editionGuid, boolean downloaded);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String pubGuid, String editionGuid);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, ContentOptions contentOptions);

    LiveData<List<ReaderPage>> getLivePageListFromDb(Boolean downloaded);

    LiveData<ReaderPage> getLivePage(String editionGuid, ContentOptions contentOptions);

    LiveData<ReaderPage> getLivePage(String pageId);

    LiveData<ReaderPage> getLivePage(String pageId, int pageNum);

    /**
     * Edition lookups here are keyed by a zone guid and options rather than by an edition guid.
     */
    LiveData<ReaderEdition> getLiveEdition(String zoneGuid, ContentOptions options);

    LiveData<ReaderEdition> getDistinctLiveEdition(String zoneGuid, ContentOptions options);

    void getSearchResults(String phrase, IContentListListener<List<SearchResult>> callback);

    /**
     * Extends the plain search with an addons URL and an exactPhrase flag; results arrive as a
     * list of SearchResult.
     */
    void getSearchResults(String phrase, String editionAddonsUrl, boolean exactPhrase, IContentListListener<List<SearchResult>> callback);

    void getFeed(String url, IContentListener<Feed> callback);

    void getFeed(String url, ContentOptions contentOptions, IContentListener<Feed> callback);

    /**
     * Page-list feeds have the same shape as getFeed, plus a variant that takes a publication guid
     * before the URL.
     */
    void getPageListFeed(String url, ContentOptions contentOptions, IContentListener<Feed> callback);

    void getPageListFeed(String url, IContentListener<Feed> callback);

    void getPageListFeed(String pubGuid, String url, IContentListener<Feed> callback);

    /**
     * Configuration can be requested with no URL, with an android Uri, or with a URL string.
     */
    void getConfig(IContentListener<PSConfig> callback);

    void getConfig(Uri url, IContentListener<PSConfig> callback);

    void getConfig(String url, IContentListener<PSConfig> callback);

    /**
     * Completion is reported through the utilities CompleteFailedListener rather than through one
     * of the content listeners declared here.
     */
    void cacheConfigResources(PSConfig config, Listeners.CompleteFailedListener callback);

    void getZones(ContentOptions options, IContentListListener<List<ReaderPublication>> callback);

    /**
     * Takes the date both as a String and as a java.util.Date.
     */
    void getZones(String date, Date when, IContentListListener<List<ReaderPublication>> callback);

    void getPublication(ContentOptions options, IContentListener<ReaderPublication> callback);

    void getEdition(String editionGuid, IContentListener<ReaderEdition> callback);

    void getEdition(String editionGuid, ContentOptions option, IContentListener<ReaderEdition> callback);

    void getEdition(String pubGuid, String editionGuid, IContentListener<ReaderEdition> callback);

    /**
     * The wildcard List<? extends BaseReaderPage> lets an implementation deliver a list of any
     * page subtype; receivers can read items as BaseReaderPage but cannot add to that list.
     */
    void getPageList(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageList(String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageList(String pubGuid, String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageListFromEndpoint(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageListFromEndpoint(String pubGuid, String editionGuid, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageFromDb(String pageId, IContentListener<BaseReaderPage> callback);

    void getPageFromDb(String editionGuid, String pageId, IContentListener<BaseReaderPage>callback);

    void getPageFromDb(String pubGuid, String editionGuid, String pageId, IContentListener<BaseReaderPage>callback);

    void getPageFromDb(String editionGuid, int pageNum, IContentListener<BaseReaderPage>callback);

    /**
     * pageNum sits between pubGuid and editionGuid here, and both ids are Strings, so swapping
     * them still compiles.
     */
    void getPageFromDb(String pubGuid, int pageNum, String editionGuid, IContentListener<BaseReaderPage>callback);

    void getPageFromDb(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage>callback);

    void getEditionListFromDb(IContentListListener<List<ReaderEdition>> callback);

    void getEditionListFromDb(Boolean downloaded, IContentListListener<List<ReaderEdition>> callback);

    /**
     * The generic overload that follows lets the caller choose the element type T (bounded by
     * IContent) of the delivered list; PSComparisonManager calls it with IContent.
     */
    void getEditionListFromDb(List<String> editionGuids, IContentListListener<List<ReaderEdition>> callback);

    <T extends IContent> void getEditionListFromDb(List<String> editionGuids, Boolean downloaded, IContentListListener<List<T>> callback);

    void getFirstPage(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage> callback);

    /**
     * Takes a list of edition guids and answers with a list of pages, unlike getFirstPage, which
     * takes one guid and delivers one page.
     */
    void getFirstPageList(List<String> editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageFromDb(ContentOptions options, IContentListener<BaseReaderPage> callback);

    void getPageListFromDb(List<String> editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback);

    void getPageListFromDb(String editionGuid, ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> callback);

    /**
     * Page content and popup content are both delivered as SimpleContent with an unbounded
     * wildcard, so the receiver must know the payload type to use it.
     */
    void getPageContent(BaseReaderPage page, IContentListener<SimpleContent<?>> callback);

    void getPopupContent(BaseReaderPage page, IContentListener<SimpleContent<?>> callback);

    void insertEdition(ReaderEdition edition, IContentListener<ReaderEdition> callback);

    void insertPages(List<BaseReaderPage> pages, IContentListListener<? extends BaseReaderPage> callback);

    void insertPage(BaseReaderPage basePage, IContentListener<BaseReaderPage> callback);

    void hasEdition(String editionGuid, IContentListener<ReaderEdition> callback);

    void hasEditions(List<String> guids, IContentListListener<List<ReaderEdition>> callback);

    void hasPages(ReaderEdition edition, IContentListListener callback);

    /**
     * Both zip overloads take a raw IContentListener, so the delivered content type is not fixed
     * at compile time.
     */
    void getZip(String url, IContentListener zipListener);

    void getZip(String url, ContentOptions contentOptions, IContentListener zipListener);

    void updateEdition(ReaderEdition edition, IContentListener<ReaderEdition> callback);

    void deleteZipContents(ReaderEdition edition, IContentListener<ReaderEdition> callback);

    void updatePage(BaseReaderPage page, IContentListener<BaseReaderPage> callback);

    void deletePage(BaseReaderPage page, IContentListener<BaseReaderPage> callback);

    void getBytesFromUrl(String url, IContentListener<ByteContent> callback);

    void getBytesFromUrl(String url, ContentOptions contentOptions, IContentListener<ByteContent> callback);

    void getImage(String url, IContentListener<ByteContent> callback);

    void getImage(String url, ContentOptions contentOptions, IContentListener<ByteContent> callback);

    void moveContent(IContent content, String newPath, IContentListener<IContent> callback);

    /**
     * The request to cancel is identified only by its URL string.
     */
    void cancel(String url);

    /**
     * These two return their String directly instead of reporting through a listener.
     */
    String getPopupListUrlForEditionGuid(String editionGuid);

    String getPubGuidForEditionGuid(String editionGuid);

    /**
     * T is bounded by List<? extends IContent>; failed(ContentException), which
     * PSComparisonManager overrides, is not declared here, so it comes from BaseListener.
     */
    interface IContentListListener<T extends List<? extends IContent>> extends BaseListener {
        void deliverContent(T contentList);
    }
    /**
     * Delivers a list of LiveData holders, each wrapping some IContent, instead of the content
     * itself.
     */
    interface IContentLiveContentsListener<T extends List<? extends LiveData<? extends IContent>>> extends BaseListener {
        void deliverContent(T contentList);
    }
    interface IContentListener<T extends IContent> extends BaseListener {
        void deliverContent(T content);
    }
    /**
     * Extends the raw IContentListener and adds per-guid progress as an int.
     */
    interface IContentArrayProgressListener extends IContentListener{
        void progressUpdate(String guid, int downloadProgress);
    }
    /**
     * Progress arrives as a text label, an int percent and a download state from PSEditionManager.
     */
    interface IContentProgressListener extends IContentListener {
        void progressUpdate(String progress, int percent, PSEditionManager.PSDownloadState state);
    }
}
