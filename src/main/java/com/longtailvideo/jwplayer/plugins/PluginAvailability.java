package com.longtailvideo.jwplayer.plugins;

import android.content.Context;

/**
 * Tells whether an optional plugin can run on this device.
 */
public interface PluginAvailability {
    boolean isAvailable(Context context);
}
