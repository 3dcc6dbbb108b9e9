/*
 * Click handler for a row's follow control, and all its work waits behind the adapter's login
 * gate. Once the gate passes, it toggles the user in the adapter and updates the follow and
 * unfollow buttons. It then calls follow on the view model.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.utils.extensions.checkFollowStatus

internal class ConversationViewHolderSetupFollowListenersInlinedWithLambda1(private val itemView: View, private val viewHolder: ConversationViewHolder, private val conversationItem: CommentConversation) : View.OnClickListener {
    override fun onClick(view: View) {
        this.viewHolder.adapter.whenLogin {
            viewHolder.adapter.toggleItem(conversationItem.user, ConversationViewHolderSetupFollowListenersClosure1x2x1x1)
            // Both buttons are looked up from the row view each time the block runs.
            conversationItem.user.checkFollowStatus(itemView.findViewById<MaterialButton>(R.id.yappasdk_followbtn),
                    itemView.findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn))
            // The call is keyed by the user's authId, not by the comment.
            viewHolder.conversationViewModel.follow(conversationItem.user.authId)
        }
    }

}
