/*
 * Shows a web page in a WebView, loading either a URL or supplied HTML with that URL as its base,
 * and keeps a disk copy of fetched web resources to serve when the device is offline.
 * setupArguments stores the URL, redirect flag and optional HTML. setupViews applies settings and
 * installs the WebViewClient and chrome client, and onActivityCreated reports loaded(true) to the
 * load listener before calling loadContent. Each intercepted request passes through
 * allowAppIntercept into getResponse. Online, non-image http(s) resources are fetched again in the
 * background and written under cacheDir/webcache, named by the MD5 of the URL; offline, that file
 * or a placeholder page is returned. pageFinished sets mLoaded, which a 10-second timeout posted
 * in setupComponents checks before reporting TIMEOUT.
 */
package com.sollario.reader_sdk.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.toolbox.HttpHeaderParser;
import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.cache.CacheEntryRequest;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.Consts;
import com.sollario.utilities.MiscUtils;
import com.sollario.utilities.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class WebViewFragment extends BaseContentFragment {
    public WebViewFragment() {
    }
    private static final String TAG = "PS_" + WebViewFragment.class.getSimpleName();
    /**
     * Argument keys read by setupArguments; the redirect and HTML keys are only read when ARGS_URL
     * holds a non-empty string.
     */
    public static final String ARGS_URL = "url";
    public static final String ARGS_DISABLE_REDIRECT_PROMPT = "disableRedirectPrompt";
    public static final String ARGS_HTML_CONTENT = "htmlContent";
    protected WebView mWebView;
    /**
     * mWebViewOffline is an offline-message template whose {CONTENTS} token getResponse replaces
     * with a service-specific message.
     */
    protected String mUrl, mWebViewOffline, mHtmlContent;
    protected boolean mDisableRedirectPrompt;
    @Override
    public int getLayout() {
        return R.layout.ps_webview_fragment;
    }
    /**
     * Cleared by loadContent and set by pageFinished; the timeout runnable reads it to decide
     * whether to report TIMEOUT.
     */
    private boolean mLoaded;
    /**
     * The load listener receives loaded(true) on activity creation and failures from setup,
     * getResponse and the timeout; the content listener receives page completion or an exception
     * from onPageFinished.
     */
    private LoadingCallback mWebViewLoadListener, mWebViewContentLoadListener;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Load Content.
        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.loaded(true);
        }
        //Load.
        loadContent();
    }
    @Override
    public boolean decrypt() {
        // Reports success without doing any work.
        return true;
    }
    @Override
    public void loadContent() {
        try {
            // Reset before each load so that mLoaded reflects the current page rather than an
            // earlier one.
            mLoaded = false;
            loadUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupArguments(Bundle arguments) {
        super.setupArguments(arguments);
        if (arguments != null) {
            try {
                String url = arguments.getString(ARGS_URL);
                // A missing or empty URL leaves all three fields unchanged, so HTML content passed
                // without a URL is ignored.
                if (!TextUtils.isEmpty(url)) {
                    mUrl = url;
                    mDisableRedirectPrompt = arguments.getBoolean(ARGS_DISABLE_REDIRECT_PROMPT);
                    // The default must stay null, because loadUrl uses null to choose between
                    // loading the URL and loading the HTML string.
                    mHtmlContent = arguments.getString(ARGS_HTML_CONTENT, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            //Set Timeout Callback (10 Seconds).
            Runnable runnable = () -> {
                //Callback occurred.
                if (!mLoaded) {
                    if (mWebViewLoadListener != null) {
                        mWebViewLoadListener.failed(new ContentException(ContentException.Reason.TIMEOUT, TAG));
                    }
                }
            };
            mHandler.postDelayed(runnable, 10000);
            // Read once here so that getResponse can build offline placeholders without looking up
            // resources on every request.
            mWebViewOffline = getResources().getString(R.string.webview_offline);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setupViews(View root) {
        super.setupViews(root);
        try {
            mWebView = root.findViewById(R.id.webView);
            // Remote debugging of WebView contents is turned on only on KitKat or later, and only
            // when PSUtils reports a debug build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (PSUtils.isDebug())
                    WebView.setWebContentsDebuggingEnabled(true);
            }
            // Settings are applied before the clients are installed, and mWebView must already be
            // found, since each of these steps dereferences it.
            setupWebSettings();
            setupWebViewClient();
            setupWebChromeClient();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    protected void setupWebViewClient() {
        try {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    try {
                        //Override.
                        return overrideUrl(view, request.getUrl());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }

                // Deprecated String overload, kept for API levels that do not call the
                // WebResourceRequest version.
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        //Override.
                        return overrideUrl(view, Uri.parse(url));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        //Page Finished.
                        pageFinished(view, url);
                    } catch (Exception e) {
                        // Exceptions escaping pageFinished go to the content listener, not the
                        // load listener.
                        if (mWebViewContentLoadListener != null)
                            mWebViewContentLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                    }
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    try {
                        //Return null to allow default behaviour for this request.
                        WebResourceResponse response = allowAppIntercept(view, url);
                        if (response != null) {
                            return response;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return super.shouldInterceptRequest(view, url);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    protected void pageFinished(WebView view, String url) {
        try {
            // Set before notifying, so a timeout that fires after this point reports nothing.
            mLoaded = true;
            //Page Finished.
            if (mWebViewContentLoadListener != null)
                mWebViewContentLoadListener.loaded(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    protected boolean overrideUrl(WebView view, Uri uri) {
        // Returns the same answer for every link. When the redirect prompt is disabled it returns
        // true, so the WebView never follows navigations itself; otherwise it returns false and
        // the WebView loads them. Subclasses override this to route links.
        return mDisableRedirectPrompt;
    }

    public String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            switch (extension) {
                case "js":
                    return "text/javascript";
                case "woff":
                    return "application/font-woff";
                case "woff2":
                    return "application/font-woff2";
                case "ttf":
                    return "application/x-font-ttf";
                case "eot":
                    return "application/vnd.ms-fontobject";
                case "svg":
                    return "image/svg+xml";
            }
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }
    protected void setupWebChromeClient() {
        try {
            WebChromeClient webChromeClient = new WebChromeClient();
            mWebView.setWebChromeClient(webChromeClient);
        } catch (Exception e) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }
    /**
     * Override this to supply a custom response for a request; null keeps the default behaviour.
     */
    protected WebResourceResponse allowAppIntercept(final WebView view, final String requestUrl) {
        // By default every request goes to getResponse, which may serve a cached file or start a
        // background caching fetch.
        return getResponse(requestUrl);
    }
    protected WebResourceResponse getResponse(final String requestUrl) {
        try {
            // Only http and https URLs are considered, and only while usable() holds; file, data
            // and other schemes always get null.
            if (usable() && (requestUrl.startsWith("http://") || requestUrl.startsWith("https://"))) {
                if(Consts.isDebug) {
                    Log.w(TAG, "Requested: " + requestUrl);
                }
                // Image URLs, matched by suffix only, are neither cached nor served from the
                // cache. "a.png?x=1" does not end in ".png", so it is treated as a cacheable
                // non-image.
                if (!requestUrl.endsWith(".jpg") && !requestUrl.endsWith(".jpeg") && !requestUrl.endsWith(".png") && !requestUrl.endsWith(".gif")) {
                    if (!NetworkUtils.isConnected(getActivity())) {
                        //Is offline.
                        File pageCache = new File(getActivity().getCacheDir() + "/webcache/" + MiscUtils.makeMd5(requestUrl));
                        // When no cached file exists and the URL is neither a YouTube embed nor a
                        // Facebook plugin, execution reaches the final return null and the WebView
                        // tries the network.
                        if (pageCache.exists()) {
                            FileInputStream fis = new FileInputStream(pageCache);
                            String mime = getMimeType(requestUrl);
                            // The open stream is handed to the WebView, and utf-8 is declared
                            // whatever the file holds.
                            return new WebResourceResponse(mime, "utf-8", fis);
                        } else if (requestUrl.contains("youtube.com/embed/")) {
                            // Instead of a failed embed, a small HTML block is returned, with the
                            // offline template's {CONTENTS} replaced by the YouTube message.
                            String html = "<div class=\"summary\">" + mWebViewOffline.replace("{CONTENTS}", getResources().getString(R.string.webview_offline_youtube)) + "</div>";
                            ByteArrayInputStream b = new ByteArrayInputStream(html.getBytes());
                            return new WebResourceResponse("text/html", "utf-8", b);
                        } else if (requestUrl.contains("facebook.com/plugins")) {
                            String html = "<div class=\"summary\">" + mWebViewOffline.replace("{CONTENTS}", getResources().getString(R.string.webview_offline_facebook)) + "</div>";
                            ByteArrayInputStream b = new ByteArrayInputStream(html.getBytes());
                            return new WebResourceResponse("text/html", "utf-8", b);
                        }
                    } else {
                        //Allow Custom Requests to save in the cache.
                        CacheEntryRequest cer = new CacheEntryRequest(requestUrl, false, (entryUrl, response) -> {
                            // Checked again because the response can arrive after the fragment is
                            // no longer usable.
                            if (usable() && response != null) {
                                FileOutputStream fos = null;
                                OutputStreamWriter osw = null;
                                try {
                                    //Write into cache.
                                    File cachePath = new File(getActivity().getCacheDir() + "/webcache/");
                                    cachePath.mkdirs();
                                    // Uses the same MD5 naming as the offline lookup, so a file
                                    // written here is found there for the same URL.
                                    String filePath = cachePath.getAbsolutePath() + "/" + MiscUtils.makeMd5(entryUrl);
                                    String contentType = response.responseHeaders != null ? response.responseHeaders.get("Content-Type") : null;
                                    // Octet-stream bodies are written as raw bytes. Anything else
                                    // is decoded with the charset from the response headers and
                                    // written back out with the OutputStreamWriter's default
                                    // charset.
                                    if (!TextUtils.isEmpty(contentType) && contentType.contains("octet-stream")) {
                                            fos = new FileOutputStream(filePath);
                                            fos.write(response.data);
                                            fos.flush();
                                            fos.close();
                                            fos = null;
                                            // fileWasGood is handed to PSThreadManager to run in
                                            // the background, not on the callback thread.
                                            PSThreadManager.getInstance().submit(() -> RequestQueueSingleton.getInstance().fileWasGood(entryUrl, response));
                                    } else {
                                        String data = new String(response.data, HttpHeaderParser.parseCharset(response.responseHeaders));
                                        //Store.
                                        fos = new FileOutputStream(filePath);
                                        osw = new OutputStreamWriter(fos);
                                        osw.write(data);
                                        osw.flush();
                                        fos.flush();
                                        osw.close();
                                        osw = null;
                                        fos.close();
                                        fos = null;
                                    }

                                    //Double check in background.
                                    PSThreadManager.getInstance().submit(() -> {
                                        RequestQueueSingleton.getInstance().fileWasGood(entryUrl, response);
                                    });
                                } catch (Exception ex) {
                                    // Write failures are only logged, and the WebView request is
                                    // not affected.
                                    ex.printStackTrace();
                                }
                            }
                        }, null);
                        //Queue the Request.
                        RequestQueueSingleton.getInstance().addToRequestQueue(cer);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building a response is reported to the load listener, and the
            // method then returns null so the default loading still happens.
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
        return null;
    }
    protected void loadUrl() {
        try {
            // With no HTML, the URL is loaded directly. Otherwise the HTML is rendered with mUrl
            // as its base, so relative links and resources resolve against that URL.
            if (mHtmlContent == null) {
                mWebView.loadUrl(mUrl);
            } else {
                mWebView.loadDataWithBaseURL(mUrl, mHtmlContent, "text/html", "utf-8", null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebSettings() {
        try {
            String cacheDir = getActivity().getCacheDir().getAbsolutePath();
            WebSettings settings = mWebView.getSettings();
            // JavaScript, popup windows, DOM storage and the database API are all enabled for the
            // loaded pages.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode, available on Lollipop and later, lets an https page load
                // some http subresources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //Webview Font Sizes.
            adjustFontSize();
        } catch (Exception e) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }
    /**
     * Reads "popupfontsize" from the "user_preferences" file as a percentage, with a default of
     * 100. A stored value of 150 sets text zoom to 150%. Because the method is public, callers can
     * apply a changed preference to a page that is already shown.
     */
    public void adjustFontSize() {
        try {
            if (usable()) {
                SharedPreferences preferences = getActivity().getSharedPreferences("user_preferences", 0);
                int screenSize = preferences.getInt("popupfontsize", 100);
                mWebView.getSettings().setTextZoom(screenSize);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public LoadingCallback getWebViewLoadListener() {
        return mWebViewLoadListener;
    }
    public void setWebViewLoadListener(LoadingCallback webViewLoadListener) {
        mWebViewLoadListener = webViewLoadListener;
    }
    public LoadingCallback getWebViewContentLoadListener() {
        return mWebViewContentLoadListener;
    }
    public void setWebViewContentLoadListener(LoadingCallback webViewContentLoadListener) {
        mWebViewContentLoadListener = webViewContentLoadListener;
    }
    @Override
    public void onDestroy() {
        // Cleared so that a pending timeout or a late getResponse failure no longer reports to the
        // listener once the fragment is destroyed.
        mWebViewLoadListener = null;
        super.onDestroy();
    }
    public WebView getWebView() {
        return mWebView;
    }
}
