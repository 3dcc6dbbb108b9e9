/*
 * Callback for a finished reader load, with failures reported through failed.
 */
package com.sollario.reader_sdk.component.listener;

public interface ReaderLoadListener extends BaseListener {
    void loaded();
}
