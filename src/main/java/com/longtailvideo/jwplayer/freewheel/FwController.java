package com.longtailvideo.jwplayer.freewheel;

import com.longtailvideo.jwplayer.core.ProviderState;
import com.longtailvideo.jwplayer.core.controller.ExoPlayerProvider;

/**
 * FreeWheel ad slots around the content. The FreeWheel SDK is not part of this build, so no slot is ever
 * due: the content plays and completes as it is.
 */
public final class FwController {
    private final ExoPlayerProvider provider;

    public FwController(ExoPlayerProvider provider) {
        this.provider = provider;
    }

    public void onContentLoaded() {
    }

    public void onContentPlay() {
        if (provider.exoPlayer != null) {
            provider.exoPlayer.setPlayWhenReady(true);
        }
    }

    public void onBeforeComplete() {
        provider.host.setProviderState(provider.getProviderId(), ProviderState.COMPLETE);
    }
}
