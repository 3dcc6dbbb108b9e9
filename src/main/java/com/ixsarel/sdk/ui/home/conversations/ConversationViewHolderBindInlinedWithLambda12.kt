/*
 * Zero-argument callback that asks the conversation view model to record plays for the captured
 * comment.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation

internal class ConversationViewHolderBindInlinedWithLambda12(private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Function0<Unit> {
    override fun invoke() {
        // Only the comment's id goes into the call; the other captured values play no part.
        this.viewHolder.conversationViewModel.updatePlays(conversationItem.id)
    }

}
