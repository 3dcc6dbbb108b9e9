/*
 * IMA polls getContentProgress for the content's position. It returns IMA's "not ready" marker
 * when adDisplay is set and reports an ad playing, or when the content has no positive duration.
 * Otherwise it returns the content's position and duration.
 */
package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;

/**
 * Gives IMA the content's progress, which stands still while an ad plays.
 */
public final class ProgressProvider implements ContentProgressProvider {
    private final BaseProvider content;
    /**
     * Package-private and not set here; while it is null, only the duration decides.
     */
    AdDisplayAdapter adDisplay;

    public ProgressProvider(BaseProvider content) {
        this.content = content;
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        if ((adDisplay != null && adDisplay.adPlaying) || content.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(content.getPosition(), content.getDuration());
    }
}
