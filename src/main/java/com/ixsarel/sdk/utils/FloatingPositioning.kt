package com.ixsarel.sdk.utils

import android.view.Gravity

/** Gravity of the floating button for the layout's `position` attribute. */
object FloatingPositioning {
    fun getGravityValue(position: Int): Int = when (position) {
        1 -> Gravity.BOTTOM or Gravity.START
        2 -> Gravity.TOP or Gravity.END
        3 -> Gravity.TOP or Gravity.START
        else -> Gravity.BOTTOM or Gravity.END
    }
}
