/*
 * Binds one SmallUser row. The follow and unfollow buttons change the user through the adapter's
 * toggleItem, then ask ConversationViewModel to follow or unfollow. Error observers from the view
 * model apply the opposite change to whichever user is bound at that time.
 */
package com.ixsarel.sdk.ui.discovery

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.BR
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.comments.ConversationViewModel
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.base.BaseViewHolder

class DiscoveryUserViewHolder(private val binding: ViewDataBinding, private val adapter: DiscoveryUserAdapter) : BaseViewHolder(binding) {

    private val conversationViewModel by getKoin().rootScope.inject<ConversationViewModel>()

    private var boundUser: SmallUser? = null
    /**
     * Keeps a rebound holder from adding a second pair of error observers.
     */
    private var errorObserversAdded = false

    fun bind(user: SmallUser) {

        /*
         * Setup VerifyIcon
         */

        itemView.post {
            // Posted, so the lookup and setup run on a later turn of the view's message queue.
            Utils.setupVerifyIcon(itemView.findViewById<ConstraintLayout>(R.id.yappasdk_verify_icon_layout),
                itemView.findViewById<ImageView>(R.id.yappasdk_verify_icon_empty),
                user,
                itemView.context)
        }

        /*
         * Observing Follow/Unfollow failures
         */

        boundUser = user
        // With no lifecycle owner on the binding, nothing is observed and the flag stays false, so
        // a later bind tries again.
        if (!errorObserversAdded) binding.lifecycleOwner?.apply {
            errorObserversAdded = true
            conversationViewModel.onFollowError().observe(this, Observer {
                // Reads boundUser instead of capturing user, because the observer outlives this
                // call and the holder may have been rebound.
                boundUser?.let { current ->
                    adapter.toggleItem(current) {
                        amIAFollower = false
                        countOfFollowers --
                    }
                }
            })

            conversationViewModel.onUnFollowError().observe(this, Observer {
                boundUser?.let { current ->
                    adapter.toggleItem(current) {
                        amIAFollower = true
                        countOfFollowers ++
                    }
                }
            })
        }

        /*
        * Setup click listeners
        * */
        itemView.findViewById<MaterialButton>(R.id.yappasdk_followbtn).setOnClickListener {
            // The flag and count change before the request is sent; a failed follow is undone by
            // the observer above.
            adapter.toggleItem(user) {
                amIAFollower = true
                countOfFollowers ++
            }
            conversationViewModel.follow(user.authId)
        }

        itemView.findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn).setOnClickListener {
            adapter.toggleItem(user) {
                amIAFollower = false
                countOfFollowers --
            }
            conversationViewModel.unFollow(user.authId)
        }

    }

    fun setupBindings(item: SmallUser) {
        binding.setVariable(BR.model, item)
        binding.executePendingBindings()
    }

}
