/*
 * Clears the follower flag on a conversation's user, and is passed to toggleItem when unfollowing.
 */
package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation

internal val UnmarkFollowerAction: (CommentConversation) -> Unit = { conversationItem ->
    conversationItem.user.amIAFollower = false
}
