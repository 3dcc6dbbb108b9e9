package com.longtailvideo.jwplayer.ui;

import com.longtailvideo.jwplayer.core.controller.BaseProvider;

/**
 * Resets the local provider when playback moves elsewhere.
 */
public final class ProviderHelper {
    private final BaseProvider localProvider;

    public ProviderHelper(BaseProvider localProvider) {
        this.localProvider = localProvider;
    }

    public void reset() {
        localProvider.stop();
    }
}
