/*
 * Groups created comments with deleted integers; both lists default to empty.
 */
package com.ixsarel.sdk.model

data class LiveUpdateConversation(
    val created: List<CommentConversation> = emptyList(),
    val deleted: List<Int> = emptyList()
)
