/*
 * Single callback that receives an error as a plain Exception.
 */
package com.longtailvideo.jwplayer.listeners;

public interface ErrorListener {
    void onError(Exception error);
}
