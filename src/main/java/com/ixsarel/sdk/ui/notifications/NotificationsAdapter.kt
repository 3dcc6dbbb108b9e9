package com.ixsarel.sdk.ui.notifications

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.lib.stickyheader.StickyAdapter
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.model.NotificationItem

/**
 * Notifications Adapter
 *
 */
class NotificationsAdapter(
    val items: MutableList<NotificationItem>,
    private val notificationFragment: NotificationsFragment
) : StickyAdapter<NotificationHeaderViewHolder, RecyclerView.ViewHolder>() {

    private var recentHeader: Int = -1
    private var olderHeader: Int = -1

    private fun addRecentHeader(pos: Int) {
        if (recentHeader == -1) {
            items.add(
                NotificationItem(
                    viewType = 1,
                    headerPosition = pos,
                    name = IxsarelSDK.getString(R.string.yappasdk_recent)
                )
            )
            recentHeader = pos
        }
    }

    private fun removeRecentHeader() {
        if (recentHeader != -1) {
            items.removeAt(recentHeader)
            items.subList(0, itemCount - 1).forEach { it.headerPosition = 0 }
            notifyItemRemoved(recentHeader)
            recentHeader = -1
            // what is left are read items, under the older header now first
            if (olderHeader != -1) olderHeader = 0
        }
    }

    private fun removeOlderHeader(pos: Int) {
        if (pos != -1) {
            items.removeAt(pos)
            notifyItemRemoved(pos)
            olderHeader = -1
            shiftHeaders(pos)
        }
    }

    // the rows after a removed one move up one: so do the headers among them
    private fun shiftHeaders(removedPos: Int) {
        items.subList(0, itemCount - 1).forEach { if (it.headerPosition > removedPos) it.headerPosition-- }
        if (recentHeader > removedPos) recentHeader--
        if (olderHeader > removedPos) olderHeader--
    }

    private fun addOlderHeader(pos: Int) {
        if (olderHeader == -1) {
            items.add(
                NotificationItem(
                    viewType = 1,
                    headerPosition = pos,
                    name = IxsarelSDK.getString(R.string.yappasdk_older)
                )
            )
            olderHeader = pos
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val loaderViewHolder = createLoaderViewHolder(parent, viewType)
        if (loaderViewHolder != null) {
            return loaderViewHolder
        }
        return when (viewType) {
            // section header
            1 -> {
                val binding = bindViewHolder(parent, R.layout.yappasdk_notification_header)
                NotificationHeaderViewHolder(binding)
            }
            else -> {
                NotificationViewHolder(
                    bindViewHolder(parent, R.layout.yappasdk_notification_item),
                    notificationFragment,
                    this
                )
            }
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): NotificationHeaderViewHolder {
        return createViewHolder(parent!!, 1) as NotificationHeaderViewHolder
    }


    /**
     * Get the number of notification items
     *
     * @return items size
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position != itemCount - 1) {
            val baseHolder: NotificationViewHolder = holder as NotificationViewHolder
            baseHolder.setupBindings(items[position])
            baseHolder.bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // the last position holds the loader
        return if (position == itemCount - 1) {
            10
        } else {
            items[position].viewType
        }
    }

    /**
     * Add notification to the recyclerview with pagination
     *
     * @param items the notification to add
     */
    fun addItems(items: List<Notification>) {
        val oldCount = itemCount
        removeLoader(this.items)
        items.forEachIndexed { i, item ->
            if (!item.isRead()) {
                addRecentHeader(this.items.size)
                item.headerPosition = recentHeader
            } else {
                addOlderHeader(this.items.size)
                item.headerPosition = olderHeader
            }
            this.items.add(item)
        }
        addLoader(this.items)
        if (oldCount in 0 until itemCount) {
            // the rows after the loader's are new (the loader last), and the loader's row shows the first new row
            notifyItemRangeInserted(oldCount, itemCount - oldCount)
            if (oldCount > 0) notifyItemChanged(oldCount - 1)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Remove a notification from the list adapter
     *
     * @param notification the notification to remove
     */
    fun removeNotification(notification: Notification) {
        val notificationPos = items.indexOfFirst {
            return@indexOfFirst (
                it is Notification && it.id == notification.id
                )
        }
        if (notificationPos != -1) {
            items.removeAt(notificationPos)
            notifyItemRemoved(notificationPos)
            shiftHeaders(notificationPos)
            notificationFragment.onNotificationDeleted()
            val notificationsList = items.subList(0, items.size - 1)
            if (notificationsList.all { it.viewType == 1 }) {
                notificationFragment.showNoResultsMessage()
            }
            val unreadCount = notificationsList.count { it is Notification && !it.isRead() }
            val readCount = notificationsList.count { it is Notification && it.isRead() }
            if (unreadCount == 0) {
                removeRecentHeader()
            } else if (readCount == 0) {
                val index = notificationsList.indexOfFirst {
                    return@indexOfFirst (
                        it.name == IxsarelSDK.getString(R.string.yappasdk_older)
                        )
                }
                removeOlderHeader(index)
            }
        }

    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return items[itemPosition].headerPosition
    }

    override fun onBindHeaderViewHolder(
        holder: NotificationHeaderViewHolder?,
        headerPosition: Int
    ) {
        holder?.bind(items[headerPosition])
    }
}
