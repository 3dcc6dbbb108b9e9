/*
 * Observer that reacts to each emitted string by asking the view holder's adapter to redraw the
 * row at the position captured when it was built.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import androidx.lifecycle.Observer
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation

internal class ConversationViewHolderBindInlinedWithLambda1(private val itemView: View, private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Observer<String> {
    override fun onChanged(message: String?) {
        // The position is the value stored at construction and is not looked up again from the
        // holder.
        this.viewHolder.adapter.refreshItem(this.position)
    }

}
