/*
 * Binds a list row naming who is starting a thread. bind sets visibility and size, collapsing the
 * row at position 0 and keeping hidden items hidden, then fills the owner label. For that label it
 * prefers the user stored in the injected SharedPreferences when that user's authId matches the
 * item's user. setupBindings pushes the item into the data-binding model variable, and
 * executePendingActions is an empty hook that subclasses may override.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.content.SharedPreferences
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.BR
import com.ixsarel.sdk.R
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.utils.base.BaseViewHolder
import com.ixsarel.sdk.utils.extensions.loadUser
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.show
import org.koin.core.inject

/**
 * Base cell presenter showing who is starting the thread
 */
open class NextConversationViewHolder(
    private val binding: ViewDataBinding,
    private val adapter: ConversationsAdapter
) : BaseViewHolder(binding) {

    private val preferences: SharedPreferences by inject()

    open fun bind(item: NextCommentConversation, position: Int) {
        val hidden = item.hidden
        if (hidden) {
            itemView.hide()
        }

        if (position == 0) {
            itemView.hide()
            // Zero-by-zero layout params stop the collapsed first row from taking any space in the
            // list.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // The check stops this branch from showing again an item that was hidden above.
            if (!hidden) itemView.show()
        }

        var user = item.user
        val localUser = preferences.loadUser()
        if (localUser != null) {
            // When the authId matches, the locally stored copy of the user replaces the item's
            // user, so the label uses the stored name.
            if (item.user.authId == localUser.authId) {
                user = localUser
            }
        }

        itemView.findViewById<TextView>(R.id.yappasdk_new_thread_owner).text = itemView.context.getString(R.string.yappasdk_starting_thread, user.name)
    }

    open fun executePendingActions(item: NextCommentConversation, pendingAction: ConversationsAdapter.PendingAction) {

    }

    fun setupBindings(item: NextCommentConversation) {
        binding.setVariable(BR.model, item)
        binding.executePendingBindings()
    }
}
