/*
 * Turns a downloaded edition feed into a ReaderEdition with its pages or popover articles, stores
 * it if needed and hands it to the wrapped listener. The pageType in the options picks the path.
 * "normal" parses the feed as an edition and, for cached feeds, merges it into the database copy.
 * Any other value loads the edition from the database and parses the feed's "popovers" array as
 * its articles. Either path must yield both an edition and a list, or the listener gets a
 * CACHE_ERROR.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.parser.content.PopupParser;
import com.sollario.reader_sdk.component.parser.content.ReaderEditionParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EditionFeedListener implements IContentManager.IContentListener<Feed> {

    final PSContentManager manager;
    final String editionGuid;
    final ContentOptions options;
    final IContentManager.IContentListener contentListener;

    EditionFeedListener(final PSContentManager manager, final String editionGuid, final ContentOptions options, final IContentManager.IContentListener contentListener) {
        this.manager = manager;
        this.editionGuid = editionGuid;
        this.options = options;
        this.contentListener = contentListener;
    }

    @Override
    public void deliverContent(Feed feed) {

        try {
            ReaderEdition edition = null;
            List pages = null;

            // The id is set before ReaderEditionParser is built around this same feed.
            feed.setId(editionGuid); //Set Guid

            // The match ignores case, so "Normal" also takes this path.
            if (options.pageType.equalsIgnoreCase("normal")) { //Setup Options for pages
                Object objContent = manager.mParserManager.parse(new ReaderEditionParser(feed), feed.getContent(), null); //Parse feed content
                if (objContent instanceof ReaderEdition) { //If we have an edition
                    edition = (ReaderEdition)objContent; //Build edition object
                    // For a cached feed the database edition with its pages becomes the base
                    // object and the parsed fields are copied onto it, so pages are read from that
                    // database copy.
                    if (feed.isFromCache()) { //If we are from Cache
                        ReaderEdition dbEdition = manager.mContentDao.getEditionWithPages(edition.getId(), options.pageType); //Do DB Query
                        dbEdition.addContent(edition); //Copy all retrieved fields to cached object
                        edition = dbEdition; //Set Edition
                    }
                    pages = edition.getPages();
                }
            } else { //Setup options for popovers
                edition = manager.mContentDao.getEdition(editionGuid);
                try {
                    JSONArray array = new JSONObject(feed.getContent()).optJSONArray("popovers");
                    Object objContent = manager.mParserManager.parse(new ListParser(new PopupParser(edition.getPublicationId(), editionGuid, feed.isFromCache(), feed.isFromZip())), array, null); //Parse popovers
                    if (objContent instanceof List) {
                        edition.setArticles((List)objContent);
                        pages = edition.getArticles();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (edition != null && pages != null) {

                // bookmarked and downloaded are applied only when set, so null keeps the values
                // that came from the feed or database.
                if (options != null) {
                    if (options.bookmarked != null) {
                        edition.setIsBookmarked(options.bookmarked);
                    }

                    if (options.downloaded != null) {
                        edition.setIsDownloaded(options.downloaded);
                    }
                }
                // insertEditionIfNeeded receives the same listener and is called before the
                // edition is delivered.
                manager.insertEditionIfNeeded(edition, pages, options.pageType, contentListener); //Insert Edition into DB if needed

                contentListener.deliverContent(edition); //Deliver final Edition

            } else { //Failed, no edition!
                contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, PSContentManager.TAG));
            }

        } catch (Exception e) {
            e.printStackTrace();
            contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, PSContentManager.TAG));
        }
    }

    @Override
    public void failed(ContentException ex) {
        contentListener.failed(ex);
    }
}
