/*
 * Shows a list of users as follower rows. setItems replaces the whole list, and toggleItem applies
 * a caller's change to the matching user and pushes that user to RealTimeUI.
 */
package com.ixsarel.sdk.ui.user

import android.view.ViewGroup

import com.ixsarel.sdk.R
import com.ixsarel.sdk.common.RealTimeUI
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.adapter.BaseAdapter

class UserFollowAdapter(
    private val items: MutableList<User>
) : BaseAdapter<UserFollowViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowViewHolder {
        return UserFollowViewHolder(
            bindViewHolder(parent, R.layout.yappasdk_follower_item), this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UserFollowViewHolder, position: Int) {
        holder.setupBindings(items[position])
        holder.bind(items[position])
    }

    fun setItems(items: List<User>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun toggleItem(user: User, action: (User) -> Unit) {
        // Matches on authId, so every entry sharing the id gets action and RealTimeUI.setData.
        // With no match nothing changes, yet every row is still notified.
        items.forEachIndexed { i, u ->
            if (user.authId == u.authId) {
                action(u)
                RealTimeUI.setData(u)
            }
            notifyItemChanged(i, Unit)
        }
    }
}
