/*
 * Callback receiving ExoPlayer's Metadata, not this library's media.meta Metadata type.
 */
package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataOutputListener {
    void onMetadata(Metadata metadata);
}
