package com.longtailvideo.jwplayer.ads;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Hierarchy change listener that tracks the WebView added to the container so it can be removed later.
 */
public final class ChildViewTracker implements ViewGroup.OnHierarchyChangeListener {
    private final ViewGroup container;
    private WebView webView;

    public ChildViewTracker(final ViewGroup container) {
        this.container = container;
    }

    /**
     * Only the most recently added WebView is tracked, so earlier ones are not removed here.
     */
    public final void removeWebView() {
        if (this.webView != null) {
            this.container.removeView(this.webView);
        }
    }

    @Override
    public final void onChildViewAdded(final View parent, final View child) {
        if (child instanceof WebView) {

            // Software rendering for WebViews on Android 4.1
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
                child.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // A later WebView replaces this reference.
            this.webView = (WebView) child;
        }
    }

    @Override
    public final void onChildViewRemoved(final View parent, final View child) {
        // Clearing the reference makes removeWebView a no-op once the view has left the container.
        if (child == this.webView) {
            this.webView = null;
        }
    }
}
