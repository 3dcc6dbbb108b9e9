// Views of the layout yappasdk_item_comment by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_item_comment.view

import android.view.View
import android.widget.ImageView
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.R

internal val View.yappasdk_selected: ImageView
    get() = findViewById(R.id.yappasdk_selected)

internal val View.yappasdk_userAvatar: AvatarView
    get() = findViewById(R.id.yappasdk_userAvatar)

internal val View.yappasdk_userAvatar_verified: AvatarView
    get() = findViewById(R.id.yappasdk_userAvatar_verified)
