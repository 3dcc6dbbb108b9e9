package com.sollario.reader_sdk.component.reader.overlays.medialoader;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.MediaObject;

/**
 * Opens a tapped overlay's target: asks the reader to open its URI (OPEN_URI). Vimeo videos
 * carry their video id as target, the others a link.
 */
public class PSMediaLoader implements IMediaLoader {
    private static final String TAG = "PS_" + PSMediaLoader.class.getSimpleName();

    @Override
    public void loadMediaObject(MediaObject mediaObject) {
        String uri = mediaObject.getTarget();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (MediaObject.MediaTypes.TYPE_VIMEO.equalsIgnoreCase(mediaObject.getMediaType())) {
            uri = "https://vimeo.com/" + uri;
        }
        ReaderManager.getInstance().getActionManager().notify(new Action(Action.ActionName.OPEN_URI, TAG, Action.ActionParam.URI, uri));
    }
}
