/*
 * Volley request whose parsed result is the raw response body; it reuses GenericRequest for
 * parsing, cache metadata and listener delivery, and declares an octet-stream body type.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;

import java.util.Map;

public class BytesRequest extends GenericRequest<byte[]> {

    public BytesRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions,
                        IDownloadsManager.IDownloaderListener responseListener, Response.ErrorListener errorListener) {
        super(method, url, headers, contentOptions, responseListener, errorListener);
    }

    /**
     * Copies listeners, options, debug text, headers and etag from another request but sends with
     * the given method.
     */
    public BytesRequest(GenericRequest<?> origin, int method)
    {
        super(origin, method);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    @Override
    public String getBodyContentType()
    {
        return "application/octet-stream";
    }

}
