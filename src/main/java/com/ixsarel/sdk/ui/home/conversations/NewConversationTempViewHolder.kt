/*
 * Binds nothing, so the row keeps whatever its inflated layout shows, for any item or position.
 */
package com.ixsarel.sdk.ui.home.conversations

import androidx.databinding.ViewDataBinding
import com.ixsarel.sdk.model.NextCommentConversation

class NewConversationTempViewHolder(
    private val binding: ViewDataBinding,
    private val adapter: ConversationsAdapter
) : NextConversationViewHolder(binding, adapter) {

    override fun bind(item: NextCommentConversation, position: Int) {
    }


}
