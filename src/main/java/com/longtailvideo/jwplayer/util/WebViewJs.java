/*
 * Runs a JavaScript snippet in a WebView, using evaluateJavascript from KitKat on and loading a
 * javascript: URL before it.
 */
package com.longtailvideo.jwplayer.util;

import android.os.Build;
import android.webkit.WebView;

public final class WebViewJs {

    public static void evaluateScript(WebView webView, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:".concat(String.valueOf(script)));
        }
    }
}
