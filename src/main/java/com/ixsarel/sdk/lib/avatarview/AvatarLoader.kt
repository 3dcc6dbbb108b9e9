/*
 * Glide fetches the URL into the view with a circle crop. A drawable that paints a grey disc with
 * the name's initial stands in while the load runs and also if it fails.
 */
package com.ixsarel.sdk.lib.avatarview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.ixsarel.sdk.lib.avatarview.views.AvatarView

/** Loads a user's picture into an [AvatarView], showing the name's initial until it comes. */
class AvatarLoader {

    fun loadImage(avatarView: AvatarView, url: String, name: String) {
        val placeholder = AvatarPlaceholder(name)
        Glide.with(avatarView)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .circleCrop()
            .into(avatarView)
    }

    private class AvatarPlaceholder(name: String) : Drawable() {
        /**
         * The first character of the trimmed name, upper-cased; a blank name leaves it empty, so
         * only the disc is drawn.
         */
        private val letter = name.trim().take(1).uppercase()
        private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val r = bounds
            // Example: bounds of 100 by 80 give radius 40 and text size 40. Subtracting half of
            // descent plus the negative ascent centres the glyph vertically.
            val radius = minOf(r.width(), r.height()) / 2f
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, background)
            text.textSize = radius
            canvas.drawText(letter, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) {
            background.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            background.colorFilter = colorFilter
        }

        /**
         * Translucent because the corners outside the disc stay transparent.
         */
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
