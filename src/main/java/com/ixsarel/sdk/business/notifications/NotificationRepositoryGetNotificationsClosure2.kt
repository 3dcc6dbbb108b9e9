/*
 * Identity mapping for a notification listing: it returns the same NetworkListing object it
 * receives, without copying or changing it.
 */
package com.ixsarel.sdk.business.notifications

import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.Notification

internal object NotificationRepositoryGetNotificationsClosure2 : (NetworkListing<Notification>) -> NetworkListing<Notification> {

    override fun invoke(listing: NetworkListing<Notification>): NetworkListing<Notification> {
        return listing
    }
}
