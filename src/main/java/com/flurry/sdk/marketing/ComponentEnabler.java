/*
 * Enables or disables the app's FlurryMessageListenerService component to match the FCM
 * auto-integration flag; MarketingCoreModuleBase.init hands an instance to AsyncTask.execute.
 */
package com.flurry.sdk.marketing;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.cy;
import com.flurry.sdk.eb;

final class ComponentEnabler extends eb {
    final Context context;

    ComponentEnabler(Context context) {
        this.context = context;
    }

    @Override
    public final void a() {
        Context applicationContext = context.getApplicationContext();
        // The static field is read when a() runs, not at construction, so it holds whatever init
        // stored before queuing this task.
        boolean enable = MarketingCoreModuleBase.fcmAutoIntegration;
        cy.a(Log.INFO, "AndroidUtil", "Enabled FCM service: " + String.valueOf(enable));
        int enableState = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP keeps the running app process alive while the component state changes.
        applicationContext.getPackageManager().setComponentEnabledSetting(new ComponentName(applicationContext, FlurryMessageListenerService.class), enableState, PackageManager.DONT_KILL_APP);
    }
}
