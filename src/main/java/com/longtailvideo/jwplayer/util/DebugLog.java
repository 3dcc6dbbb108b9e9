package com.longtailvideo.jwplayer.util;

import android.os.Handler;

/**
 * Debug output of the player: null unless a host sets the handler that receives it.
 */
public final class DebugLog {
    public static Handler handler;
}
