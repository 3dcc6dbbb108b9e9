package com.sollario.reader_sdk.component.reader.overlays.overlayloader;

import com.sollario.reader_sdk.component.object.content.MediaObject;

import java.util.List;

/**
 * Draws the media objects (overlays) of a page onto it.
 */
public interface IOverlayLoader {

    void add(int pageNumber, List<MediaObject> objects);
}
