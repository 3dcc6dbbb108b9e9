/*
 * Declares how each server address the reader uses is built. It covers init and configuration,
 * page images by number or guid, page JPGs, PDFs, PXML, editions and their ZIPs, edition listings,
 * popups, search, zones, articles, media objects and share links. Each method returns an android
 * Uri built from the ids or domain objects it is given, so callers get their paths from one
 * implementation instead of building them themselves.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.net.Uri;

import com.sollario.reader_sdk.component.object.content.ArticlePage;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;

import java.util.Date;

public interface IEndpointManager {

    public Uri getInitEndpoint();
    public Uri getConfigEndpoint(ReaderEdition edition);
    public Uri getConfigEndpoint(String configId);
    public Uri getConfigEndpoint();
    public Uri getImageByPnumEndpoint(final String editionId, final String pnum, final String h);
    public Uri getImageByPguidEndpoint(final String editionId, final String pguid, final String h);
    /**
     * Takes both pnum and pguid, the two ways the two methods above identify a page.
     */
    public Uri getImageEndpoint(final String editionId, final String pnum, final String pguid, final String h);
    public Uri getPageJpgEndpoint(String pageId);
    public Uri getEditionEndpoint(ReaderEdition edition);
    public Uri getEditionEndpoint(String guid);
    public Uri getEditionZipEndpoint(ReaderEdition edition);
    /**
     * Both listing methods take the same all-editions flag; the publication form also takes a
     * count.
     */
    public Uri getEditionsForMonthsEndpoint(ReaderPublication publication, boolean IncludeAllEditions);
    public Uri getEditionsForPublicationEndpoint(ReaderPublication publication, int count, boolean IncludeAllEditions);
    public Uri getPXMLEndpoint(BaseReaderPage page);
    public Uri getPdfEndpoint(BaseReaderPage page);
    public Uri getPdfEndpoint(String editionGuid, String pageId);
    /**
     * The extra flag says whether the PDF is encrypted; the two shorter overloads leave that to
     * the implementation.
     */
    public Uri getPdfEndpoint(String editionGuid, String pageId, boolean isEncrypted);
    public Uri getPopupListEndpoint(ReaderEdition edition);
    public Uri getSearchEndpoint(String query, String id, boolean parseEditorial);
    /**
     * Share links accept the page number either as text or, in the next overload, as an int.
     */
    public Uri getShareLink(final String editionGuid, final String pnum);
    public Uri getShareLink(final String editionGuid, final int pnum);
    Uri getZonesEndpoint(String id, Date current);
    Uri getArticleEndpoint(ReaderEdition publication, ArticlePage item);
    Uri getMediaObjectsEndpoint(BaseReaderPage readerPage);
}
