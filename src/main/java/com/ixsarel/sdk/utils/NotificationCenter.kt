/*
 * Wraps the app-local broadcast manager: observers register a receiver under a name, and posting
 * that name delivers an intent with string extras to each of them.
 */
package com.ixsarel.sdk.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Local broadcasts by name, each carrying its params as extras. */
object NotificationCenter {

    fun addObserver(context: Context, name: String, responseHandler: BroadcastReceiver?) {
        // A null receiver is ignored rather than registered.
        responseHandler ?: return
        LocalBroadcastManager.getInstance(context).registerReceiver(responseHandler, IntentFilter(name))
    }

    fun removeObserver(context: Context, responseHandler: BroadcastReceiver?) {
        responseHandler ?: return
        // Unregisters the receiver from every name it was added under.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(responseHandler)
    }

    fun postNotification(context: Context, name: String, params: HashMap<String, String>) {
        val intent = Intent(name)
        // Each map entry becomes a string extra under its key.
        params.forEach { intent.putExtra(it.key, it.value) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
