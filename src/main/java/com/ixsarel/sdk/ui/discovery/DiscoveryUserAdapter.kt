/*
 * Shows a growing list of users in a RecyclerView, with the last position always rendered as a
 * loader row. Pages are appended through setItems, which moves the loader to the new end, and
 * toggleItem edits matching users in place and pushes each change to RealTimeUI.
 */
package com.ixsarel.sdk.ui.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.R
import com.ixsarel.sdk.common.RealTimeUI
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.utils.adapter.BaseAdapter

class DiscoveryUserAdapter(private val items: MutableList<SmallUser>) : BaseAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val loader = createLoaderViewHolder(parent, viewType)
        if (loader != null) return loader
        val binding = bindViewHolder(parent, R.layout.yappasdk_discovery_user_item)
        return DiscoveryUserViewHolder(binding, this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The final position is the loader, so it gets no user binding.
        if (position != itemCount - 1) {
            (holder as DiscoveryUserViewHolder).setupBindings(items[position])
            holder.bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position holds the loader
        return if (position == itemCount - 1) 10 else 0
    }

    fun setItems(items: List<SmallUser>) {
        // Keeping track of the last position we had
        val start = if (this.items.isNotEmpty()) this.items.lastIndex else 0

        removeLoader(this.items)

        this.items.addAll(items)

        addLoader(this.items)

        // A start of 0 means the list held at most one entry, so the whole set is refreshed
        // instead.
        if (start == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, items.size)
        }
    }

    fun clear() {
        items.clear()
    }

    fun toggleItem(user: SmallUser, action: SmallUser.() -> Unit) {

        val notifyPos = mutableListOf<Int>()

        (0 until itemCount - 1).forEach { index ->
            if (items[index].authId == user.authId) {
                items[index].apply {
                    action()
                }.also {
                    RealTimeUI.setData(items[index].toUser())
                }
                notifyPos.add(index)
            }
        }

        notifyPos.forEach {
            // The Unit payload marks a partial change for each touched row.
            notifyItemChanged(it, Unit)
        }
    }

}
