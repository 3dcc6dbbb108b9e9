/*
 * Receives PSToolManager's scroll, zoom, drag and tap notifications; the result of onMove replaces
 * the default move handling.
 */
package com.sollario.reader_sdk.component.reader.pdf;

public interface PdfChangeListener {
    void moved();
    void scaleChange(boolean isUp);
    void scaleBegin();
    boolean onMove();
    void tapped();
}
