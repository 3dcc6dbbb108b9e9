/*
 * Event wrapping one Metadata object; EventDispatcher.dispatchMetaEvent sends it under the META
 * type.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.meta.Metadata;

public final class MetaEvent extends Event {
    public final Metadata metadata;

    public MetaEvent(Metadata metadata) {
        this.metadata = metadata;
    }
}
