/*
 * Extends NextCommentConversation with a duration, an optional File and a post type.
 */
package com.ixsarel.sdk.model

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Only the first four properties are passed to the superclass; duration defaults to zero, and file
 * and postType to null.
 */
data class NewCommentConversation(
    override val id: Int,
    @SerializedName("type")
    override var type: String,
    @SerializedName("user")
    override val user: User,
    override var mainCommentId: Int?,
    var duration: Int = 0,
    var file: File? = null,
    var postType: String? = null

) : NextCommentConversation(id, type, user, mainCommentId)
