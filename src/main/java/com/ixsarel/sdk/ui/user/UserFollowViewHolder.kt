/*
 * Binds one user row in a follow list. It posts the verification badge setup, wires the follow and
 * unfollow buttons, and undoes the local change when the shared ConversationViewModel reports a
 * failure. A tap first flips amIAFollower through the adapter, passes both buttons to
 * checkFollowStatus, then sends the request by authId. Error observers are added once per holder
 * and act on the user bound most recently.
 */
package com.ixsarel.sdk.ui.user

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.BR
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.comments.ConversationViewModel
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.base.BaseViewHolder
import com.ixsarel.sdk.utils.extensions.checkFollowStatus

class UserFollowViewHolder(private val binding: ViewDataBinding, internal val adapter: UserFollowAdapter) :
        BaseViewHolder(binding) {
    private val rootScope = getKoin().rootScope
    internal val conversationViewModel by lazy { rootScope.get<ConversationViewModel>() }
    /**
     * The last user passed to bind; the error observers read it, so a reused holder reverts its
     * current user rather than the one bound when they were added.
     */
    private var boundUser: User? = null
    private var errorObserversAdded = false

    fun bind(user: User) {
        itemView.post {
            Utils.setupVerifyIcon(
                    itemView.findViewById<ConstraintLayout>(R.id.yappasdk_verify_icon_layout),
                    itemView.findViewById<ImageView>(R.id.yappasdk_verify_icon_empty),
                    user.toSmallUser(),
                    itemView.context
            )
        }
        boundUser = user
        // With no lifecycleOwner nothing is observed and the flag stays false, so a later bind
        // tries again.
        if (!errorObserversAdded) binding.lifecycleOwner?.let {
            errorObserversAdded = true
            conversationViewModel.onFollowError().observe(it, Observer {
                // A failed follow undoes the change by setting amIAFollower back to false; the
                // unfollow observer below does the reverse.
                boundUser?.let { current -> adapter.toggleItem(current) { u -> u.amIAFollower = false } }
            })
            conversationViewModel.onUnFollowError().observe(it, Observer {
                boundUser?.let { current -> adapter.toggleItem(current) { u -> u.amIAFollower = true } }
            })
        }
        itemView.findViewById<MaterialButton>(R.id.yappasdk_followbtn).setOnClickListener {
            // Changed before the request is sent, so the row updates without waiting for the
            // result.
            adapter.toggleItem(user) { u -> u.amIAFollower = true }
            user.checkFollowStatus(
                    itemView.findViewById(R.id.yappasdk_followbtn),
                    itemView.findViewById(R.id.yappasdk_unfollowbtn)
            )
            conversationViewModel.follow(user.authId)
        }
        itemView.findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn).setOnClickListener {
            adapter.toggleItem(user) { u -> u.amIAFollower = false }
            user.checkFollowStatus(
                    itemView.findViewById(R.id.yappasdk_followbtn),
                    itemView.findViewById(R.id.yappasdk_unfollowbtn)
            )
            conversationViewModel.unFollow(user.authId)
        }
    }

    fun setupBindings(item: User) {
        binding.setVariable(BR.model, item)
        binding.executePendingBindings()
    }
}
