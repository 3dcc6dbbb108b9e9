/*
 * Observer that copies the SDK play count from each emitted PlayCount into the comment and
 * rewrites the views label in the bound row.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.model.PlayCount

internal class ConversationViewHolderBindInlinedWithLambda8(private val itemView: View, private val conversationItem: CommentConversation, private val viewHolder: ConversationViewHolder, private val item: NextCommentConversation, private val position: Int) : Observer<PlayCount> {
    override fun onChanged(count: PlayCount) {
        // Only playsSdk is taken from the emitted count.
        conversationItem.plays = count.playsSdk
        // The text is set straight on the row's view with no adapter refresh, so only this label
        // changes.
        this.itemView.findViewById<TextView>(R.id.yappasdk_views_txt).text = conversationItem.playCount()
    }

}
