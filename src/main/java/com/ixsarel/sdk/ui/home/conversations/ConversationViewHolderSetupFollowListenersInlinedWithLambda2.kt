/*
 * Click listener for unfollowing a conversation's author: once the adapter's whenLogin lets the
 * block run, it toggles the user with UnmarkFollowerAction, refreshes the two follow buttons and
 * then asks the view model to unfollow by authId.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.utils.extensions.checkFollowStatus

internal class ConversationViewHolderSetupFollowListenersInlinedWithLambda2(private val withView: View, private val holder: ConversationViewHolder, private val conversationItem: CommentConversation):View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.whenLogin {
            holder.adapter.toggleItem(conversationItem.user, UnmarkFollowerAction)
            // Runs after toggleItem, so the buttons show the follower state it leaves.
            conversationItem.user.checkFollowStatus(
                withView.findViewById(R.id.yappasdk_followbtn),
                withView.findViewById(R.id.yappasdk_unfollowbtn)
            )
            holder.conversationViewModel.unFollow(conversationItem.user.authId)
        }
    }
}
