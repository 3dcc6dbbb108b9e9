/*
 * Callback interface; ImaAdManager calls onAdsFinished once saved content resumes after ads.
 */
package com.longtailvideo.jwplayer.ads;

public interface AdLifecycleListener {

    void onAdsReady();

    void onAdsFinished();

}
