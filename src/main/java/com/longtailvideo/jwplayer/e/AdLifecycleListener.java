package com.longtailvideo.jwplayer.e;

public interface AdLifecycleListener {

    void onAdsReady();

    void onAdsFinished();

}
