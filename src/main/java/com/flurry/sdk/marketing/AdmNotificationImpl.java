package com.flurry.sdk.marketing;

/**
 * Adm Notification Implementation which provide ADM interface.
 */
public final class AdmNotificationImpl extends AdmNotificationBase {
    private static AdmNotificationImpl instance;

    private AdmNotificationImpl() {
    }

    /**
     * Implementation for singleton
     */
    public static synchronized AdmNotificationImpl getInstance() {
        // Created lazily on first call. The synchronized method makes concurrent callers share one
        // instance.
        if (instance == null) {
            instance = new AdmNotificationImpl();
        }

        return instance;
    }
}
