/*
 * Builds android.net.Uri addresses for the reader's remote resources: init and config, page images
 * and PDFs, edition page lists and zips, articles, search, share links and zones. Each method
 * starts from one of the static base URL strings and adds path segments and query parameters.
 * Overloads that take model objects read ids from them and hand off to the string-based versions.
 * The fields are public, static and not final, so every instance builds from whatever values they
 * hold at call time. getConfigEndpoint depends on the ReaderManager singleton already having an
 * application context.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ArticlePage;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PSEndpointManager implements IEndpointManager {

    public static String BASE_HTTP = "http://";
    public static String BASE_HTTPS = "https://";

    /**
     * Root for the edition, publication list and articles endpoints, reached through getBaseUrl;
     * reassigning it changes every URI built afterwards.
     */
    public static String BASE_URL = "https://api-gateway.example/production/";
    public static String BASE_URL_API = "https://api.reader.example/v1";
    public static String BASE_URL_CORE = "https://api.core.reader.example";
    public static String BASE_URL_EDITION = "https://edition.reader.example";
    public static String BASE_URL_EDITION_UK = "http://edition-uk.reader.example";
    public static String BASE_URL_PAGES_MOBILE_HTTP = "http://pages.mobile.cdn.reader.example";
    public static String BASE_URL_PAGES_MOBILE_HTTPS = "https://pages-mobile.reader.example";
    public static String BASE_URL_PAGES_HTTP = "http://pages.cdn.reader.example";
    public static String BASE_URL_PAGES_HTTPS = "https://pages.reader.example";
    public static String INIT_PATH = "init";
    public static String EDITIONS_PATH = "editions";
    public static String LIST_PATH = "list";
    public static String MONTH_PARAM = "month";
    public static String PDF_EXT = ".pdf";
    public static String JPG_EXT = ".jpg";
    public static String EDITION_COUNT = "maxnumber";
    public static String ARTICLES_PATH="articles";

    public static String GET_PXML = "get_pxml.aspx";
    public static String READER6_PATH = "reader6";
    public static String PAGES_PATH = "pages";
    public static String ZIP_PATH = "zip";
    public static String ZONES_PATH = "zones";
    public static String PUBLICATION_PATH = "publication";
    public static String EDITION_PATH = "edition";
    public static String ENCRYPTED = "encrypted";

    public static String SEARCHJSON = "html5/searchjson.aspx";
    public static String PRODUCTION_PATH = "production";
    public static String PUBLICATIONS_PATH = "publications";
    public static String GET_IMAGE = "get_image.aspx";

    public static String HTML5_PATH = "html5";
    public static String READER_PATH = "reader";

    @Override
    public Uri getInitEndpoint() {
        return Uri.parse(BASE_URL_API).buildUpon()
                .appendPath(INIT_PATH).build();
    }

    /**
     * Decodes percent-escapes before parsing and returns a new builder on each call, so segments
     * appended by one caller never leak into another's URI.
     */
    public Uri.Builder getBaseUrl(){
        return Uri.parse(Uri.decode(BASE_URL)).buildUpon();
    }

    /**
     * The edition argument is not read; the result comes from the no-argument version.
     */
    @Override
    public Uri getConfigEndpoint(ReaderEdition e) {
        return getConfigEndpoint();
    }

    /**
     * The publication id is not read; the result comes from the no-argument version.
     */
    @Override
    public Uri getConfigEndpoint(String publicationId) {
        return getConfigEndpoint();
    }

    /**
     * Reads the config URL from a string resource through the ReaderManager singleton, so that
     * singleton must hold a context before this runs.
     */
    @Override
    public Uri getConfigEndpoint() {
        return Uri.parse(ReaderManager.getInstance().getApplicationContext().getString(R.string.urls_endPoints_config));
    }

    /**
     * Passes null for the page guid so getImageEndpoint adds only pnum.
     */
    @Override
    public Uri getImageByPnumEndpoint(final String editionId, final String pnum, final String h){
        return getImageEndpoint(editionId, pnum, null, h);
    }

    /**
     * Passes null for the page number so getImageEndpoint adds only pguid.
     */
    @Override
    public Uri getImageByPguidEndpoint(final String editionId, final String pguid, final String h){
        return getImageEndpoint(editionId, null, pguid, h);
    }

    @Override
    public Uri getImageEndpoint(final String editionId, final String pnum, final String pguid, final String h){
        Uri.Builder uriBuilder = Uri.parse(BASE_URL_EDITION).buildUpon()
                .appendPath(GET_IMAGE)
                .appendQueryParameter("h", h)
                .appendQueryParameter("eid", editionId);

        // TextUtils.isEmpty treats null and "" alike, so either one drops the parameter; if both
        // pnum and pguid are set, both are sent.
        if(!TextUtils.isEmpty(pnum))
            uriBuilder = uriBuilder.appendQueryParameter("pnum", pnum);

        if(!TextUtils.isEmpty(pguid))
            uriBuilder = uriBuilder.appendQueryParameter("pguid", pguid);

        return uriBuilder.build();
    }

    @Override
    public Uri getPageJpgEndpoint(String pageId) {

        return Uri.parse(Uri.decode(BASE_URL_PAGES_HTTPS)).buildUpon().appendPath(pageId.substring(0,1))
                .appendPath(pageId.substring(1,2))
                .appendPath(pageId)
                .appendPath("page" + JPG_EXT).build();
    }

    /**
     * Builds the same sharded path as the one-argument version and has the same two-character
     * minimum on pageId.
     */
    public Uri getPageJpgEndpoint(String pageId, Size pageSize) {
        //TODO Query string and narrowing path data.
        return Uri.parse(Uri.decode(BASE_URL_PAGES_HTTPS)).buildUpon().appendPath(pageId.substring(0,1))
                .appendPath(pageId.substring(1,2))
                .appendPath(pageId)
                .appendPath("page" + JPG_EXT).build();
    }

    @Override
    public Uri getEditionEndpoint(ReaderEdition edition) {
        // Uses only the edition guid.
        return getEditionEndpoint(edition.getEditionGuid());
    }

    @Override
    public Uri getEditionEndpoint(String guid) {
        // Guid "G" gives .../production/edition/G/pages under BASE_URL.
        return getBaseUrl()
                .appendPath(EDITION_PATH)
                .appendPath(guid)
                .appendPath(PAGES_PATH).build();
    }

    @Override
    public Uri getEditionZipEndpoint(ReaderEdition edition) {
        // Reads both ids from the edition and hands them to the string overload.
        return getEditionZipEndpoint(edition.getPublicationId(),edition.getEditionGuid());
    }

    public Uri getEditionZipEndpoint(String publicationId, String editionGuid){
        return Uri.parse(BASE_URL_PAGES_HTTPS +
                "/SDKZipsV2/" +publicationId + "/" + editionGuid + "_and.zip");
    }

    /**
     * Produces publication/{id}/editions/list with the month parameter present but empty
     * ("?month=").
     */
    @Override
    public Uri getEditionsForMonthsEndpoint(ReaderPublication publication, boolean includeAll) {
        return getBaseUrl()
                .appendPath(PUBLICATION_PATH)
                .appendPath(publication.getId())
                .appendPath(EDITIONS_PATH)
                .appendPath(LIST_PATH)
                .appendQueryParameter(MONTH_PARAM, "")
                .build();
    }

    @Override
    public Uri getEditionsForPublicationEndpoint(ReaderPublication publication, int count, boolean includeAll) {
        //TODO includeAllPages
        Uri uri = getBaseUrl()
                .appendPath(PUBLICATION_PATH)
                .appendPath(publication.getId())
                .appendPath(EDITIONS_PATH)
                .appendPath(LIST_PATH)
                .build();

        // -1 means no maxnumber parameter. The built URI has no query yet, so "?" starts it: count
        // 10 gives .../editions/list?maxnumber=10.
        if(count != -1)
            uri = Uri.parse(uri.toString() + "?" + EDITION_COUNT + "=" +count);

        return uri;
    }

    @Override
    public Uri getPXMLEndpoint(BaseReaderPage page) {
        return Uri.parse(Uri.decode(BASE_URL_EDITION)).buildUpon()
                .appendPath(READER6_PATH)
                .appendPath(GET_PXML)
                .appendQueryParameter("edid", page.getEditionGuid())
                .appendQueryParameter("pnum", String.valueOf(page.getPageNum())).build();
    }

    @Override
    public Uri getPdfEndpoint(BaseReaderPage page) {
        // The page's own encryption flag picks which PDF layout the three-argument version builds.
        return getPdfEndpoint(page.getEditionGuid(), page.getPageId(), page.isEncrypted());
    }

    @Override
    public Uri getPdfEndpoint(String editionGuid, String pageId) {
        // Always asks for the unencrypted layout.
        return getPdfEndpoint(editionGuid, pageId, false);
    }

    @Override
    public Uri getPdfEndpoint(String editionGuid, String pageId, boolean isEncrypted){
        Uri.Builder uriBuilder = Uri.parse(Uri.decode(BASE_URL_PAGES_MOBILE_HTTPS)).buildUpon()
                .appendPath(ZIP_PATH)
                .appendPath(editionGuid)
                .appendPath(PAGES_PATH);

        String fileName = "";
        // Encrypted pages get an extra folder named after the page, with a fixed file name. Guid
        // "G" and page "X" give .../zip/G/pages/X/encrypted.pdf when encrypted and
        // .../zip/G/pages/X.pdf otherwise.
        if(isEncrypted) {
            fileName = ENCRYPTED;
            uriBuilder.appendPath(pageId);
        } else {
            fileName = pageId;
        }

        return uriBuilder.appendPath(fileName + PDF_EXT)
                .build();
    }
    @Override
    public Uri getPopupListEndpoint(ReaderEdition edition) {
        // Guid "G" gives .../production/edition/G/articles.
        return getBaseUrl()
                .appendPath(EDITION_PATH)
                .appendPath(edition.getEditionGuid())
                .appendPath(ARTICLES_PATH).build();
    }

    @Override
    public Uri getSearchEndpoint(String query, String id, boolean parseEditorial) {
        // Parameter t is "e" when editorial content is searched and "p" otherwise; eid carries the
        // id passed in.
        return Uri.parse(BASE_URL_EDITION).buildUpon()
                .appendPath(SEARCHJSON)
                .appendQueryParameter("q", query)
                .appendQueryParameter("t", parseEditorial ? "e" : "p")
                .appendQueryParameter("eid", id).build();
    }

    @Override
    public Uri getShareLink(String editionGuid, int pnum) {
        // Turns the page number into a string so both overloads build the same link.
        return getShareLink(editionGuid, String.valueOf(pnum));
    }

    @Override
    public Uri getShareLink(String editionGuid, String pnum) {
        return Uri.parse(Uri.decode(BASE_URL_EDITION)).buildUpon()
                .appendPath(HTML5_PATH)
                .appendPath(READER_PATH)
                .appendPath(PRODUCTION_PATH)
                .appendPath("default.aspx")
                .appendQueryParameter("edid", editionGuid)
                .appendQueryParameter("pnum", pnum)
                .build();
    }

    @Override
    public Uri getZonesEndpoint(String id, Date current) {
        // Created per call and kept local, so no formatter is shared across threads. Locale.US
        // keeps the digits ASCII, and the date is formatted in the device's default time zone as
        // yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        return Uri.parse(Uri.decode(BASE_URL_CORE)).buildUpon()
                .appendPath(PUBLICATIONS_PATH)
                .appendPath(id)
                .appendPath(ZONES_PATH)
                .appendQueryParameter("date", sdf.format(current)).build();

    }

    @Override
    public Uri getArticleEndpoint(ReaderEdition publication, ArticlePage item) {
        // Returns null, so callers must handle a missing article URI.
        return null;
    }

    @Override
    public Uri getMediaObjectsEndpoint(final BaseReaderPage readerPage) {
        // Returns null, so callers must handle a missing media-objects URI.
        return null;
    }
}
