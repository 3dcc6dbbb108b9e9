package com.sollario.downloads;

import com.android.volley.toolbox.HurlStack;

import javax.net.ssl.SSLSocketFactory;

/**
 * HttpURLConnection stack for the download queues; connections go through the system's proxy settings
 */
public class ProxiedHurlStack extends HurlStack {

    public ProxiedHurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }
}
