/*
 * Popup menu click listener that closes the menu first, then, inside the adapter's whenLogin
 * block, clears the conversation's flagged mark.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu

internal class ConversationViewHolderSetupThreeDotsInlinedWithLambda2(private val popup: IxsarelPopupMenu, private val holder: ConversationViewHolder, private val conversationItem: CommentConversation):View.OnClickListener {
    override fun onClick(view: View) {
        popup.close()
        holder.adapter.whenLogin {
            conversationItem.haveIFlagged = false
        }
    }
}
