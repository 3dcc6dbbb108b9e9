/*
 * Receives Firebase messages and hands each one's data map and optional notification title and
 * body to IxsarelSDK for display; a new token only reaches the base class.
 */
package com.ixsarel.sdk

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class IxsarelNotificationService : FirebaseMessagingService() {
	 override fun onNewToken(token: String) {
		 super.onNewToken(token)
	 }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.d("SDK", "Firebase onMessageReceived()")
	    println("Firebase onMessageReceived()")

        // display notification
	    IxsarelSDK.displayNotification(message.data, message.notification?.title, message.notification?.body)
    }
}
