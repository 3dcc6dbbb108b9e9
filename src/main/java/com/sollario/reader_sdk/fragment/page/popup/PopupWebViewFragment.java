/*
 * Intercepts links tapped in a popup web view. A URL with the "infinity" scheme is a command: its
 * host names the action (share, print or texttospeech, in any letter case), which is forwarded to
 * the listener given through the setter. Every other URL goes to the parent fragment's handling.
 */
package com.sollario.reader_sdk.fragment.page.popup;

import android.net.Uri;
import android.webkit.WebView;

import com.sollario.reader_sdk.fragment.WebViewFragment;

public class PopupWebViewFragment extends WebViewFragment {

    public static final String ARGS_POPUP_CONTENT = "popupContent";

    private PopupPageFragment.ArticleInteractionListener mArticleInteractionListener;

    @Override
    protected boolean overrideUrl(WebView view, Uri uri) {
        try {
            if ("infinity".equalsIgnoreCase(uri.getScheme())) {
                String action = uri.getHost();
                if ("share".equalsIgnoreCase(action)) {
                    if (mArticleInteractionListener != null)
                        mArticleInteractionListener.share();
                } else if ("print".equalsIgnoreCase(action)) {
                    if (mArticleInteractionListener != null)
                        mArticleInteractionListener.print();
                } else if ("texttospeech".equalsIgnoreCase(action)) {
                    if (mArticleInteractionListener != null)
                        mArticleInteractionListener.textToSpeech();
                }
                // Any "infinity" URL is consumed here, even one with an unknown action or no
                // listener, so the web view never tries to load it.
                return true;
            }
        } catch (Exception e) {
            // If anything throws, the URL falls through to the parent's handling.
            e.printStackTrace();
        }
        return super.overrideUrl(view, uri);
    }

    public PopupPageFragment.ArticleInteractionListener getArticleInteractionListener() {
        return mArticleInteractionListener;
    }

    public void setArticleInteractionListener(PopupPageFragment.ArticleInteractionListener articleInteractionListener) {
        mArticleInteractionListener = articleInteractionListener;
    }
}
