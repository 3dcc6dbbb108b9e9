/*
 * Holds a response's status code, body text and OkHttp headers; toString joins them without
 * separators between the labelled parts.
 */
package com.sollario.httputils.simple;

import okhttp3.Headers;

public class SimpleResponse {

    public int mStatusCode;
    public String mContent;
    public Headers mHeaders;

    @Override
    public String toString() {
        return "StatusCode: " + Integer.toString(mStatusCode) + "Content: " + mContent + "Headers: " + mHeaders + super.toString();
    }
}
