/*
 * Models a conversation comment with transient fields and a derived commentId.
 */
package com.ixsarel.sdk.model

open class NextCommentConversation(
    @Transient
    open val id: Int,
    @Transient
    open var type: String,
    @Transient
    open val user: User,
    @Transient
    open val mainCommentId: Int?,
    @Transient
    open val hidden: Boolean = false
) {

    /**
     * A null mainCommentId falls back to id; a mainCommentId of 7 yields 7.
     */
    val commentId: Int get() = mainCommentId ?: id
}
