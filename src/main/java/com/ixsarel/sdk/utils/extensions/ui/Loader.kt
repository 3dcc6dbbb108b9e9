/*
 * Once started, an endless rotation spins the image about its centre.
 */
package com.ixsarel.sdk.utils.extensions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/** A loading indicator: its image turning round while it loads. */
class Loader(ctx: Context, attributeSet: AttributeSet?) : AppCompatImageView(ctx, attributeSet) {

    /**
     * A one-second linear turn about the centre, repeating forever; a new call replaces the
     * running animation.
     */
    fun startAnimation() {
        val rotation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotation.duration = 1000
        rotation.repeatCount = Animation.INFINITE
        rotation.interpolator = LinearInterpolator()
        // This resolves to View's startAnimation(Animation) overload, not to this method.
        startAnimation(rotation)
    }
}
