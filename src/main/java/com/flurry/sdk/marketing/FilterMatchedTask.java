/*
 * Carries a message together with the filter that matched it and the channel that owns that
 * filter. Its a() hands the message to the filter's rule, and names the filter by the channel's
 * extractKey.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.cy;
import com.flurry.sdk.eb;
import com.google.firebase.messaging.RemoteMessage;

final class FilterMatchedTask extends eb {
    final NotificationBase base;
    final NotificationFilter filter;
    final RemoteMessage message;

    FilterMatchedTask(NotificationBase base, NotificationFilter filter, RemoteMessage message) {
        this.base = base;
        this.filter = filter;
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void a() {
        cy.a(Log.DEBUG, "FlurryNotificationBase", "Run notification filter " + base.extractKey(filter));
        filter.filter.apply(message);
    }
}
