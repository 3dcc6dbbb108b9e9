/*
 * Identifies a notification type by its numeric id and display name.
 */
package com.ixsarel.sdk.model

data class NotificationType(
        val id: Int,
        val name: String
)
