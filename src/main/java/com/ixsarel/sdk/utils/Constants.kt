package com.ixsarel.sdk.utils

object Constants {

    // Media file extensions a yap can be uploaded from
    val VALID_EXTENSIONS = listOf("mp4", "mov", "3gp", "webm", "mkv", "mp3", "m4a", "aac", "wav", "ogg")

    // Notification settings types, as the server names them
    enum class NotificationTypes(val value: String) {
        PUSH_NOTIFICATION("PUSH_NOTIFICATION")
    }
}
