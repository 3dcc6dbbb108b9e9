/*
 * Callback passed to toggleItem that marks a conversation's user as not followed.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation

internal object RevertFollowAction : Function1<CommentConversation, Unit> {
    override fun invoke(conversation: CommentConversation) {
        conversation.user.amIAFollower = false
    }

}
