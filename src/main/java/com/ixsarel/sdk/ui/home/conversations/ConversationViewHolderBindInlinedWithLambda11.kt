/*
 * Click handler for the down-vote control. A logged-in user votes at once through the view holder;
 * otherwise the adapter's login flow runs first.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation

internal class ConversationViewHolderBindInlinedWithLambda11(private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (IxsarelConfig.isLoggedIn()) {
            viewHolder.downVote(conversationItem, this.position)
        } else {
            // After login, no vote is cast here. The callback gets only action code 2 and the row
            // position.
            viewHolder.adapter.whenLogin {
                viewHolder.adapter.onActionCallback(2, position)
            }
        }
    }

}
