/*
 * Callback passed to toggleItem that marks a conversation's user as followed.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation

internal object RevertUnfollowAction : Function1<CommentConversation, Unit> {
    override fun invoke(conversation: CommentConversation) {
        conversation.user.amIAFollower = true
    }

}
