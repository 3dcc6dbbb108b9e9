/*
 * Reports whether casting can be used: Google Play services must report success, and the shared
 * cast context must be obtainable. Any runtime failure in either step is logged and treated as
 * unavailable.
 */
package com.longtailvideo.jwplayer.cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.longtailvideo.jwplayer.plugins.PluginAvailability;

public final class CastAvailabilityChecker implements PluginAvailability {
    @Override
    public final boolean isAvailable(Context context) {
        try {
            boolean servicesAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
            // Called only so that a RuntimeException from it reaches the catch below; the returned
            // context is not kept.
            CastContext.getSharedInstance(context);
            return servicesAvailable;
        } catch (RuntimeException e) {
            Log.w("JW Player", "Cast API not available");
            return false;
        }
    }
}
