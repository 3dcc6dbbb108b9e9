/*
 * Runs one HTTP request off the main thread and hands the result back on it. doInBackground builds
 * a client, asks the subclass for a Request.Builder through getUriRequest, adds any custom
 * headers, executes the call synchronously and copies the body text, headers and status code into
 * a SimpleResponse. onPostExecute then calls the listener's finished with that response, or
 * cancelled when the background step returned null, and drops the listener. The cookie jar is the
 * shared state: a jar set before execution is reused, otherwise a new in-memory jar is created and
 * kept in mCookieJar.
 */
package com.sollario.httputils.simple;

import android.os.AsyncTask;
import android.util.Log;

import com.sollario.utilities.Consts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class SimpleHttp extends AsyncTask<Void, Integer, SimpleResponse> {

    protected OkHttpClient mHttpClient;
    public String mUrl;
    public HashMap<String, String> mCustomHeaders;
    public CookieJar mCookieJar;
    public HttpResponseListener mListener;
    public String mCustomContentType;

    static final MediaType JSON = MediaType.parse("application/json");
    static final MediaType XML = MediaType.parse("text/xml");

    @Override
    protected SimpleResponse doInBackground(Void... voids) {
        // Any exception while building, sending or reading, including one thrown by the subclass's
        // getUriRequest, ends in a null result, which onPostExecute reports through cancelled().
        try
        {
            initHttpClient();

            Request.Builder requestBuilder = getUriRequest();

            if(mCustomHeaders != null && mCustomHeaders.size()>0)
            {
                for(Map.Entry<String,String> header : mCustomHeaders.entrySet())
                {
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }

            Response response = getResponse(requestBuilder.build());
            SimpleResponse output = new SimpleResponse();
            // string() reads the whole body into memory; when the body is null, mContent is left
            // unset.
            if(response.body() != null)
                output.mContent = response.body().string();
            output.mHeaders = response.headers();
            output.mStatusCode = response.code();

            return output;
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    protected Response getResponse(Request request) throws IOException
    {
        return mHttpClient.newCall(request).execute();
    }

    protected abstract Request.Builder getUriRequest();

    protected void initHttpClient() {
        try {
            // A jar is created only when none was set through setCookieJar or the field before
            // execute; a jar supplied by the caller can carry cookies from one task to the next.
            if(mCookieJar == null)
            {
                if(Consts.isDebug)
                    Log.w(getClass().getSimpleName(), "No cookieJar specified, creating default");
                mCookieJar = new CookieJar() {
                    // Cookies are keyed by scheme and host only, so every path and port on a host
                    // shares one entry. Each save replaces that host's whole list rather than
                    // merging with it.
                    protected final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).build(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).build());
                        // A host with no saved cookies gets an empty list, never null.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                };
            }

            // A fresh client is built on each run and wired to whichever jar is in mCookieJar. If
            // this step throws, mHttpClient keeps its earlier value, which is null on a first run,
            // and getResponse then fails into the null result.
            mHttpClient = new OkHttpClient()
                    .newBuilder()
                    .cookieJar(mCookieJar)
                    .build();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected CookieJar getCookieJar() {
        return mCookieJar;
    }


    public void setCookieJar(CookieJar cookieJar) {
        mCookieJar = cookieJar;
    }

    @Override
    protected void onPostExecute(SimpleResponse response) {
        super.onPostExecute(response);

        try{
            if(response != null)
            {
                if(mListener != null)
                {
                    mListener.finished(response);
                }
            }else{
                if(mListener != null)
                {
                    mListener.cancelled();
                }
            }

            // The listener is cleared after one delivery so the finished task no longer holds a
            // reference to it.
            this.mListener = null;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public interface HttpResponseListener {
        void finished(SimpleResponse response);
        void cancelled();
    }
}
