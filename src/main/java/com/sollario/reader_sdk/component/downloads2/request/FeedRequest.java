/*
 * Volley request that turns a downloaded body into a Feed. The base class parses the response and
 * records its cache entry, then this class decodes those bytes as text and wraps them, with the
 * request URL, in a Feed.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.object.content.Feed;

import java.util.Map;

public class FeedRequest extends GenericRequest<Feed> {

    public FeedRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions,
                       IDownloadsManager.IDownloaderListener downloadListener, Response.ErrorListener errorListener) {
        super(method, url, headers, contentOptions, downloadListener, errorListener);
    }

    public FeedRequest(GenericRequest<?> origin, int method)
    {
        super(origin, method);
    }

    @Override
    protected Response<Feed> parseNetworkResponse(NetworkResponse response) {

        Response<Feed> resp = super.parseNetworkResponse(response);

        try {
            // getCacheEntry returns the entry the base parse just stored, so the Feed reads the
            // same bytes and carries that entry's 30-minute soft and one-week hard expiry.
            Cache.Entry entry = getCacheEntry();
            if (entry != null && entry.data != null) {
                String xmlString = new String(entry.data);
                Feed feed = new Feed();
                feed.setContent(xmlString);
                String url = this.getUrl();
                if (url != null)
                    feed.setUrl(url);

                Response<Feed> feedResponse = Response.success(feed, entry);
                return feedResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when there is no entry or no data, or when building the Feed threw; the base
        // response is returned instead.
        return resp;
    }


}
