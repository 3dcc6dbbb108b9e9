/*
 * Marks a conversation's author as followed by setting the user's follower flag to true.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation

internal object ConversationViewHolderSetupFollowListenersClosure1x2x1x1 : (CommentConversation) -> Unit {
    override fun invoke(conversationItem: CommentConversation) {
        conversationItem.user.amIAFollower = true
    }
}
