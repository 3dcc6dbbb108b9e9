/*
 * Models a user notification shown in a list, with view type and header position passed to its
 * base item, and turns its UTC creation timestamp into a short US-locale date label.
 */
package com.ixsarel.sdk.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Notification(
        val id: Int,
        val createdAt: String,
        val domain: Domain,
        val type: String,
        val read: Boolean,
        val userSrc: SmallUser,
        override val viewType: Int,
        override var headerPosition: Int,
        val urlRef: String,
        val mainCommentId: Int?,
        val siteUrl: String
) : NotificationItem(viewType, headerPosition) {
    fun isRead(): Boolean {
        return read
    }

    fun formatCreated(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Stays "-" when the timestamp does not match the input pattern, because the
        // ParseException below is caught and ignored.
        var returnable = "-"

        try {
            val date: Date? = if (createdAt != null) simpleDateFormat.parse(createdAt) else null

            date?.let {
                // The output formatter is also set to UTC, so the label shows the timestamp's UTC
                // day rather than the day in the device's time zone.
                val output = SimpleDateFormat("MMM d, yyyy", Locale.US)
                output.timeZone = TimeZone.getTimeZone("UTC")

                val d = output.format(it)
                returnable = d
            }
        } catch (e: ParseException) {
        }

        return returnable
    }
}
