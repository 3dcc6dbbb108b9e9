package com.ixsarel.sdk.ui.notifications

import android.util.Log
import androidx.databinding.ViewDataBinding
import com.ixsarel.sdk.BR
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import com.ixsarel.sdk.lib.avatarview.AvatarLoader
import com.ixsarel.sdk.model.Notification
import com.ixsarel.sdk.model.NotificationItem
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.base.BaseViewHolder
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu
import kotlinx.android.synthetic.main.yappasdk_notification_item.view.*
import java.util.Locale

/**
 * Notification ViewHolder
 *
 */
open class NotificationViewHolder (
    private val binding: ViewDataBinding,
    val notificationFragment: NotificationsFragment? = null,
    val notificationsAdapter: NotificationsAdapter? = null
) : BaseViewHolder(binding) {

    private val notificationViewModel: NotificationViewModel by lazy { getKoin().rootScope.get() }

    open fun bind(item: NotificationItem) {
        val notificationItem = item as Notification
        itemView.yappasdk_notification_title.text = notificationItem.userSrc.name
        itemView.yappasdk_notification_detail.text = getNotificationDetail(notificationItem)
        itemView.post {
            Utils.setupVerifyIcon(
                itemView.yappasdk_verify_icon_layout,
                itemView.yappasdk_verify_icon_empty,
                notificationItem.userSrc,
                itemView.context
            )
        }

        setupListeners(notificationItem)

        if (!notificationItem.isRead()) {
            itemView.yappasdk_unread.show()
        } else {
            itemView.yappasdk_unread.hide()
        }

        if (notificationItem.type == "WELCOME") {
            itemView.yappasdk_welcome.show()
            itemView.yappasdk_white_bg.show()
            itemView.yappasdk_userAvatar.invisible()
        } else {
            itemView.yappasdk_welcome.invisible()
            itemView.yappasdk_white_bg.invisible()
            itemView.yappasdk_userAvatar.show()
            AvatarLoader().loadImage(
                itemView.yappasdk_userAvatar,
                notificationItem.userSrc.profilePic,
                notificationItem.userSrc.name
            )
        }
    }

    /**
     * Setup onClick listeners and other views/listeners
     * @param item the notification item
     * @return Unit
     */
    private fun setupListeners(item: Notification) {
        Log.d("SDK", "setupListeners")
        if (item.type == "comment_created".uppercase(Locale.US) || item.type == "COMMENT_REPLY") {
            itemView.setOnClickListener {
                Log.d("SDK", "CLICKED NOTIFICATION")
                IxsarelSDK.handleListedNotification(item)
                notificationFragment?.goBack()
            }
        } else {
            itemView.setOnClickListener(null)
        }

        val menu = IxsarelPopupMenu(
            itemView.yappasdk_show_more,
            listOf(itemView.context.getString(R.string.yappasdk_action_delete)),
            120F
        )
        menu.get(itemView.context.getString(R.string.yappasdk_action_delete))?.setOnClickListener {
            menu.close()
            notificationFragment?.deleteNotification(item.id)
            notificationsAdapter?.removeNotification(item)
        }
        itemView.yappasdk_show_more.setOnClickListener {
            menu.show()
        }
    }

    private fun getNotificationDetail(item: Notification): String {
        val domain = item.domain.name?.replace("https://", "") ?: ""
        when {
            item.type == "comment_created".uppercase(Locale.US) -> {
                return itemView.context.getString(
                    R.string.yappasdk_created_on,
                    item.formatCreated(), domain
                )
            }
            item.type == "COMMENT_REPLY" -> {
                return itemView.context.getString(
                    R.string.yappasdk_replied,
                    item.formatCreated(), domain
                )
            }
            item.type == "new_follower" -> {
                return itemView.context.getString(
                    R.string.yappasdk_followed_you,
                    "Someone"
                )
            }
            item.type == "WELCOME" -> {
                return itemView.context.getString(
                    R.string.yappasdk_check_ixsarel
                )
            }
            else -> return ""
        }
    }

    fun setupBindings(item: NotificationItem) {
        binding.setVariable(BR.model, item)
        binding.executePendingBindings()
    }
}
