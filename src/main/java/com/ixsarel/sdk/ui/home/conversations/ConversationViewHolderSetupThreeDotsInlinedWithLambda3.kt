/*
 * Popup menu click listener that closes the menu and, inside the adapter's whenLogin block, shows
 * an IxsarelDialog whose callback deletes the conversation by id through the view model.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import androidx.fragment.app.findFragment
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.ui.dialog.IxsarelDialog
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu

internal class ConversationViewHolderSetupThreeDotsInlinedWithLambda3(private val popup: IxsarelPopupMenu, private val holder: ConversationViewHolder, private val conversationItem: CommentConversation):View.OnClickListener {
    override fun onClick(view: View) {
        popup.close()
        holder.adapter.whenLogin {
            // The dialog is shown on the parent fragment manager of the HomeFragment that hosts
            // the item view.
            IxsarelDialog{ holder.conversationViewModel.deleteYap(conversationItem.id) }.show(holder.itemView.findFragment<HomeFragment>().parentFragmentManager, "dialog")
        }
    }
}
