/*
 * Extracts the comment field of a parsed JSON response and converts it to a CommentConversation
 * via Utils.fromJson.
 */
package com.ixsarel.sdk.business.comments

import com.google.gson.JsonObject
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.utils.Utils

internal object CommentsRepositoryPostCommentClosure2 : Function1<JsonObject, CommentConversation> {
    override fun invoke(it: JsonObject): CommentConversation {
        return Utils.fromJson<CommentConversation>(it.get("comment"))
    }
}
