package com.sollario.reader_sdk.component.object.content;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

/**
 * A downloaded text feed (JSON, XML or HTML) as a String.
 */
public class Feed extends SimpleContent<String> {

    /**
     * Default Constructor
     */
    public Feed() {
    }

    /**
     * Create a Feed object from a cached item
     *
     * @param item
     */
    public Feed(CachedObject item) {
        super(item);
        if (item.data != null) {
            mContent = new String(item.data);
        }
    }
}
