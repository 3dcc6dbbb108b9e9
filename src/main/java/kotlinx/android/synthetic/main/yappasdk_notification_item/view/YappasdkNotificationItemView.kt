// Views of the layout yappasdk_notification_item by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_notification_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.R

/**
 * Getters over a notification row. Call them on the row's root view, because each one searches
 * only that view's subtree and repeats the search on every access.
 */
internal val View.yappasdk_notification_title: TextView
    get() = findViewById(R.id.yappasdk_notification_title)

internal val View.yappasdk_notification_detail: TextView
    get() = findViewById(R.id.yappasdk_notification_detail)

/**
 * Typed as ConstraintLayout, so a view of a different class with this id raises ClassCastException
 * in the getter.
 */
internal val View.yappasdk_verify_icon_layout: ConstraintLayout
    get() = findViewById(R.id.yappasdk_verify_icon_layout)

internal val View.yappasdk_verify_icon_empty: ImageView
    get() = findViewById(R.id.yappasdk_verify_icon_empty)

internal val View.yappasdk_unread: ImageView
    get() = findViewById(R.id.yappasdk_unread)

internal val View.yappasdk_welcome: ImageView
    get() = findViewById(R.id.yappasdk_welcome)

internal val View.yappasdk_white_bg: ImageView
    get() = findViewById(R.id.yappasdk_white_bg)

/**
 * Same name as the comment item's yappasdk_userAvatar. Both are AvatarView over one R.id, so
 * either import finds the same view.
 */
internal val View.yappasdk_userAvatar: AvatarView
    get() = findViewById(R.id.yappasdk_userAvatar)

internal val View.yappasdk_show_more: MaterialButton
    get() = findViewById(R.id.yappasdk_show_more)
