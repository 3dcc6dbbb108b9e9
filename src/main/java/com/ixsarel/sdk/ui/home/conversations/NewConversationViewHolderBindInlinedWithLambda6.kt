/*
 * Post click handler that passes the NewCommentConversation captured at construction to
 * holder.post. The clicked view, which may be null, is ignored, and so is item.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.NextCommentConversation

internal class NewConversationViewHolderBindInlinedWithLambda6(
    private val newItem: NewCommentConversation,
    private val holder: NewConversationViewHolder,
    private val item: NextCommentConversation
): View.OnClickListener {

    override fun onClick(v: View?) {
        holder.post(newItem)
    }
}
