package com.ixsarel.sdk.lib.avatarview.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A user's picture, drawn round by [com.ixsarel.sdk.lib.avatarview.AvatarLoader]. */
class AvatarView(ctx: Context, attributeSet: AttributeSet?) : AppCompatImageView(ctx, attributeSet)
