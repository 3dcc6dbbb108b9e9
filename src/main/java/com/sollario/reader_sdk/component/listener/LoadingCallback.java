/*
 * Load callback that also reports whether the content came from cache.
 */
package com.sollario.reader_sdk.component.listener;

public interface LoadingCallback extends BaseListener {
    void loaded(boolean fromCache);
}
