/*
 * Lists optional player modules and checks at runtime whether each one is present by looking for
 * its indicator class. When a module is missing, it can log which dependency to add. Each constant
 * keeps its own availability flag.
 */
package com.longtailvideo.jwplayer.util;

import android.util.Log;

/**
 * Enumeration of non-core player modules with associated metadata
 */
public enum ModuleDependency {
    /**
     * Google IMA Advertising module
     */
    IMA("IMA advertising", "jwplayer-ima", "com.longtailvideo.jwplayer.modules.ImaModuleIndicator"),

    CHROMECAST("Chromecast", "jwplayer-chromecast", "com.longtailvideo.jwplayer.modules.ChromecastModuleIndicator"),

    FREEWHEEL("FreeWheel Advertising", "jwplayer-freewheel", "com.longtailvideo.jwplayer.modules.FwModuleIndicator")
    ;

    private final String displayName;
    private final String moduleName;
    /**
     * Mutable cache for each constant: only a true result sticks, so a missing module is looked up
     * again on every call.
     */
    private boolean available;
    private final String indicatorClassName;

    ModuleDependency(String displayName, String moduleName, String indicatorClassName) {
        this.displayName = displayName;
        this.moduleName = moduleName;
        this.indicatorClassName = indicatorClassName;
    }

    public final boolean checkAvailable(boolean logMessage) {
        if (!available) {
            available = ClassUtils.classExists(indicatorClassName);
        }

        // When requested, this logs on every failed call, not just the first one.
        if (!available && logMessage) {
            Log.e("JW Player SDK", buildMissingModuleMessage());
        }

        return available;
    }

    private String buildMissingModuleMessage() {
        return String.format("You must include the %s module in your application's dependencies in order to use %s.", moduleName, displayName);
    }
}
