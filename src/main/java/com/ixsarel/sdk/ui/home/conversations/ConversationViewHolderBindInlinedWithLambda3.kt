/*
 * Observer for an error message: it shows the message as an error toast, then has the adapter run
 * toggleItem for this item's user with RevertUnfollowAction.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import androidx.lifecycle.Observer
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.utils.extensions.showGlobalToast

internal class ConversationViewHolderBindInlinedWithLambda3(private val itemView: View, private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Observer<String> {
    override fun onChanged(message: String) {
        val context = this.itemView.context
        val error = message
        context.showGlobalToast(error, "error")
        // RevertUnfollowAction sets amIAFollower to true on each conversation it is applied to,
        // and runs only after the toast.
        this.viewHolder.adapter.toggleItem(conversationItem.user, RevertUnfollowAction)
    }

}
