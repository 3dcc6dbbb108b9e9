/*
 * Bundles comment changes, an optional conversation part and a lastUpdate value.
 */
package com.ixsarel.sdk.model

data class LiveUpdate(
    val comments: LiveUpdateComment,
    val conversation: LiveUpdateConversation?,
    val lastUpdate: Long
)
