/*
 * Identity function over a CommentConversation list, returning the received list itself without
 * copying, filtering or reordering.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.model.CommentConversation

internal object CommentsRepositoryFetchConversationCommentsClosure3 : Function1<List<CommentConversation>, List<CommentConversation>> {
    override fun invoke(it: List<CommentConversation>): List<CommentConversation> {
        return it
    }
}
