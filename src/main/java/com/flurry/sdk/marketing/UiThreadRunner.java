/*
 * Posts a task to the marketing notification manager's handler, or to a new main-looper handler
 * when that handler is null.
 */
package com.flurry.sdk.marketing;

import android.os.Handler;
import android.os.Looper;

import com.flurry.sdk.eb;

public final class UiThreadRunner {
    public static void runOnUiThread(eb runnable) {
        Handler toUse = MarketingNotificationManager.getInstance().handler;
        if (toUse != null) {
            toUse.post(runnable);
        } else {
            // Use UI thread
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
