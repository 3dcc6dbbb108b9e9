package com.sollario.reader_sdk.component.reader.overlays.medialoader;

import com.sollario.reader_sdk.component.object.content.MediaObject;

/**
 * Opens the media object (link, video...) of an overlay the reader tapped.
 */
public interface IMediaLoader {

    void loadMediaObject(MediaObject mediaObject);
}
