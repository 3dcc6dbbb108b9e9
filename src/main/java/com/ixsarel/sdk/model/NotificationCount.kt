/*
 * Wraps a single notification count in a one-field model.
 */
package com.ixsarel.sdk.model

data class NotificationCount(val countOfNotifications:Int)
