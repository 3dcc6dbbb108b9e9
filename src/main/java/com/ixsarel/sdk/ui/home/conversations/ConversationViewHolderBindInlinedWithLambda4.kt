/*
 * Observer that handles each emitted message in three steps. It clears the comment's flagged mark,
 * shows the message as a global toast through the row view's context, and then asks the adapter to
 * redraw that row.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import androidx.lifecycle.Observer
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.utils.extensions.showGlobalToast

internal class ConversationViewHolderBindInlinedWithLambda4(private val itemView: View, private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Observer<String> {
    override fun onChanged(message: String) {
        // The flag is cleared before the refresh below, so the redraw happens after the flag has
        // changed.
        conversationItem.haveIFlagged = false
        val context = this.itemView.context
        val msg = message
        context.showGlobalToast(msg)
        this.viewHolder.adapter.refreshItem(position)
    }

}
