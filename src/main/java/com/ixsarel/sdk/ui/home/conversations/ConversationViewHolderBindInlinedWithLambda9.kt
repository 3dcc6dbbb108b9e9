package com.ixsarel.sdk.ui.home.conversations

import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation

internal class ConversationViewHolderBindInlinedWithLambda9(private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Function0<String?> {
    // Path of the locally recorded file when this item is the one just posted, otherwise empty
    override fun invoke(): String? {
        return if (this.viewHolder.adapter.lastPostedId == conversationItem.id && this.viewHolder.adapter.localFile != null) this.viewHolder.adapter.localFile?.path else ""
    }

}
