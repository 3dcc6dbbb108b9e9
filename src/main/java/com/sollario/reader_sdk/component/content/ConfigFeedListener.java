/*
 * Parses a downloaded config feed into a PSConfig and passes it, or a failure, to the wrapped
 * listener. deliverContent sends the feed text through the manager's parser manager and records
 * where the config came from before forwarding it. failed relays errors unchanged.
 */
package com.sollario.reader_sdk.component.content;

import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.parser.config.ConfigParser;

class ConfigFeedListener implements IContentManager.IContentListener<Feed> {

    final PSContentManager manager;
    final IContentManager.IContentListener contentListener;
    final String configEndpointString;
    final String scheme;

    ConfigFeedListener(final PSContentManager manager, final String configEndpointString, final String scheme, final IContentManager.IContentListener contentListener) {
        this.manager = manager;
        this.configEndpointString = configEndpointString;
        this.scheme = scheme;
        this.contentListener = contentListener;
    }

    @Override
    public void deliverContent(Feed feed) {
        Object objContent = manager.mParserManager.parse(new ConfigParser(), feed.getContent(), null);
        if (objContent instanceof PSConfig) {
            PSConfig config = (PSConfig)objContent;
            // A URL on the feed takes precedence, and the constructor's endpoint is used only when
            // the feed has none.
            if (!TextUtils.isEmpty(feed.getUrl())) {
                config.setUrl(feed.getUrl());
            } else if (!TextUtils.isEmpty(configEndpointString)) {
                // The endpoint becomes the URL only when the scheme starts with "http", so both
                // "http" and "https" qualify. A null, empty or other scheme makes it the content
                // dir.
                if (TextUtils.isEmpty(scheme) || !scheme.startsWith("http")) {
                    config.setContentDir(configEndpointString);
                } else {
                    config.setUrl(configEndpointString);
                }
            }
            contentListener.deliverContent(config);
        } else {
            // A parse result that is not a PSConfig, null included, is reported as a CACHE_ERROR.
            contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, PSContentManager.TAG));
        }
    }

    @Override
    public void failed(ContentException ex) {
        contentListener.failed(ex);
    }
}
