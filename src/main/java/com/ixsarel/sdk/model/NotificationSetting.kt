/*
 * Pairs a notification type with an integer flag, where only the value 1 counts as active.
 */
package com.ixsarel.sdk.model

data class NotificationSetting(
        val active: Int,
        val notificationType: NotificationType,
        ) {
    fun isActive(): Boolean {
        return active == 1
    }
}
