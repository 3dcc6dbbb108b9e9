// Views of the layout yappasdk_item_comment_default by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_item_comment_default.view

import android.view.View
import android.widget.ImageView
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.R

internal val View.yappasdk_placeholder: AvatarView
    get() = findViewById(R.id.yappasdk_placeholder)

internal val View.yappasdk_userAvatar_default: ImageView
    get() = findViewById(R.id.yappasdk_userAvatar_default)
